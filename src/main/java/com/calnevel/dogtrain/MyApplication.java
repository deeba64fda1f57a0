/*
 * Sets up process-wide state at app start: a static self reference used by getAppContext, VIP and
 * ad initialisation, SevenUtils, and the shared Contains and SoundPoolUtils instances. Whistle
 * sounds get their display names from saved preferences. It also registers lifecycle callbacks
 * that build the layout of every activity implementing IActivity, so such an activity only
 * supplies a layout id and its init steps.
 */
package com.calnevel.dogtrain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.cysanex.android.dogassistant.base.Contains;
import com.cysanex.android.dogassistant.bean.SoundBean;
import com.cysanex.android.dogassistant.utils.SharedPreferencesUtils;
import com.cysanex.android.dogassistant.utils.SoundPoolUtils;
import com.lafonapps.common.Common;
import com.pay.vip.VipUtilsNew;

import java.util.List;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    //是否是DEBUG模式
    public static boolean isDebug = true;


    /**
     * Null until onCreate runs; getAppContext returns it as is, and getAppResources would
     * dereference it.
     */
    private static MyApplication myApplication;

    public static SoundPoolUtils poolUtils;
    public static Contains contains;

    public static Context getAppContext() {
        return myApplication;
    }

    public static Resources getAppResources() {
        return myApplication.getResources();
    }

    private void initAd() {
        Common.initialize(this);
    }

    private void registerActivity() {
        // onActivityCreated fires while the activity's own onCreate calls super, so an IActivity
        // already has its layout, bound views and initial data when its onCreate body continues.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof IActivity) {
                    IActivity iActivity = (IActivity) activity;
                    // setContentView has to come before ButterKnife.bind, since binding looks up
                    // views in the layout just set; initData then runs before initView.
                    activity.setContentView(iActivity.bindView());
                    ButterKnife.bind(activity);
                    iActivity.initData();
                    iActivity.initView();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the whistle loop below calls getAppContext.
        myApplication = MyApplication.this;
        VipUtilsNew.init(this);
        registerActivity();
        initAd();
        contains = Contains.getInstance(getApplicationContext());
        poolUtils = SoundPoolUtils.getInstance(getApplicationContext());
        List<SoundBean> whistleList = poolUtils.getWhistleList();
        // Each whistle's name is read from preferences under the key given by its describe value,
        // with that same value as the default. For example, a whistle with no saved entry keeps
        // its describe text as its name.
        for (SoundBean whistle : whistleList) {
            whistle.setName((String) SharedPreferencesUtils.get(getAppContext(), whistle.getDescribe(), whistle.getDescribe()));
        }

        SevenUtils.init(this);

        // SevenUtils.init always runs, while init2 runs only when the getXieyi flag is true.
        if (com.yyes.utils.SPUtils.getXieyi(this)){
            SevenUtils.init2(this);
        }

    }


    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    /**
     * Contract for activities whose setup is driven by the lifecycle callback registered in
     * registerActivity: bindView returns the layout id, then initData and initView are called in
     * that order.
     */
    public interface IActivity {
        int bindView();

        void initData();

        void initView();
    }
}
