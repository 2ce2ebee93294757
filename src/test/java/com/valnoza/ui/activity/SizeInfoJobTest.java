package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsProfileEndpoints;
import com.valnoza.standin.ScreensOREndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.SizeInfoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 40 (size, body, style preferences): link 46 (id 1) opens the size form; the sizes typed are sent to the
 * stand-in and kept by the app once the stand-in accepts them. Link 66 opens the body page, whose weight picker
 * saves through the stand-in and shows the new weight. Link 62 opens the style tags: the disliked ones reach the
 * stand-in and are kept. Checked paths: neither the size form nor the style tags can be sent with nothing filled in;
 * sizes the stand-in refuses are not kept and the form stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeInfoJobTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensOREndpoints.reset();
        JobsProfileEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        // The first start opens the city picker (no location here): that screen is job 6's, not this one's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        for (String key : new String[]{"tall", "heavy", "acrossChest", "waist", "hipline"}) {
            UserPrefs.getInstance().putString(key, ""); // no sizes kept yet
        }
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        AppHost.pass(1500);
        return screen;
    }

    private static StandInServer.Request lastRequest(String path) {
        StandInServer.Request found = null;
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }

    @Test
    public void sizesReachBackendAndAreKept() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=46&jumpNativeId=1");
        SizeInfoActivity form = follow(main, SizeInfoActivity.class);
        TextView next = form.findViewById(R.id.tvNext);
        assertFalse("nothing to send yet", next.isEnabled());

        ((SizeInfoItem) form.findViewById(R.id.sizeHeight)).setValue("168");
        ((SizeInfoItem) form.findViewById(R.id.sizeWeight)).setValue("52");
        assertTrue(next.isEnabled());
        next.performClick();
        AppHost.pass(2000);

        StandInServer.Request sent = lastRequest("user/updateUserBaseInfo");
        assertNotNull("sizes sent to the backend", sent);
        assertEquals("168", sent.param("height"));
        assertEquals("52", sent.param("weight"));
        assertNull(sent.param("waist"));
        assertEquals("168", UserPrefs.getInstance().getString("tall"));
        assertEquals("52", UserPrefs.getInstance().getString("heavy"));
        assertTrue("form closes once saved", form.isFinishing());

        // The Me tab reloads the user from the stand-in, which kept the sizes: the form shows them again.
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=46&jumpNativeId=1");
        form = follow(main, SizeInfoActivity.class);
        assertEquals("168", ((SizeInfoItem) form.findViewById(R.id.sizeHeight)).getValue());
        assertEquals("52", ((SizeInfoItem) form.findViewById(R.id.sizeWeight)).getValue());
    }

    @Test
    public void sizesRefusedByTheBackendAreNotKept() {
        StandInServer.register("user/updateUserBaseInfo", r -> StandInServer.Reply.error(101, "保存失败"));
        try {
            NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=46&jumpNativeId=1");
            SizeInfoActivity form = follow(main, SizeInfoActivity.class);
            ((SizeInfoItem) form.findViewById(R.id.sizeHeight)).setValue("168");
            form.findViewById(R.id.tvNext).performClick();
            AppHost.pass(2000);
            assertNotNull("sizes sent to the backend", lastRequest("user/updateUserBaseInfo"));
            assertEquals("", UserPrefs.getInstance().getString("tall"));
            assertFalse("the form stays for another try", form.isFinishing());
        } finally {
            StandInServer.reset();
        }
    }

    @Test
    public void emptyFormCannotBeSent() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=46&jumpNativeId=1");
        SizeInfoActivity form = follow(main, SizeInfoActivity.class);
        SizeInfoItem height = form.findViewById(R.id.sizeHeight);
        height.setValue("170");
        assertTrue(((TextView) form.findViewById(R.id.tvNext)).isEnabled());
        height.setValue("");
        assertFalse(((TextView) form.findViewById(R.id.tvNext)).isEnabled());
    }

    @Test
    public void bodyPageSavesWeightThroughBackend() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=66");
        PersonSizeInfoActivity body = follow(main, PersonSizeInfoActivity.class);
        body.findViewById(R.id.rlMeWeight).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.tvOK).performClick(); // the wheel's first entry, 36kg
        AppHost.pass(2000);

        assertEquals("36", ScreensOREndpoints.onboarding().get("weight"));
        assertEquals("36", UserPrefs.getInstance().getString("heavy"));
        assertEquals("36 KG", ((TextView) body.findViewById(R.id.tvMeWeight)).getText().toString());
    }

    @Test
    public void dislikedStylesReachBackendAndAreKept() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=62");
        LikeStyleActivity styles = follow(main, LikeStyleActivity.class);
        android.view.ViewGroup tags = styles.findViewById(R.id.flLikeStyle);
        java.util.List<android.view.View> items = new java.util.ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i).findViewById(R.id.tvName) != null) {
                items.add(tags.getChildAt(i));
            }
        }
        assertEquals("the stand-in's style tags", 5, items.size());
        android.view.View save = styles.findViewById(R.id.btnSave);
        assertFalse("nothing picked: nothing to save", save.isEnabled());

        items.get(0).performClick();
        items.get(2).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        AppHost.pass(2000);
        assertEquals("1,3", ScreensOREndpoints.onboarding().get("dislikeTags"));
        assertEquals("1,3", UserPrefs.getInstance().getString("dislikeTags"));
        assertTrue(styles.isFinishing());
    }
}
