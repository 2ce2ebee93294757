/*
 * Singleton that renders visual changes onto the current activity. Construction loads render data
 * from FlagManager into RenderDataManager and builds one DefaultViewRenderer that shares a
 * StatRenderer. After that, the lifecycle callback keeps currentActivity pointing at the resumed
 * activity. renderScreen collects the activity's decor view plus any dialog or popup content and
 * runs a RenderTask over them, using the page key built by the lifecycle callback.
 */
package com.fentenor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.fentenor.adhocsdk.AdhocTracker;

import org.json.JSONObject;

/**
 * 渲染管理器
 */
public class RenderManager {
    private Context context; // 分配到的Context
    private Activity currentActivity; // 当前Activity
    private int screenDensity; // 屏幕像素密度
    private RenderLifecycleCallback lifecycleCallbacks;
    private RenderState renderState;
    private ViewRenderer viewRenderer; // 控件渲染器
    private StatRenderer statRenderer;;

    /**
     * Reached through the holder on the first getInstance call, so the initial data load happens
     * then rather than on the first render. The context is whatever AdhocTracker.sAdhocContext
     * holds at that moment.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    RenderManager() {
        this.context = AdhocTracker.sAdhocContext;

        screenDensity = ActivityChecker.getScreenDensity(context);
        statRenderer = new StatRenderer();
        viewRenderer = new DefaultViewRenderer(statRenderer);

        this.renderState = new RenderState();

        // 获取动态渲染命令
        JSONObject payload = FlagManager.getAutoVisualFlags();
        RenderDataManager.getInstance().refresh(payload);
        AdhocLog.d("Rendering", "Rendering -------- init end.");
    }

    public static RenderManager getInstance() {
        return RenderManagerHolder.instance;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void renderViews(JSONObject result, View[] view) {
        if (currentActivity == null) {
            return;
        }

        // The page key is the comma-joined list of live activity class names, not just the current
        // one.
        String target = getActivityNames();

        AdhocLog.d("Test---Debug", "rendering -------- ");

        // The task runs synchronously here; it is a Runnable, but no thread or handler is
        // involved.
        RenderTask task = new RenderTask(result, view, target, viewRenderer);
        task.run();
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.currentActivity = mCurrentActivity;
    }

    public void setLifecycleCallbacks(RenderLifecycleCallback lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /**
     * 手动渲染当前界面
     *
     * @param result
     *            界面命令
     */
    public void renderScreen(JSONObject result) {
        if (currentActivity == null) {
            AdhocLog.w("Rendering", "renderingActivity method mCurrentActivity is null");
            return;
        }
        // Root views and their layout params come from the WindowManager, and ActivityChecker
        // picks a second window, if any, to render alongside the content view.
        WindowManager wm = currentActivity.getWindowManager();
        View[] views = ListenerRegistry.getRootViews(wm);
        WindowManager.LayoutParams[] lps = ListenerRegistry.getLayoutParams(wm);
        View contentView = currentActivity.getWindow().getDecorView();
        View dialogView = ActivityChecker.findView(views, lps, contentView);
        // For a PopupWindow, the root is replaced by the popup's content view when one can be
        // obtained; otherwise the popup root itself is rendered.
        if (dialogView != null && ListenerRegistry.isPopupView(dialogView)) {
            Object popupRoot = ListenerRegistry.getPopupRoot(dialogView);
            View popupContent = ListenerRegistry.getPopupContent(popupRoot);
            if (popupContent != null) {
                dialogView = popupContent;
            } else {
                AdhocLog.d("Rendering", "sendScreenBitmapNormal -------- PopupWindow content view is null.");
            }
        }
        View[] viewScreen = null;
        if (dialogView != null) {
            // The content view comes first, so its changes are applied before those of the dialog.
            viewScreen = new View[] { contentView, dialogView };
        } else {
            AdhocLog.w("not found Dialog View");
            viewScreen = new View[] { contentView };
        }

        renderViews(result, viewScreen);
    }

    /**
     * 取消引用
     */
    public void clearCurrentActivity() {
        currentActivity = null;
    }

    public void enableRenderState() {
        this.renderState.enable();
    }

    public void disableRenderState() {
        this.renderState.disable();
    }

    public boolean isRenderStateEnabled() {
        return this.renderState.isEnabled();
    }

    public RenderState getRenderState() {
        return this.renderState;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 再次处理渲染
     */
    public void renderCurrent() {
        // Passing null means the task reads stored data unless ExposureTracker is tracking.
        renderScreen(null);
    }

    /**
     * lifecycleCallbacks is dereferenced without a null check, so setLifecycleCallbacks must have
     * run before any render.
     */
    public String getActivityNames() {
        return lifecycleCallbacks.getUniqueActivityName();
    }

    /**
     * Both entry points render only while ExposureTracker is not tracking.
     */
    public void refreshIfAllowed() {
        if (!ExposureTracker.getInstance().isTracking()) {
            renderIfAllowed();
        }
    }

    public void renderIfAllowed() {
        if (!ExposureTracker.getInstance().isTracking()) {
            renderCurrent();
        }
    }

    /**
     * Logs an error below API 14; neither check changes any state.
     */
    public void checkSdkSupport() {
        // API Level需要不小于14
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            AdhocLog.e("设备的SDKlevel不支持可视化编辑版本");
            return;
        }
        // 是否支持可视化编辑模式
        if (!ActivityChecker.isSupported()) {
            return;
        }
    }
}
