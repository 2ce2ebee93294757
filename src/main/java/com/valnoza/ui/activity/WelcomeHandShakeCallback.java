/*
 * Applies the startup handshake response for WelcomeActivity. Five payload values are set in
 * AppConfig first, whatever the result code. Codes 100 and 119 then save the handshake, account
 * strings, platform type, region version and search prompt, post a sticky TabPointShowEvent and
 * finish startup. Code 120 dismisses the splash and shows error dialog "100", any other code shows
 * "101", and a request failure shows "102".
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.HandShakeBean;
import com.valnoza.ui.event.other.TabPointShowEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CountDownHelper;
import com.valnoza.utils.NumberParser;

import org.greenrobot.eventbus.EventBus;

class WelcomeHandShakeCallback extends ResultSubscriber<ResultEntityImpl<HandShakeBean>> {

    private final WelcomeActivity activity;

    WelcomeHandShakeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultEntityImpl<HandShakeBean> result) {
        handleHandShake(result);
    }

    @Override
    protected void onError(ResultException e) {
        activity.showErrorDialog("102");
    }

    public void handleHandShake(ResultEntityImpl<HandShakeBean> result) {
        HandShakeBean bean = result.data;
        // These settings apply even for error codes because they come before the code check;
        // result.data must not be null.
        AppConfig.getInstance().setEncryptedUrl(bean.s);
        AppConfig.getInstance().setAdhocFlag("1".equals(bean.openSingleRent));
        AppConfig.getInstance().setPushFlag(TextUtils.equals("1", bean.isNewHomepage));
        AppConfig.getInstance().setLocationRegion(bean.saleWeexUrl);
        AppConfig.getInstance().setPayFlagTwo(TextUtils.equals("1", bean.openConsignment));
        if (result.code == 100) {
            DefaultInfoPrefs.getInstance().saveHandShake(bean);
            // ua and csv are stored only when non-empty, so an empty value keeps the previously
            // saved one; searchPrompt is written even when empty.
            if (!TextUtils.isEmpty(bean.ua)) {
                DefaultInfoPrefs.getInstance().putString("uaAccount", bean.ua);
            }
            if (!TextUtils.isEmpty(bean.csv)) {
                DefaultInfoPrefs.getInstance().putString("csvService", bean.csv);
            }
            AppConfig.getInstance().setPlatformType(bean.disableWechatLogin);
            activity.updateRegionVersion(NumberParser.parseInt(bean.regionVersion));
            DefaultInfoPrefs.getInstance().putString("searchPrompt", bean.searchPrompt);
            // The countdown starts only above one second: "1500" starts a 1500 ms countdown, while
            // "1000" starts none.
            long mMillisInFuture = NumberParser.parseLong(bean.stockLockRemainingMillis);
            if (mMillisInFuture > 1000) {
                CountDownHelper.getInstance().start(mMillisInFuture);
            }
            // Posted sticky so subscribers that register after startup still receive the latest
            // tip points.
            EventBus.getDefault().postSticky(new TabPointShowEvent(bean.tip_points));
            activity.finishStartup();
        } else if (result.code == 119) {
            DefaultInfoPrefs.getInstance().saveHandShake(bean);
            if (!TextUtils.isEmpty(bean.ua)) {
                DefaultInfoPrefs.getInstance().putString("uaAccount", bean.ua);
            }
            if (!TextUtils.isEmpty(bean.csv)) {
                DefaultInfoPrefs.getInstance().putString("csvService", bean.csv);
            }
            AppConfig.getInstance().setPlatformType(bean.disableWechatLogin);
            DefaultInfoPrefs.getInstance().putString("searchPrompt", bean.searchPrompt);
            activity.updateRegionVersion(NumberParser.parseInt(bean.regionVersion));
            EventBus.getDefault().postSticky(new TabPointShowEvent(bean.tip_points));
            // Code 119 differs from 100 by dismissing the splash first and by not starting the
            // countdown.
            activity.dismissSplash();
            activity.finishStartup();
        } else if (result.code == 120) {
            activity.dismissSplash();
            activity.showErrorDialog("100");
        } else {
            activity.showErrorDialog("101");
        }
    }
}
