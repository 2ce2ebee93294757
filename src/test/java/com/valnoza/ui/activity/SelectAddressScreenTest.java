package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.host.AppHost;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.fragment.CartCheckoutJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses, the order screens' pick, from the launcher by taps: the cart's checkout opens the order
 * confirmation, whose address line lists the user's addresses from the stand-in; tapping one returns it to the order
 * screen. Checked path: opened again, tapping the address already chosen closes the list without a result.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screens saved are drawn
public class SelectAddressScreenTest {

    @Test
    public void tappingTheChosenAddressClosesWithoutResult() {
        ShopEndpoints.reset();
        AddressCategoryPhoneEndpoints.reset();
        ShoppingCarOrderActivity order = CartCheckoutJobTest.checkOut(CartCheckoutJobTest.openCart("8"));
        AppHost.tap(order.findViewById(R.id.llEditAddress));
        SelectAddressActivity list = SaleJobsSupport.next(SelectAddressActivity.class);
        ListView rows = list.findViewById(R.id.lvAddress);
        assertEquals("the stand-in's address is listed", "王小姐", ProfileJobsSupport.shownText(rows.getChildAt(0), R.id.tvName));
        AppHost.tap(rows.getChildAt(0));
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("王小姐", ((AddressBean) picked.getSerializableExtra("address")).consignee);
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        AppHost.pass(2000);
        assertEquals("王小姐  13800000000", SaleJobsSupport.text(order.findViewById(R.id.tvAddressName)));

        AppHost.tap(order.findViewById(R.id.llEditAddress));
        SelectAddressActivity again = SaleJobsSupport.next(SelectAddressActivity.class);
        AppHost.tap(((ListView) again.findViewById(R.id.lvAddress)).getChildAt(0));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getResultIntent());
    }
}
