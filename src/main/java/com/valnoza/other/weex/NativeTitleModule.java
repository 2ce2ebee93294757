/*
 * Lets weex pages change the native title bar of the top activity. Both methods act only on a
 * non-finishing BaseActivity and choose what to do by its concrete class, doing nothing for any
 * other activity.
 */
package com.valnoza.other.weex;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.WeexActivity;
import com.valnoza.ui.event.other.TokenHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * NativeTitle 给h5 使用
 */
public class NativeTitleModule extends WXModule {

    @JSMethod(uiThread = true)
    public void hiddenNavigationBackbarbutton () {
        Activity activity = ActivityStack.getTopActivity();

        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            BaseActivity baseActivity = (BaseActivity)activity;
            try {
                // Only a WeexActivity gets setKeyBlocked(true), and nothing in this module sets it
                // back to false.
                if (baseActivity instanceof WeexActivity) {
                    ((WeexActivity) baseActivity).setKeyBlocked(true);
                }
            } catch (Exception e) {

            }

        }
    }

    @JSMethod(uiThread = true)
    public void setTitle(String title) {
        Activity activity = ActivityStack.getTopActivity();

        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            BaseActivity baseActivity = (BaseActivity)activity;
            try {
                // A WeexActivity updates its own title directly. MainActivity is reached
                // indirectly, through a TokenHolder carrying the title posted on the default
                // EventBus.
                if (baseActivity instanceof WeexActivity) {
                    ((WeexActivity) baseActivity).updateTitle(title);
                } else if (baseActivity instanceof MainActivity) {
                    EventBus.getDefault().post(new TokenHolder(title));
                }
            } catch (Exception e) {

            }

        }
    }

}
