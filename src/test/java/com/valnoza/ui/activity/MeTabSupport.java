package com.valnoza.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.ui.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps of the start, account and Me-tab job tests: the app from its launcher, the Me tab, a user's taps to a screen. */
final class MeTabSupport {

    private MeTabSupport() {
    }

    /** The app started from its launcher up to MainActivity; with a uid, that user is signed in (as a login keeps it). */
    static Activity launch(String uid) {
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        if (uid != null) {
            AppConfig.getInstance().setUid(uid);
            AppConfig.getInstance().setLoggedIn(true);
        }
        return main;
    }

    /** The user taps the Me tab (after the home tab, so that it reloads): its view, with its replies landed. */
    static View me(Activity main) {
        AccountJobsSupport.showTab(main, R.id.flTabHome);
        AccountJobsSupport.showTab(main, R.id.flTabMe);
        AppHost.pass(1000);
        return AccountJobsSupport.fragment((FragmentActivity) main, MeFragment.class).getView();
    }

    /** The user taps the view; the screen of the expected class that the app started from it, created and resumed. */
    static <T extends Activity> T tapTo(View view, Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(view);
        Intent found = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull("the tap opened no " + expected.getSimpleName(), found);
        T screen = Robolectric.buildActivity(expected, found).setup().get();
        AppHost.pass(2000);
        return screen;
    }

    /** The user signs in from the Me tab's avatar with a phone number and the code the stand-in sent (its last four digits). */
    static void signIn(Activity main, String mobile) {
        NewLoginActivity login = tapTo(me(main).findViewById(R.id.civAvatar), NewLoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.etLoginPhoneNumber)).setText(mobile);
        AppHost.tap(login.findViewById(R.id.ivPhoneNext));
        AppHost.pass(1000);
        int[] boxes = {R.id.et_first_input, R.id.et_second_input, R.id.et_third_input, R.id.et_fourth_input};
        for (int i = 0; i < 4; i++) {
            ((android.widget.EditText) login.findViewById(boxes[i])).setText(mobile.substring(7 + i, 8 + i));
        }
        AppHost.pass(2000);
    }

    /** The shown text of a view that a user reads: it must be shown and have a size. */
    static String read(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("not shown with a size: " + view);
        }
        return ((android.widget.TextView) view).getText().toString();
    }
}
