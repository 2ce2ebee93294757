package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 (pick city, locate the user): without a location the home page opens the city picker on the first start;
 * the picker lists the app's cities, offers a retry, and a located or picked city becomes the user's region and is
 * reported to the stand-in. With a location, the home page shows the located city itself. Checked paths: a section
 * header of the list picks nothing; a located city missing from the list is not offered.
 */
@RunWith(RobolectricTestRunner.class)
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
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the home page opens the city picker", next);
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        AppHost.pass(1500);
        return picker;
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
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        StandInServer.clearReceived();
        SelectCityActivity picker = pickerOpenedByHome(main);
        assertEquals("热门城市", picker.cityList.get(0).city);
        View retry = picker.findViewById(R.id.llLocationError);
        assertEquals("no location: retry offered", View.VISIBLE, retry.getVisibility());

        System.setProperty(LocationSetting.PROPERTY, "31.23,121.47,上海市,021");
        retry.performClick();
        AppHost.pass(500);
        View located = picker.findViewById(R.id.llLocationSuccess);
        assertEquals(View.VISIBLE, located.getVisibility());
        assertEquals("上海市", ((TextView) picker.findViewById(R.id.tvSelectCity)).getText().toString());

        located.performClick();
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
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        StandInServer.clearReceived();
        SelectCityActivity picker = pickerOpenedByHome(main);

        int header = positionOf(picker, "G", 1);
        picker.cityListView.performItemClick(null, header, header);
        assertFalse("a header picks nothing", picker.isFinishing());

        int guangzhou = positionOf(picker, "广州市", 0);
        picker.cityListView.performItemClick(null, guangzhou, guangzhou);
        AppHost.pass(1500);
        assertEquals("440100", AppConfig.getInstance().getRegion());
        assertEquals("广州市", lastGeoReport().param("city"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void locatedCityOutsideListIsNotOffered() {
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        SelectCityActivity picker = pickerOpenedByHome(main);
        System.setProperty(LocationSetting.PROPERTY, "43.82,125.32,长春市,0431");
        picker.findViewById(R.id.llLocationError).performClick();
        AppHost.pass(500);
        assertEquals(View.GONE, picker.findViewById(R.id.llLocationSuccess).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llLocationError).getVisibility());
    }

    @Test
    public void homeShowsLocatedCity() {
        System.setProperty(LocationSetting.PROPERTY, "30.27,120.15,杭州市,0571");
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppHost.pass(1000);
        assertNull("no picker when located", shadowOf(main).getNextStartedActivity());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tvSelectCity)).getText().toString());
        assertEquals("330100", AppConfig.getInstance().getRegion());
        assertEquals("杭州市", lastGeoReport().param("city"));
    }
}
