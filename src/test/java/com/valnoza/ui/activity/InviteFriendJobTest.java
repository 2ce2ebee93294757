package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.MiscEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.fragment.NewInviteFriendFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite friends, from the launcher by taps: the Me tab's invite banner (link 60) opens the invite page, which shows the signed-in user's invites from the
 * stand-in (number of friends, rewards paid and pending, rules); the photo-poster entry opens SelfPhotoActivity
 * with the invite (text and QR code); sharing the poster to WeChat answers that WeChat is not installed (no
 * WeChat here). Checked paths: a failed load shows the reload view; the closed page no longer hears events.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendJobTest {

    private Activity main;

    @Before
    public void startApp() {
        MiscEndpoints.reset();
        main = ProfileJobsSupport.launchSignedIn();
    }

    @After
    public void tearDown() {
        StandInServer.reset();
    }

    /** Me tab → its invite-friends banner (link 60). */
    private InviteFriendActivity openInvitePage() {
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.rivShare);
        return ProfileJobsSupport.follow(main, InviteFriendActivity.class);
    }

    @Test
    public void invitesShownPosterOpenedAndWeChatShareAnswersNotInstalled() {
        InviteFriendActivity invite = openInvitePage();
        View page = ProfileJobsSupport.fragment(invite, NewInviteFriendFragment.class).getView();
        assertEquals("3", ProfileJobsSupport.shownText(page, R.id.tvInvitationNumbers));
        assertEquals("100", ProfileJobsSupport.shownText(page, R.id.tvInvitationMoneyCount));
        assertEquals("30", ProfileJobsSupport.shownText(page, R.id.tvComingSoon));
        assertEquals("已邀请(人)", label(page, R.id.tvInvitationNumbers));
        assertEquals("已到账奖励(元)", label(page, R.id.tvInvitationMoneyCount));
        assertEquals("待到账奖励(元)", label(page, R.id.tvComingSoon));
        assertEquals("已邀请 3 位好友", ProfileJobsSupport.shownText(page, R.id.tvInvitationRecordTitle));
        assertEquals("1. 好友首单后奖励到账\n2. 奖励可提现", ProfileJobsSupport.shownText(page, R.id.tvRewardRules));

        ProfileJobsSupport.tap(page, R.id.llInvitationCode);
        SelfNumberActivity code = ProfileJobsSupport.follow(invite, SelfNumberActivity.class);
        assertEquals("the code a friend binds (NewLoginActivityTest)", "VAL7",
                ProfileJobsSupport.shownText(code.getWindow().getDecorView(), R.id.tvInviteCode));

        ProfileJobsSupport.tap(page, R.id.llSharePhoto);
        SelfPhotoActivity poster = ProfileJobsSupport.follow(invite, SelfPhotoActivity.class);
        assertEquals("VAL7", ((NewInviteGetBean) poster.getIntent().getSerializableExtra("NewInviteGetBean")).invitationCode);
        assertEquals("好友首单立减 50 元\n你得 50 元", ProfileJobsSupport.shownText(poster.getWindow().getDecorView(), R.id.tvInviteText));

        ProfileJobsSupport.tap(invite.getWindow().getDecorView(), R.id.rlInviteFriendShare);
        AppHost.pass(2000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull("share choices shown", share);
        AppHost.tap(share.findViewById(R.id.rlWeiXin));
        assertEquals("请安装微信，完成分享", latestToast());
    }

    @Test
    public void aFailedLoadOffersReload() {
        StandInServer.register("ms/user/v1/getInviteFriendsPageInfo", r -> StandInServer.Reply.error(102, "活动已结束"));
        View page = ProfileJobsSupport.fragment(openInvitePage(), NewInviteFriendFragment.class).getView();
        assertTrue("reload offered", page.findViewById(R.id.rivFMRefresh).isShown());
    }

    @Test
    public void aClosedInvitePageStopsHearingEvents() {
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.rivShare);
        ActivityController<InviteFriendActivity> page = Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppHost.pass(1500);
        NewInviteFriendFragment invite = ProfileJobsSupport.fragment(page.get(), NewInviteFriendFragment.class);
        AppHost.tap(page.get().findViewById(R.id.rlInviteFriendClose));
        page.pause().stop().destroy(); // as Android ends a finished screen
        assertFalse("closed page still subscribed", EventBus.getDefault().isRegistered(invite));
    }

    /** The word shown under a count: the other text of the count's own block. */
    private static String label(View page, int id) {
        android.view.ViewGroup block = (android.view.ViewGroup) page.findViewById(id).getParent();
        TextView word = (TextView) block.getChildAt(1);
        assertTrue(word.isShown() && word.getWidth() > 0);
        return word.getText().toString();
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
