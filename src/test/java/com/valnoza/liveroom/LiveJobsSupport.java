package com.valnoza.liveroom;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.LiveTcpServer;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The live jobs' (45, 46) start: the app from the launcher with the backend's live configuration, then the live tab. */
public final class LiveJobsSupport {

    /** This start's host (a new one for each start: it readies the app as a new process). */
    public static AppHost host;

    /** The live-room socket server of this start, when one was opened (socket()). */
    public static LiveTcpServer socket;

    private LiveJobsSupport() {
    }

    /** Puts the stand-in's own answers back (a test's configuration must not reach another test). */
    public static void end() {
        StandInServer.reset();
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }

    /** Opens the live-room socket server, whose address the backend then lists (tcpServerList); before start(). */
    public static LiveTcpServer socket() throws InterruptedException {
        socket = new LiveTcpServer();
        String address = "127.0.0.1:" + socket.start();
        StandInServer.register("ms/app/v1/tcpServerList", r -> StandInServer.Reply.ok(
                Collections.singletonMap("serverList", Arrays.asList(address))));
        return socket;
    }

    /** Starts the app as user uid ("0": signed out); the backend names anchors (K_LIVEROOM_ANCHOR) and answers the top-tab home page. */
    public static MainActivity start(String uid, String anchors) {
        host = new AppHost(new File("target/screens"));
        // A returning user: the first launch shows the new-user guide pages instead of the home page.
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        Map<String, Object> info = new HashMap<>();
        info.put("experimentType", 1);
        Map<String, Object> group = new HashMap<>();
        group.put("experimentGroupName", "appHomePageExperiment");
        group.put("experimentInfo", info);
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.ok(
                Collections.singletonMap("experimentGroupInfo", Arrays.asList(group))));
        StandInServer.register("ms/app/v1/appConfig", r -> StandInServer.Reply.ok(Collections.singletonMap("appConfigList",
                Arrays.asList(entry("K_USER_PROTOCOL", r.baseUrl + "agreement"), entry("K_LIVEROOM_ANCHOR", anchors)))));
        AppConfig.getInstance().setUid(uid);
        AppConfig.getInstance().setLoggedIn(!"0".equals(uid));
        MainActivity main = (MainActivity) host.launchUntil(MainActivity.class, 30000);
        // The app signs the user in to the live service on a background thread at start; the user waits for it.
        for (int waited = 0; !"0".equals(uid) && !main.alreadyLoggedInIM() && waited < 10000; waited += 200) {
            AppHost.pass(200);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static Map<String, Object> entry(String key, String value) {
        Map<String, Object> m = new HashMap<>();
        m.put("key", key);
        m.put("value", value);
        m.put("useType", "1");
        return m;
    }

    /** The user opens the home page's live tab: a tap on "直播" in the home feed's navigator row. */
    public static void openLiveTab(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView feed = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.valnoza.ui.fragment.NewHomeFragment) {
                feed = ((com.valnoza.ui.fragment.NewHomeFragment) f).getPageHelper().getParentRecyclerView();
            }
        }
        ViewGroup navigator = (ViewGroup) ((ViewGroup) feed.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.valnoza.R.id.tabsName)).getChildAt(0);
        AppHost.tap(com.valnoza.ui.activity.BrowsingSupport.shownText(navigator, "直播"));
        AppHost.pass(3000);
        host.save(main); // a frame is drawn: the pager's scroll to the tab ends there, as on a screen
    }

    /** The user taps the cover of the live list's room titled title; the room opens. */
    public static com.valnoza.liveroom.ui.LiveRoomActivity enterRoom(MainActivity main, String title) {
        ViewGroup list = main.findViewById(com.valnoza.R.id.rtmproom_room_listview);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(com.valnoza.R.id.room_name_textview);
            row = name != null && title.contentEquals(name.getText()) ? list.getChildAt(i) : null;
        }
        assertNotNull("the room " + title + " is listed", row);
        AppHost.tap(row.findViewById(com.valnoza.R.id.imgBag));
        return follow(com.valnoza.liveroom.ui.LiveRoomActivity.class);
    }

    /** The activity the app started last of the given class (the ones before it are passed over), created and shown. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())));
        assertNotNull(type.getSimpleName() + " opened", next);
        T screen = Robolectric.buildActivity(type, next).setup().get();
        AppHost.pass(2000);
        return screen;
    }

    /** Types a chat line into the room's input dialog (opened by its chat button) and taps its send button. */
    public static void say(View chat, String text) {
        AppHost.tap(chat.findViewById(com.valnoza.R.id.rtmproom_chat_btn));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = find(dialog, EditText.class);
        input.setText(text);
        AppHost.tap(((ViewGroup) input.getParent()).getChildAt(1));
        AppHost.pass(500);
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
