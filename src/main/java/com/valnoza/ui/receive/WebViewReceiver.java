/*
 * Applies session changes chosen by the "changeType" int extra. Type 1 logs in from a
 * ChangeTypeBean and type 2 logs out. Type 3 finishes all activities and ends the process. Both
 * login and logout post a FlagHolder on EventBus carrying the new login state.
 */
package com.valnoza.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnoza.base.ActivityStack;
import com.valnoza.core.YiApplication;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ChangeTypeBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.utils.CookieUtils;

import org.greenrobot.eventbus.EventBus;

public class WebViewReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


        // A missing extra defaults to 0, which matches no case, so the broadcast does nothing.
        int changeType = intent.getIntExtra("changeType", 0);
        switch (changeType) {
            case 1:
                ChangeTypeBean changeInfo = (ChangeTypeBean) intent.getSerializableExtra("changeInfo");
                // A null bean returns before AppConfig is touched, so no partial login is written.
                if (changeInfo == null) return;
                AppConfig.getInstance().setUid(changeInfo.uid);
                AppConfig.getInstance().setJwtToken(changeInfo.jwtToken);
                AppConfig.getInstance().setLoggedIn(true);
                AppConfig.getInstance().setOwnLine(changeInfo.ownLine);
                CookieUtils.syncCookies(YiApplication.getInstance());
                EventBus.getDefault().post(new FlagHolder(true));
                break;
            case 2:
                // Resets uid to "0", clears the token and turns off the login and ownLine flags.
                // This mirrors every field that case 1 sets.
                CookieUtils.clearCookies(YiApplication.getInstance());
                AppConfig.getInstance().setUid("0");
                AppConfig.getInstance().setJwtToken("");
                AppConfig.getInstance().setLoggedIn(false);
                AppConfig.getInstance().setOwnLine(false);
                EventBus.getDefault().post(new FlagHolder(false));
                break;
            case 3:
                // All activities are finished before the process exits, so the following break is
                // never reached.
                ActivityStack.finishAll();
                System.exit(0);
                break;
        }

    }
}
