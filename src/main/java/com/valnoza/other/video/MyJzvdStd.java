/*
 * Extends the JZVideo standard player with its own layout, which adds a mute toggle, a back bar
 * for fullscreen, a time label and a close button. init looks up these views and sends their
 * clicks to onClick, which handles them after the base class has. Playback callbacks for prepared,
 * playing, pause and reset are passed on to an optional VideoStateListener. The showNoWifiTip flag
 * chooses between a one-time confirmation dialog and a plain toast for off-wifi playback, and it
 * also turns on the close-button visibility updates. Sound is forced off on wifi until the user
 * first uses the mute button.
 */
package com.valnoza.other.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ToastUtils;

public class MyJzvdStd extends JzvdStd {

    /**
     * Read by showWifiDialog, setAllControlsVisiblity, setScreenFullscreen and setScreenNormal.
     * While it is false, none of these methods touch closeView.
     */
    private boolean showNoWifiTip = false;
    /**
     * Hidden in both onPrepared and reset. A click on it acts as a tap on the start button.
     */
    public TextView timeView;
    private ImageView volumeMuteView;
    private RelativeLayout backButtonLayout;
    private ImageView closeView;
    /**
     * Preference key; once stored as true, showWifiDialog() skips the non-wifi dialog from then on.
     */
    static String noWifiTipKey = "videoNoWifiTip";
    /**
     * Becomes true on the first tap of the mute button and never resets, so onPrepared() stops forcing mute
     * after that.
     */
    private boolean userMuted = false;
    /**
     * Optional; every callback site checks it for null first.
     */
    private VideoStateListener videoStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain volumeMute, rlBack, tvVideoTime and ivVideoClose, because init
        // casts those views and calls methods on them without null checks.
        return R.layout.my_jz_layout_std;
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void init(Context context) {
        // The lookups come after super.init, which sets up the base player views such as
        // startButton and fullscreenButton that later methods use.
        super.init(context);
        volumeMuteView = (ImageView) findViewById(R.id.volumeMute);
        backButtonLayout = (RelativeLayout) findViewById(R.id.rlBack);
        timeView = (TextView) findViewById(R.id.tvVideoTime);
        closeView = (ImageView) findViewById(R.id.ivVideoClose);
        // Registering this view as the listener routes these four clicks into onClick below.
        volumeMuteView.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        timeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    @Override
    public void reset() {
        super.reset();
        // Any exception here, including a failed String cast of jzDataSource.getCurrentUrl(), is swallowed so the reset
        // still hides timeView and notifies the listener.
        try {
            if (jzDataSource != null)
                clearSavedProgress(getContext(), (String) jzDataSource.getCurrentUrl());
        } catch (Exception ignored) {
        }
        // This runs on every reset, whether or not the saved progress was cleared.
        timeView.setVisibility(GONE);
        if (videoStateListener != null) {
            videoStateListener.onReset();
        }
    }

    /**
     * Only sets the text; it does not change timeView's visibility.
     */
    public void setVideomTime(String time) {
        timeView.setText(time);
    }

    public void setOnVideoState(VideoStateListener listener) {
        this.videoStateListener = listener;
    }


    public void setShowNoWifiType(boolean showNoWifiTip) {
        this.showNoWifiTip = showNoWifiTip;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // For example, in SCREEN_NORMAL with the thumbnail hidden, closeView shows. While thumbImg
        // is VISIBLE, or in any other screen mode, it is GONE.
        if (showNoWifiTip) {
            closeView.setVisibility((this.screen == SCREEN_NORMAL && thumbImg != View.VISIBLE) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onInfo(int state, int position) {
        super.onInfo(state, position);
    }

    @Override
    public void onError(int state, int position) {
        super.onError(state, position);

    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The label is hidden before the listener hears onStart.
        timeView.setVisibility(GONE);
        if (videoStateListener != null) {
            videoStateListener.onStart();
        }
        // If JZUtils.isWifiConnected(getContext()) holds and the user has never used the mute button, playback starts
        // silent and the button is marked selected.
        if (JZUtils.isWifiConnected(getContext()) && !userMuted) {
            mediaInterface.setVolume(0, 0);
            volumeMuteView.setSelected(true);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoStateListener != null) {
            videoStateListener.onResume();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoStateListener != null) {
            videoStateListener.onPause();
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Swaps the icon to shrink and replaces the library back button with the custom back bar,
        // whose click returns through gotoScreenNormal.
        fullscreenButton.setImageResource(R.mipmap.my_jz_shrink);
        backButton.setVisibility(GONE);
        backButtonLayout.setVisibility(VISIBLE);
        if (showNoWifiTip) {
            closeView.setVisibility(GONE);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Here closeView becomes VISIBLE without the thumbnail check used in
        // setAllControlsVisiblity; the next setAllControlsVisiblity call can hide it again.
        fullscreenButton.setImageResource(R.mipmap.my_jz_enlarge);
        backButtonLayout.setVisibility(GONE);
        if (showNoWifiTip) {
            closeView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // super.onClick already handles start and fullscreen, so nothing more is done for them.
        if (id == R.id.start || id == R.id.fullscreen) {
            return;
        }
        if (id == R.id.volumeMute) {
            userMuted = true;
            // Selected means muted. Clicking while selected restores volume (1, 1), clicking while
            // unselected sets (0, 0), and the selection then flips to match.
            if (volumeMuteView.isSelected()) {
                mediaInterface.setVolume(1, 1);
            } else {
                mediaInterface.setVolume(0, 0);
            }
            volumeMuteView.setSelected(!volumeMuteView.isSelected());
        } else if (id == R.id.rlBack) {
            gotoScreenNormal();
        } else if (id == R.id.tvVideoTime) {
            // Delegates to the start button, so the time label behaves like a play or pause tap.
            startButton.performClick();
        } else if (id == R.id.ivVideoClose) {
            // Static call on the player library that releases the current videos, not only this
            // view.
            releaseAllVideos();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result of super.onTouch is discarded, and this method returns false for every event.
        super.onTouch(v, event);
        int i = v.getId();
        if (i == R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mChangePosition) {
                } else if (mChangeVolume) {
                }
            }
        }
        return false;
    }

    /**
     * Without showNoWifiTip, startVideo() runs and the toast shows on every call. With it, the dialog
     * appears until the user confirms once, which stores the key; later calls go straight to startVideo().
     * Cancelling stores nothing, so the dialog returns next time.
     */
    @Override
    public void showWifiDialog() {
        // Read on every call. It is true only after a positive dialog choice has stored it.
        boolean showWifiTip = DefaultInfoPrefs.getInstance().getBoolean(noWifiTipKey);
        if (showNoWifiTip) {
            if (showWifiTip) {
                startVideo();
            } else {
                // Cancelling only dismisses the dialog and does not start the video.
                new MaterialDialog.Builder(getContext()).content(getResources().getString(R.string.tips_not_wifi)).contentColor(getResources().getColor(R.color.text_color_deep)).positiveText(getResources().getString(R.string.tips_not_wifi_confirm)).positiveColor(getResources().getColor(R.color.main_primary)).negativeText(getResources().getString(R.string.tips_not_wifi_cancel)).negativeColor(getResources().getColor(R.color.text_color_light)).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The dialog is dismissed before playback starts.
                        dialog.dismiss();
                        MyJzvdStd.this.startVideo();
                        // Sets the library's static flag along with the stored key. The static
                        // flag lives only in memory, while the key is read back through
                        // DefaultInfoPrefs on each call.
                        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                        DefaultInfoPrefs.getInstance().putBoolean(noWifiTipKey, true);
                    }

                }).show();
            }
        } else {
            startVideo();
            // The toast's text comes from the application instance rather than this view's
            // context.
            ToastUtils.showSlotToast(YiApplication.getInstance().getString(R.string.yies_playvideo_nowifi));
        }
    }

    /**
     * The player calls onStart from onPrepared, onPause from onStatePause, onResume from
     * onStatePlaying and onReset from reset, each after the base class has handled the event.
     */
    public interface VideoStateListener {

        void onStart();

        void onPause();

        void onResume();

        void onReset();
    }

}
