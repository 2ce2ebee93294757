package com.valnoza.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Shared steps of the cart, bought-order, gown and consignment job tests. */
public final class SaleJobsSupport {

    /** The host of the app's latest start (it saves the screens reached). */
    private static AppHost host;

    private SaleJobsSupport() {
    }

    /** Starts the app from its launcher to MainActivity and signs the user in (as a login leaves it; uid null: not). */
    public static Activity startSignedIn(String uid) {
        host = new AppHost(new File("target/screens"));
        Activity main = host.launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid(uid == null ? "0" : uid);
        AppConfig.getInstance().setLoggedIn(uid != null); // null: nobody signed in
        drain();
        return main;
    }

    /**
     * The user, signed in, taps a link from outside (yi23app://…): Android hands it to the launcher, and the app goes on
     * to the page it names; each screen the app starts is opened until one of the target class is.
     */
    public static <T extends Activity> T openLink(String uid, String query, Class<T> target) {
        startSignedIn(uid);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yi23app://www.shop.example?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClassName(app, NewWelcomeActivity.class.getName());
        Robolectric.buildActivity(NewWelcomeActivity.class, link).setup();
        return next(target, 30000);
    }

    /** Opens each screen the app starts, until one of the target class, which is returned (its replies landed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> target, long maxMillis) {
        Application app = RuntimeEnvironment.getApplication();
        for (int waited = 0; waited < maxMillis; waited += 200) {
            AppHost.pass(200);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity started = Robolectric.buildActivity(cls, next).setup().get();
                    if (target.isInstance(started)) {
                        AppHost.pass(2000);
                        host.save(started);
                        return (T) started;
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not opened");
    }

    /** The next screen the app opens must be of the target class. */
    public static <T extends Activity> T next(Class<T> target) {
        return next(target, 3000);
    }

    /** Forgets the screens started so far. */
    public static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The first view under root with this id whose subtree shows the text (or any, text null), else null. */
    public static View find(View root, int id, String text) {
        if (root.getId() == id && (text == null || shows(root, text))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page that a ViewPager shows now. */
    public static View currentPage(View pager) {
        androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) pager;
        if (viewPager.getAdapter() instanceof androidx.fragment.app.FragmentPagerAdapter) {
            // the page of the current item (a smooth scroll to it only advances as the pager is drawn)
            return ((androidx.fragment.app.FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).getView();
        }
        ViewGroup group = (ViewGroup) pager;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getLeft() == pager.getScrollX()) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Whether the view or a view under it shows the text (shown, with a size). */
    public static boolean shows(View view, String text) {
        if (!view.isShown() || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of a view, which must be shown with a size. */
    public static String text(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown with a size: " + view);
        }
        return ((TextView) view).getText().toString();
    }
}
