package com.valnoza.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valnoza.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app as Android does, under Robolectric: the application is already created
 * by Robolectric from the manifest; this starts the launcher activity from its intent, lets time pass, answers
 * as a user would (agrees to the agreement, grants the permissions asked for, skips the first start's guide) and
 * starts each activity that the
 * app itself starts, until the target activity is reached. Each screen reached can be saved as a PNG.
 */
public final class AppHost {

    private final List<Activity> reached = new ArrayList<>();
    private final File screens;

    public AppHost(File screens) {
        this.screens = screens;
        // A start is a new process: nobody is signed in yet (the app's settings object outlives a test in this JVM).
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(false);
        // ... and no screen of an earlier test is left on the app's activity stack.
        for (Activity left; (left = com.valnoza.base.ActivityStack.getTopActivity()) != null; ) {
            com.valnoza.base.ActivityStack.remove(left);
        }
        StandInServer.start();
        StandInServer.clearReceived();
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity and follows the app until an activity of the given class is on screen. */
    public Activity launchUntil(Class<? extends Activity> target, long maxMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        long waited = 0;
        while (!target.isInstance(current) && waited < maxMillis) {
            pass(200);
            waited += 200;
            agreeIfAsked();
            if (waited % 5000 == 0) {
                skipGuideIfShown(current);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                save(current);
                current = start(next);
            }
        }
        if (!target.isInstance(current)) {
            for (StandInServer.Request request : StandInServer.received()) {
                System.out.println("asked the backend: " + request.path);
            }
        }
        pass(1500);
        save(current);
        return current;
    }

    public List<Activity> reached() {
        return reached;
    }

    /** Lets the app's time pass: the main looper runs its due tasks, background threads get time to answer. */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's tap: the view must be shown and have a size, and, once its scroll parents have scrolled to it, its
     * centre must lie in its window; the finger then touches that point of the window (a view drawn over it takes
     * the touch), and time passes for the app to answer. Fails where a user couldn't tap the view.
     */
    public static void tap(View view) {
        press(view, 0);
    }

    /** A user's long press: a tap whose finger stays down for the long-press time before it lifts. */
    public static void longPress(View view) {
        press(view, android.view.ViewConfiguration.getLongPressTimeout() + 200);
    }

    private static void press(View view, long hold) {
        pass(0);
        if (!view.isShown()) {
            throw new AssertionError("not shown, can't be tapped: " + describe(view));
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("no size (" + view.getWidth() + "x" + view.getHeight() + "), can't be tapped: "
                    + describe(view));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        pass(0);
        Rect visible = new Rect();
        View root = view.getRootView();
        if (!view.getGlobalVisibleRect(visible) || !visible.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError("outside the window, can't be tapped: " + describe(view));
        }
        float x = visible.exactCenterX();
        float y = visible.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        if (hold > 0) {
            pass(hold);
        }
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        pass(300);
    }

    private static String describe(View view) {
        String name = "";
        try {
            name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            name = String.valueOf(view.getId());
        }
        return view.getClass().getSimpleName() + " " + name;
    }

    private Activity start(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            reached.add(activity);
            System.out.println("activity: " + name);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user agrees where the app shows its agreement dialog (its "yes" button). */
    private void agreeIfAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        View yes = dialog.findViewById(com.valnoza.R.id.btnYes);
        if (yes != null && yes.isShown()) {
            tap(yes);
            pass(200);
        }
    }

    /** On a first start the app shows its guide pages: the user taps their skip button. */
    private void skipGuideIfShown(Activity activity) {
        View skip = activity.findViewById(com.valnoza.R.id.tvjumpOver);
        if (skip != null && skip.isShown()) {
            tap(skip);
            pass(200);
        }
    }

    /** Draws the activity's window into a PNG named after the activity. */
    public void save(Activity activity) {
        if (screens == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + file.getPath());
    }
}
