/*
 * Runs a live stream in a draggable overlay window that floats above other apps. onCreate builds
 * the window parameters, inflates the overlay, creates the player and attaches the window, then
 * wires the close button, a tap handler and a drag handler. initWindow must run before
 * initFloating, because the listeners use the views it finds. onBind reads the stream URL from the
 * "URL" extra, starts playback and returns a binder that can hide or show the window. onUnbind
 * stops playback and detaches the window if it is still attached. Tapping the video reopens
 * LiveRoomActivity, and the close button decides whether that activity finishes or returns to its
 * chat fragment.
 */
package com.valnoza.liveroom.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.List;

public class FloatVideoWindowService extends Service {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private LayoutInflater inflater;
    private View mFloatingLayout;
    /**
     * mStartX/mStartY keep the touch-down point for the tap-versus-drag test, while
     * mTouchStartX/mTouchStartY are moved forward on every move event.
     */
    private int mStartY;
    private int mStartX;
    private int mTouchStartY;
    private int mTouchStartX;
    private boolean isMove;

    private int mTouchCurrentY;
    private int mTouchCurrentX;
    private int mStopX;
    private int mStopY;
    private boolean clickflag;

    private TXCloudVideoView view;
    private FrameLayout smallSizePreviewLayout;
    private ImageView ivClose;

    private TXLivePlayer mTXLivePlayer;
    /**
     * True while mFloatingLayout is attached; onUnbind checks it because removeView on a detached
     * view throws IllegalArgumentException.
     */
    private boolean isAdd;
    private String mixedPlayUrl;

    /**
     * Picks the overlay window type by API level: APPLICATION_OVERLAY from O on, TOAST on KitKat
     * up to before M, SYSTEM_ALERT otherwise. The flags leave key focus and outside touches with
     * the windows behind, and the window wraps its content.
     */
    private WindowManager.LayoutParams getWindowParams() {
        wmParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }


    /**
     * 初始化window界面
     */
    private void initWindow() {
        // The application context keeps the window independent of any activity's lifetime.
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getWindowParams();
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 窗口的偏移位置
        wmParams.x = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 100);
        wmParams.y = ResourceUtils.getScreenHeight() - CommonUtils.dp2px(YiApplication.getInstance(), 200);

        inflater = LayoutInflater.from(YiApplication.getInstance());
        // Inflated with no parent; wmParams supplies the root's layout parameters in addView.
        mFloatingLayout = inflater.inflate(R.layout.alert_float_video_layout, null);
        view = (TXCloudVideoView) mFloatingLayout.findViewById(R.id.video_player1);
        ivClose = (ImageView) mFloatingLayout.findViewById(R.id.ivClose);
        smallSizePreviewLayout = (FrameLayout) mFloatingLayout.findViewById(R.id.frame_layout_1);

        // The player stays idle until onBind supplies a URL.
        mTXLivePlayer = new TXLivePlayer(YiApplication.getInstance());

        // Throws when the app lacks overlay permission, so callers must have it before starting
        // the service.
        mWindowManager.addView(mFloatingLayout, wmParams);
        isAdd = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Android normally calls onBind once for equal intents, so later bindings with the same
        // intent do not restart playback here.
        mixedPlayUrl = intent.getStringExtra("URL");
        startShowLive();
        return new FloatWindowBinder();
    }

    private void initFloating() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button acts on the live room activity if it is still in the stack;
                // otherwise the service removes its own window.
                LiveRoomActivity act = (LiveRoomActivity) ActivityStack.findByClassName(LiveRoomActivity.class.getName());
                Activity topActivity = ActivityStack.getTopActivity();
                if (act != null) {
                    act.closeFloatView();
                    // In default-home-page mode, a live room that is already on top shows its chat
                    // fragment instead of finishing.
                    if (AppConfig.getInstance().isDefaultHomePage()) {
                        ActivityManager am = (ActivityManager) YiApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                        if (runningTaskInfos != null && runningTaskInfos.size() == 1) {
                            // Matches the activity's simple name inside the top task's
                            // ComponentName string.
                            if (runningTaskInfos.get(0).topActivity.toString()
                                    .contains(LiveRoomActivity.class.getSimpleName())) {
                                act.showLiveChatFragment(false);
                            } else {
                                act.finish();
                            }
                        } else if (topActivity instanceof LiveRoomActivity) {
                            act.showLiveChatFragment(false);
                        } else {
                            act.finish();
                        }
                    } else {
                        act.finish();
                        LogUtils.log(" act.finish().......");
                    }
                } else {
                    stopShowFloatWindow();
                }
            }
        });
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LiveRoomActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                YiApplication.getInstance().startActivity(intent);
            }
        });
        // The touch listener returns true after a drag, which consumes ACTION_UP so this click
        // listener fires only for taps.
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initWindow();
        initFloating();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Skips the removal when the close button has already detached the window.
        if (isAdd && mFloatingLayout != null) {
            stopShowFloatWindow(); // remove the window
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only toggles visibility; the window stays attached and playback continues.
     */
    class FloatWindowBinder extends Binder {
        public void hideWindow() {
            if (mFloatingLayout != null)
                if (mFloatingLayout.getVisibility() != View.INVISIBLE)
                    mFloatingLayout.setVisibility(View.INVISIBLE);
        }

        public void showWindow() {
            if (mFloatingLayout != null)
                if (mFloatingLayout.getVisibility() != View.VISIBLE)
                    mFloatingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startShowLive() {
        // A null or empty URL leaves the player idle and the window blank.
        if (mixedPlayUrl == null || mixedPlayUrl.length() <= 0) {
            return;
        }
        int type = getPlayType(mixedPlayUrl);
        mTXLivePlayer.setPlayerView(view);
        mTXLivePlayer.startPlay(mixedPlayUrl, type);
    }

    private void stopShowFloatWindow() {
        if (mTXLivePlayer != null) {
            // stopPlay(true) also clears the last video frame before the view is detached.
            mTXLivePlayer.stopPlay(true);
            mTXLivePlayer.setPlayerView(null);
        }
        mWindowManager.removeView(mFloatingLayout); //隐藏悬浮窗
        isAdd = false;
    }

    protected int getPlayType(String url) {
        int type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        if (url.startsWith("rtmp://")) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((url.startsWith("http://") || url.startsWith("https://"))
                && url.contains(".flv")) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        }
        return type;
    }

    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    // Raw coordinates are screen-relative; they move the window and also decide
                    // tap versus drag.
                    mTouchStartX = (int) motionEvent.getRawX();
                    mTouchStartY = (int) motionEvent.getRawY();

                    mStartX = (int) motionEvent.getRawX();
                    mStartY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) motionEvent.getRawX();
                    mStopY = (int) motionEvent.getRawY();
                    // A change within the touch slop on both axes counts as a tap; any other
                    // change marks a drag.
                    int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // With a slop of 24 px, going from (100,100) to (110,105) is a tap, but going
                    // from (100,100) to (150,100) marks a drag.
                    if (Math.abs(mStartX - mStopX) < touchSlop && Math.abs(mStartY - mStopY) < touchSlop) {
                        // treated as a tap, not a move
                    } else {
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) motionEvent.getRawX();
                    mTouchCurrentY = (int) motionEvent.getRawY();

                    // Moves the window by the change since the last event: raw X going from 500 to
                    // 520 moves the window 20 px right, and the next move measures from 520.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
            }
            // After ACTION_UP this returns whether the gesture was a drag; ACTION_DOWN always
            // returns false, so the view keeps receiving the gesture.
            return isMove;
        }
    }
}
