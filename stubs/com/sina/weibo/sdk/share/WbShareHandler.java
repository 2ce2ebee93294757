// Stand-in for the Weibo SDK (old API: com.sina.weibo.sdk, not on Maven Central; the served io.github.sinaweibosdk:core 11.x has another API):
// class share.WbShareHandler. No Weibo client is here, so shareMessage sends nothing; a result that comes back to
// the app (doResultIntent) is read as the SDK reads it, from the extra "_weibo_resp_errcode" (0 done, 1 cancelled,
// other failed), and a result without it answers as a cancelled share.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String EXTRA_RESP_ERRCODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_CANCEL = 1;

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int code = data == null ? ERR_CANCEL : data.getIntExtra(EXTRA_RESP_ERRCODE, ERR_CANCEL);
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
