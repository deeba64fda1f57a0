/*
 * Checks SevenUtils' ad gate. isload's result comes from the use counter and last-use time kept by
 * SPUtils, init2 waits for the agreement flag, getTime parses the end time string into seconds,
 * and isEndDay compares now with CommonData.endTime plus a channel's days. Tests change these
 * statics and preferences, so tearDown reruns SevenUtils.init.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yyes.CommonData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SevenUtilsAdGateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SevenUtils.init(app);
    }

    @Test
    public void noRemoteSwitchSoTheDayRuleDecides() {
        // The remote switch's stand-in has no setting, so the day counter decides.
        assertEquals("2", SevenUtils.isload(app));
        assertEquals(1, SPUtils.getHuaweiNum(app));
        assertFalse(SevenUtils.isBaiduAdShow(app));

        // Going 25 hours back is more than a day, so the next isload counts a new day: the counter
        // goes from 1 to 2 and the result turns to "1".
        long dayAgo = System.currentTimeMillis() / 1000 - 3600L * 25;
        SPUtils.setHuaweiTime(app, String.valueOf(dayAgo));
        assertEquals("1", SevenUtils.isload(app));
        assertEquals(2, SPUtils.getHuaweiNum(app));
    }

    @Test
    public void init2WaitsForTheAgreementEvenOnALaterDay() {
        // Starts from false so the test can see init2 set it.
        SevenUtils.isInit2 = false;
        SPUtils.setHuaweiNum(app, 2);
        SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
        assertEquals("1", SevenUtils.isload(app));
        SevenUtils.init2(app);
        assertFalse(SevenUtils.isInit2);
        // Only after the agreement flag is saved does init2 set isInit2.
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        SevenUtils.init2(app);
        assertTrue(SevenUtils.isInit2);
    }

    @Test
    public void getTimeParsesSecondsAndGivesZeroOnBadInput() {
        // GregorianCalendar months are zero-based, so 10 is the eleventh month. getTime works in
        // seconds, hence the division by 1000.
        long expected = new GregorianCalendar(2025, 10, 28, 18, 0, 0).getTimeInMillis() / 1000;
        assertEquals(expected, SevenUtils.getTime("2025-11-28-18-00-00"));
        // A string not in the dash-separated pattern gives 0 rather than throwing.
        assertEquals(0, SevenUtils.getTime("2025/11/28 18:00"));
    }

    @Test
    public void endDayIsTheEndDatePlusTheChannelDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long now = System.currentTimeMillis();
        // xiaomi: five days after the end date.
        CommonData.endTime = format.format(new Date(now - 3600_000L * (24 * 5 - 2)));
        assertFalse(SevenUtils.isEndDay(app));
        CommonData.endTime = format.format(new Date(now - 3600_000L * (24 * 5 + 2)));
        assertTrue(SevenUtils.isEndDay(app));
    }
}
