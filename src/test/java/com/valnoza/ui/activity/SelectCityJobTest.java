package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.amap.api.location.LocationSetting;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.LocationCityBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick city, locate the user: without a location the home page opens the city picker on the first start;
 * the picker lists the app's cities, offers a retry, and a located or picked city becomes the user's region and is
 * reported to the stand-in. With a location, the home page shows the located city itself. Checked paths: a section
 * header of the list picks nothing; a located city missing from the list is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SelectCityJobTest {

    @Before
    public void firstStart() {
        System.clearProperty(LocationSetting.PROPERTY);
        DefaultInfoPrefs.getInstance().putString("location_city", "");
        DefaultInfoPrefs.getInstance().putBoolean("first_select_location", false);
    }

    @After
    public void noLocation() {
        System.clearProperty(LocationSetting.PROPERTY);
    }

    private static SelectCityActivity pickerOpenedByHome(Activity main) {
        SelectCityActivity picker = BrowsingSupport.next(main, SelectCityActivity.class);
        StandInServer.clearReceived();
        return picker;
    }

    /** The user scrolls the list to the city's row and taps it. */
    private static void tapRow(SelectCityActivity picker, int position) {
        picker.cityListView.setSelection(position);
        AppHost.pass(300);
        AppHost.tap(picker.cityListView.getChildAt(position - picker.cityListView.getFirstVisiblePosition()));
    }

    private static StandInServer.Request lastGeoReport() {
        StandInServer.Request found = null;
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals("user/saveUserGeoData")) {
                found = r;
            }
        }
        return found;
    }

    private static int positionOf(SelectCityActivity picker, String city, int type) {
        for (int i = 0; i < picker.cityList.size(); i++) {
            LocationCityBean bean = picker.cityList.get(i);
            if (bean.type == type && city.equals(bean.city)) {
                return i;
            }
        }
        throw new AssertionError(city + " not listed");
    }

    @Test
    public void noLocationOpensPickerAndRetryLocates() {
        Activity main = BrowsingSupport.launchHome(false);
        SelectCityActivity picker = pickerOpenedByHome(main);
        assertEquals("热门城市", picker.cityList.get(0).city);
        View retry = picker.findViewById(R.id.llLocationError);
        assertEquals("no location: retry offered", View.VISIBLE, retry.getVisibility());

        System.setProperty(LocationSetting.PROPERTY, "31.23,121.47,上海市,021");
        AppHost.tap(retry);
        AppHost.pass(500);
        View located = picker.findViewById(R.id.llLocationSuccess);
        assertEquals(View.VISIBLE, located.getVisibility());
        assertNotNull(BrowsingSupport.shownText(picker.findViewById(R.id.tvSelectCity), "上海市"));

        AppHost.tap(located);
        AppHost.pass(1500);
        assertEquals("310100", AppConfig.getInstance().getRegion());
        assertEquals("上海市", AppConfig.getInstance().getLocationCity());
        StandInServer.Request report = lastGeoReport();
        assertNotNull("the city is reported", report);
        assertEquals("上海市", report.param("city"));
        assertEquals("31.23", report.param("latitude"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cityPickedFromListBecomesRegion() {
        Activity main = BrowsingSupport.launchHome(false);
        SelectCityActivity picker = pickerOpenedByHome(main);

        int header = positionOf(picker, "G", 1);
        tapRow(picker, header);
        assertFalse("a header picks nothing", picker.isFinishing());

        int guangzhou = positionOf(picker, "广州市", 0);
        tapRow(picker, guangzhou);
        AppHost.pass(1500);
        assertEquals("440100", AppConfig.getInstance().getRegion());
        assertEquals("广州市", lastGeoReport().param("city"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void locatedCityOutsideListIsNotOffered() {
        Activity main = BrowsingSupport.launchHome(false);
        SelectCityActivity picker = pickerOpenedByHome(main);
        System.setProperty(LocationSetting.PROPERTY, "43.82,125.32,长春市,0431");
        AppHost.tap(picker.findViewById(R.id.llLocationError));
        AppHost.pass(500);
        assertEquals(View.GONE, picker.findViewById(R.id.llLocationSuccess).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llLocationError).getVisibility());
    }

    @Test
    public void homeShowsLocatedCity() {
        System.setProperty(LocationSetting.PROPERTY, "30.27,120.15,杭州市,0571");
        Activity main = BrowsingSupport.launchHome(false);
        AppHost.pass(1000);
        assertNull("no picker when located", shadowOf(main).getNextStartedActivity());
        assertNotNull(BrowsingSupport.shownText(main.findViewById(R.id.tvSelectCity), "杭州市"));
        assertEquals("330100", AppConfig.getInstance().getRegion());
        assertEquals("杭州市", lastGeoReport().param("city"));
    }
}
