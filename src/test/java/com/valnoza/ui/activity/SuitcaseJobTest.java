package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add to suitcase and manage it, by a user's taps from the launcher: the home page's suitcase icon opens the
 * suitcase (its "衣箱" tab), which lists the stand-in's closet; ticking a piece puts it into the box (the stand-in
 * keeps it, the box counter shows it); a piece's product page rents a chosen size into the suitcase through its size
 * sheet. Checked paths: ordering an empty box is refused on the screen; a signed-in user who is not a member is sent
 * to the membership page instead of ordering.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SuitcaseJobTest {

    private Activity main;

    @Before
    public void startApp() {
        RentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    static void becomeMember(boolean member) {
        UserInfoBean user = new UserInfoBean();
        user.uid = "7";
        user.is_vip = member ? "1" : "0";
        UserPrefs.getInstance().saveUserInfo(user);
    }

    /** Forgets the screens started so far (the app's start opens some on its own, e.g. the city prompt). */
    static void drainStarted(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The next screen the app started, which must be of the given class. */
    static Intent started(Activity any, Class<?> expected) {
        Intent next = shadowOf(any).getNextStartedActivity();
        assertNotNull("expected " + expected.getSimpleName() + " to be started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the app started from an activity, of the given class, created as Android does. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        T next = Robolectric.buildActivity(expected, started(from, expected)).setup().get();
        AppHost.pass(2500);
        return next;
    }

    /** A user's way to the suitcase: the home page's suitcase icon, its "衣箱" tab, and past its first-visit guide. */
    static NewSuitcaseActivity openSuitcase(Activity from) {
        drainStarted(from);
        AppHost.tap(from.findViewById(R.id.rlSuitcase));
        NewSuitcaseActivity suitcase = follow(from, NewSuitcaseActivity.class);
        AppHost.tap(((ViewGroup) ((ViewGroup) suitcase.findViewById(R.id.pstsNewSuitcase)).getChildAt(0)).getChildAt(0));
        frames(suitcase);
        for (int guide : new int[]{R.id.ivSuitcaseBoxGuide1, R.id.ivSuitcaseBoxGuide2}) {
            if (suitcase.findViewById(guide).isShown()) {
                assertNotNull("the guide's picture", ((android.widget.ImageView) suitcase.findViewById(guide)).getDrawable());
                ReturnJobsSupport.save(suitcase, suitcase.getResources().getResourceEntryName(guide));
                AppHost.tap(suitcase.findViewById(guide));
            }
        }
        return suitcase;
    }

    /** The screen is drawn as the phone does while time passes (a pager's page change ends on a drawn frame). */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            AppHost.pass(500);
            decor.draw(new android.graphics.Canvas(screen));
        }
    }

    /** A user's swipe up over a view (a finger dragged through the window), and the scroll it starts settles. */
    static void swipeUp(View view) {
        swipeUp(view, true);
    }

    /** A swipe up the view; without fling the finger stops before it lifts, so the list moves by the drag alone. */
    public static void swipeUp(View view, boolean fling) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * 0.8f;
        float to = at[1] + view.getHeight() * 0.2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * i / 10, 0));
        }
        long up = fling ? t + 220 : t + 520;
        if (!fling) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up - 20, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, x, to, 0));
        frames((android.app.Activity) view.getContext());
    }

    /** From the suitcase, a piece's product page (NewProductDetailActivity), past its first-visit guide. */
    static NewProductDetailActivity openPiece(NewSuitcaseActivity suitcase, int index) {
        drainStarted(suitcase);
        AppHost.tap(views(suitcase.findViewById(R.id.rvNewSuitcase), R.id.llNewSuitcase).get(index));
        NewProductDetailActivity detail = follow(suitcase, NewProductDetailActivity.class);
        if (detail.findViewById(R.id.flProductGuide).isShown()) {
            AppHost.tap(detail.findViewById(R.id.flProductGuide));
        }
        return detail;
    }

    static SuitcaseFragment suitcaseFragment(NewSuitcaseActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuitcaseFragment) {
                return (SuitcaseFragment) f;
            }
        }
        return null;
    }

    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The tick of the suitcase row showing a piece. */
    static View tick(View list, String piece) {
        for (View row : views(list, R.id.llNewSuitcase)) {
            if (piece.equals(((TextView) row.findViewById(R.id.tvProductName)).getText().toString())) {
                return row.findViewById(R.id.ivProductSelect);
            }
        }
        throw new AssertionError("no row shows " + piece);
    }

    /** The colour drawn at the middle of a view. */
    public static int centre(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The text of the latest toast the app showed (its toasts carry the text in a custom view). */
    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        List<String> all = new ArrayList<>();
        collect(toast.getView(), all);
        return String.join("", all);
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

    @Test
    public void closetShownAndPieceGoesIntoBox() {
        becomeMember(true);
        NewSuitcaseActivity suitcase = openSuitcase(main);
        View root = suitcaseFragment(suitcase).getView();
        RecyclerView list = root.findViewById(R.id.rvNewSuitcase);
        assertTrue("closet listed", texts(list, R.id.tvProductName).contains("真丝连衣裙"));
        assertEquals("还剩5个衣位", ((TextView) root.findViewById(R.id.tvBottomBoxRemain)).getText().toString());

        String ticked = texts(list, R.id.tvProductName).get(0);
        int unticked = centre(tick(list, ticked));
        AppHost.tap(views(list, R.id.rlProductSelect).get(0));
        AppHost.pass(2500);
        assertEquals("kept by the backend", 1, RentalEndpoints.box("7").size());
        assertEquals("还剩4个衣位", ((TextView) root.findViewById(R.id.tvBottomBoxRemain)).getText().toString());
        assertTrue("the ticked piece's tick looks ticked", centre(tick(list, ticked)) != unticked);
        ReturnJobsSupport.save(suitcase, "SuitcaseTicked");

        // The box sheet: the piece in the box.
        AppHost.tap(root.findViewById(R.id.flBottomBox));
        AppHost.pass(1000);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("box sheet shown", sheet instanceof com.valnoza.widget.SuitcaseBottomSheetDialog && sheet.isShowing());
        View piece = views(sheet.findViewById(R.id.llUserBox), R.id.tvProductName).get(0);
        assertTrue("the piece in the box", piece.isShown() && piece.getHeight() > 0);
    }

    /** From a piece's product page: "rent", a size in stock, and the suitcase holds that size of the product. */
    @Test
    public void productPageRentPutsSizeIntoSuitcase() {
        becomeMember(true);
        NewProductDetailActivity detail = openPiece(openSuitcase(main), 0);
        AppHost.tap(detail.findViewById(R.id.tvAddClothes));
        AppHost.pass(1000);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("size sheet", sheet instanceof com.valnoza.widget.NewProductDetailBottomSheetDialog && sheet.isShowing());
        List<String> sizes = texts(sheet.findViewById(R.id.flSizeInfo), R.id.tvSize);
        assertEquals("the product's sizes", 3, sizes.size());
        AppHost.tap(views(sheet.findViewById(R.id.flSizeInfo), R.id.tvSize).get(0)); // S, the size in stock
        AppHost.tap(sheet.findViewById(R.id.btnRent));
        AppHost.pass(2500);
        assertTrue(latestToast(), latestToast().startsWith("已加入衣箱"));
        assertTrue("the backend's box holds the size", RentalEndpoints.box("7").contains("10010"));
    }

    @Test
    public void emptyBoxOrNoMembershipIsNotOrdered() {
        becomeMember(true);
        NewSuitcaseActivity suitcase = openSuitcase(main);
        View root = suitcaseFragment(suitcase).getView();
        drainStarted(suitcase);
        AppHost.tap(root.findViewById(R.id.btnBottomBoxSubmit));
        assertEquals("请勾选喜欢的单品下单", latestToast());
        assertEquals(null, shadowOf(suitcase).getNextStartedActivity());

        becomeMember(false);
        AppHost.tap(views(suitcase.findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0));
        AppHost.pass(2500);
        drainStarted(suitcase);
        AppHost.tap(root.findViewById(R.id.btnBottomBoxSubmit));
        Intent next = shadowOf(suitcase).getNextStartedActivity();
        assertNotNull("sent to membership", next);
        assertTrue(!CreateOrderActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
