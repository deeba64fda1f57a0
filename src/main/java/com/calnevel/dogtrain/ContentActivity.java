/*
 * Shows one article: initView reads a title, body text, image resource and secondary title from
 * the launching Intent and puts them into views that ContentActivity_ViewBinding must already have
 * bound. The back icon injects a hardware back key event, and the share icon sends the title and
 * body through the system chooser. initData hides the share icon when SevenUtils.isload returns
 * "2", and a banner is placed in adView.
 */
package com.calnevel.dogtrain;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanex.android.dogassistant.base.MyActivity;
import com.squareup.picasso.Picasso;
import com.sybelia.dogtrain.R;

public class ContentActivity extends MyActivity implements MyApplication.IActivity {

    /**
     * These are the extra keys read in initView; a missing string extra leaves its view with null
     * text, and a missing image id reads as 0.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IMAGEID = "imageId";

    public static final String TEXTTITLE = "textTitle";

    private int mImageResId;

    /**
     * Transition name given to the image on API 21 and later, so a caller can animate a shared
     * image into this screen under the same name.
     */
    public static final String CONTENTIMAGE = "contentImage";

    TextView content;

    ImageView imageView;

    TextView textTitle;

    TextView title;

    LinearLayout adView;

    ImageView content_share;

    private String mTitle;
    private String mContent;

    /**
     * Sends the body as plain text, and adds the subject only when a title extra was present.
     */
    private void shareContent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mContent);
        if (mTitle != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        startActivity(Intent.createChooser(shareIntent, "分享一下"));
    }

    //点击返回按钮
    void clickBack() {
        // Instrumentation's synchronous key injection waits on the main thread, so it runs on its
        // own thread; the injected key then goes through the activity's normal back handling.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //点击分享
    void clickShare() {
        shareContent();
    }

    @Override
    public void initData() {
        String isLoads = SevenUtils.isload(this);
        if (isLoads.equalsIgnoreCase("2")) {
            content_share.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra(TITLE);
        mContent = intent.getStringExtra(CONTENT);
        mImageResId = intent.getIntExtra(IMAGEID, 0);
        Picasso.with(this).
                load(intent.getIntExtra(IMAGEID, 0)).
                centerInside().
                        fit().
                into(imageView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setTransitionName(CONTENTIMAGE);
        }
        title.setText(mTitle);
        textTitle.setText(intent.getStringExtra(TEXTTITLE));
        content.setText(mContent);
        SevenUtils.showBannerByHome(this, adView);
    }

    @Override
    protected void onDestroy() {
        if (imageView != null) {
            imageView = null;
        }
        super.onDestroy();
    }

    @Override
    public int bindView() {
        return R.layout.activity_content;
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        return null;
    }


}
