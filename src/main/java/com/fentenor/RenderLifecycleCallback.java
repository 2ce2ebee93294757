/*
 * Application-wide activity lifecycle hook that drives visual rendering. It keeps an ordered list
 * of live activities whose class names form the page key for render data, and it hooks the window
 * session after an activity is created. On each resume it marks the activity current, lets
 * RenderDataManager reload if needed, and attaches a RenderViewChangeListener that re-renders on
 * layout changes; pause clears the current activity and detaches that listener. Every callback
 * except onActivityStarted ignores activities CommonUtils reports as assist activities.
 */
package com.fentenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RenderLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Only the listener of the most recently resumed activity is kept; each resume replaces it
     * with a new one.
     */
    private RenderViewChangeListener layoutListener = null;
    private int resumeCount;
    private int pauseCount;
    private Object hostObject;
    /**
     * Creation order is kept, and it decides the order of names in getUniqueActivityName.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    public RenderLifecycleCallback(Object obj) {
        AdhocLog.d("RenderLifecycleCallback", "RenderLifecycleCallbacks init");
        hostObject = obj;
    }

    /**
     * hookWindowSession
     */
    final void hookWindowSession() {
        AdhocLog.d("RenderLifecycleCallback", "hookWindowSession -------- start");
        WindowHookerManager.hookWindowSession();
        AdhocLog.d("RenderLifecycleCallback", "hookWindowSession -------- end");
    }

    private void startLayoutListener(Activity activity) {
        layoutListener = new RenderViewChangeListener(activity);
        layoutListener.attach();
    }

    private void stopLayoutListener() {
        if (layoutListener != null) {
            layoutListener.detach();
        }
    }

    private void hookWindow(Activity activity) {
        ListenerRegistry.registerWindow(activity.getWindow(), activity);
    }

    /**
     * Joins the class names of live, unfinished activities with commas, skipping
     * AdhocDebugActivity. With A and B alive it gives "A,B". With A finishing it gives "B" with no
     * leading comma, because the separator is added only once the builder already holds a name.
     * RenderManager uses the result as the page key for render data.
     */
    public String getUniqueActivityName() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity == null || activity.isFinishing()) {
                continue;
            } else if (activity.getClass().getName().equals("com.fentenor.editor.testernew.AdhocDebugActivity")) {
                continue;
            }
            if (i != 0 && !TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(activities.get(i).getClass().getName());
        }
        AdhocLog.d("RenderLifecycleCallback", "getUniqueActivityName -------- name = " + sb.toString());
        return sb.toString();
    }

    public boolean shouldRender(Activity activity) {
        return ActivityChecker.isAllowed(activity);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Application.ActivityLifecycleCallbacks#
     * onActivityCreated(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        // A repeated create callback for the same instance adds it only once.
        if (!CommonUtils.isAssistActivity(activity)) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }

            ExposureTracker.getInstance().onCreated(activity);
            CommonUtils.onActivityStart(activity);
            // hookWindowSession goes through MainThreadPoster instead of being called inside this
            // callback.
            MainThreadPoster.getInstance().postRunnable(new Runnable() {
                @Override
                public void run() {
                    hookWindowSession();
                }
            });

            AdhocLog.d("RenderLifecycleCallback", "onActivityCreated -------- " + activity.getClass().getName());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Application.ActivityLifecycleCallbacks#onActivityDestroyed
     * (android.app.Activity)
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!CommonUtils.isAssistActivity(activity)) {
            // Removing the activity here keeps destroyed activities out of the page key.
            activities.remove(activity);
            AdhocLog.d("RenderLifecycleCallback", "onActivityDestroyed -------- " + activity.getClass().getName());

            ImageUtils.getInstance().checkActivity(activity);
            ExposureTracker.getInstance().onDestroyed(activity);
            if (FeatureSwitch.isEnabled()) {
                RecyclerAdapterSwitcher.createClassLoadingStrategy(activity);
            }
            AbsListAdapterSwitcher.createClassLoadingStrategy(activity);
            // Drops the count entry so the singleton map stops referencing the destroyed activity.
            LayoutCountManager.getInstance().removeActivity(activity);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Application.ActivityLifecycleCallbacks#onActivityPaused(
     * android.app.Activity)
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (!CommonUtils.isAssistActivity(activity)) {
            pauseCount++;

            AdhocLog.d("RenderLifecycleCallback", "onActivityPaused -------- " + activity.getClass().getName());
            // Clearing the current activity and detaching the listener keeps later layout passes
            // from rendering into a paused screen, since renderViews does nothing without a
            // current activity.
            if (EditorUtils.isNotDebugActivity(activity)) {
                ExposureTracker.getInstance().onPaused(activity);
                RenderManager.getInstance().clearCurrentActivity();
                stopLayoutListener();
                FloatWindowReflector.removeActivity(hostObject, activity);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Application.ActivityLifecycleCallbacks#onActivityResumed(
     * android.app.Activity)
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (!CommonUtils.isAssistActivity(activity)) {
            resumeCount++;

            AdhocLog.d("RenderLifecycleCallback", "onActivityResumed -------- " + activity.getClass().getName());
            // The current activity is set before the data check and the listener attach, because
            // rendering needs it.
            RenderManager.getInstance().setCurrentActivity(activity);
            CommonUtils.onActivityResume(activity);
            // Reloading data before the listener is attached lets the first layout-triggered
            // render use the fresh payload.
            RenderDataManager.getInstance().checkNeedRefresh();
            // The listener is attached for every non-assist activity. The window hook, exposure
            // tracking and floating-window registration below apply only to activities that
            // EditorUtils accepts as non-debug.
            startLayoutListener(activity);
            if (EditorUtils.isNotDebugActivity(activity)) {
                hookWindow(activity);
                ExposureTracker.getInstance().onResumed(activity);
                FloatWindowReflector.addActivity(hostObject, activity);
            }


        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Application.ActivityLifecycleCallbacks#
     * onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        if (!CommonUtils.isAssistActivity(activity)) {
            AdhocLog.d("RenderLifecycleCallback", "onActivitySaveInstanceState -------- " + activity.getClass().getName());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Application.ActivityLifecycleCallbacks#onActivityStarted(
     * android.app.Activity)
     */
    @Override
    public void onActivityStarted(Activity activity) {
        AdhocLog.d("RenderLifecycleCallback", "onActivityStarted -------- " + activity.getClass().getName());

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Application.ActivityLifecycleCallbacks#onActivityStopped(
     * android.app.Activity)
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (!CommonUtils.isAssistActivity(activity)) {
            AdhocLog.d("RenderLifecycleCallback", "onActivityStopped -------- " + activity.getClass().getName());
            CommonUtils.onActivityStop(activity);
            // shouldRender tells ExposureTracker whether ActivityChecker allows this activity.
            ExposureTracker.getInstance().onStopped(activity, shouldRender(activity));
        }
    }
}
