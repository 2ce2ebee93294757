/*
 * Copies the experiment flag Brand_BannerShow, defaulting to true, into AppConfig's share flag
 * when experiment data arrives.
 */
package com.valnoza.ui.activity;

import com.fentenor.adhocsdk.ExperimentFlags;
import com.fentenor.adhocsdk.OnAdHocReceivedData;
import com.valnoza.core.AppConfig;

class WelcomeAdHocListener implements OnAdHocReceivedData {

    private final WelcomeActivity activity;

    WelcomeAdHocListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedData(final ExperimentFlags flags) {
        // Any exception is swallowed, so the share flag then keeps its earlier value.
        try {
            AppConfig.getInstance().setShareFlag(flags.getFlag("Brand_BannerShow", true));
        } catch (Exception e) {
            /**接口异常*/
        }
    }

}
