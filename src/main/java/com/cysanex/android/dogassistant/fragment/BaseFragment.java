package com.cysanex.android.dogassistant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base class for the fragments. Subclasses supply the layout id and fill in initView, initData and
 * initEvent, which run in that order.
 */
public abstract class BaseFragment extends Fragment {
    private View mContentView;
    protected boolean isVisible;
    private Context mContext;


    /**
     * This function is used to get the class name of fragment.
     *
     * @return {@link String}
     */
    public String getClassName() {
        return this.getClass().getSimpleName();
    }



    /**
     * get the view of fragment that is created .
     *
     * @return mContentView
     */
    public View getContentView() {
        return mContentView;
    }    /**
     * get the used context
     *
     * @return the added context
     */
    public Context getMContext() {
        return mContext;
    }


    /**
     * @return return the layout resource id of fragment
     */
    protected abstract int setLayoutResourceID();


    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return the view that is created
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        // Binding happens before initView, so bound view fields are already set when subclasses
        // use them there.
        ButterKnife.bind(this,mContentView);
        // mContext is assigned only here, so getMContext returns null before onCreateView.
        mContext = this.getContext();
        initView();
        return mContentView;
    }


    /**
     * init the layout
     */
    protected abstract void initView();

    /**
     * init the data of the layout
     */
    public abstract void initData();

    /**
     * init the event
     */
    public abstract void initEvent();

    /**
     * 初始化数据与事件.
     *
     * @param view               view
     * @param savedInstanceState 数据
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initData and initEvent can use the bound views.
        initData();
        initEvent();
    }


    protected abstract void onVisible();

    protected abstract void onInvisible();



    /**
     * 根据Fragment是否可见回调 onVisible / onInvisible
     *
     * @param isVisibleToUser bool of Fragment's visible or not
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is updated before each callback runs. This can be called before onCreateView,
        // so views may still be null inside onVisible and onInvisible.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public abstract void InVisibleEvent();




}
