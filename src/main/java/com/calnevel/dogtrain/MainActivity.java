/*
 * Sets up the home screen: a ViewPager of five fragments kept in step with a CommonTabLayout, a
 * banner, a toolbar button whose visibility and action depend on SevenUtils checks, and an
 * interstitial ad. onCreate raises the music volume and prepares the interstitial. initData builds
 * the fragment list, the titles and the button states. initView reads mTitles, so it needs
 * initData to have run first, and then wires the adapter and the two-way tab/page listeners. The
 * view fields must be assigned by MainActivity_ViewBinding before initData touches them. Two
 * static helpers start share and market intents from any Context.
 */
package com.calnevel.dogtrain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysanex.android.dogassistant.base.MyActivity;
import com.cysanex.android.dogassistant.bean.TabBean;
import com.cysanex.android.dogassistant.fragment.BaoDianFragment;
import com.cysanex.android.dogassistant.fragment.FeedBackFragment;
import com.cysanex.android.dogassistant.fragment.KnowledgeFragment;
import com.cysanex.android.dogassistant.fragment.MoodFragment;
import com.cysanex.android.dogassistant.fragment.NewsFragment;
import com.cysanex.android.dogassistant.fragment.SoundsFragment;
import com.cysanex.android.dogassistant.fragment.WhistleFragment;
import com.cysanex.android.dogassistant.view.MyViewPager;
import com.cysanex.android.dogassistant.view.dialog.CommentDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.dogtrain.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.yyes.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MyActivity implements MyApplication.IActivity {

    public static final String TAG = "MainActivity";
    ImageView main_setting2;

    ImageView main_comment;

    CommonTabLayout tabLayout;

    Toolbar toolbar;

    MyViewPager viewPager;

    LinearLayout adView;

    /**
     * Each page fragment is created once in initData and held here; mFragmentList holds these same
     * instances, so the pager always shows these objects.
     */
    SoundsFragment soundsFragment;//狗叫
    WhistleFragment whistleFragment;//狗哨
    MoodFragment moodFragment;//心情
    KnowledgeFragment knowledgeFragment;//知识
    NewsFragment newsFragment;//狗狗新闻
    BaoDianFragment baoDianFragment;
    FeedBackFragment feedBackFragment;//反馈

    String[] mTitles;
    /**
     * Counts onResume calls, starting at 0 for each new activity instance.
     */
    int num = 0;

    @Override
    public int bindView() {
        return R.layout.activity_main;
    }

    List<Fragment> mFragmentList = new ArrayList<>();// ViewPager的数据源
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//tab的数据源

    @Override
    public void initData() {
        soundsFragment = new SoundsFragment();
        whistleFragment = new WhistleFragment();
        moodFragment = new MoodFragment();
        knowledgeFragment = new KnowledgeFragment();
        newsFragment = new NewsFragment();
        feedBackFragment=new FeedBackFragment();
        //添加到数据源中
        mFragmentList.add(soundsFragment);
        // The order of these adds fixes page positions 0 to 4, which must line up with the indices
        // used in mTitles and in the tab entities built in initView.
        mFragmentList.add(whistleFragment);
        mFragmentList.add(moodFragment);
        mFragmentList.add(newsFragment);
        mFragmentList.add(feedBackFragment);


        // One title per page. Index i serves both getPageTitle(i) and tab i in initView, so this
        // array must stay at least as long as mFragmentList, or those lookups go out of bounds.
        mTitles = new String[]{getString(R.string.tab_title_sounds), getString(R.string.tab_title_whistle), "心情测试", getString(R.string.tab_title_knowledge), "更多"};
        SevenUtils.showBannerByHome(this,adView);
        // The comment button is shown only when SevenUtils.isBaiduAdShow returns true; the
        // settings button is made visible in every case.
        if(SevenUtils.isBaiduAdShow(this))
        {
            main_comment.setVisibility(View.VISIBLE);
        }
        else {
            main_comment.setVisibility(View.GONE);
        }
        main_setting2.setVisibility(View.VISIBLE);


    }

    @Override
    public void initView() {
        // The adapter reads mFragmentList and mTitles lazily, so both must be filled before the
        // pager asks for pages.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        //点击指示器 切换ViewPager
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab moves the pager to the same index; onPageSelected below handles
                // the reverse direction, so swipes and taps keep both widgets in step.
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //设置ViewPager
        viewPager.setAdapter(adapter);
        // Each TabBean pairs a title with two drawables. There are five entries, one per pager
        // page, in the same order as mFragmentList.
        mTabEntities.add(new TabBean(mTitles[0], R.drawable.sy_goujiao_1, R.drawable.sy_goujiao));
        mTabEntities.add(new TabBean(mTitles[1], R.drawable.sy_goushao_1, R.drawable.sy_goushao));
        mTabEntities.add(new TabBean(mTitles[2], R.drawable.sy_ggchangshi_1, R.drawable.sy_ggchangshi));
        mTabEntities.add(new TabBean(mTitles[3], R.drawable.sy_ggxingwei_1, R.drawable.sy_ggxingwei));
        mTabEntities.add(new TabBean(mTitles[4], R.drawable.sy_more_1, R.drawable.sy_more));

        tabLayout.setTabData(mTabEntities);//指示器数据源
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 默认显示第一页
        viewPager.setCurrentItem(0);

    }

    void clickSetting() {

            startActivity(new Intent(this, SettingActivity.class));

    }

    /**
     * Only on the "huawei" analytics channel, and only when isBaiduAdShow is true, does this show
     * the interstitial. Every other case opens MoreActivity instead.
     */
    void clickComment() {
        if(AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")){
            if(SevenUtils.isBaiduAdShow(this))
            {
                mUnifiedInterstitialAD.show();
            }
            else {
                startActivity(new Intent(this, MoreActivity.class));
            }
        }else {
            startActivity(new Intent(this, MoreActivity.class));
        }




    }

    /**
     * Created in onCreate and reloaded in onADClosed, so a later clickComment can show an ad again
     * after one has been dismissed.
     */
    UnifiedInterstitialAD mUnifiedInterstitialAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rate and version helpers run only when SevenUtils.isload returns "1", compared
        // ignoring case.
        if(SevenUtils.isload(this).equalsIgnoreCase("1")) {
            CommonUtils.rate(this);
            CommonUtils.isVersion(this);
        }
        AudioManager audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This raises music volume to at least half its maximum, using integer division. With a
        // maximum of 15, the target is 7: a current volume of 5 is set to 7, while 7 or more is
        // left alone. Flags 0 requests no volume UI.
        if(currentVolume < maxVolume/2){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume/2, 0);
        }
        SevenUtils.showXieyi(this);
        // The listener's only active callback is onADClosed; all the other ad events are ignored.
        mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(this, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADClosed() {
                // Reloading on close prepares the next ad, so the same interstitial object can be
                // shown again.
                mUnifiedInterstitialAD.loadAD();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // The first load happens only under the same isload check as the rating prompt, and only
        // if the helper returned an ad object.
        if(SevenUtils.isload(this).equalsIgnoreCase("1")) {
            if (mUnifiedInterstitialAD != null) {
                mUnifiedInterstitialAD.loadAD();
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause and resume is reported to MobclickAgent so the analytics session follows this
        // activity's foreground time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        num++;
    }

    /**
     * Serves pages straight from mFragmentList and titles from mTitles by position.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the same pre-built instance each time rather than creating a new
            // fragment, so position must be within 0 to size-1.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用super，已创建的fragment不被销毁
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Returns null, so no banner container is supplied here; the banner is instead requested
        // with adView in initData.
        return null;
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish the activity by itself; what
        // happens is left to SevenUtils.showBack.
        SevenUtils.showBack(this);

    }

    /**
     * Builds a CommentDialog with hint and button texts from string resources. Both button
     * listeners have empty bodies.
     */
    void showCommentDialog(){
        new CommentDialog.Builder(this).setHint(R.string.comment_hint).setNoHintAgain(R.string.comment_no_hint)
                .setFeedbackButton(R.string.comment_feedback, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setGoCommentButton(R.string.comment_grade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().showOnce();
    }

    /**
     * Builds a plain-text send intent whose subject and body come from string resources, then lets
     * the user pick the receiving app.
     */
    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_content));
        // NEW_TASK on the chooser, which is what is started, lets this be called with a
        // non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void jianyi(Context context) {
        // Opens the market details page for this app's own package. If no activity handles the
        // market scheme, startActivity throws ActivityNotFoundException, and it is not caught
        // here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + "id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
