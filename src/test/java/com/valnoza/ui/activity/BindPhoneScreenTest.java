package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Change the login phone: signed in with a number by its SMS code from the Me tab's avatar, the profile (the
 * avatar, then the user page's edit button) has a phone row that opens BindPhoneActivity with that number; an SMS
 * code sent to a new number changes it and the screen confirms; signed out and in again, the new number reaches
 * the same account and the old one no longer does. Checked paths: no number typed sends no code request; a wrong
 * code is refused. The profile's bind row shows as bound a Weibo account that the login screen's Weibo sign-in
 * bound to the user's number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneScreenTest {

    private Activity main;
    private PersonInfoActivity profile;
    private BindPhoneActivity screen;

    @Before
    public void openFromProfile() {
        main = MeTabSupport.launch(null);
        AddressCategoryPhoneEndpoints.reset();
        signIn("13800000000");
        NewPersonLookActivity look = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.civAvatar), NewPersonLookActivity.class);
        profile = MeTabSupport.tapTo(look.findViewById(R.id.ivPersonInfoEdit), PersonInfoActivity.class);
        screen = MeTabSupport.tapTo(profile.findViewById(R.id.rlMePhone), BindPhoneActivity.class);
        assertEquals("13800000000", MeTabSupport.read(screen.findViewById(R.id.tvPhone)));
        StandInServer.clearReceived();
    }

    /** Signed out, the user signs in from the Me tab's avatar with the number and the code the stand-in sent. */
    private NewLoginActivity signIn(String number) {
        NewLoginActivity login = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.civAvatar), NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.etLoginPhoneNumber)).setText(number);
        AppHost.tap(login.findViewById(R.id.ivPhoneNext));
        AppHost.pass(1500);
        int[] boxes = {R.id.et_first_input, R.id.et_second_input, R.id.et_third_input, R.id.et_fourth_input};
        for (int i = 0; i < 4; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(number.substring(7 + i, 8 + i));
        }
        AppHost.pass(2000);
        return login;
    }

    @Test
    public void codeSentToNewNumberChangesItAndItSignsInToTheSameAccount() {
        String uid = AppConfig.getInstance().getUid();
        ((EditText) screen.findViewById(R.id.etNumber)).setText("13912345678");
        AppHost.tap(screen.findViewById(R.id.btnSendCode));
        ((EditText) screen.findViewById(R.id.etCode)).setText("5678");
        AppHost.tap(screen.findViewById(R.id.btnBind));
        AppHost.pass(1000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("success confirmed", confirm.isShowing());
        AppHost.tap(((MaterialDialog) confirm).getActionButton(DialogAction.POSITIVE));

        for (String number : new String[]{"13912345678", "13800000000"}) {
            AppHost.tap(MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlSetting), SettingActivity.class).findViewById(R.id.btnLogin));
            signIn(number);
            assertTrue(AppConfig.getInstance().isLoggedIn());
            if (number.startsWith("139")) {
                assertEquals("the new number reaches the account", uid, AppConfig.getInstance().getUid());
            } else {
                assertNotEquals("the old number no longer does", uid, AppConfig.getInstance().getUid());
            }
        }
    }

    @Test
    public void emptyNumberSendsNoCodeAndWrongCodeIsRefused() {
        AppHost.tap(screen.findViewById(R.id.btnSendCode));
        assertFalse("no request without a number", asked("user/sendVerification"));

        ((EditText) screen.findViewById(R.id.etNumber)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.etCode)).setText("0000");
        AppHost.tap(screen.findViewById(R.id.btnBind));
        AppHost.pass(1000);
        assertTrue(asked("user/changeLoginMobile"));
        assertFalse("nothing changed", AddressCategoryPhoneEndpoints.MOBILES.containsValue("13912345678"));
        assertTrue("bind can be tried again", screen.findViewById(R.id.btnBind).isEnabled());
    }

    @Test
    public void weiboBoundAtSignInShowsOnTheBindRow() {
        AppHost.tap(MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlSetting), SettingActivity.class).findViewById(R.id.btnLogin));
        NewLoginActivity login = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.civAvatar), NewLoginActivity.class);
        SsoHandler.setSignedInForTest("wb-uid-1", "wb-token");
        BindActivity bind = MeTabSupport.tapTo(login.findViewById(R.id.ivLoginWeiBo), BindActivity.class);
        ((EditText) bind.findViewById(R.id.etNumber)).setText("13800000000");
        AppHost.tap(bind.findViewById(R.id.btnGetCode));
        ((EditText) bind.findViewById(R.id.etCode)).setText("0000"); // the code the stand-in sent
        AppHost.tap(bind.findViewById(R.id.btnBind));
        AppHost.pass(1000);
        assertTrue("bound", bind.isFinishing());
        org.robolectric.Shadows.shadowOf(login).receiveResult(bind.getIntent(), org.robolectric.Shadows.shadowOf(bind).getResultCode(),
                org.robolectric.Shadows.shadowOf(bind).getResultIntent());
        AppHost.pass(1000);

        AccountBindActivity binds = MeTabSupport.tapTo(profile.findViewById(R.id.llInfoBind), AccountBindActivity.class);
        assertTrue("bind info asked", asked("ms/user/v1/userBindInfo"));
        assertFalse("Weibo shown as bound", binds.findViewById(R.id.llWeiBoBind).isEnabled());
        assertTrue("WeChat can still be bound", binds.findViewById(R.id.llWeChatBind).isEnabled());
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
