// Stands in for the implementation class of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): keeps the
// profile and room list the app hands it; every call that needs Tencent's IM or live service answers as
// failed through the app's callback, on the main thread.
package com.valnoza.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valnoza.liveroom.roomutil.commondef.LoginInfo;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class MLVBLiveRoomImpl extends MLVBLiveRoom {

    private static final String UNAVAILABLE = "live service is not available";
    private static MLVBLiveRoomImpl instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener listener;
    private String selfName;
    private String selfAvatar;
    private List<RoomInfo> roomList = new ArrayList<>();

    public static synchronized MLVBLiveRoomImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl();
        }
        return instance;
    }

    public void setSelfProfile(String userName, String avatarURL) {
        selfName = userName;
        selfAvatar = avatarURL;
    }

    public void setmRoomList(List<RoomInfo> rooms) {
        roomList = rooms == null ? new ArrayList<RoomInfo>() : new ArrayList<>(rooms);
    }

    /** Nothing is playing here, so there is nothing to restart. */
    public void restartPlay() {
    }

    /** Stops the (absent) player; answers whether a floating window was playing: never. */
    public boolean stopPlay() {
        return false;
    }

    /** The mixed-stream URL of the room played: none. */
    public String getmixedPlayUrl() {
        return "";
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, UNAVAILABLE);
                }
            });
        }
    }

    @Override
    public void logout() {
    }

    @Override
    public void createRoom(String roomID, String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, UNAVAILABLE);
                }
            });
        }
    }

    @Override
    public void enterRoom(String roomID, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, UNAVAILABLE);
                }
            });
        }
    }

    @Override
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, UNAVAILABLE);
                }
            });
        }
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, UNAVAILABLE);
                }
            });
        }
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    @Override
    public void stopLocalPreview() {
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void muteLocalAudio(boolean mute) {
    }

    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
    }

    @Override
    public void setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
    }

    @Override
    public void setFilter(Bitmap bitmap) {
    }

    @Override
    public void setFilterConcentration(float concentration) {
    }

    @Override
    public void setExposureCompensation(float value) {
    }

    @Override
    public void setEyeScaleLevel(int level) {
    }

    @Override
    public void setFaceSlimLevel(int level) {
    }

    @Override
    public void setFaceVLevel(int level) {
    }

    @Override
    public void setFaceShortLevel(int level) {
    }

    @Override
    public void setChinLevel(int level) {
    }

    @Override
    public void setNoseSlimLevel(int level) {
    }

    @Override
    public void setGreenScreenFile(String file) {
    }

    @Override
    public void setMotionTmpl(String motionPath) {
    }
}
