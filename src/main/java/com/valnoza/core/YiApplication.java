/*
 * Serves as the application body that Tinker's loader delegates to. A static block sets the
 * default pull-to-refresh header, and onBaseContextAttached installs MultiDex and Tinker. onCreate
 * starts Flutter Boost, stores the Application and runs AppInitializer: the main process gets full
 * SDK initialization, while sub-processes only reset session values. A lifecycle callback brings
 * the app's task to the front when AppConfig asks for it, and the memory callbacks trim Glide's
 * cache.
 */
package com.valnoza.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.valnoza.flutter.FlutterRouter;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.other.tinker.TinkerManager;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;
import com.valnoza.widget.pullheader.ClothesHeader;

import io.flutter.embedding.android.FlutterView;

import java.util.List;
import java.util.Map;

/**
 * 应用程序入口，负责初始化推送、分享、Weex、Flutter Boost 等第三方 SDK
 */
public class YiApplication extends DefaultApplicationLike {

    /**
     * Null until onCreate assigns it, so anything that calls getInstance() earlier, including
     * during onBaseContextAttached, gets null.
     */
    private static Application Instance;

    static {
        //全局设置下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    @NonNull
                    @Override
                    public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                        // Applied to every SmartRefreshLayout that needs a default header: white
                        // colours, load-more and over-scroll drag turned off, and a ClothesHeader
                        // returned.
                        layout.setPrimaryColorsId(android.R.color.white, android.R.color.white);//全局设置主题颜色
                        layout.setEnableLoadMore(false);
                        layout.setEnableOverScrollDrag(false);
                        return new ClothesHeader(context);
                    }
                });
    }

    public YiApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Application getInstance() {
        return Instance;
    }

    /**
     * 初始化 Flutter Boost
     */
    private void initFlutterBoot() {
        // Merges urlParams into the url before handing it to FlutterRouter, which also receives
        // the params map itself.
        INativeRouter router = new INativeRouter() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                String realUrl = Utils.assembleUrl(url, urlParams);
                FlutterRouter.open(context, realUrl, urlParams);
            }
        };
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {

            }

            @Override
            public void onEngineCreated() {

            }

            @Override
            public void onPluginsRegistered() {

            }

            @Override
            public void onEngineDestroy() {

            }
        };
        // The engine starts when any activity is created rather than at init, renders through a
        // texture and runs with Boost's debug flag on; the lifecycle hooks are empty.
        Platform platform = new FlutterBoost
                .ConfigBuilder(getApplication(), router)
                .isDebug(true)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.texture)
                .lifecycleListener(boostLifecycleListener)
                .build();
        FlutterBoost.instance().init(platform);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed before classes outside the primary dex are loaded, so it
        // comes right after the base context attaches and before the Tinker setup.
        MultiDex.install(base);
        // Tinker setup follows a fixed order: the ApplicationLike and the uncaught-exception
        // handler are registered and patch retry is enabled before install(this) runs.
        TinkerManager.setApplicationLike(this);
        TinkerManager.installUncaughtHandler();
        //tinker是否允许补丁失败时重试
        TinkerManager.setUpgradePatchRetryEnable(true);
        TinkerManager.install(this);
        Tinker.with(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before Instance is set, so it uses getApplication() directly, and nothing in this
        // setup may rely on YiApplication.getInstance().
        initFlutterBoot();
        // Must come before the AppInitializer calls, whose steps read YiApplication.getInstance().
        Instance = getApplication();
        // Sub-processes only clear the session city and host; SDK initialization happens in the
        // main process alone.
        if (CommonUtils.isSubProcess(Instance)) {
            AppInitializer.resetSessionState();
        } else {
            AppInitializer.initOnColdStart();
        }
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Checked on every resume but acts once per request, because the flag is cleared
                // after the search whether or not a task was found.
                if (AppConfig.getInstance().isNeedForegroundRestore()) {
                    //获取ActivityManager
                    ActivityManager mAm = (ActivityManager) YiApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                    //获得当前运行的task
                    List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(99);
                    // Since LiveRoomActivity is not MainActivity, the test matches the first task
                    // of this package whose base activity is anything other than MainActivity, and
                    // that task is moved to the front.
                    for (ActivityManager.RunningTaskInfo rti : taskList) {
                        //找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
                        if (rti.baseActivity.getPackageName().equals(activity.getPackageName())
                                && (rti.baseActivity.getClassName().equals(LiveRoomActivity.class.getName())
                                || !rti.baseActivity.getClassName().equals(MainActivity.class.getName()))) {
                            mAm.moveTaskToFront(rti.id, 0);
                            break;
                        }
                    }
                    AppConfig.getInstance().setNeedForegroundRestore(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        LogUtils.setDebug(false);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's whole memory cache when the system reports low memory.
        Glide.get(Instance).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole memory cache is cleared first; every level, including
        // that one, is then passed to Glide's trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(Instance).clearMemory();
        }
        Glide.get(Instance).trimMemory(level);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // The ApplicationLike is not itself an Application, so registration is forwarded to the
        // Application that Tinker wraps.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
