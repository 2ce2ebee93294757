package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Manage delivery addresses, from the launcher by taps: the profile's address entry (Me tab → own page →
 * edit) opens the address book with the stand-in's address; a new one typed there keeps the district picked for it
 * and joins the book; a row's edit changes it on the server (addr/editAddr) and the book shows the new name.
 * Checked path: an address without a consignee is refused on the screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    private AddressActivity book;

    @Before
    public void openBook() {
        AddressCategoryPhoneEndpoints.reset();
        Activity main = ProfileJobsSupport.launchSignedIn();
        PersonInfoActivity profile = ProfileJobsSupport.openProfile(main);
        ProfileJobsSupport.tap(profile.getWindow().getDecorView(), R.id.rlAddress);
        book = ProfileJobsSupport.follow(profile, AddressActivity.class);
    }

    private View row(int i) {
        return ((ListView) book.findViewById(R.id.lvAddress)).getChildAt(i);
    }

    private EditAddressActivity type(EditAddressActivity editor, String person, String phone, String address) {
        ((EditText) editor.findViewById(R.id.etPerson)).setText(person);
        ((EditText) editor.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) editor.findViewById(R.id.etAddress)).setText(address);
        return editor;
    }

    @Test
    public void addressAddedAndEditedThroughTheServer() {
        assertEquals("王小姐", ProfileJobsSupport.shownText(row(0), R.id.tvName));

        ProfileJobsSupport.tap(book.getWindow().getDecorView(), R.id.tvAddAddress);
        EditAddressActivity added = type(ProfileJobsSupport.follow(book, EditAddressActivity.class), "李先生", "13900000001", "东直门南大街 1 号");
        assertEquals("保存新地址", ProfileJobsSupport.shownText(added.getWindow().getDecorView(), R.id.btnSave));
        ProfileJobsSupport.tap(added.getWindow().getDecorView(), R.id.rlZone);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK)); // the wheels' first: 北京 北京市 东城区
        ProfileJobsSupport.tap(added.getWindow().getDecorView(), R.id.btnSave);
        AppHost.pass(1500);
        assertEquals("东城区", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(1).get("district"));
        assertEquals("the save's words", "保存成功", AccountJobsSupport.latestToast());
        ProfileJobsSupport.returnResult(added, book);
        ProfileJobsSupport.settle(book.getWindow().getDecorView());
        assertTrue(ProfileJobsSupport.shownText(row(1), R.id.tvCity).contains("东城区"));

        ProfileJobsSupport.tap(row(0), R.id.tvEdit);
        EditAddressActivity editor = ProfileJobsSupport.follow(book, EditAddressActivity.class);
        ((EditText) editor.findViewById(R.id.etPerson)).setText("赵女士");
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.btnSave);
        AppHost.pass(1500);
        assertEquals("赵女士", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(0).get("consignee"));
        assertTrue("the editor closed", editor.isFinishing());
        ProfileJobsSupport.returnResult(editor, book);
        ProfileJobsSupport.settle(book.getWindow().getDecorView());
        assertEquals("赵女士", ProfileJobsSupport.shownText(row(0), R.id.tvName));
    }

    /** Editing an address, the district picker opened and closed unconfirmed leaves the stored district as it was. */
    @Test
    public void closedPickerKeepsTheStoredDistrict() {
        ProfileJobsSupport.tap(row(0), R.id.tvEdit);
        EditAddressActivity editor = ProfileJobsSupport.follow(book, EditAddressActivity.class);
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.rlZone);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvClose)); // the wheels stand on 北京 北京市 东城区
        ((EditText) editor.findViewById(R.id.etPerson)).setText("赵女士");
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.btnSave);
        AppHost.pass(1500);
        assertEquals("赵女士", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(0).get("consignee"));
        assertEquals("朝阳区", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(0).get("district"));
    }

    /** Editing an address, a district confirmed and then another scrolled to in a picker closed unconfirmed: the confirmed one is saved. */
    @Test
    public void closedPickerKeepsTheConfirmedDistrict() {
        ProfileJobsSupport.tap(row(0), R.id.tvEdit);
        EditAddressActivity editor = ProfileJobsSupport.follow(book, EditAddressActivity.class);
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.rlZone);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK)); // the row shows 北京 北京市 东城区
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.rlZone);
        SuitcaseJobTest.swipeUp(ShadowDialog.getLatestDialog().findViewById(R.id.lvZone), false); // on to 朝阳区
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvClose));
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.btnSave);
        AppHost.pass(1500);
        assertEquals("东城区", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(0).get("district"));
    }

    @Test
    public void addressWithoutConsigneeIsRefused() {
        ProfileJobsSupport.tap(book.getWindow().getDecorView(), R.id.tvAddAddress);
        EditAddressActivity editor = type(ProfileJobsSupport.follow(book, EditAddressActivity.class), "", "13900000001", "东直门南大街 1 号");
        StandInServer.clearReceived();
        ProfileJobsSupport.tap(editor.getWindow().getDecorView(), R.id.btnSave);
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("nothing sent", r.path.startsWith("addr/"));
        }
        assertFalse(editor.isFinishing());
        assertEquals(1, AddressCategoryPhoneEndpoints.ADDRESSES.get("7").size());
    }
}
