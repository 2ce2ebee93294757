/*
 * Runnable that passes the downloaded patch at the listener's patchPath to Tinker for
 * installation, using the application context.
 */
package com.valnoza.utils;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.valnoza.core.YiApplication;

class PatchInstallTask implements Runnable {
    final PatchDownloadListener listener;

    PatchInstallTask(PatchDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TinkerInstaller.onReceiveUpgradePatch(YiApplication.getInstance(), listener.patchPath);
    }
}
