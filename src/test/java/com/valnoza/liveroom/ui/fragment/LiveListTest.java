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
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.LiveJobsSupport;
import com.valnoza.liveroom.ui.FloatVideoWindowService;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.LiveTcpServer;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewLoginActivity;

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
