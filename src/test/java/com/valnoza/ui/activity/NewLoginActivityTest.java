package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.fragment.MeFragment;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2, log in with phone and SMS code: the login screen opened by the navigator refuses a number
 * that can't be a phone number, and a valid one asks the backend for a code and shows the code page.
 * Its third-party path: a Taobao sign-in (set signed in by the test) of an account with no phone goes on to
 * binding a phone, which signs the user in as that phone's user (the Me tab then keeps the phone).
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
        Activity host = ScreensTestSupport.host();
        ActivityNavigator.openLoginWithUrl(host, null);
        final NewLoginActivity screen = ScreensTestSupport.follow(host, NewLoginActivity.class);
        EditText phone = (EditText) screen.findViewById(R.id.etLoginPhoneNumber);
        TextView tip = (TextView) screen.findViewById(R.id.tvLoginPhoneTip);

        phone.setText("2");
        assertEquals(screen.getString(R.string.yies_new_login_phone_error), tip.getText().toString());
        assertFalse(screen.findViewById(R.id.ivPhoneNext).isEnabled());

        phone.setText("13800000000");
        assertTrue(screen.findViewById(R.id.ivPhoneNext).isEnabled());
        screen.findViewById(R.id.ivPhoneNext).performClick();
        final ViewFlipper flipper = (ViewFlipper) screen.findViewById(R.id.vfLogin);
        ScreensTestSupport.waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tvLoginCodePhone)).getText().toString());

        // The code the stand-in sent (the number's last four digits), typed box by box, signs the user in.
        ((EditText) screen.findViewById(R.id.et_first_input)).setText("0");
        ((EditText) screen.findViewById(R.id.et_second_input)).setText("0");
        ((EditText) screen.findViewById(R.id.et_third_input)).setText("0");
        ((EditText) screen.findViewById(R.id.et_fourth_input)).setText("0");
        ScreensTestSupport.waitFor(() -> flipper.getDisplayedChild() == 2); // not a member: the invite page
        assertTrue("signed in", com.valnoza.core.AppConfig.getInstance().isLoggedIn());
        // The login sends the number and the code, and nothing of the screen (no lifecycle transformer as a value).
        boolean sent = false;
        for (com.valnoza.standin.StandInServer.Request r : com.valnoza.standin.StandInServer.received()) {
            if (r.path.equals("user/login")) {
                sent = true;
                assertEquals("13800000000", r.form.get("mobile").get(0));
                assertEquals("0000", r.form.get("code").get(0));
                assertFalse(r.form.toString(), r.form.containsKey("p2") || r.form.toString().contains("Transformer"));
            }
        }
        assertTrue("user/login asked", sent);
    }

    @Test
    public void taobaoSignInBindsAPhoneAndSignsIn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        MeFragment me = AccountJobsSupport.fragment((FragmentActivity) main,
                MeFragment.class);
        shadowOf(app).clearNextStartedActivities();
        me.getView().findViewById(R.id.rlContinuing).performClick(); // a signed-in entry: the login screen opens
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        AlibcLogin.setSignedInForTest("淘宝用户", "", "tb-openid-1");
        login.findViewById(R.id.ivLoginTaobao).performClick();
        AppHost.pass(2000);
        Intent bindIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("an account with no phone goes on to binding one", BindActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, bindIntent).setup().get();
        ((EditText) bind.findViewById(R.id.etNumber)).setText("13900001234");
        bind.findViewById(R.id.btnGetCode).performClick();
        AppHost.pass(2000);
        ((EditText) bind.findViewById(R.id.etCode)).setText("1234"); // the code the stand-in sent
        bind.findViewById(R.id.btnBind).performClick();
        AppHost.pass(2000);
        assertTrue("bound", bind.isFinishing());
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(),
                shadowOf(bind).getResultIntent());
        AppHost.pass(2000);
        assertTrue("signed in", AppConfig.getInstance().isLoggedIn());
        assertEquals("用户1234", ((UserInfoBean) shadowOf(bind).getResultIntent()
                .getSerializableExtra("bindUserInfo")).nickname);
        main.findViewById(R.id.flTabHome).performClick();
        main.findViewById(R.id.flTabMe).performClick(); // the Me tab reloads the user, as the phone's sign-in keeps it
        AppHost.pass(2000);
        assertEquals("13900001234", com.valnoza.ui.prefs.UserPrefs.getInstance().getString("mobile"));
    }
}
