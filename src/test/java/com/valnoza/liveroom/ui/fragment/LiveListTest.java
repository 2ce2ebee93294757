package com.valnoza.liveroom.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.LiveJobsSupport;
import com.valnoza.liveroom.ui.FloatVideoWindowService;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.LiveTcpServer;
import com.valnoza.standin.NoticeAvatarEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.activity.PopMainActivity;
import com.valnoza.ui.activity.SuitcaseJobTest;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Watch live rooms: the home page's live tab lists the rooms that the stand-in backend answers; tapping a
 * room enters it, where the user's chat line and like show, the room's coupons are listed and claimed, the product
 * the host presents opens from its card, and leaving the room shows the mini player. Checked path: a signed-out user
 * is sent to sign in and no room list is asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveListTest {

    @After
    public void tearDown() {
        LiveJobsSupport.end();
        NoticeAvatarEndpoints.reset();
        for (int i = 0; i < 102; i++) {
            LiveEndpoints.close(String.valueOf(2000 + i));
        }
    }

    @Test
    public void roomOfTheListEnteredAndChatAndLikeShown() throws Exception {
        LiveTcpServer socket = LiveJobsSupport.socket();
        MainActivity main = LiveJobsSupport.start("7", "5");
        LiveJobsSupport.openLiveTab(main);
        LiveRoomActivity room = LiveJobsSupport.enterRoom(main, LiveEndpoints.ROOMS[1][1].toString());
        View chat = room.getFragmentManager().findFragmentByTag("CHAT").getView();
        LiveJobsSupport.say(chat, "这件外套有M码吗");
        ListView messages = chat.findViewById(R.id.chat_list_view);
        TextView line = (TextView) messages.getChildAt(0);
        assertEquals("用户7: 这件外套有M码吗", line.getText().toString());
        assertTrue(line.isShown() && line.getHeight() > 0);
        AppHost.tap(chat.findViewById(R.id.ivLike));
        TextView likes = chat.findViewById(R.id.tvLikeNumber);
        for (int waited = 0; !"1".contentEquals(likes.getText()) && waited < 5000; waited += 200) {
            AppHost.pass(200); // the like goes to the room's socket server, which answers the room's count
        }
        assertEquals("1", likes.getText().toString());
        assertTrue(likes.isShown() && likes.getWidth() > 0);

        // The room's coupons: the sheet lists them; a tap claims one.
        AppHost.tap(chat.findViewById(R.id.ivLiveCouponIcon));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.rl_livingProducts);
        assertEquals(2, coupons.getAdapter().getItemCount());
        View first = coupons.getChildAt(0);
        assertEquals("10元直播券", ((TextView) first.findViewById(R.id.tvDesc)).getText().toString());
        AppHost.tap(first.findViewById(R.id.tvClickGetCoupon));
        assertEquals("已领取", ((TextView) coupons.getChildAt(0).findViewById(R.id.tvClickGetCoupon)).getText().toString());
        AppHost.tap(sheet.findViewById(R.id.ivClose));
        assertFalse(sheet.isShowing());

        // The host presents a product: its card slides in beside the chat, and a tap opens the product.
        socket.pushIntroduce(LiveEndpoints.ROOMS[1][0].toString(), 10022); // one of the room's products (LiveEndpoints)
        View card = chat.findViewById(R.id.ll_RecommendedProduct);
        for (int waited = 0; card.getTranslationX() != 0 && waited < 5000; waited += 200) {
            AppHost.pass(200);
        }
        LiveJobsSupport.host.save(room);
        AppHost.tap(card);
        Intent product = shadowOf(room).getNextStartedActivity();
        while (product != null && !product.hasExtra("productid")) {
            product = shadowOf(room).getNextStartedActivity();
        }
        assertNotNull("the card opens a product", product);
        assertEquals(10022, product.getIntExtra("productid", 0));

        // Leaving the room (the back key) keeps it playing in the mini player.
        room.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (bound != null && !FloatVideoWindowService.class.getName().equals(bound.getComponent().getClassName())) {
            bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the mini player's service is bound", bound);
        assertTrue("it plays this room", bound.getStringExtra("URL").endsWith("/" + LiveEndpoints.ROOMS[1][0]));
        // As Android does for a bound service: it is created and bound; it adds its window.
        Robolectric.buildService(FloatVideoWindowService.class, bound).create().bind();
        AppHost.pass(500);
        View player = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            player = v.getId() == R.id.frame_layout_1 ? v : player;
        }
        assertTrue("the mini player is shown", player != null && player.isShown() && player.getWidth() > 0);
    }

    /** Hosts open rooms "直播 0" to "直播 " + (count - 1) beside the built-in ones (tearDown takes them off air). */
    private static void putOnAir(int count) {
        for (int i = 0; i < count; i++) {
            LiveEndpoints.open(String.valueOf(2000 + i), "直播 " + i, String.valueOf(600 + i), "1380000" + (2000 + i));
        }
    }

    /**
     * The default home page's room list, opened from the launcher by the start's pop-up notice of a broadcast that
     * has ended (user 7 signed in).
     */
    private static LiveRoomListFragment openRoomList() {
        Map<String, Object> group = new HashMap<>();
        group.put("experimentGroupName", "appHomePageExperiment");
        group.put("experimentInfo", Collections.singletonMap("experimentType", 0));
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.ok(
                Collections.singletonMap("experimentGroupInfo", Arrays.asList(group))));
        NoticeAvatarEndpoints.scheduleNotice("popupFullScreen", 0, "https://www.shop.example?jumpNativeType=2222&jumpNativeId=999");
        AppHost host = new AppHost(new File("target/screens"));
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        AppHost.tap(host.launchUntil(PopMainActivity.class, 30000).findViewById(R.id.ivFull));
        LiveRoomActivity screen = LiveJobsSupport.follow(LiveRoomActivity.class);
        return (LiveRoomListFragment) screen.getFragmentManager().findFragmentByTag("LIST");
    }

    /** The short list, swiped at its end once more rooms are on air, is filled, and swiped at its end again it keeps every room. */
    @Test
    public void roomsLoadedOnAfterARefilledListAreAllKept() {
        LiveRoomListFragment list = openRoomList();
        RecyclerView rows = list.getView().findViewById(R.id.rtmproom_room_listview);
        assertEquals(3, list.roomList.size());
        putOnAir(102);
        SuitcaseJobTest.swipeUp(rows, false); // the short first page is asked again: its 100 rooms
        assertEquals(100, list.roomList.size());
        rows.scrollToPosition(99);
        AppHost.pass(500);
        SuitcaseJobTest.swipeUp(rows, false); // the next page: the 5 rooms past them
        assertEquals(105, list.roomList.size());
        assertEquals("直播 101", list.roomList.get(104).roomInfo);
    }

    /** The list swiped at its end (nothing more on air), a room entered and closed: the list shown again keeps its rooms. */
    @Test
    public void roomListShownAgainAfterARoomKeepsItsRooms() {
        putOnAir(22);
        LiveRoomListFragment list = openRoomList();
        RecyclerView rows = list.getView().findViewById(R.id.rtmproom_room_listview);
        assertEquals(25, list.roomList.size());
        rows.scrollToPosition(24);
        AppHost.pass(500);
        SuitcaseJobTest.swipeUp(rows, false);
        rows.scrollToPosition(0);
        AppHost.pass(500);
        AppHost.tap(rows.getChildAt(0).findViewById(R.id.imgBag));
        AppHost.pass(2000);
        AppHost.tap(list.getFragmentManager().findFragmentByTag("CHAT").getView().findViewById(R.id.iv_living_close));
        AppHost.pass(2000);
        assertTrue(rows.isShown());
        assertEquals(25, list.roomList.size());
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        MainActivity main = LiveJobsSupport.start("0", "5");
        LiveJobsSupport.openLiveTab(main);
        LiveJobsSupport.follow(NewLoginActivity.class);
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("no room list without signing in", r.path.endsWith("ms/content/v1/live/getLiveRoomList"));
        }
    }
}
