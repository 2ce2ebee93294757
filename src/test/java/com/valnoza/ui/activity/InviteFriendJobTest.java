package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsMiscEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.fragment.NewInviteFriendFragment;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 43 (invite friends): link 60 opens the invite page, which shows the signed-in user's invites from the
 * stand-in (number of friends, rewards paid and pending, rules); the photo-poster entry opens SelfPhotoActivity
 * with the invite (text and QR code); sharing the poster to WeChat answers that WeChat is not installed (no
 * WeChat here). Checked paths: a logged-out user is sent to sign in; a failed load shows the reload view.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsMiscEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        StandInServer.reset();
    }

    private InviteFriendActivity openInvitePage() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=60");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, next).setup().get();
        AppHost.pass(2000);
        return invite;
    }

    private static NewInviteFriendFragment invitePart(InviteFriendActivity invite) {
        for (Fragment f : invite.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewInviteFriendFragment) {
                return (NewInviteFriendFragment) f;
            }
        }
        throw new AssertionError("invite tab not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void invitesShownPosterOpenedAndWeChatShareAnswersNotInstalled() {
        InviteFriendActivity invite = openInvitePage();
        View page = invitePart(invite).getView();
        assertEquals("3", text(page, R.id.tvInvitationNumbers));
        assertEquals("100", text(page, R.id.tvInvitationMoneyCount));
        assertEquals("30", text(page, R.id.tvComingSoon));
        assertEquals("已邀请 3 位好友", text(page, R.id.tvInvitationRecordTitle));
        assertEquals("1. 好友首单后奖励到账\n2. 奖励可提现", text(page, R.id.tvRewardRules));

        page.findViewById(R.id.llSharePhoto).performClick();
        Intent photo = shadowOf(invite).getNextStartedActivity();
        assertEquals(SelfPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("VAL7", ((NewInviteGetBean) photo.getSerializableExtra("NewInviteGetBean")).invitationCode);
        SelfPhotoActivity poster = Robolectric.buildActivity(SelfPhotoActivity.class, photo).setup().get();
        assertEquals("好友首单立减 50 元\n你得 50 元", text(poster.getWindow().getDecorView(), R.id.tvInviteText));

        invite.findViewById(R.id.rlInviteFriendShare).performClick();
        AppHost.pass(3000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull("share choices shown", share);
        share.findViewById(R.id.rlWeiXin).performClick();
        assertEquals("请安装微信，完成分享", latestToast());
    }

    @Test
    public void loggedOutUserSignsInFirstAndAFailedLoadOffersReload() {
        AppConfig.getInstance().setLoggedIn(false);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=60");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());

        StandInServer.register("ms/user/v1/getInviteFriendsPageInfo", r -> StandInServer.Reply.error(102, "活动已结束"));
        InviteFriendActivity invite = openInvitePage();
        View page = invitePart(invite).getView();
        assertTrue("reload offered", page.findViewById(R.id.rivFMRefresh).getVisibility() == View.VISIBLE);
    }

    /** The app's toasts (ToastUtils.showSlotTipToast) carry their text in a custom view, tvSlotToast. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
