/*
 * Wires the visual editor into the app and reacts to experiment data from the server. init builds
 * a render lifecycle callback around a float-window manager, hands it to RenderManager and
 * registers it for activity lifecycle events, while initVisualization checks SDK support and
 * attaches an EditorListener to ExposureTracker. refreshData runs when a result arrives: if the
 * result flags an auto experiment, it applies stored image attributes on a worker thread and,
 * while auto exposure is still off, marks the render data for refresh. autoExpEnabled is static
 * state that setAutoExpEnabled writes and refreshData reads.
 */
package com.fentenor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public class EditorUtils {
    /**
     * Volatile so a write on one thread is seen by refreshData on another; it starts false, so
     * refreshData asks for a refresh until someone enables it.
     */
    private static volatile boolean autoExpEnabled = false;

    public static void init(Context context) {
        // Below API 14 nothing is registered, because
        // Application.registerActivityLifecycleCallbacks only exists from API 14 on.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            AdhocLog.error("设备的SDKlevel不支持可视化编辑版本");
        } else {
            // The same callback object goes to RenderManager and to the Application, so render
            // state and activity events share one instance.
            RenderLifecycleCallback lifecycleCallbacks = new RenderLifecycleCallback(FloatWindowReflector.createManager(context));
            RenderManager.getInstance().setLifecycleCallbacks(lifecycleCallbacks);

            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public static void refreshData(final JSONObject result) {
        if (result != null) {
            final boolean hasAutoExperiment = result.optBoolean("adhoc_has_auto_experiment");
            if (hasAutoExperiment) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the pool thread; any Throwable from reading or applying the
                            // stored flags is logged and goes no further.
                            ImageAttrApplier.apply(PreferenceStore.getString("adhoc_abtest_flags_auto_visual"));
                        } catch (Throwable e) {
                            AdhocLog.error(e);
                        }
                    }
                });
            }

            boolean isAutoRefresh = RenderDataManager.getInstance().isStoreEmpty();

            AdhocLog.debug("EditorUtils", "refreshData -------- isHasAutoExp = " + hasAutoExperiment);
            AdhocLog.debug("EditorUtils", "refreshData -------- isAutoRefresh = " + isAutoRefresh);

            // A refresh is flagged only when the result has an auto experiment and auto exposure
            // is off; a null result or a false flag leaves the render data untouched.
            if (!EditorUtils.isAutoExpEnabled() && hasAutoExperiment) {
                RenderDataManager.getInstance().setNeedRefresh(true);
            }
        }
    }

    public static void setAutoExpEnabled(boolean enabled, boolean isManual) {
        autoExpEnabled = enabled;
        // Only a manual change is passed on to ExposureTracker; other calls change just the local
        // flag.
        if (isManual) {
            ExposureTracker.getInstance().setAutoExpEnabled(enabled);
        }
    }

    public static boolean isAutoExpEnabled() {
        return autoExpEnabled;
    }

    public static boolean isNotDebugActivity(Activity activity) {
        return !activity.getClass().getName().equals("com.fentenor.editor.testernew.AdhocDebugActivity");
    }

    public static void initVisualization() {
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            RenderManager.getInstance().checkSdkSupport();

            AdhocLog.debug("Adhoctracker", "run: initVisualization end");
            AdhocLog.debug("test_", "initVisualization -------- ");
            EditorListener NewExposureListener = new EditorListener();
            ExposureTracker.getInstance().registerListener(NewExposureListener);
        } else {
            AdhocLog.error("ADHOC_SDK可视化编辑仅支持 Android SDK API level 14及以上,API level 14以下设备将不会加入试验");
        }
    }

}
