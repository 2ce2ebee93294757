package com.valnoza.liveroom.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.ui.fragment.LiveListFragment;
import com.valnoza.standin.JobsMiscEndpoints;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.SelectPictureActivity;
import com.valnoza.ui.fragment.NewHomeFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 46 (host a live broadcast, the app's part; the Tencent live SDK is a stand-in): for a user whom the backend's
 * configuration names as an anchor, the live tab shows "start live"; the prepare screen takes a title and a cover
 * (picked from the album, cropped, uploaded to OSS, its address asked from the stand-in) and returns both as its
 * result to the live list, which goes on to the anchor's room: the anchor is its pusher, and it takes chat and likes.
 * Checked paths: no title, then no cover, are refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHostJobTest {

    private Application app;
    private Activity main;

    @Before
    public void startApp() {
        JobsMiscEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost(null);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        // The backend's configuration: the home page variant with the live tab, and user 7 among the anchors.
        Map<String, Object> info = new HashMap<>();
        info.put("experimentType", 1);
        Map<String, Object> group = new HashMap<>();
        group.put("experimentGroupName", "appHomePageExperiment");
        group.put("experimentInfo", info);
        Map<String, Object> experiments = new HashMap<>();
        experiments.put("experimentGroupInfo", Arrays.asList(group));
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.ok(experiments));
        LiveEndpoints.registerHomeWithLiveTab();
        StandInServer.register("ms/app/v1/appConfig", r -> StandInServer.Reply.ok(Collections.singletonMap("appConfigList",
                Arrays.asList(entry("K_USER_PROTOCOL", r.baseUrl + "agreement"), entry("K_LIVEROOM_ANCHOR", "5,7")))));
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        main = host.launchUntil(MainActivity.class, 30000);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        StandInServer.reset();
        StandInServer.clearReceived(); // the live list asked here is not another test's request
    }

    private static Map<String, Object> entry(String key, String value) {
        Map<String, Object> m = new HashMap<>();
        m.put("key", key);
        m.put("value", value);
        m.put("useType", "1");
        return m;
    }

    private Intent nextStarted(Class<?> cls) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())
                    || next.getComponent() == null && cls == Intent.class) {
                return next;
            }
        }
        return null;
    }

    private Intent nextStartedAction(String action) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 44, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void anchorPreparesTitleAndCoverAndHandsThemToTheLiveList() throws Exception {
        LiveListFragment live = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), LiveListFragment.class);
        assertNotNull("live tab", live);
        NewHomeFragment home = find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), NewHomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.vpData)).setCurrentItem(1);
        AppHost.pass(1000);
        View startLive = live.getView().findViewById(R.id.rtmproom_create_room_button);
        assertEquals("anchors may start a broadcast", View.VISIBLE, startLive.getVisibility());
        startLive.performClick();
        Intent prepareIntent = nextStarted(LivePrepareActivity.class);
        assertNotNull(prepareIntent);
        LivePrepareActivity prepare = Robolectric.buildActivity(LivePrepareActivity.class, prepareIntent).setup().get();
        View create = prepare.findViewById(R.id.rtmproom_create_room_button);

        create.performClick();
        assertEquals("标题不能为空!", latestToast());
        ((EditText) prepare.findViewById(R.id.etTitle)).setText("周末穿搭直播");
        create.performClick();
        assertEquals("请上传封面!", latestToast());
        assertFalse(prepare.isFinishing());

        // The cover: the user picks a picture from the gallery, crops it, and the app uploads it.
        prepare.findViewById(R.id.ivBag).performClick();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        choose.onItemSelected(choose, new View(prepare), 1, choose.getItems().get(1), false); // "from the album"
        Intent pick = nextStarted(SelectPictureActivity.class);
        assertNotNull("gallery opened", pick);
        File picked = new File(prepare.getFilesDir(), "gallery/look.jpg");
        writePicture(picked);
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(Uri.fromFile(picked).toString()));
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", paths));
        Intent crop = nextStartedAction("com.android.camera.action.CROP");
        assertNotNull("crop asked", crop);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(cropped.getPath()));
        shadowOf(prepare).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppHost.pass(3000);

        String key = null;
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals("ms/app/v1/image")) {
                key = r.param("imageUrls");
            }
        }
        assertNotNull("cover address asked", key);
        assertTrue(key, key.startsWith("android/liveRoom") && key.contains("/frontImage/") && key.endsWith(".jpg"));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.ivChange).getVisibility());

        create.performClick();
        assertTrue(prepare.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prepare).getResultCode());
        Intent result = shadowOf(prepare).getResultIntent();
        assertEquals("周末穿搭直播", result.getStringExtra("TITLE"));
        assertTrue(result.getStringExtra("IMG").endsWith("oss/" + key));

        live.onActivityResult(39321 /* LiveListFragment.START_LIVE */, Activity.RESULT_OK, result);
        AppHost.pass(500);
        Intent roomIntent = nextStarted(LiveRoomActivity.class);
        assertNotNull("the live list goes on to the anchor's room", roomIntent);

        // The anchor's room: the anchor is its pusher, and it takes the anchor's chat and likes.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, roomIntent).setup().get();
        AppHost.pass(2000);
        View chat = room.getFragmentManager().findFragmentByTag("CHAT").getView();
        assertFalse(room.isFinishing());
        assertEquals(((MainActivity) main).getSelfUserName(), ((TextView) chat.findViewById(R.id.tvLiveName)).getText().toString());
        chat.findViewById(R.id.rtmproom_chat_btn).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        EditText text = find(input.getWindow().getDecorView(), EditText.class);
        text.setText("欢迎来到直播间");
        ((android.view.ViewGroup) text.getParent()).getChildAt(1).performClick(); // its send button
        AppHost.pass(500);
        android.widget.ListView messages = chat.findViewById(R.id.chat_list_view);
        assertEquals(1, messages.getAdapter().getCount());
        chat.findViewById(R.id.ivLike).performClick();
        AppHost.pass(500);
        assertEquals("1：", ((TextView) chat.findViewById(R.id.tvLikeNumber)).getText().toString());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app's toasts (ToastUtils.showSlotTipToast) carry their text in a custom view, tvSlotToast. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
