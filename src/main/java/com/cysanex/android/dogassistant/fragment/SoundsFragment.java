/*
 * Shows a promo banner above two horizontal sound lists, one free and one VIP, both filled from
 * the application-wide SoundPoolUtils instance. Views arrive through ButterKnife fields, and
 * BaseFragment's hooks lay out the lists, create the adapters and then attach click listeners, so
 * initData must run before initEvent. A tap on a free sound plays it at once. Banner and VIP taps
 * first pass a share gate that counts taps in this instance and, after the third, saves a flag so
 * the gate is skipped from then on. A VIP sound plays only when the VIP state is 1; otherwise an
 * upgrade dialog opens.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calnevel.dogtrain.DogActivity;
import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.MyApplication;
import com.calnevel.dogtrain.SPUtils;
import com.calnevel.dogtrain.SevenUtils;
import com.calnevel.dogtrain.ThisVipActivity;
import com.cysanex.android.dogassistant.adapter.SoundsAdapter;
import com.cysanex.android.dogassistant.decoration.SpaceItemDecoration;
import com.cysanex.android.dogassistant.utils.SoundPoolUtils;
import com.pay.vip.VipUtilsNew;
import com.sybelia.dogtrain.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class SoundsFragment extends BaseFragment implements SoundsFragmentListener {
    /**
     * Package-private because the generated binding class assigns these fields directly.
     */
    @BindView(com.cysanex.android.dogassistant.R.id.sounds_banner)
    Banner banner;
    private ArrayList<Integer> imagesID;
    @BindView(R.id.sounds_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.vip_sounds_recycle)
    RecyclerView mVipRecyclerView;
    private SoundsAdapter mAdapter;
    private SoundsAdapter mVipAdapter;
    /**
     * Same object as MyApplication.poolUtils, so the sound lists and playback are shared with
     * other screens that use it.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;
    /**
     * Per-instance tap counters for the VIP list gate and the banner gate; they restart at zero
     * whenever the fragment is recreated, while the saved flags persist.
     */
    int shareCount = 0;
    int shareCount3 = 0;

    private void initBanner() {
        imagesID = new ArrayList<>();
        imagesID.add(R.drawable.banner1);
        banner.setBannerStyle(6);
        banner.setImageLoader(new GlideImageLoader());

        banner.setImages(imagesID);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Until the saved flag is set, each tap only shares: taps 1 and 2 leave
                // shareCount3 at 1 and 2, tap 3 makes it 3, which exceeds 2 and saves the flag,
                // and only the fourth tap opens DogActivity.
                if (!SPUtils.getShareIsOpen3(getActivity())){
                    shareCount3++;
                    MainActivity.share(getActivity());
                    Toast.makeText(getActivity(), "分享给朋友可以解锁哦", Toast.LENGTH_SHORT).show();
                    if (shareCount3>2){
                        SPUtils.setShareIsOpen3(getActivity(),true);
                    }
                }else
                startActivity(new Intent(getActivity(), DogActivity.class));

            }
        });
    }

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
        return com.cysanex.android.dogassistant.R.layout.fragment_sounds;
    }

    @Override
    protected void initView() {
        // One decoration instance is added to both lists, so both get the same spacing.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        mVipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mVipRecyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public void onDestroy() {
        // banner can be null if the view was never bound or the binding was already cleared.
        if (banner != null) {
            banner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        initBanner();
        mAdapter = new SoundsAdapter(poolUtils.getSoundList(), getContext());
        mRecyclerView.setAdapter(mAdapter);
        mVipAdapter = new SoundsAdapter(poolUtils.getVipSoundList(), getContext());
        mVipRecyclerView.setAdapter(mVipAdapter);

    }

    @Override
    public void initEvent() {
        // initData must have run first, since both adapters are created there.
        mAdapter.setListener(this);
        mVipAdapter.setListener(new SoundsFragmentListener() {
            @Override
            public void onClickItem(int position) {
                // The share gate applies only when isload returns "1" or "3" and the share flag is
                // not yet saved; isload may be called twice per tap.
                if ((SevenUtils.isload(getActivity()).equalsIgnoreCase("1") || SevenUtils.isload(getActivity()).equalsIgnoreCase("3"))
                        && !SPUtils.getShare(getActivity())) {

                        shareCount++;
                        MainActivity.share(getActivity());
                        Toast.makeText(getActivity(), "分享给朋友可以解锁哦", Toast.LENGTH_SHORT).show();
                        // After the third counted tap the flag is saved, so later taps skip the
                        // gate and fall through to the VIP check; sharing alone never plays a VIP
                        // sound.
                        if (shareCount>2){
                            SPUtils.saveShare(getActivity(),true);
                        }
                } else if (VipUtilsNew.getVipState() == 1) {
                    poolUtils.playVipSound(position);
                } else {

                    showVIPTextAlertDialog();
                }

            }
        });
    }

    @Override
    public void onClickItem(int position) {
        // The position goes unchanged to playSound, so it must match the order of getSoundList.
        poolUtils.playSound(position);
    }

    void showVIPTextAlertDialog() {

        // A new dialog is built on every call; only the open-VIP button gets a handler, and it
        // starts ThisVipActivity before dismissing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.cysanex.android.dogassistant.R.style.dialog_theme);
        View item = LayoutInflater.from(getActivity()).inflate(com.cysanex.android.dogassistant.R.layout.dialog_vip, null);
        builder.setView(item);
        final AlertDialog dialog = builder.create();
        TextView tips = item.findViewById(R.id.tv_tips);
        tips.setText("该资源需VIP才可使用哟");
        final Button send = item.findViewById(com.cysanex.android.dogassistant.R.id.btn_open_vip);
        //确定按钮1
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ThisVipActivity.class));
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
