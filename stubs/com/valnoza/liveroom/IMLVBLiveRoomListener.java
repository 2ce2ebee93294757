// Stands in for the listener interface of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): the room
// events and the result callbacks, with the members the app calls or implements.
package com.valnoza.liveroom;

import android.os.Bundle;

import com.valnoza.liveroom.roomutil.commondef.AnchorInfo;
import com.valnoza.liveroom.roomutil.commondef.AudienceInfo;

public interface IMLVBLiveRoomListener {

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    /** Result of MLVBLiveRoom.login. */
    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Result of MLVBLiveRoom.createRoom. */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    /** Result of MLVBLiveRoom.enterRoom. */
    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Result of MLVBLiveRoom.exitRoom. */
    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Result of MLVBLiveRoom.sendRoomTextMsg. */
    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Result of MLVBLiveRoom.sendRoomCustomMsg. */
    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
