package com.valnoza.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The four-box code input: each digit moves the input on to the next box, and the fourth digit reports the whole code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginInputCodeGroupTest {

    @Test
    public void fourDigitsCompleteTheCode() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LoginInputCodeGroup group = new LoginInputCodeGroup(activity);
        final List<String> reported = new ArrayList<>();
        group.setOnCodeListener(new OnCodeCompleteListener() {
            @Override
            public void onCodeComplete(String code) {
                reported.add(code);
            }
        });

        group.firstInput.setText("1");
        assertTrue(group.secondInput.isEnabled());
        assertFalse(group.firstInput.isEnabled());
        group.secondInput.setText("2");
        group.thirdInput.setText("3");
        group.fourthInput.setText("4");

        assertEquals("1234", reported.get(reported.size() - 1));

        group.clearCode();
        assertTrue(group.firstInput.isEnabled());
        assertFalse(group.fourthInput.isEnabled());
        assertEquals("", group.fourthInput.getText().toString());
    }
}
