package com.valnoza.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.ui.fragment.NewHomeFragment;
import com.valnoza.ui.fragment.SuitcaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps of the rental order, single-rent and payment job tests: a user's taps to a screen. */
final class PayJobsSupport {

    private PayJobsSupport() {
    }

    /**
     * The user taps the view; once the app has answered (a payment answers from a worker thread), the screen of the
     * expected class that it started, created and resumed.
     */
    static <T extends Activity> T tapTo(View view, Class<T> expected, long answerMillis) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(view);
        AppHost.pass(answerMillis);
        Intent found = null;
        java.util.List<Object> opened = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent());
            if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        assertNotNull("the tap opened no " + expected.getSimpleName() + " but " + opened + "; toast "
                + SuitcaseJobTest.latestToast(), found);
        T screen = Robolectric.buildActivity(expected, found).setup().get();
        AppHost.pass(2000);
        return screen;
    }

    /** The suitcase, by the home page's suitcase icon and the suitcase tab (its first-use guide tapped away); its first piece ticked. */
    static SuitcaseFragment suitcaseWithFirstPieceBoxed(Activity main) {
        View home = AccountJobsSupport.fragment((androidx.fragment.app.FragmentActivity) main, NewHomeFragment.class).getView();
        NewSuitcaseActivity suitcase = tapTo(home.findViewById(R.id.rlSuitcase), NewSuitcaseActivity.class, 500);
        // the icon opens the cart tab: the user taps the strip's first tab (我的箱子) and the pager slides to it
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) suitcase.findViewById(R.id.pstsNewSuitcase)).getChildAt(0);
        AppHost.tap(tabs.getChildAt(0));
        View decor = suitcase.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            decor.draw(canvas);
            AppHost.pass(50);
        }
        AppHost.pass(1500);
        SuitcaseFragment fragment = SuitcaseJobTest.suitcaseFragment(suitcase);
        for (int guide : new int[]{R.id.ivSuitcaseBoxGuide1, R.id.ivSuitcaseBoxGuide2}) { // the box's first-use guide
            if (fragment.getView().findViewById(guide).isShown()) {
                AppHost.tap(fragment.getView().findViewById(guide));
            }
        }
        AppHost.tap(SuitcaseJobTest.views(fragment.getView().findViewById(R.id.rvNewSuitcase), R.id.rlProductSelect).get(0));
        AppHost.pass(2500);
        return fragment;
    }
}
