package com.valnoza.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/** Steps of the wish, profile, address, review and invite job tests: the app from the launcher, screens it opens. */
public final class ProfileJobsSupport {

    private static AppHost host;

    private ProfileJobsSupport() {
    }

    /** The app started from the launcher up to its main screen, with user 7 signed in. */
    public static Activity launchSignedIn() {
        host = new AppHost(new File("target/screens"));
        Activity main = host.launchUntil(MainActivity.class, 30000);
        shadowOf(main).clearNextStartedActivities(); // the first start's city picker
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        return main;
    }

    /** A user's tap on the view with that id under root. */
    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        AppHost.tap(view);
        settle(root);
    }

    /**
     * Time passes and the window is drawn once, as the screen draws its frames: a pager's or list's scroll that the
     * tap started (it moves as frames are drawn) ends where it goes.
     */
    public static void settle(View root) {
        AppHost.pass(1000);
        View window = root.getRootView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        AppHost.pass(0);
    }

    /** The screen the app just started from one screen, as Android starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, got " + next);
        }
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        AppHost.pass(1500);
        host.save(screen);
        return screen;
    }

    /** The text of the view with that id under root, which must be shown with a size. */
    public static String shownText(View root, int id) {
        android.widget.TextView view = root.findViewById(id);
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("not shown with a size: " + root.getResources().getResourceEntryName(id));
        }
        return view.getText().toString();
    }

    /** The fragment of that type the activity shows, at any depth. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A screen that finished with a result hands it to the screen that started it for one, as Android does. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.pass(1500);
    }

    /** Me tab → the avatar (the user's own page) → its edit button: the profile screen. */
    public static PersonInfoActivity openProfile(Activity main) {
        tap(main.getWindow().getDecorView(), com.valnoza.R.id.flTabMe);
        tap(main.getWindow().getDecorView(), com.valnoza.R.id.civAvatar);
        NewPersonLookActivity own = follow(main, NewPersonLookActivity.class);
        tap(own.getWindow().getDecorView(), com.valnoza.R.id.ivPersonInfoEdit);
        return follow(own, PersonInfoActivity.class);
    }
}
