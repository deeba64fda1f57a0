/*
 * Checks the state that MyApplication's onCreate leaves behind, which Robolectric creates before
 * each test: list sizes in MyApplication.contains, sounds loaded into the pool, and the ad gate
 * values in CommonData and SevenUtils. The pool's played record is cleared first, so only plays
 * from this test count.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.fragment.SoundsFragmentJobTest;
import com.yyes.CommonData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationInitTest {

    @Before
    public void setUp() throws Exception {
        SoundsFragmentJobTest.pool().clearPlayed();
    }

    @Test
    public void onCreateFillsListsLoadsSoundsAndSetsAdGate() throws Exception {
        assertEquals(27, MyApplication.contains.getKonwledgeList().size());
        assertEquals(4, MyApplication.contains.getBehaviourList().size());

        ShadowSoundPool pool = SoundsFragmentJobTest.pool();
        // Each play call with an index is expected to reach a specific raw resource, which shows
        // the index-to-sound table was filled during onCreate.
        MyApplication.poolUtils.playSound(11);
        MyApplication.poolUtils.playWhistle(5);
        MyApplication.poolUtils.playVipSound(9);
        assertTrue(pool.wasResourcePlayed(R.raw.gj_tengtong));
        assertTrue(pool.wasResourcePlayed(R.raw.gs_woshou));
        assertTrue(pool.wasResourcePlayed(R.raw.xionghen_10));

        assertEquals("2025-11-28-18-00-00", CommonData.endTime);
        assertEquals(5, SevenUtils.endDay);
    }
}
