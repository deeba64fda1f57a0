/*
 * Runs a mock fingerprint scan: the user presses and holds a scroll view over a fingerprint image,
 * which then animates while a looping scan sound plays. On a release after at least a second, a
 * result sound plays and a random line from MOOD_CATEGORY appears in a TextSwitcher. The first
 * press, while the stored share flag is unset, shares the app instead, shows a toast and sets the
 * flag. Later presses need a VIP state of 1, or else they open a VIP dialog. A single MediaPlayer
 * field is shared by playSound, the touch handler and onDestroyView, each of which can release it.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.SPUtils;
import com.calnevel.dogtrain.ThisVipActivity;
import com.pay.vip.VipUtilsNew;
import com.sybelia.dogtrain.R;

import java.util.Random;
import java.util.Timer;

public class MoodFragment extends Fragment implements View.OnTouchListener {
    /**
     * Thirty-eight mood lines; randomText picks one uniformly by index 0 to 37, so the same line
     * can come up twice in a row.
     */
    static final String[] MOOD_CATEGORY = {
            "嘘，让我静一静",
            "想太多，所以错",
            "一个人也会很快乐",
            "我想逃离这个世界",
            "今天吃的很饱，好开心",
            "我在这里赌气，很久很久，你也不来找我",
            "我不哭",
            "只要你喜欢我，一切都没问题",
            "不开心，今天的狗粮不太好吃",
            "你以为你是谁",
            "我要咬你·咬你",
            "我好怕怕哦",
            "宝宝超开心", "看你装逼",
            "瞧这逗比", "我要睡个回笼觉啦",
            "睡什么睡，起来嗨",
            "做错了什么我",
            "浪里个浪，浪里个浪",
            "我不是单身狗",
            "你再说一次日了狗试试",
            "你再虐狗试试",
            "宝宝好饿呀",
            "好无聊啊",
            "我生气了，快来安慰我",
            "丑的想整容",
            "我的另一半去哪了呢",
            "睡觉中，别逼逼",
            "感觉身体被掏空",
            "好热呀",
            "再说一遍，你才是垃圾堆里捡的",
            "别在我面前晃，讨我嫌",
            "哈哈哈，笑死我了",
            "照完了吗？",
            "好困，别打搅我的好梦",
            "主人，你真够蠢的",
            "我不听我不听",
            "我的心里只有你，没有它"
    };

    private void initViews( View v) {
        ts_mood = v.findViewById(R.id.ts_mood);
        // 为 TextSwitcher 指定 ViewFactory
        ts_mood.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // The switcher calls this factory for each of its two child views, and both start
                // with the prompt text until randomText replaces it.
                TextView tv = new TextView(getActivity());
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setText("请将狗狗的爪子放进指纹探测器");
                // 设置文字大小
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // 设置文字居中
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });

        iv_fingerprint = v.findViewById(R.id.iv_fingerprint);
        sv_fingerprint = v.findViewById(R.id.sv_fingerprint);


        // asBitmap shows the finger image as a still frame; onTouch reloads the same resource with
        // asGif to animate it during a scan, and with asBitmap again on release.
        Glide.with(getActivity())
                .load(R.drawable.finger)
                .asBitmap()
                .placeholder(R.drawable.icon_zhiwen)
                .error(R.drawable.icon_zhiwen)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                .into(iv_fingerprint);
        // The listener sits on the scroll view, so touches there drive the scan.
        sv_fingerprint.setOnTouchListener(this);

    }


    void init(View v) {
        initViews(v);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.cysanex.android.dogassistant.R.layout.fragment_mood, container, false);
    }

    ScrollView sv_fingerprint;
    /**
     * Time of the last ACTION_DOWN in milliseconds, used on ACTION_UP to tell a short tap from a
     * full scan.
     */
    long last = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            last = System.currentTimeMillis();

            // Until the share flag is set, a press shares instead of scanning; because the flag is
            // set afterwards, the next press reaches the VIP check.
            if (SPUtils.getShareIsOpen2(getActivity())) {
                if (VipUtilsNew.getVipState() != 1) {
                    /**
                     * vip
                     */
                    showVIPTextAlertDialog();
                } else {
                    Glide.with(getActivity())
                            .load(R.drawable.finger)
                            .asGif()
                            .placeholder(R.drawable.icon_zhiwen)
                            .error(R.drawable.icon_zhiwen)
                            .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                            .into(iv_fingerprint);
                    playSound(com.cysanex.android.dogassistant.R.raw.fingerprint_scan, true);
                }
            } else {
                MainActivity.share(getActivity());
                Toast.makeText(getActivity(), "分享给朋友可以解锁哦", Toast.LENGTH_SHORT).show();
                SPUtils.setShareIsOpen2(getActivity(), true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release work runs only for VIP state 1, the same state the press checked before
            // starting the scan. Example: pressed at 5000 ms and released at 5600 ms gives 600 <
            // 1000, so the scan sound stops with no result. Released at 6200 ms instead gives
            // 1200, so the result sound plays once and a new line appears.
            if (VipUtilsNew.getVipState() == 1) {
                Glide.with(getActivity())
                        .load(R.drawable.finger)
                        .asBitmap()
                        .placeholder(R.drawable.icon_zhiwen)
                        .error(R.drawable.icon_zhiwen)
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                        .into(iv_fingerprint);
                if (System.currentTimeMillis() - last < 1000) {
                    if (mediaPlayer != null){
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } else {
                    playSound(com.cysanex.android.dogassistant.R.raw.fingerprint_result, false);
                    randomText();
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mediaPlayer != null) {
            // The hold ended without a release (the page was swiped away): the scan stops.
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            return false;
        }
        return true;
    }

    MediaPlayer mediaPlayer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the player here stops any scan or result sound once the view is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onViewCreated(View v,  Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        init(v);

    }

    void playSound(int resId, boolean looping) {
        // Either branch ends with a fresh player for resId that is started and set to loop or not;
        // a player already present is released first, so only one sound plays at a time.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getActivity(), resId);
            mediaPlayer.start();
            mediaPlayer.setLooping(looping);
        } else {
            mediaPlayer.release();
            mediaPlayer = null;

            mediaPlayer = MediaPlayer.create(getActivity(), resId);
            mediaPlayer.start();
            mediaPlayer.setLooping(looping);
        }
    }

    void randomText() {

        int index = new Random().nextInt(MOOD_CATEGORY.length);
        ts_mood.setText(MOOD_CATEGORY[index]);
    }

    Timer timer;

    TextSwitcher ts_mood;
    ImageView iv_fingerprint;

    /**
     * 显示开通VIP对话框
     */
    void showVIPTextAlertDialog() {
        // The dialog uses the custom layout inflated without a parent; its button opens the VIP
        // screen and then dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), com.cysanex.android.dogassistant.R.style.dialog_theme);
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View view = factory.inflate(com.cysanex.android.dogassistant.R.layout.dialog_vip, null);

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        Button tv_add = view.findViewById(com.cysanex.android.dogassistant.R.id.btn_open_vip);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ThisVipActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
