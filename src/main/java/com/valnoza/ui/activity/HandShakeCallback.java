/*
 * Processes the startup handshake reply for NewWelcomeActivity. Several AppConfig values are
 * copied from the reply before its result code is examined, so they are set even when the
 * handshake is refused. Code 100 stores the handshake, refreshes region data and continues
 * startup. Code 119 does the same but also resets the session. Code 120 resets the session and
 * reports a login failure. Any other code, or a request error, reports a login failure with a
 * different code.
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

class HandShakeCallback extends ResultSubscriber {
    final NewWelcomeActivity activity;

    HandShakeCallback(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.showLoginFailure("102");
    }

    @Override
    public void onNext(Object obj) {
        handleHandShake((ResultEntityImpl) obj);
    }

    public void handleHandShake(ResultEntityImpl<HandShakeBean> resultEntityImpl) {
        HandShakeBean handShakeBean = resultEntityImpl.data;
        AppConfig.getInstance().setEncryptedUrl(handShakeBean.s);
        // These string flags are true only for the exact value "1"; null or any other value gives
        // false.
        AppConfig.getInstance().setAdhocFlag("1".equals(handShakeBean.openSingleRent));
        AppConfig.getInstance().setPushFlag(TextUtils.equals("1", handShakeBean.isNewHomepage));
        AppConfig.getInstance().setLocationRegion(handShakeBean.saleWeexUrl);
        AppConfig.getInstance().setPayFlagTwo(TextUtils.equals("1", handShakeBean.openConsignment));
        if (resultEntityImpl.code == 100) {
            DefaultInfoPrefs.getInstance().saveHandShake(handShakeBean);
            // Empty or null ua and csv values are not written, so earlier stored values remain.
            if (!TextUtils.isEmpty(handShakeBean.ua)) {
                DefaultInfoPrefs.getInstance().putString("uaAccount", handShakeBean.ua);
            }
            if (!TextUtils.isEmpty(handShakeBean.csv)) {
                DefaultInfoPrefs.getInstance().putString("csvService", handShakeBean.csv);
            }
            AppConfig.getInstance().setPlatformType(handShakeBean.disableWechatLogin);
            this.activity.refreshRegion(NumberParser.parseInt(handShakeBean.regionVersion));
            DefaultInfoPrefs.getInstance().putString("searchPrompt", handShakeBean.searchPrompt);
            long parseLong = NumberParser.parseLong(handShakeBean.stockLockRemainingMillis);
            // The countdown starts only when more than one second remains. For example, "1500"
            // starts it and "1000" does not.
            if (parseLong > 1000) {
                CountDownHelper.getInstance().start(parseLong);
            }
            // Posted sticky so that subscribers registering later still receive the tab point
            // data.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TabPointShowEvent(handShakeBean.tip_points));
            this.activity.loadStartupData();
        } else if (resultEntityImpl.code == 119) {
            DefaultInfoPrefs.getInstance().saveHandShake(handShakeBean);
            if (!TextUtils.isEmpty(handShakeBean.ua)) {
                DefaultInfoPrefs.getInstance().putString("uaAccount", handShakeBean.ua);
            }
            if (!TextUtils.isEmpty(handShakeBean.csv)) {
                DefaultInfoPrefs.getInstance().putString("csvService", handShakeBean.csv);
            }
            AppConfig.getInstance().setPlatformType(handShakeBean.disableWechatLogin);
            DefaultInfoPrefs.getInstance().putString("searchPrompt", handShakeBean.searchPrompt);
            this.activity.refreshRegion(NumberParser.parseInt(handShakeBean.regionVersion));
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TabPointShowEvent(handShakeBean.tip_points));
            // Unlike code 100, this path resets the session before loading startup data and never
            // starts the stock-lock countdown.
            this.activity.resetSession();
            this.activity.loadStartupData();
        } else if (resultEntityImpl.code == 120) {
            this.activity.resetSession();
            this.activity.showLoginFailure("100");
        } else {
            this.activity.showLoginFailure("101");
        }
    }
}
