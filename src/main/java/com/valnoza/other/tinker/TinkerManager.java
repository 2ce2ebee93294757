/*
 * Installs the Tinker hot-patch library at most once per process and keeps the static state around
 * it: a stored ApplicationLike, an installed flag and a lazily created default uncaught-exception
 * handler. setUpgradePatchRetryEnable reads the stored ApplicationLike, so setApplicationLike must
 * run before it or the call throws on null. install takes its own ApplicationLike argument and
 * does not use the stored one.
 */
package com.valnoza.other.tinker;

import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerManager {

    /**
     * Set only after TinkerInstaller.install returns, so if that call throws, the flag stays false
     * and a later install call tries again.
     */
    private static boolean installed = false;
    private static TinkerUncaughtHandler uncaughtHandler;
    private static ApplicationLike applicationLike;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }

    public static void setUpgradePatchRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installUncaughtHandler() {
        // Only the first call creates and registers a handler. Later calls do nothing, even if
        // other code has replaced the default handler since.
        if (uncaughtHandler == null) {
            uncaughtHandler = new TinkerUncaughtHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    public static void install(ApplicationLike applicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        // Builds the reporters and listener from the given application's Application, together
        // with a fresh UpgradePatch.
        TinkerInstaller.install(applicationLike,
                new LoadReporter(applicationLike.getApplication()),
                new TinkerPatchReporter(applicationLike.getApplication()),
                new PatchResultListener(applicationLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());

        installed = true;
    }
}
