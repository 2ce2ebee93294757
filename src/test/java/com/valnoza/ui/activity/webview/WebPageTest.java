package com.valnoza.ui.activity.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.LiveJobsSupport;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * H5 pages, by taps: a live room shows a user who is not a member (user 8) its "free for members" banner; tapping it
 * opens the web view screen, which loads the membership page that the room's index names for that room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    @After
    public void tearDown() {
        LiveJobsSupport.end();
    }

    @Test
    public void roomBannerOpensItsWebPage() {
        MainActivity main = LiveJobsSupport.start("8", "5");
        LiveJobsSupport.openLiveTab(main);
        LiveRoomActivity room = LiveJobsSupport.enterRoom(main, LiveEndpoints.ROOMS[0][1].toString());
        AppHost.tap(room.getFragmentManager().findFragmentByTag("CHAT").getView().findViewById(R.id.ivFreeForMembers));
        WebViewActivity page = LiveJobsSupport.follow(WebViewActivity.class);
        View web = page.webView;
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(StandInServer.baseUrl() + "page/member?from=live" + LiveEndpoints.ROOMS[0][0]));
        // Robolectric's WebView has no engine and measures as 0x0: it is shown, in a screen whose slot for it has the room.
        assertTrue(web.isShown() && ((View) web.getParent()).getHeight() > 0);
        LiveJobsSupport.host.save(page);
    }
}
