/*
 * Checks SharedPreferencesUtils round trips: String, int, boolean, float and long values read back
 * as they were stored when the default has the same type. A double is stored as text, so a String
 * default reads it back as "2.5", while a Double default gives null even though the key exists. A
 * missing key returns the default.
 */
package com.cysanex.android.dogassistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsRuleTest {

    @Test
    public void eachTypeReadsBackAndOtherTypesAsText() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(c, "s", "text");
        SharedPreferencesUtils.put(c, "i", 7);
        SharedPreferencesUtils.put(c, "b", true);
        SharedPreferencesUtils.put(c, "f", 1.5f);
        SharedPreferencesUtils.put(c, "l", 9L);
        SharedPreferencesUtils.put(c, "d", 2.5);
        assertEquals("text", SharedPreferencesUtils.get(c, "s", ""));
        assertEquals(7, SharedPreferencesUtils.get(c, "i", 0));
        assertEquals(true, SharedPreferencesUtils.get(c, "b", false));
        assertEquals(1.5f, SharedPreferencesUtils.get(c, "f", 0f));
        assertEquals(9L, SharedPreferencesUtils.get(c, "l", 0L));
        // The double went in as its text form, so it comes back through the String branch.
        assertEquals("2.5", SharedPreferencesUtils.get(c, "d", ""));
        assertEquals("none", SharedPreferencesUtils.get(c, "missing", "none"));
        // A Double default matches no read branch, so the result is null rather than the stored
        // value.
        assertNull(SharedPreferencesUtils.get(c, "d", 2.5));
    }
}
