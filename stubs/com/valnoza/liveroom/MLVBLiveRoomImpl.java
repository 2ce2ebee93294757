// Stands in for the implementation class of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): keeps the
// profile and room list the app hands it. Signing in keeps a local session (there is no IM server: it
// succeeds when the login info names a user and carries a valid GenerateTestUserSig signature); entering a room succeeds for a
// room of the list the app got from its backend (setmRoomList) and plays it: no video is decoded, but the room's play
// address (its pusher's accelerateURL, from the backend's room) is what the app's floating player is handed
// (getmixedPlayUrl), and stopPlay answers whether the room was playing. A room that the signed-in user
// makes (a RoomInfo the app builds itself: see hostPushers) bears that user's id and holds the user as its pusher,
// with the name and cover of setSelfProfile, as the room service answers a host's new room; entering it opens it
// for the host.
// Room messages (chat, likes) sent while in a room are kept in that room (sent()) and answered as sent; out of a
// room they fail. Creating a room by createRoom opens the signed-in user's own room (its id is the user's id; no video
// is pushed) and tells the backend stand-in (LiveEndpoints.open); leaving it takes it off the air there.
// All answers come through the app's callback, on the main thread.
package com.valnoza.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valnoza.liveroom.debug.GenerateTestUserSig;
import com.valnoza.liveroom.roomutil.commondef.LoginInfo;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;
import com.valnoza.standin.LiveEndpoints;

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
    private LoginInfo self;
    private RoomInfo currentRoom;
    private boolean playing;
    private final List<String> sent = new ArrayList<>();

    /**
     * The pushers of a room that the app makes itself (RoomInfo's own constructor): the signed-in user, as the
     * room's host, with the name and cover given to setSelfProfile; none while nobody is signed in.
     */
    public static synchronized List<RoomInfo.PushersBean> hostPushers() {
        if (instance == null || instance.self == null) {
            return null;
        }
        RoomInfo.PushersBean host = new RoomInfo.PushersBean();
        host.userID = instance.self.userID;
        host.userName = instance.selfName != null ? instance.selfName : instance.self.userName;
        host.userAvatar = instance.selfAvatar;
        host.userHeadImage = instance.self.userAvatar;
        List<RoomInfo.PushersBean> pushers = new ArrayList<>();
        pushers.add(host);
        return pushers;
    }

    /** The room messages sent in rooms so far, as "roomID|cmd|text" (cmd "text" for chat), oldest first. */
    public List<String> sent() {
        return new ArrayList<>(sent);
    }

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

    /** Plays the room entered again (after stopPlay). */
    public void restartPlay() {
        playing = currentRoom != null;
    }

    /** Stops playing the room; answers whether it was playing. */
    public boolean stopPlay() {
        boolean was = playing;
        playing = false;
        return was;
    }

    /** The play address of the room entered, as the backend's room list gives it; "" out of a room or for a room with none. */
    public String getmixedPlayUrl() {
        String url = currentRoom == null || currentRoom.pushers == null || currentRoom.pushers.isEmpty() ? null
                : currentRoom.pushers.get(0).accelerateURL;
        return url == null ? "" : url;
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(final LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loginInfo == null || loginInfo.userID == null || loginInfo.userID.isEmpty()
                        || !GenerateTestUserSig.verify(loginInfo.userID, loginInfo.userSig, System.currentTimeMillis() / 1000)) {
                    self = null;
                    if (callback != null) {
                        callback.onError(-1, "invalid user signature");
                    }
                    return;
                }
                self = loginInfo;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void logout() {
        self = null;
        currentRoom = null;
    }

    @Override
    public void createRoom(final String roomID, final String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (self == null || roomID == null || !roomID.equals(self.userID)) {
                    if (callback != null) callback.onError(-1, self == null ? "not logged in" : "not the user's room: " + roomID);
                    return;
                }
                RoomInfo room = new RoomInfo();
                room.roomID = roomID;
                room.roomInfo = roomInfo;
                room.roomCreator = self.userID;
                room.pushers = hostPushers();
                currentRoom = room;
                // As Tencent's room service tells the app's backend, the backend stand-in learns of the room.
                LiveEndpoints.open(roomID, roomInfo, self.userID, room.pushers.get(0).userName);
                if (callback != null) callback.onSuccess(roomID);
            }
        });
    }
    @Override
    public void enterRoom(final String roomID, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                RoomInfo found = null;
                for (RoomInfo room : roomList) {
                    if (room.roomID != null && room.roomID.equals(roomID)) {
                        found = room;
                    }
                }
                if (self != null && self.userID.equals(roomID)) {
                    found = new RoomInfo(); // the signed-in user's own room: the host opens it
                }
                if (self == null) {
                    if (callback != null) callback.onError(-1, "not logged in");
                } else if (found == null) {
                    if (callback != null) callback.onError(-1, "room not found: " + roomID);
                } else {
                    currentRoom = found;
                    playing = true;
                    if (callback != null) callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (currentRoom != null && self != null && self.userID.equals(currentRoom.roomCreator)) {
            LiveEndpoints.close(currentRoom.roomID);
        }
        currentRoom = null;
        playing = false;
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
        final boolean inRoom = keep("text", message);
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (inRoom) {
                        callback.onSuccess();
                    } else {
                        callback.onError(-1, "not in a room");
                    }
                }
            });
        }
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        final boolean inRoom = keep(cmd, message);
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (inRoom) {
                        callback.onSuccess();
                    } else {
                        callback.onError(-1, "not in a room");
                    }
                }
            });
        }
    }

    private synchronized boolean keep(String cmd, String message) {
        if (self == null || currentRoom == null) {
            return false;
        }
        sent.add(currentRoom.roomID + "|" + cmd + "|" + message);
        return true;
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
