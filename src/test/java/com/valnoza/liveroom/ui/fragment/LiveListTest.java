package com.valnoza.liveroom.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.LiveJobsSupport;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 45 (watch live rooms): the home page's live tab lists the rooms that the stand-in backend answers; tapping a
 * room enters it, where the user's chat line and like show. Checked path: a signed-out user is sent to sign in and
 * no room list is asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveListTest {

    @After
    public void tearDown() {
        LiveJobsSupport.end();
    }

    @Test
    public void roomOfTheListEnteredAndChatAndLikeShown() {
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
        assertEquals("1：", likes.getText().toString());
        assertTrue(likes.isShown() && likes.getWidth() > 0);
        LiveJobsSupport.host.save(room);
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
