package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home and browsing tests: start from the launcher, follow, read. */
public final class BrowsingSupport {

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new HashMap<>();

    private static AppHost host;

    private BrowsingSupport() {
    }

    /** Saves the screen as a PNG under target/screens (by the host that started the app). */
    public static void save(Activity activity) {
        if (host != null) {
            host.save(activity);
        }
    }

    /** The user goes back from one screen (the back key) to the one under it, which comes to the front again. */
    public static void back(Activity from, Activity to) {
        from.onBackPressed();
        CONTROLLERS.get(to).pause().resume();
        AppHost.pass(500);
    }

    /** Starts the app from the launcher up to MainActivity; with topTabs the backend puts the user in the home page variant with top tabs. */
    public static Activity launchHome(boolean topTabs) {
        host = new AppHost(new File("target/screens"));
        experiment("appHomePageExperiment", topTabs ? 1 : 0);
        return host.launchUntil(MainActivity.class, 30000);
    }

    /** The backend's answer of the user's experiment groups: that group in that variant, or none. */
    public static void experiment(String group, int type) {
        List<Object> groups = new java.util.ArrayList<>();
        if (group != null) {
            Map<String, Object> g = new HashMap<>();
            g.put("experimentGroupName", group);
            g.put("experimentInfo", Collections.singletonMap("experimentType", type));
            groups.add(g);
        }
        StandInServer.register("ms/analysis/v1/experiments",
                r -> StandInServer.Reply.ok(Collections.singletonMap("experimentGroupInfo", groups)));
    }

    /** The screen the app just started from the given one (as Android starts it), created, shown and saved. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, got " + next);
        }
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup().visible();
        CONTROLLERS.put(controller.get(), controller);
        T screen = controller.get();
        frames(screen, 2000);
        save(screen);
        return screen;
    }

    /** Lets the screen draw its frames for a while (a pager's or list's smooth scroll moves as frames are drawn). */
    public static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 50) {
            AppHost.pass(50);
            decor.draw(canvas);
        }
    }

    /** The home feed's row (scrolled into view) of the last item of the given view type (0 banner, 6 split). */
    public static View homeRow(Activity main, int viewType) {
        androidx.recyclerview.widget.RecyclerView feed = fragment(main, com.valnoza.ui.fragment.NewHomeFragment.class)
                .getPageHelper().getParentRecyclerView();
        int row = -1;
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            if (feed.getAdapter().getItemViewType(i) == viewType) {
                row = i;
            }
        }
        feed.scrollToPosition(row);
        AppHost.pass(500);
        return feed.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The user taps an entry of the home feed's entries row (0 brand hall, 1 followed brands, 2 style quiz, 3 questionnaire). */
    public static void tapHomeEntry(Activity main, int entry) {
        ViewGroup entries = (ViewGroup) homeRow(main, 6);
        AppHost.tap(entries.getChildAt(entry).findViewById(com.valnoza.R.id.ivSplit));
    }

    /** The user taps away the guide pictures the screen lays over its content (first-use guides). */
    public static void tapAwayGuides(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 5 && content.getChildCount() > 1; i++) {
            AppHost.tap(content.getChildAt(content.getChildCount() - 1));
        }
    }

    /** The first fragment of the type in the activity, looking into child fragments. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The text view under root that is shown with a size and holds the text, or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && root.getWidth() > 0 && root.getHeight() > 0
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app asked the stand-in for the path. */
    public static boolean asked(String path) {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
