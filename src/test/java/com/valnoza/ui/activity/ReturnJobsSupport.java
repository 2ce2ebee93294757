package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ReturnEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the return-job tests: start, sign in, the user's address, following a route. */
final class ReturnJobsSupport {

    static final String UID = "7";

    private ReturnJobsSupport() {
    }

    /** Starts the app from its launcher, with fresh stand-in data, and signs the user in. */
    static Activity startSignedIn() {
        ReturnEndpoints.reset();
        AddressCategoryPhoneEndpoints.reset();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid(UID);
        AppConfig.getInstance().setLoggedIn(true);
        return main;
    }

    /** Signs the user out again, so the sign-in does not carry into other test classes. */
    static void signOut() {
        AppConfig.getInstance().setLoggedIn(false);
        AppConfig.getInstance().setUid("0");
    }

    /** Puts one address into the user's address book (the address screens' store); coordinates optional. */
    static void addAddress(String latitude, String longitude) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("addrId", "71");
        a.put("consignee", "王小姐");
        a.put("mobile", "13800000000");
        a.put("province", "北京市");
        a.put("city", "北京市");
        a.put("country", "朝阳区");
        a.put("address", "建国路 88 号");
        if (latitude != null) {
            a.put("latitude", latitude);
            a.put("longitude", longitude);
        }
        List<Map<String, Object>> book = new CopyOnWriteArrayList<>();
        book.add(a);
        AddressCategoryPhoneEndpoints.ADDRESSES.put(UID, book);
    }

    /** The user taps the Me tab, then its entry {@code entry}: the screen that entry starts. */
    static <T extends Activity> T fromMe(Activity main, int entry, Class<T> expected) {
        AppHost.tap(main.findViewById(com.valnoza.R.id.flTabMe));
        AppHost.pass(2000);
        save(main, "MeTab");
        drainStarted();
        AppHost.tap(main.findViewById(entry));
        return follow(main, expected);
    }

    /** Me tab, clothes in hand, the return button of the box holding {@code piece}: the return page. */
    static RevertActivity openReturn(Activity main, String piece) {
        SuitcaseingActivity inHand = fromMe(main, com.valnoza.R.id.rlContinuing, SuitcaseingActivity.class);
        drainStarted();
        AppHost.tap(item(inHand.findViewById(com.valnoza.R.id.rvSuitcaseing), piece).findViewById(com.valnoza.R.id.tvLookRevert));
        return follow(inHand, RevertActivity.class);
    }

    /** Saves the activity's screen as target/screens/{name}.png, to look at. */
    static void save(Activity activity, String name) {
        save(activity.findViewById(android.R.id.content), name);
    }

    /** Saves a view (a dialog's window) as target/screens/{name}.png. */
    static void save(View content, String name) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, content.getWidth()),
                Math.max(1, content.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        content.draw(canvas);
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the views under v with their places and texts (where a view a test reads isn't shown). */
    private static void dump(View v, String indent) {
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = "?";
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " " + at[0] + "," + at[1] + " "
                + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && indent.length() < 40) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The text of a view that is shown with a size (what the user reads). */
    static String shown(View v) {
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            dump(v.getRootView(), "FAIL ");
            throw new AssertionError("not shown with a size: " + v);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : allText(v);
    }

    /** The activity the app just started from {@code from}, created and resumed; fails if another was started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        AppHost.pass(2500);
        save(activity, expected.getSimpleName());
        return activity;
    }

    /** Forgets the activities started so far (the started-activity queue is the whole app's). */
    static void drainStarted() {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The class names of the activities started since the last drain. */
    static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> all = new ArrayList<>();
        collect(toast.getView(), all);
        return String.join("", all);
    }

    /** All the text shown under root (e.g. a dialog's window). */
    static String allText(View root) {
        List<String> all = new ArrayList<>();
        collect(root, all);
        return String.join("|", all);
    }

    /** The item views of a list, each scrolled into view in turn (only the visible ones are laid out). */
    static List<View> items(androidx.recyclerview.widget.RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.pass(100);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /** The first item view of a list whose texts contain {@code text}, scrolled into view; fails if none. */
    static View item(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.pass(100);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && allText(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /** Every view with the given id under root. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        find(root, id, out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
