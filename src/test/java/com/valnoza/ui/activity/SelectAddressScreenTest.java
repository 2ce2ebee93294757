package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42 (addresses, the order screens' pick): ActivityNavigator.openSelectAddress lists the user's addresses
 * from the stand-in; tapping one returns it to the order screen. Checked path: tapping the address already
 * chosen closes the list without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressScreenTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensADEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    private SelectAddressActivity open(AddressBean chosen) {
        ActivityNavigator.openSelectAddress(main, chosen, 1792);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectAddressActivity.class.getName(), next.getComponent().getClassName());
        SelectAddressActivity list = Robolectric.buildActivity(SelectAddressActivity.class, next).setup().get();
        AppHost.pass(2000);
        return list;
    }

    @Test
    public void tappingAnAddressReturnsIt() {
        SelectAddressActivity list = open(null);
        ListView view = list.findViewById(R.id.lvAddress);
        assertEquals("the stand-in's address is listed", "王小姐", ProfileJobsSupport.shownText(view.getChildAt(0), R.id.tvName));
        AppHost.tap(view.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertNotNull(picked);
        assertEquals("王小姐", picked.consignee);
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappingTheChosenAddressClosesWithoutResult() {
        SelectAddressActivity first = open(null);
        ListView view = first.findViewById(R.id.lvAddress);
        AddressBean current = (AddressBean) view.getAdapter().getItem(0);

        SelectAddressActivity list = open(current);
        ListView again = list.findViewById(R.id.lvAddress);
        AppHost.tap(again.getChildAt(0));
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getResultIntent());
    }
}
