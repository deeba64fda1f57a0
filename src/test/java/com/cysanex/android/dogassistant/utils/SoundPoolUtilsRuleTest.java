/*
 * Checks which stream each SoundPoolUtils play method stops before it plays, using a shadow that
 * logs calls and numbers streams 1, 2, 3 and on. The test puts in a fresh pool and sets both
 * remembered stream ids to -1. tearDown restores the saved pool and ids because poolUtils and
 * soundPool outlive the test.
 */
package com.cysanex.android.dogassistant.utils;

import static org.junit.Assert.assertEquals;

import android.media.SoundPool;

import com.calnevel.dogtrain.MyApplication;
import com.cysanex.android.dogassistant.bean.SoundBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPoolUtilsRuleTest.StreamShadow.class)
public class SoundPoolUtilsRuleTest {
    /** Numbers each stream and logs plays (by sound id) and stops (by stream id). */
    @Implements(SoundPool.class)
    public static class StreamShadow extends ShadowSoundPool {
        /**
         * Plays and stops in call order.
         */
        final List<String> log = new ArrayList<>();
        /**
         * Starts at 0, so the first play returns stream 1.
         */
        int streams;

        @Implementation
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
            log.add("play " + soundID);
            return ++streams;
        }

        @Implementation
        protected void stop(int streamID) {
            log.add("stop " + streamID);
        }
    }

    /**
     * Field initializers run for each new test instance, so these capture the values before the
     * test changes them.
     */
    private final SoundPool saved = SoundPoolUtils.soundPool;
    private final int savedSound = MyApplication.poolUtils.soundStreamId;
    private final int savedWhistle = MyApplication.poolUtils.whistleStreamId;

    @After
    public void tearDown() {
        SoundPoolUtils.soundPool = saved;
        MyApplication.poolUtils.soundStreamId = savedSound;
        MyApplication.poolUtils.whistleStreamId = savedWhistle;
    }

    @Test
    public void indexFormsStopTheLastOfTheirKindNameFormsStopNothing() {
        SoundPoolUtils utils = MyApplication.poolUtils;
        // A new pool gets the test's StreamShadow through @Config, so its stream numbers start at
        // 1.
        SoundPoolUtils.soundPool = new SoundPool.Builder().build();
        List<String> log = ((StreamShadow) Shadow.extract(SoundPoolUtils.soundPool)).log;
        utils.soundStreamId = -1;
        utils.whistleStreamId = -1;
        List<SoundBean> sounds = utils.getSoundList();
        List<SoundBean> whistles = utils.getWhistleList();
        // Trace: sound 0 stops -1 and gets stream 1; sound 1 stops 1 and gets 2; VIP 2 stops 2,
        // sharing the sound id, and gets 3. Whistle 0 stops its own -1 and gets 4; whistle 1 stops
        // 4 and gets 5. The two name forms play without stopping anything and get 6 and 7, and the
        // "none" names log nothing.
        utils.playSound(0);
        utils.playSound(1);
        utils.playVipSound(2);
        utils.playWhistle(0);
        utils.playWhistle(1);
        utils.playSound(sounds.get(3).getName());
        utils.playWhistle(whistles.get(2).getName());
        utils.playSound("none");
        utils.playWhistle("none");
        assertEquals(Arrays.asList(
                "stop -1", "play " + sounds.get(0).getUseId(),
                "stop 1", "play " + sounds.get(1).getUseId(),
                "stop 2", "play " + utils.getVipSoundList().get(2).getUseId(),
                "stop -1", "play " + whistles.get(0).getUseId(),
                "stop 4", "play " + whistles.get(1).getUseId(),
                "play " + sounds.get(3).getUseId(),
                "play " + whistles.get(2).getUseId()), log);
        // The name forms still record their streams, so the ids end at 6 and 7.
        assertEquals(6, utils.soundStreamId);
        assertEquals(7, utils.whistleStreamId);
    }
}
