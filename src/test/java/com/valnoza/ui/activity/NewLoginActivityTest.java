package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in with phone and SMS code: the login screen opened by the Me tab's avatar refuses a number
 * that can't be a phone number, and a valid one asks the backend for a code and shows the code page; a new user's
 * invite code is bound (a wrong one shows the backend's message).
 * Its third-party path: a Taobao sign-in (set signed in by the test) of an account with no phone goes on to
 * binding a phone (its page titled, refusing a number that can't be a phone number), which signs the user in as that phone's user (the Me tab then keeps the phone).
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        AppConfig.getInstance().setLoggedIn(false);
    }

    @Test
    public void wrongNumberIsRefusedAndValidNumberGetsCodePage() throws Exception {
        View me = MeTabSupport.me(MeTabSupport.launch(null));
        final NewLoginActivity screen = MeTabSupport.tapTo(me.findViewById(R.id.civAvatar), NewLoginActivity.class);
        EditText phone = (EditText) screen.findViewById(R.id.etLoginPhoneNumber);
        phone.setText("2");
        assertEquals(screen.getString(R.string.yies_new_login_phone_error), MeTabSupport.read(screen.findViewById(R.id.tvLoginPhoneTip)));
        assertTrue("the page's heading stays above the tip", BrowsingSupport.shownText(screen.findViewById(R.id.vfLogin), "手机号登录") != null);
        assertFalse(screen.findViewById(R.id.ivPhoneNext).isEnabled());

        phone.setText("13800000000");
        AppHost.tap(screen.findViewById(R.id.ivPhoneNext));
        final ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.vfLogin);
        ScreensTestSupport.waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals("13800000000", MeTabSupport.read(screen.findViewById(R.id.tvLoginCodePhone)));

        // The code the stand-in sent (the number's last four digits), typed box by box, signs the user in.
        for (int box : new int[]{R.id.et_first_input, R.id.et_second_input, R.id.et_third_input, R.id.et_fourth_input}) {
            ((EditText) screen.findViewById(box)).setText("0");
        }
        ScreensTestSupport.waitFor(() -> flipper.getDisplayedChild() == 2); // not a member: the invite page
        assertTrue("signed in", AppConfig.getInstance().isLoggedIn());
        boolean sent = false;
        for (com.valnoza.standin.StandInServer.Request r : com.valnoza.standin.StandInServer.received()) {
            if (r.path.equals("user/login")) {
                sent = true;
                assertEquals("13800000000", r.form.get("mobile").get(0));
                assertEquals("0000", r.form.get("code").get(0));
            }
        }
        assertTrue("user/login asked", sent);

        // The invite page: a code nobody has shows the backend's message; a friend's code, the one user 7's invite
        // page shows (InviteFriendJobTest), is bound.
        EditText invite = (EditText) screen.findViewById(R.id.etLoginInviteNumber);
        invite.setText("VAL12");
        AppHost.tap(screen.findViewById(R.id.btnLoginInviteSubmit));
        ScreensTestSupport.waitFor(() -> screen.findViewById(R.id.tvLoginInviteTip).isShown());
        assertEquals("邀请码无效", MeTabSupport.read(screen.findViewById(R.id.tvLoginInviteTip)));
        invite.setText("VAL7");
        assertFalse("typing hides the message", screen.findViewById(R.id.tvLoginInviteTip).isShown());
        assertTrue("the page's heading stays", BrowsingSupport.shownText(screen.findViewById(R.id.vfLogin), "填写邀请码") != null);
        AppHost.tap(screen.findViewById(R.id.btnLoginInviteSubmit));
        ScreensTestSupport.waitFor(screen::isFinishing);
        assertEquals("VAL7", com.valnoza.standin.StandInServer.received().stream()
                .filter(r -> r.path.equals("ms/card/v1/card/bindingInvitationRelationship"))
                .reduce((a, b) -> b).get().form.get("inviteCode").get(0));
    }

    @Test
    public void taobaoSignInBindsAPhoneAndSignsIn() {
        Activity main = MeTabSupport.launch(null);
        NewLoginActivity login = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlContinuing), NewLoginActivity.class);
        AlibcLogin.setSignedInForTest("淘宝用户", "", "tb-openid-1");
        BindActivity bind = MeTabSupport.tapTo(login.findViewById(R.id.ivLoginTaobao), BindActivity.class);
        assertEquals("绑定手机号", BrowsingSupport.shownText(bind.findViewById(android.R.id.content), "绑定手机号").getText().toString());
        assertFalse("no error before any input", bind.findViewById(R.id.tvCodeError).isShown());
        ((EditText) bind.findViewById(R.id.etNumber)).setText("2");
        assertEquals("请输入正确的手机号", MeTabSupport.read(bind.findViewById(R.id.tvCodeError)));
        ((EditText) bind.findViewById(R.id.etNumber)).setText("13900001234");
        AppHost.tap(bind.findViewById(R.id.btnGetCode));
        ((EditText) bind.findViewById(R.id.etCode)).setText("1234"); // the code the stand-in sent
        AppHost.tap(bind.findViewById(R.id.btnBind));
        AppHost.pass(2000);
        assertTrue("bound", bind.isFinishing());
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        AppHost.pass(2000);
        assertTrue("signed in", AppConfig.getInstance().isLoggedIn());
        // the Me tab reloads the user, as the phone's sign-in keeps it
        assertEquals("用户" + AppConfig.getInstance().getUid(), MeTabSupport.read(MeTabSupport.me(main).findViewById(R.id.tvNickName)));
        assertEquals("13900001234", com.valnoza.ui.prefs.UserPrefs.getInstance().getString("mobile"));
    }
}
