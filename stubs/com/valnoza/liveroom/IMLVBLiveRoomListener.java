// Stands in for the listener interface of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): only the
// members the app calls.
package com.valnoza.liveroom;

public interface IMLVBLiveRoomListener {

    /** Result of MLVBLiveRoom.login. */
    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
