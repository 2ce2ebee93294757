package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42 (manage delivery addresses): link 28 opens the address book, which lists the stand-in's addresses;
 * a new one keeps the district picked for it; deleting one removes it on the server and from the list; a row's edit
 * opens the editor, whose save changes it on the server (addr/editAddr) and closes the editor with RESULT_OK; the book
 * then shows the edited address.
 * Checked path: a logged-out user is sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensADEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void linkOpensAddressBookWithServerAddressesAndDeleteRemovesOne() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=28");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("link 28 opened a screen", next);
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());

        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertTrue("list asked", asked("addr/addrList"));
        ListView list = book.findViewById(R.id.lvAddress);
        assertEquals("one address from the stand-in", 1, list.getAdapter().getCount());
        assertEquals("王小姐", book.addresses.get(0).consignee);

        // a new address in the district picked (the picker's first: 北京 北京市 东城区) is kept with that district
        book.findViewById(R.id.tvAddAddress).performClick();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        ((android.widget.EditText) edit.findViewById(R.id.etPerson)).setText("李先生");
        ((android.widget.EditText) edit.findViewById(R.id.etPhone)).setText("13900000001");
        ((android.widget.EditText) edit.findViewById(R.id.etAddress)).setText("东直门南大街 1 号");
        edit.findViewById(R.id.rlZone).performClick();
        AppHost.pass(2000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        edit.findViewById(R.id.btnSave).performClick();
        AppHost.pass(2000);
        assertEquals("东城区", ScreensADEndpoints.ADDRESSES.get("7").get(1).get("district"));
        shadowOf(book).receiveResult(new Intent(book, EditAddressActivity.class), Activity.RESULT_OK, null);
        AppHost.pass(2000);
        assertEquals("北京市", book.addresses.get(1).city);
        assertEquals("东城区", book.addresses.get(1).country);

        book.deleteAddress(0);
        AppHost.pass(2000);
        assertTrue("delete sent", asked("addr/deleteAddr"));
        assertEquals("row removed", 1, book.addresses.size());
    }

    @Test
    public void editingAnAddressSavesItOnTheServerAndClosesTheEditor() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=28");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        ListView list = book.findViewById(R.id.lvAddress);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvEdit).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());

        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.etPerson)).setText("李先生");
        ((EditText) editor.findViewById(R.id.etAddress)).setText("建国路 99 号");
        editor.findViewById(R.id.btnSave).performClick();
        AppHost.pass(2000);
        assertTrue("the first commit's edit request sent", asked("addr/editAddr"));
        assertEquals("stand-in holds the new name", "李先生", ScreensADEndpoints.ADDRESSES.get("7").get(0).get("consignee"));
        assertTrue("the editor heard the result and closed", editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // back in the address book, the row shows the new name, reloaded from the server
        shadowOf(book).receiveResult(next, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppHost.pass(2000);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(ScreensTestSupport.showsText(row, "李先生") && ScreensTestSupport.showsText(row, "建国路 99 号"));
    }

    @Test
    public void loggedOutUserIsSentToLogIn() {
        AppConfig.getInstance().setLoggedIn(false);
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=28");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertTrue("not the address book", !AddressActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    private static boolean asked(String path) {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
