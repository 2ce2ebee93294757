package com.valnoza.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.liveroom.LiveJobsSupport;
import com.valnoza.standin.LiveEndpoints;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.SelectPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Host a live broadcast (the Tencent live SDK is a stand-in), by taps: for a user whom the backend's
 * configuration names as an anchor, the live tab shows "start live"; the prepare screen refuses a missing title, then a
 * missing cover, takes both (the cover picked from the album, cropped and uploaded) and hands them to the live list,
 * which opens the anchor's room (created with the live service), and it takes the anchor's chat and likes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveHostJobTest {

    @After
    public void tearDown() {
        LiveEndpoints.close("7");
        LiveJobsSupport.end();
    }

    @Test
    public void anchorStartsABroadcastWithTitleAndCover() throws Exception {
        MainActivity main = LiveJobsSupport.start("7", "5,7");
        LiveJobsSupport.openLiveTab(main);
        AppHost.tap(main.findViewById(R.id.rtmproom_create_room_button));
        Intent prepareIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        LivePrepareActivity prepare = LiveJobsSupport.follow(LivePrepareActivity.class);
        View create = prepare.findViewById(R.id.rtmproom_create_room_button);
        AppHost.tap(create);
        assertEquals("标题不能为空!", latestToast());
        ((EditText) prepare.findViewById(R.id.etTitle)).setText("周末穿搭直播");
        AppHost.tap(create);
        assertEquals("请上传封面!", latestToast());

        // The cover: "from the album" in the picker's list, the gallery's picture, the crop's output.
        AppHost.tap(prepare.findViewById(R.id.ivBag));
        View album = textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        AppHost.tap(album);
        Intent pick = shadowOf(prepare).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        File picked = new File(prepare.getFilesDir(), "gallery/look.jpg");
        writePicture(picked);
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path",
                new ArrayList<>(Collections.singletonList(Uri.fromFile(picked).toString()))));
        Intent crop = shadowOf(prepare).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(prepare).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppHost.pass(3000);
        assertTrue("cover uploaded", prepare.findViewById(R.id.ivChange).isShown());
        // the cover shown is the picture uploaded, as the stand-in serves it back at the address it answered
        Drawable cover = ((ImageView) prepare.findViewById(R.id.ivBag)).getDrawable();
        assertTrue("cover loaded: " + cover, cover instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) cover).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue("the picture's colour: " + Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 60) < 16
                && Math.abs(Color.green(pixel) - 140) < 16 && Math.abs(Color.blue(pixel) - 200) < 16);
        LiveJobsSupport.host.save(prepare);

        AppHost.tap(create);
        assertTrue(prepare.isFinishing());
        shadowOf(main).receiveResult(prepareIntent, shadowOf(prepare).getResultCode(), shadowOf(prepare).getResultIntent());
        AppHost.pass(500);

        LiveRoomActivity room = LiveJobsSupport.follow(LiveRoomActivity.class);
        View chat = room.getFragmentManager().findFragmentByTag("CHAT").getView();
        assertEquals(main.getSelfUserName(), ((TextView) chat.findViewById(R.id.tvLiveName)).getText().toString());
        assertFalse("the room was created", room.isFinishing());
        LiveJobsSupport.say(chat, "欢迎来到直播间");
        ListView messages = chat.findViewById(R.id.chat_list_view);
        assertEquals(1, messages.getAdapter().getCount());
        AppHost.tap(chat.findViewById(R.id.ivLike));
        assertEquals("1", ((TextView) chat.findViewById(R.id.tvLikeNumber)).getText().toString());
        LiveJobsSupport.host.save(room);
    }

    private static View textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 44, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(60, 140, 200)); // blue, unlike the orange placeholder
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The app's toasts (ToastUtils.showSlotTipToast) carry their text in a custom view, tvSlotToast. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
