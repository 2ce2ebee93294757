// Stands in for Tencent's MLVB LiveRoom component (the LiteAVSDK "liveroom" module, which the app carries
// under com.valnoza.liveroom and which needs Tencent's IM and live SDKs), not to be had here. Only the
// members the app calls. Signing in to the live IM, creating or entering a room and sending room messages
// answer as failed, through the app's own callbacks; leaving a room succeeds; nothing is streamed or shown.
package com.valnoza.liveroom;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valnoza.liveroom.roomutil.commondef.LoginInfo;

public abstract class MLVBLiveRoom {

    /** The one live room of the app (an MLVBLiveRoomImpl). */
    public static MLVBLiveRoom sharedInstance(Context context) {
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    public abstract void setListener(IMLVBLiveRoomListener listener);

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void logout();

    public abstract void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback);

    public abstract void enterRoom(String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback);

    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view);

    public abstract void stopLocalPreview();

    public abstract void switchCamera();

    public abstract void muteLocalAudio(boolean mute);

    public abstract void setCameraMuteImage(Bitmap bitmap);

    public abstract void setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddinessLevel);

    public abstract void setFilter(Bitmap bitmap);

    public abstract void setFilterConcentration(float concentration);

    public abstract void setExposureCompensation(float value);

    public abstract void setEyeScaleLevel(int level);

    public abstract void setFaceSlimLevel(int level);

    public abstract void setFaceVLevel(int level);

    public abstract void setFaceShortLevel(int level);

    public abstract void setChinLevel(int level);

    public abstract void setNoseSlimLevel(int level);

    public abstract void setGreenScreenFile(String file);

    public abstract void setMotionTmpl(String motionPath);
}
