// Stands in for Tencent's MLVB LiveRoom component (the LiteAVSDK "liveroom" module, which the app carries
// under com.valnoza.liveroom and which needs Tencent's IM and live SDKs), not to be had here. Only the
// members the app calls. Signing in to the live IM answers as failed, through the app's own LoginCallback;
// nothing is streamed.
package com.valnoza.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valnoza.liveroom.roomutil.commondef.LoginInfo;

public abstract class MLVBLiveRoom {

    private static MLVBLiveRoom instance;

    /** The one live room of the app. */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new StandIn();
        }
        return instance;
    }

    public abstract void setListener(IMLVBLiveRoomListener listener);

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void logout();

    private static final class StandIn extends MLVBLiveRoom {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void setListener(IMLVBLiveRoomListener listener) {
        }

        @Override
        public void login(LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
            if (callback == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "live IM is not available");
                }
            });
        }

        @Override
        public void logout() {
        }
    }
}
