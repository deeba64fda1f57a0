/*
 * Builds three fixed catalogs of SoundBean entries (12 sounds, 6 whistles, 10 VIP clips) from
 * string, raw and drawable resources, loads every clip into one SoundPool and plays them by index
 * or by name. One instance is created lazily, and its constructor must run initList before
 * initSound because the pool size and the loads read the filled lists. The lists and the pool are
 * static, while two instance fields keep the last stream started on the sound channel and the
 * whistle channel so the next play can stop it. cleanUpIfEnd releases the pool and drops the sound
 * and whistle lists.
 */
package com.cysanex.android.dogassistant.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.calnevel.dogtrain.MyApplication;
import com.cysanex.android.dogassistant.bean.SoundBean;
import com.sybelia.dogtrain.R;

import java.util.ArrayList;
import java.util.List;

public class SoundPoolUtils {
    /**
     * Created in initSound and released and nulled in cleanUpIfEnd.
     */
    static SoundPool soundPool;
    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile SoundPoolUtils singleton;
    /**
     * The entries in these lists get their pool sound ids from initSound; the getters hand out
     * these same list objects.
     */
    private static List<SoundBean> soundList = new ArrayList<>();
    private static List<SoundBean> whistleList = new ArrayList<>();
    private static List<SoundBean> vipSoundList = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing has been started yet; SoundPool.stop on an id that is not playing has no
     * effect.
     */
    int soundStreamId = -1;
    int whistleStreamId = -1;

    private SoundPoolUtils(Context context) {
        this.context = context;
        initList();
        initSound();
    }

    /**
     * Double-checked locking: the lock is only taken while the instance is still null. Only the
     * first caller's context is kept; later contexts are ignored.
     */
    public static SoundPoolUtils getInstance(Context context) {
        if (singleton != null) {
            return singleton;
        }
        synchronized (SoundPoolUtils.class) {
            if (singleton == null) {
                singleton = new SoundPoolUtils(context);
            }
        }
        return singleton;
    }

    /**
     * Reads text through the application's resources, not through the stored context.
     */
    private String getString(int resId) {
        return MyApplication.getAppResources().getString(resId);
    }

