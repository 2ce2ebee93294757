package com.valnoza.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3 (change the login phone): signed in with a number by its SMS code from the Me tab, the profile (the Me tab's
 * avatar, then the user page's edit button) has a phone row that opens
 * BindPhoneActivity with that number (kept by the user info asked after the login);
 * an SMS code sent by the stand-in to the new number changes it there and the screen confirms. Checked paths:
 * no number typed sends no code request; a wrong code is refused by the stand-in and nothing is confirmed. The
 * profile's bind row opens AccountBindActivity, which shows as bound a Weibo account (signed in by the test) that the
 * login screen's Weibo sign-in bound to the user's number on its bind-phone screen (job 2).
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneScreenTest {

    private BindPhoneActivity screen;
    private PersonInfoActivity profile;

    @Before
    public void openFromProfile() {
        android.app.Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensADEndpoints.reset();
        // signed in from the Me tab's avatar with the number's SMS code; the user info asked after it keeps the number
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(1000);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        View avatar = AccountJobsSupport.fragment((FragmentActivity) main, MeFragment.class).getView().findViewById(R.id.civAvatar);
        avatar.performClick();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etLoginPhoneNumber)).setText("13800000000");
        login.findViewById(R.id.ivPhoneNext).performClick();
        AppHost.pass(1500);
        for (int box : new int[]{R.id.et_first_input, R.id.et_second_input, R.id.et_third_input, R.id.et_fourth_input}) {
            ((EditText) login.findViewById(box)).setText("0");
        }
        AppHost.pass(3000);
        assertTrue("user info asked after the login", asked("user/userInfo"));
        avatar.performClick(); // signed in, the avatar opens the user's page, whose edit button opens the profile
        NewPersonLookActivity look = AccountJobsSupport.follow(main, NewPersonLookActivity.class);
        look.findViewById(R.id.ivPersonInfoEdit).performClick();
        profile = AccountJobsSupport.follow(look, PersonInfoActivity.class);
        profile.findViewById(R.id.rlMePhone).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertNotNull("phone row opened a screen", next);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
        StandInServer.clearReceived();
    }

    @Test
    public void codeSentToNewNumberChangesIt() {
        ((EditText) screen.findViewById(R.id.etNumber)).setText("13912345678");
        screen.findViewById(R.id.btnSendCode).performClick();
        AppHost.pass(2000);
        assertTrue("code asked", asked("user/sendVerification"));

        ((EditText) screen.findViewById(R.id.etCode)).setText("5678");
        assertTrue(screen.findViewById(R.id.btnBind).isEnabled());
        screen.findViewById(R.id.btnBind).performClick();
        AppHost.pass(2000);
        assertTrue("change sent", asked("user/changeLoginMobile"));
        assertTrue("stand-in changed the number", ScreensADEndpoints.MOBILES.containsValue("13912345678"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("success confirmed", confirm);
        assertTrue(confirm.isShowing());
    }

    @Test
    public void emptyNumberSendsNoCodeAndWrongCodeIsRefused() {
        screen.findViewById(R.id.btnSendCode).performClick();
        AppHost.pass(1000);
        assertFalse("no request without a number", asked("user/sendVerification"));

        ((EditText) screen.findViewById(R.id.etNumber)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.etCode)).setText("0000");
        screen.findViewById(R.id.btnBind).performClick();
        AppHost.pass(2000);
        assertTrue(asked("user/changeLoginMobile"));
        assertFalse("nothing changed", ScreensADEndpoints.MOBILES.containsValue("13912345678"));
        assertTrue("bind can be tried again", screen.findViewById(R.id.btnBind).isEnabled());
    }

    @Test
    public void weiboBoundAtSignInShowsOnTheBindRow() {
        com.valnoza.utils.ActivityNavigator.openLoginWithUrl(profile, null);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        SsoHandler.setSignedInForTest("wb-uid-1", "wb-token");
        login.findViewById(R.id.ivLoginWeiBo).performClick();
        AppHost.pass(2000);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals("a Weibo account with no phone goes on to binding one", BindActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.etNumber)).setText("13800000000");
        bind.findViewById(R.id.btnGetCode).performClick();
        AppHost.pass(2000);
        ((EditText) bind.findViewById(R.id.etCode)).setText("0000"); // the code the stand-in sent
        bind.findViewById(R.id.btnBind).performClick();
        AppHost.pass(2000);
        assertTrue("bound", bind.isFinishing());

        profile.findViewById(R.id.llInfoBind).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountBindActivity.class.getName(), next.getComponent().getClassName());
        AccountBindActivity binds = Robolectric.buildActivity(AccountBindActivity.class, next).setup().get();
        AppHost.pass(2000);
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
