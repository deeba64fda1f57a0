/*
 * Shows the whistle sounds in a two-column grid filled from the application-wide SoundPoolUtils,
 * playing a whistle on tap and letting the user rename it. A new title is written into the shared
 * in-memory list and also saved in shared preferences, keyed by that sound's describe value. As in
 * the other BaseFragment screens, initData creates the adapter and initEvent then wires it to this
 * fragment.
 */
package com.cysanex.android.dogassistant.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.MyApplication;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.adapter.WhistleAdapter;
import com.cysanex.android.dogassistant.bean.SoundBean;
import com.cysanex.android.dogassistant.utils.SharedPreferencesUtils;
import com.cysanex.android.dogassistant.utils.SoundPoolUtils;
import com.cysanex.android.dogassistant.view.dialog.StandedDialog;

import java.util.Random;

public class WhistleFragment extends BaseFragment implements WhistleFragmentListener{
    @BindView(com.sybelia.dogtrain.R.id.whistle_recycle)
    RecyclerView mRecyclerView;
    private WhistleAdapter mAdapter;
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;
    private int clickNum = 0;

    @Override
    public void InVisibleEvent() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_whistle;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
    }

    private void showAd() {
        clickNum++;
        if (clickNum < 10){
            return;
        }
        int i = new Random().nextInt(20);
        if(i > clickNum) {
            return;
        }
        clickNum = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity activity = (MainActivity) getActivity();
            }
        },2000L);
    }

    @Override
    public void initData() {
        mAdapter = new WhistleAdapter(poolUtils.getWhistleList(),getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mAdapter.setListener(this);
    }

    @Override
    public void onClickItem(int position) {
        poolUtils.playWhistle(position);
    }

    @Override
    public void onClickEdit(final int position) {
        // Reference to the tapped bean; its describe value is both the preference key and the
        // default title.
        final SoundBean soundBean = poolUtils.getWhistleList().get(position);
        // Prefills the dialog with the saved name, or with the describe value if none is saved: a
        // whistle described as "A" with no entry opens with "A", and confirming "Sit" stores "Sit"
        // under key "A".
        StandedDialog.Builder builder = new StandedDialog.Builder(getContext(),(String) SharedPreferencesUtils.get(getContext(), soundBean.getDescribe(),soundBean.getDescribe()));
        Dialog standedDialog = builder.setListener(new StandedDialog.StandedListener() {
            @Override
            public void setStanded(Dialog dialog, String s) {
                // The list is updated before notifyDataSetChanged so the redraw shows the new name
                // at once.
                poolUtils.getWhistleList().get(position).setName(s);
                SharedPreferencesUtils.put(getContext(), soundBean.getDescribe(), s);
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).create();
        standedDialog.show();
    }
}
