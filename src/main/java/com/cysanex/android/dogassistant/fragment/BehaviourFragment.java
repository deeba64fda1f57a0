/*
 * Lists behaviour entries in a RecyclerView and opens a detail screen for the tapped one.
 * BaseFragment inflates fragment_behaviour, lets ButterKnife fill mRecyclerView through
 * BehaviourFragment_ViewBinding, then calls initView to set a linear layout manager. onViewCreated
 * later calls initData, which creates the adapter over the behaviour list and registers this
 * fragment as its click listener. onClickItem builds the ContentActivity intent from the entry at
 * the tapped position.
 */
package com.cysanex.android.dogassistant.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnevel.dogtrain.ContentActivity;
import com.calnevel.dogtrain.MyApplication;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.adapter.BehaviourAdapter;
import com.cysanex.android.dogassistant.bean.BehaviourBean;

import java.util.List;

public class BehaviourFragment extends BaseFragment implements BehaviourFragmentListener{

    /**
     * Filled by ButterKnife before initView runs; it is null before onCreateView and after
     * unbinding.
     */
    RecyclerView mRecyclerView;

    private BehaviourAdapter mAdapter;

    private List<BehaviourBean> list;

    public BehaviourFragment() {
        list = MyApplication.contains.getBehaviourList();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_behaviour;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        mAdapter = new BehaviourAdapter(list, getContext());
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void InVisibleEvent() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onClickItem(int pos, View view) {
        BehaviourBean bean=list.get(pos);
        Intent intent=new Intent(getActivity(),ContentActivity.class);
        intent.putExtra("imageId",bean.getImgResId());
        intent.putExtra("title",bean.getTitle());
        intent.putExtra("textTitle",bean.getTitle());
        intent.putExtra("content",bean.getContent());
        // Shared-element transitions exist only from Lollipop on. The tapped view animates into
        // the view whose transition name is contentImage in the new screen, while older versions
        // get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "contentImage").toBundle());
        } else {
            startActivity(intent);
        }
    }
}
