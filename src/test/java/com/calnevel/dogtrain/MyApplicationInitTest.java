package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.KnowledgeBean;
import com.cysanex.android.dogassistant.utils.SharedPreferencesUtils;
import com.cysanex.android.dogassistant.utils.SoundPoolUtils;
import com.yyes.CommonData;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationInitTest {

    @Test
    public void onCreateFillsListsLoadsSoundsRestoresWhistleNamesAndSetsAdGate() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        List<KnowledgeBean> knowledge = MyApplication.contains.getKonwledgeList();
        assertEquals(27, knowledge.size());
        assertEquals(app.getResources().getStringArray(R.array.knowledge_1)[0], knowledge.get(0).getTitle());
        assertEquals(app.getResources().getStringArray(R.array.action_8)[1], knowledge.get(1).getContent());
        assertEquals(app.getResources().getStringArray(R.array.knowledge_2)[0], knowledge.get(6).getTitle());
        assertEquals(app.getResources().getStringArray(R.array.action_7)[0], knowledge.get(26).getTitle());
        assertEquals(4, MyApplication.contains.getBehaviourList().size());

        Field field = SoundPoolUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(null);
        MyApplication.poolUtils.playSound(11);
        MyApplication.poolUtils.playWhistle(5);
        MyApplication.poolUtils.playVipSound(9);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.gj_tengtong));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.gs_woshou));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.xionghen_10));

        // A name saved under a whistle's describe text (as the rename dialog does) is back after a restart.
        String describe = MyApplication.poolUtils.getWhistleList().get(1).getDescribe();
        SharedPreferencesUtils.put(app, describe, "小白坐");
        app.onCreate();
        assertEquals("小白坐", MyApplication.poolUtils.getWhistleList().get(1).getName());
        assertEquals("过来", MyApplication.poolUtils.getWhistleList().get(0).getName());

        assertEquals("2025-11-28-18-00-00", CommonData.endTime);
        assertEquals(5, SevenUtils.endDay);
    }
}
