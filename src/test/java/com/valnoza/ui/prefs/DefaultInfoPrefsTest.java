package com.valnoza.ui.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values written through DefaultInfoPrefs are read back, and land in the "defaultinfo" preferences
 * file; a removed key reads as absent.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultInfoPrefsTest {

    @Test
    public void writesAndReadsBack() {
        DefaultInfoPrefs prefs = DefaultInfoPrefs.getInstance();
        prefs.putString("location_city", "Hangzhou");
        prefs.putInt("addressVersion", 7);
        prefs.putBoolean("first_location_permission", true);
        prefs.putLong("OPEN_TIME_KEY", 1700000000000L);

        assertEquals("Hangzhou", prefs.getString("location_city"));
        assertEquals(7, prefs.getInt("addressVersion", 0));
        assertTrue(prefs.getBoolean("first_location_permission"));
        assertEquals(1700000000000L, prefs.getLong("OPEN_TIME_KEY"));

        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("defaultinfo", Context.MODE_PRIVATE);
        assertEquals("Hangzhou", file.getString("location_city", null));

        prefs.remove2("location_city");
        assertNull(prefs.getString("location_city"));
        assertFalse(prefs.contains("location_city"));
    }
}
