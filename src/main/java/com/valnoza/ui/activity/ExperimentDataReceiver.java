/*
 * Receives experiment flags from the experiment SDK and stores the Brand_BannerShow flag as the
 * app's share flag.
 */
package com.valnoza.ui.activity;

import com.fentenor.adhocsdk.ExperimentFlags;
import com.fentenor.adhocsdk.OnAdHocReceivedData;
import com.valnoza.core.AppConfig;

class ExperimentDataReceiver implements OnAdHocReceivedData {
    final NewWelcomeActivity activity;

    ExperimentDataReceiver(NewWelcomeActivity newWelcomeActivity) {
        this.activity = newWelcomeActivity;
    }

    @Override // com.fentenor.adhocsdk.OnAdHocReceivedData
    public void onReceivedData(ExperimentFlags experimentFlags) {
        try {
            // The flag defaults to true when absent. Any exception is swallowed, leaving the share
            // flag as it was.
            AppConfig.getInstance().setShareFlag(experimentFlags.getFlag("Brand_BannerShow", true).booleanValue());
        } catch (Exception e) {
        }
    }
}
