package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valnoza.R;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2, log in with phone and SMS code: the login screen opened by the navigator refuses a number
 * that can't be a phone number, and a valid one asks the backend for a code and shows the code page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @Before
    public void setUp() {
        ScreensTestSupport.startBackend();
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(false);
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
}
