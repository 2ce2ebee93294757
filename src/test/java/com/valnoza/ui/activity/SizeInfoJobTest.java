package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ProfileEndpoints;
import com.valnoza.standin.ProductOrderRefundEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Size, body, style preferences, from the launcher by taps: the profile (Me tab → own page → edit) opens
 * the body page, whose weight picker saves through the stand-in and shows the new weight; its style entry opens the
 * style tags, whose disliked ones reach the stand-in and are kept (nothing picked: nothing to save). Checked path: a
 * weight the stand-in refuses is neither kept nor shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeInfoJobTest {

    private Activity main;

    @Before
    public void startApp() {
        ProductOrderRefundEndpoints.reset();
        ProfileEndpoints.reset();
        main = ProfileJobsSupport.launchSignedIn();
        UserPrefs.getInstance().putString("heavy", ""); // no weight kept yet
    }

    /** The body page's weight row, its picker's first entry (36kg) confirmed. */
    private PersonSizeInfoActivity pickWeight(PersonInfoActivity profile) {
        ProfileJobsSupport.tap(profile.getWindow().getDecorView(), R.id.rlSizeInfo);
        PersonSizeInfoActivity body = ProfileJobsSupport.follow(profile, PersonSizeInfoActivity.class);
        ProfileJobsSupport.tap(body.getWindow().getDecorView(), R.id.rlMeWeight);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        AppHost.pass(2000);
        return body;
    }

    @Test
    public void weightAndDislikedStylesReachBackendAndAreKept() {
        PersonInfoActivity profile = ProfileJobsSupport.openProfile(main);
        PersonSizeInfoActivity body = pickWeight(profile);
        assertEquals("36", ProductOrderRefundEndpoints.onboarding().get("weight"));
        assertEquals("36", UserPrefs.getInstance().getString("heavy"));
        assertEquals("36 KG", ProfileJobsSupport.shownText(body.getWindow().getDecorView(), R.id.tvMeWeight));

        ProfileJobsSupport.tap(profile.getWindow().getDecorView(), R.id.rlLikeStyle);
        LikeStyleActivity styles = ProfileJobsSupport.follow(profile, LikeStyleActivity.class);
        ViewGroup tags = styles.findViewById(R.id.flLikeStyle);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i).findViewById(R.id.tvName) != null) {
                items.add(tags.getChildAt(i));
            }
        }
        assertEquals("the stand-in's style tags", 5, items.size());
        assertFalse("nothing picked: nothing to save", styles.findViewById(R.id.btnSave).isEnabled());
        AppHost.tap(items.get(0));
        AppHost.tap(items.get(2));
        ProfileJobsSupport.tap(styles.getWindow().getDecorView(), R.id.btnSave);
        AppHost.pass(2000);
        assertEquals("1,3", ProductOrderRefundEndpoints.onboarding().get("dislikeTags"));
        assertEquals("1,3", UserPrefs.getInstance().getString("dislikeTags"));
        assertTrue(styles.isFinishing());
    }

    /** Body shapes (link 46, id 2): one card tapped, then another: only the last stays chosen, and confirm is on. */
    @Test
    public void secondBodyShapeTappedReplacesTheFirst() {
        UserPrefs.getInstance().setValue("fit", ""); // no shape kept yet
        SaleSuitJobTest.tapPushedNotice((MainActivity) main, "https://www.shop.example?jumpNativeType=46&jumpNativeId=2");
        BodyInfoActivity shapes = SuitcaseJobTest.follow(main, BodyInfoActivity.class);
        ViewGroup list = shapes.findViewById(R.id.body_info_list);
        AppHost.tap(list.getChildAt(1).findViewById(R.id.item_layout));
        AppHost.tap(list.getChildAt(2).findViewById(R.id.item_layout));
        ProfileJobsSupport.settle(list);
        assertFalse("the first card let go", list.getChildAt(1).findViewById(R.id.item_layout).isSelected());
        assertTrue("the second card chosen", list.getChildAt(2).findViewById(R.id.item_layout).isSelected());
        assertTrue(shapes.findViewById(R.id.confirm_btn).isEnabled());
    }

    @Test
    public void weightRefusedByTheBackendIsNotKept() {
        StandInServer.register("user/updateUserBaseInfo", r -> StandInServer.Reply.error(101, "保存失败"));
        try {
            PersonSizeInfoActivity body = pickWeight(ProfileJobsSupport.openProfile(main));
            assertFalse("36".equals(UserPrefs.getInstance().getString("heavy")));
            assertFalse("36 KG".equals(ProfileJobsSupport.shownText(body.getWindow().getDecorView(), R.id.tvMeWeight)));
        } finally {
            StandInServer.reset();
        }
    }
}
