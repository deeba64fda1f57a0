/*
 * Builds a centered dialog with a title, OK and cancel buttons, and a grid of ads. The constructor
 * stores the host activity, the ad type and whether to fetch ads, and sets up the shared image
 * loader. onCreate, run on first show, sizes the window, finds the views and, when isShow is true,
 * requests one page of ads. Responses are posted to the handler, appended to mMyAppList and handed
 * to the adapter. A grid tap opens the store page for the ad's package or, failing that, its web
 * path.
 */
package com.cunoraz.gifview.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.encore.libs.http.OnRequestListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.yyes.MyBackAdapter;
import com.yyes.data.bean.ApiResult;
import com.yyes.data.bean.HttpApi;
import com.yyes.data.bean.MyAd;
import com.yyes.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TipsDialog extends Dialog implements View.OnClickListener {

    public TextView mTvTitle;
    public TextView mTvOK;
    public TextView mTvCancel;
    private Activity context;

    public interface OnMyListener {
       void onOk();
       void onCancel();
    }

    public void setOnMyListener(OnMyListener mOnMyListener) {
        this.mOnMyListener = mOnMyListener;
    }

    OnMyListener mOnMyListener;

    public TipsDialog(Activity context, String typeApp,boolean isShow) {
        super(context, R.style.dialog_custom);
        this.context=context;
        this.typeApp = typeApp;
        this.isShow = isShow;
        initImageLoader(context);
    }

    GridView mGridView;
    List<MyAd> mMyAppList = new ArrayList<MyAd>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_gif_layout);

        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is four fifths of the display width in pixels, using integer division; for
        // example, 1080 gives 864.
        p.width = display.getWidth() * 4 / 5;    //设置dialog的宽度为当前手机屏幕宽度的4/5
        getWindow().setAttributes(p);

        // The later setCancelable(false) turns off both back-key and outside-touch cancelling, so
        // the dialog closes only through its buttons or code.
        setCanceledOnTouchOutside(true);
        mMyBackAdapter = new MyBackAdapter(context);
        mGridView = findViewById(R.id.gridView);
        mTvOK = findViewById(R.id.dialog_sure);
        mTvCancel = findViewById(R.id.dialog_cancel);
        mTvTitle = findViewById(R.id.dialog_text);
        mViewAd = findViewById(R.id.viewAd);
        mGridView.setAdapter(mMyBackAdapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);
        // Callers that set their own click listeners on these buttons replace this one, bypassing
        // OnMyListener and the dismiss in onClick.
        mTvCancel.setOnClickListener(this);
        mTvOK.setOnClickListener(this);
        setCancelable(false);
        if(isShow){
            request();
        }
    }

    public LinearLayout getViewAd() {
        return mViewAd;
    }

    /**
     * Dismisses after any click it receives, whether or not a listener is set.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dialog_sure) {
            if (mOnMyListener != null) {
                mOnMyListener.onOk();
            }

        } else if (i == R.id.dialog_cancel) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }

        }
        dismiss();
    }


    LinearLayout mViewAd;
    //管理AdView的适配器
    MyBackAdapter mMyBackAdapter;
    private int mPageNum = 1, mPageSize = 10;
    boolean isRequesEnd = true;
    private void request() {
        // Always asks for page 1 with 10 rows for typeApp. The callback's work is posted to
        // mHandler, which is bound to the looper of the thread that built the dialog, so adapter
        // updates happen there.
        HttpApi.getAD(context, mPageNum, mPageSize, typeApp,0, new OnRequestListener() {
            @Override
            public void onResponse(String msg, final int caseNum, final Object result, int tag) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a non-null result with caseNum 1 counts, and an empty or missing
                        // row list leaves the grid unchanged. mMyAppList and the adapter get the
                        // same rows in the same order, which lets the click listener map a grid
                        // position to an ad.
                        if (null != result && caseNum == 1) {
                            List<MyAd> myAds = (List<MyAd>) ((ApiResult) result).getRows();
                            if (null != myAds && myAds.size() > 0) {
                                for (int i = 0; i < myAds.size(); i++) {
                                    mMyAppList.add(myAds.get(i));
                                }
                                mMyBackAdapter.setData(myAds);
                                mMyBackAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    private String typeApp = "1";
    private boolean isShow = false;
    Handler mHandler = new Handler();

    /**
     * Configures the process-wide ImageLoader singleton with lower-than-normal thread priority,
     * one cached size per image in memory, MD5-named disc cache files and newest-first task order.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 跳转
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //根据点击位置获取广告数据
            final MyAd myad = mMyAppList.get(i);
            String pkName = myad.getMypackage();//包名
            // A null package puts the text "null" into this URI, but the check below then sends it
            // to the web branch.
            Uri uri = Uri.parse(String.format("market://details?id=%s", myad.getMypackage()));
            // The store is used only when the package is non-empty, not the literal "null", and
            // accepted by Utils.isIntentSafe; otherwise the ad's path opens as a web page.
            if (null != pkName && !pkName.equalsIgnoreCase("")
                    && !pkName.equalsIgnoreCase("null") && pkName.length() != 0 && Utils.isIntentSafe(context, uri)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                //打开网页
                uri = Uri.parse(myad.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        }
    };
}