    /**
     * Clearing before adding keeps a repeated run from duplicating entries. Sound and whistle
     * entries pass the same localized string as both their first and second arguments; VIP entries
     * use literal text and an empty second argument.
     */
    private void initList() {
        soundList.clear();
        soundList.add(new SoundBean(getString(R.string.item1), getString(R.string.item1), com.cysanex.android.dogassistant.R.raw.gj_youhao, R.drawable.gj_youhao));
        soundList.add(new SoundBean(getString(R.string.item2), getString(R.string.item2), com.cysanex.android.dogassistant.R.raw.gj_xiyue, R.drawable.gj_xiyue));
        soundList.add(new SoundBean(getString(R.string.item3), getString(R.string.item3), com.cysanex.android.dogassistant.R.raw.gj_buan, R.drawable.gj_buan));
        soundList.add(new SoundBean(getString(R.string.item4), getString(R.string.item4), com.cysanex.android.dogassistant.R.raw.gj_jidong, R.drawable.gj_jidong));
        soundList.add(new SoundBean(getString(R.string.item5), getString(R.string.item5), com.cysanex.android.dogassistant.R.raw.gj_fennu, R.drawable.gj_fennu));
        soundList.add(new SoundBean(getString(R.string.item6), getString(R.string.item6), com.cysanex.android.dogassistant.R.raw.gj_beishang, R.drawable.gj_beishang));
        soundList.add(new SoundBean(getString(R.string.item7), getString(R.string.item7), com.cysanex.android.dogassistant.R.raw.gj_jingjue, R.drawable.gj_jingjue));
        soundList.add(new SoundBean(getString(R.string.item8), getString(R.string.item8), com.cysanex.android.dogassistant.R.raw.gj_kongju, R.drawable.gj_kongju));
        soundList.add(new SoundBean(getString(R.string.item9), getString(R.string.item9), com.cysanex.android.dogassistant.R.raw.gj_jimo, R.drawable.gj_jimo));
        soundList.add(new SoundBean(getString(R.string.item10), getString(R.string.item10), com.cysanex.android.dogassistant.R.raw.gj_jie, R.drawable.gj_jie));
        soundList.add(new SoundBean(getString(R.string.item11), getString(R.string.item11), com.cysanex.android.dogassistant.R.raw.gj_zuomeng, R.drawable.gj_zuomeng));
        soundList.add(new SoundBean(getString(R.string.item12), getString(R.string.item12), com.cysanex.android.dogassistant.R.raw.gj_tengtong, R.drawable.gj_tengtong));
        whistleList.clear();
        whistleList.add(new SoundBean(getString(R.string.dog0), getString(R.string.dog0), com.cysanex.android.dogassistant.R.raw.gs_guolai, R.drawable.gs_guolai));
        whistleList.add(new SoundBean(getString(R.string.dog1), getString(R.string.dog1), com.cysanex.android.dogassistant.R.raw.gs_zuoxia, R.drawable.gs_zuoxia));
        whistleList.add(new SoundBean(getString(R.string.dog2), getString(R.string.dog2), com.cysanex.android.dogassistant.R.raw.gs_qianjin, R.drawable.gs_qianjin));
        whistleList.add(new SoundBean(getString(R.string.dog3), getString(R.string.dog3), com.cysanex.android.dogassistant.R.raw.gs_dengdai, R.drawable.gs_dengdai));
        whistleList.add(new SoundBean(getString(R.string.dog4), getString(R.string.dog4), com.cysanex.android.dogassistant.R.raw.gs_zhanli, R.drawable.gs_zhanli));
        whistleList.add(new SoundBean(getString(R.string.dog5), getString(R.string.dog5), com.cysanex.android.dogassistant.R.raw.gs_woshou, R.drawable.gs_woshou));
        vipSoundList.clear();
        vipSoundList.add(new SoundBean("沧海", "", com.cysanex.android.dogassistant.R.raw.canghai_1, R.drawable.canghai_1));
        vipSoundList.add(new SoundBean("狗声", "", com.cysanex.android.dogassistant.R.raw.goujiaosheng_2, R.drawable.goujiaosheng_2));
        vipSoundList.add(new SoundBean("幽灵", "", com.cysanex.android.dogassistant.R.raw.youling_3, R.drawable.youling_3));
        vipSoundList.add(new SoundBean("甜蜜", "", com.cysanex.android.dogassistant.R.raw.tianmi_4, R.drawable.tianmi_4));
        vipSoundList.add(new SoundBean("小狗", "", com.cysanex.android.dogassistant.R.raw.xiaogou_5, R.drawable.xiaogou_5));
        vipSoundList.add(new SoundBean("月亮", "", com.cysanex.android.dogassistant.R.raw.yueliang_6, R.drawable.yueliang_6));
        vipSoundList.add(new SoundBean("噢哒", "", com.cysanex.android.dogassistant.R.raw.ooododo_7, R.drawable.ooododo_7));
        vipSoundList.add(new SoundBean("幸福", "", com.cysanex.android.dogassistant.R.raw.xingfu_8, R.drawable.xingfu_8));
        vipSoundList.add(new SoundBean("特色", "", com.cysanex.android.dogassistant.R.raw.tesegoujiao_9, R.drawable.tesegoujiao_9));
        vipSoundList.add(new SoundBean("凶狠", "", com.cysanex.android.dogassistant.R.raw.xionghen_10, R.drawable.xionghen_10));
    }

    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // Allows 12 + 6 = 18 streams to play at once; the VIP clips are loaded into the same
            // pool but are not counted here.
            builder.setMaxStreams(soundList.size() + whistleList.size());
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // The same stream as the one passed to the pre-21 constructor below.
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(soundList.size() + whistleList.size(), AudioManager.STREAM_MUSIC, 0);
        }
        // load returns the pool's sound id, which the play methods pass to play. Loading is
        // asynchronous, so a clip played before its load finishes may not sound. The final
        // argument is the priority, which SoundPool documents as having no effect, with 1 as the
        // value to pass.
        for (int i = 0; i < soundList.size(); i++) {
            soundList.get(i).setUseId(soundPool.load(this.context, soundList.get(i).getResId(), 1));
        }
        for (int j = 0; j < whistleList.size(); j++) {
            whistleList.get(j).setUseId(soundPool.load(this.context, whistleList.get(j).getResId(), 1));
        }
        for (int k = 0; k < vipSoundList.size(); k++) {
            vipSoundList.get(k).setUseId(soundPool.load(this.context, vipSoundList.get(k).getResId(), 1));
        }
    }

    /**
     * Must be the last call on this object: it releases the pool and nulls the lists that the play
     * methods and the sound and whistle getters use.
     */
    public void cleanUpIfEnd() {
        this.context = null;
        whistleList.clear();
        whistleList = null;
        soundList.clear();
        soundList = null;
        soundPool.release();
        soundPool = null;
    }

    /**
     * Returns the live static list, not a copy, so callers see the ids set during loading.
     */
    public List<SoundBean> getSoundList() {
        return soundList;
    }

    public List<SoundBean> getVipSoundList() {
        return vipSoundList;
    }

    public List<SoundBean> getWhistleList() {
        return whistleList;
    }

    /**
     * Only the last stream recorded in soundStreamId is stopped first, so a new sound cuts off
     * the previous sound or VIP sound. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void playSound(int index) {
        soundPool.stop(this.soundStreamId);
        // Plays at full left and right volume, priority 1, with no looping and at normal rate; the
        // returned stream id is kept for the next stop.
        this.soundStreamId = soundPool.play(soundList.get(index).getUseId(), 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Checks the whole list with equals, plays every entry whose name matches and keeps the id of
     * the last one started. Nothing is stopped first, so the new sound can overlap one already
     * playing. With no match nothing plays and the id stays the same.
     */
    public void playSound(String name) {
        for (SoundBean sound : soundList) {
            if (sound.getName().equals(name)) {
                this.soundStreamId = soundPool.play(sound.getUseId(), 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    }

    /**
     * VIP playback shares soundStreamId with regular sounds, so each type interrupts the other.
     */
    public void playVipSound(int index) {
        soundPool.stop(this.soundStreamId);
        // Uses the same play arguments as playSound; an index outside 0..9 throws
        // IndexOutOfBoundsException.
        this.soundStreamId = soundPool.play(vipSoundList.get(index).getUseId(), 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Only the last stream recorded in whistleStreamId is stopped first, so a new whistle cuts
     * off the previous one.
     */
    public void playWhistle(int index) {
        soundPool.stop(this.whistleStreamId);
        // An index outside 0..5 throws IndexOutOfBoundsException.
        this.whistleStreamId = soundPool.play(whistleList.get(index).getUseId(), 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Matches names on the whistle channel the same way playSound(String) does on the sound
     * channel, keeping the last match's id in whistleStreamId without stopping the earlier
     * whistle.
     */
    public void playWhistle(String name) {
        for (SoundBean whistle : whistleList) {
            if (whistle.getName().equals(name)) {
                this.whistleStreamId = soundPool.play(whistle.getUseId(), 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    }
}
