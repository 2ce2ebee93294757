/*
 * A static facade through which the host app starts the A/B testing SDK, reads its experiment
 * assignment and reports metric events. init validates the config, sets up logging and either the
 * float-window lifecycle hooks or the editor, then hands the remaining subsystem start-up to a
 * pool thread. Most query and tracking methods first call abNormalSdkState, which depends on the
 * shared static context. Until that context is set and the version and API level checks pass, they
 * return a fallback: false, an empty string, an empty array, the caller's default or the null flag
 * object. The deprecated overloads only forward to the current methods.
 */
package com.fentenor.adhocsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentenor.ActivityChecker;
import com.fentenor.AdhocLog;
import com.fentenor.AdhocLogger;
import com.fentenor.ClientIdStore;
import com.fentenor.CommonUtils;
import com.fentenor.ConfigUtils;
import com.fentenor.CustomPropertyStore;
import com.fentenor.EditorUtils;
import com.fentenor.ExperimentController;
import com.fentenor.ExperimentFlags2;
import com.fentenor.ExperimentStorage;
import com.fentenor.FileUploader;
import com.fentenor.FlagManager;
import com.fentenor.FloatWindowReflector;
import com.fentenor.ServerConfig;
import com.fentenor.ThreadPoolManager;
import com.fentenor.config.AdhocConfig;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * adhoc SDK接口类
 * sdk提供的接口可以用于获取用户场景所属的实验条件以及帮助实验人员对实验的表现进行数据收集
 */
public class AdhocTracker {
  private static final String TAG = "AdhocTracker";

  /**
   * Read once when the class loads, since the device API level cannot change while the process
   * runs.
   */
  private static final int current_api_level = Build.VERSION.SDK_INT;

  /**
   * Shared by the methods here: abNormalSdkState treats null as an abnormal state, and a non-null
   * value makes init return without repeating setup.
   */
  public static Context sAdhocContext = null;
  public static String APPKEY = null;

  /**
   * SDK未初始化、版本验证失败或系统API level过低时返回true
   */
  static boolean abNormalSdkState() {
    // A null context falls through to return true. With a context, the backend version check runs
    // before the API level check, so a build rejected by the backend logs only the version
    // warning.
    if (sAdhocContext != null) {
      if (!ConfigUtils.isSdkUsable(sAdhocContext)) {
        AdhocLogger
            .warn(TAG,
                "AdhocSDK版本验证失败,请查看后台配置最低版本号。");
        return true;
      } else if (current_api_level < 9) {
        AdhocLogger
            .warn(TAG,
                "ADHOC_SDK仅支持 Android SDK API level 9及以上,level 8及以下版本client将不加入试验");
        return true;
      }
      return false;
    }

    return true;
  }

  /**
   * 以异步的方式获取分流结果
   * @param timeout 超时时间，小于0时按0处理
   * @param listener ExperimentFlags的回调接口
   * @return SDK状态正常时返回true
   */
  public static boolean asyncGetFlag(int timeout, OnAdHocReceivedData listener) {
    // ret stays false only when the state check fails. Once it passes, true is returned even if
    // FlagManager throws, because the exception is logged and swallowed.
    boolean ret = false;
    do {
      if (abNormalSdkState())
        break;
      // Negative timeouts are clamped, so -500 becomes 0 before reaching FlagManager.
      if (timeout < 0)
        timeout = 0;

      try {
        FlagManager.getFlagAsync(timeout, listener);
      } catch (Throwable e) {
        AdhocLog.printException(e);
      }
      ret = true;
    } while (false);
    return ret;
  }

  /**
   * 以异步的方式获取分流结果
   * <p>
   * 超时时间默认为 30秒
   *
   * @param listener ExperimentFlags的回调接口
   * @return SDK状态正常时返回true
   */
  public static boolean asyncGetFlag(OnAdHocReceivedData listener) {
    // 30 * 1000 is 30000, the 30 second default expressed in milliseconds.
    return asyncGetFlag(30 * 1000, listener);
  }


  /**
   *  以快速的方式获取分流结果
   *   @param timeout 超时时间，小于0时按0处理
   *   @param listener ExperimentFlags的回调接口
   *   @return SDK状态正常时返回true
   */
  public static boolean fastGetFlag(int timeout, OnAdHocReceivedData listener) {
    // Follows the same flow as asyncGetFlag but delegates to FlagManager.getFlagFast; the true
    // result reflects only the state check, not the outcome of that call.
    boolean ret = false;
    do {
      if (abNormalSdkState())
        break;
      if (timeout < 0)
        timeout = 0;

      try {
        FlagManager.getFlagFast(timeout, listener);
      } catch (Throwable e) {
        AdhocLog.printException(e);
      }
      ret = true;
    } while (false);
    return ret;
  }



  /**
   * 获取ClientId
   * @return Client Id，SDK状态异常时返回空字符串
   */
  public static synchronized String getClientId() {
    // Synchronized on the class, so concurrent callers read the client id one at a time; an
    // abnormal state yields the empty string rather than null.
    String ret = "";
    do {
      if (abNormalSdkState())
        break;
      if (sAdhocContext == null)
        break;
      ret = ClientIdStore.getInstance(sAdhocContext.getApplicationContext()).getClientId();
    } while (false);
    return ret;
  }

  /**
   * @deprecated 使用{@link #getClientId()}代替
   */
  @Deprecated
  public static String getClientId(Context context) {
    return getClientId();
  }

  /**
   * 返回当前的experiment列表
   * @return experiment列表，SDK状态异常或出错时返回空列表
   */
  static public JSONArray getCurrentExperiments() {
    // Both the abnormal-state path and the exception path substitute a fresh empty JSONArray.
    JSONArray json = null;
    do {
      if (abNormalSdkState()) {
        json = new JSONArray();
        break;
      }

      try {
        json = ExperimentStorage.getInstance().getCurrentExperiments();
      } catch (Throwable e) {
        AdhocLog.printException(e);
        json = new JSONArray();
      }
    } while (false);

    return json;
  }

  /**
   * 返回当前SDK版本
   * @return SDK版本号
   */
  static public String getCurrentVersion() {
    // A constant returned without any state check, so it works before init.
    return "5.0.0";
  }


  /**
   * @deprecated 使用 {@link #asyncGetFlag(OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static ExperimentFlags getExperimentFlags(Context context) {
    return getExperimentFlags();
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static ExperimentFlags getExperimentFlags() {
    // Falls back to the null flag object both when the state is abnormal and when the controller
    // throws.
    ExperimentFlags ret = null;
    try {
      if (abNormalSdkState()) {
        ret = ExperimentFlags.getNullExperimentflag();
      } else {
        ret = ExperimentController.getInstance().getExperimentFlags();
      }
    } catch (Throwable e) {
      AdhocLog.printException(e);
      ret = ExperimentFlags.getNullExperimentflag();
    }
    return ret;
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static void getExperimentFlags(Context context, OnAdHocReceivedData listener) {
    getExperimentFlags(listener);
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static boolean getExperimentFlags(OnAdHocReceivedData listener) {
    return asyncGetFlag(listener);
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(int, OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static void getExperimentFlagsTimeOut(int timeOut) {
    // Passes a null listener, so the fetch starts with no callback for its result.
    asyncGetFlag(timeOut, null);
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(int, OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static void getExperimentFlagsTimeOut(Context context, int timeOut) {
    getExperimentFlagsTimeOut(timeOut);
  }

  /**
   * @deprecated 使用 {@link #asyncGetFlag(int, OnAdHocReceivedData)}代替
   */
  @Deprecated
  public static void getExperimentFlagsTimeOut(Context context, int timeOut, OnAdHocReceivedData listener) {
    asyncGetFlag(timeOut, listener);
  }

  /**
   * 获取自定义参数
   * @param name 参数名
   * @param def 默认值
   * @return 值，SDK状态异常时返回默认值
   */
  public static<V> V getFlag(String name, V def) {
    // Unlike track, this does not catch exceptions, so a failure in the controller or in the flag
    // lookup reaches the caller.
    if (abNormalSdkState())
      return def;

    return ExperimentController.getInstance().getExperimentFlags().getFlag(name, def);
  }


  /**
   *  标记某个试验成功事件
   *  <pre>
   *  {@code
   *  boolean ret = AdhocTracker.track("buttonClicked", 1);
   *  }
   *  </pre>
   * @param eventName  指标名
   * @param amount  指标值
   * @return SDK状态正常且调用成功时返回true
   */
  public static boolean track(String eventName, Number amount) {
    // Delegates with null custom parameters.
    return track(eventName, amount, null);
  }

  public static boolean track(String eventName, Number amount, HashMap<String, String> customParams) {
    boolean ret = false;
    do {
      try {
        // The state check runs inside the try, so an exception from it is also logged and yields
        // false.
        if (abNormalSdkState())
          break;

        // ret becomes true only if ExperimentFlags2.track returns without throwing.
        ExperimentFlags2.track(eventName, amount, customParams);
        ret = true;
      } catch (Throwable e) {
        AdhocLog.printException(e);
      }
    } while (false);
    return ret;
  }


  /**
   * @deprecated 使用 {@link #track(String, Number)}
   */
  @Deprecated
  public static boolean incrementStat(Context context, String eventName, Number amount) {
    return track(eventName, amount);
  }


  /**
   * 初始化ADHOC服务，其余初始化工作在后台线程中完成
   *
   * @param config 初始化配置，不能为null
   * @throws IllegalArgumentException config为null时
   */
  public static void init(AdhocConfig config) {
    AdhocLogger.debug(TAG, "init start.");
    do {
      // The null check comes before the already-initialized check, so a null config throws even on
      // a repeated call.
      if(config == null)
        throw new IllegalArgumentException("AdhocConfig can not be null");

      // A non-null context makes any later call return here without repeating setup.
      if (sAdhocContext != null)
        break;
      // A false result from AdhocConfig.init stops initialization; the logged text names an empty
      // clientId as the cause.
      if (!AdhocConfig.init(config)) {
        AdhocLog.printError("AdhocSDK 初始化失败（设置clientId不能为空）");
        break;
      }

      // Logging stays on if it is already enabled; otherwise it is turned on when ActivityChecker
      // reports the debug flag for the given key.
      AdhocLogger.setEnabled(
          AdhocLogger.isEnabled() ||
              ActivityChecker.isDebugEnabled(sAdhocContext, "com.tester.debug"));

      // The float-window hooks and the editor initialization are exclusive, so only one of them
      // runs for a given init.
      if (ActivityChecker.isBackToMenuEnabled()) {
        setBack2Menu(sAdhocContext);
      } else {
        EditorUtils.init(sAdhocContext);
      }
      // File-upload hooks are registered only if logging is enabled after the previous step.
      if (AdhocLogger.isEnabled()) {
        uploadFile(AdhocTracker.sAdhocContext);
      }
      // The remaining setup runs off the calling thread. The state is checked again there, and if
      // the check fails none of the subsystems below start.
      ThreadPoolManager.getInstance().execute(new Runnable() {
        @Override
        public void run() {
          try {
            if (abNormalSdkState())
              return;

            // These run in a fixed order: config refresh, then controller, storage, server config
            // and tracking, with visualization last. A throw from any step skips the remaining
            // steps and is logged.
            ConfigUtils.refreshConfig();
            ExperimentController.getInstance().init();
            ExperimentStorage.getInstance().init();
            ServerConfig.getInstance().init(AdhocTracker.sAdhocContext);
            ExperimentFlags2.init();

            EditorUtils.initVisualization();

          } catch (Throwable e) {
            AdhocLog.printException(e);
          } finally {
            // Placed in finally, so "init end." is also logged after the early return or an
            // exception.
            AdhocLogger.debug(TAG, "init end.");
          }
        }
      });
    } while (false);
  }

  private static void setBack2Menu(Context context) {
    // registerActivityLifecycleCallbacks exists only from API 14, so older devices skip these
    // hooks entirely.
    if (Build.VERSION.SDK_INT < 14) {
      return;
    }
    // One manager object is created per registration and captured by the callbacks, so the resume
    // and pause hooks work on the same instance.
    final Object sessionHelper = FloatWindowReflector.createManager(context);
    ((Application) context.getApplicationContext())
        .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            CommonUtils.onActivityStart(activity);
          }

          @Override
          public void onActivityStarted(Activity activity) {

          }

          @Override
          public void onActivityResumed(Activity activity) {
            // Each resumed activity is added to the float-window manager and removed again in
            // onActivityPaused, pairing add and remove per activity.
            CommonUtils.onActivityResume(activity);
            FloatWindowReflector.addActivity(sessionHelper,activity);
          }

          @Override
          public void onActivityPaused(Activity activity) {
            FloatWindowReflector.removeActivity(sessionHelper,activity);
          }

          @Override
          public void onActivityStopped(Activity activity) {
            CommonUtils.onActivityStop(activity);
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

          }

          @Override
          public void onActivityDestroyed(Activity activity) {

          }
        });
  }

  /**
   * 设置clientId
   */
  public static boolean setClientId(String clientId) {
    boolean ret = false;
    do {
      if (abNormalSdkState())
        break;
      // A null or empty client id is rejected and returns false without touching the store.
      if (TextUtils.isEmpty(clientId))
        break;
      ClientIdStore.getInstance(sAdhocContext.getApplicationContext()).setClientId(clientId);
      ret = true;
    } while (false);

    return ret;
  }

  /**
   * 为当前用户（设备）设置自定义属性
   *
   * <pre>
   * {@code
   * AdhocTracker.setUserAttribute("gender", "male");
   * AdhocTracker.setUserAttribute("vipUser", "true");
   * }
   * </pre>
   *
   * @param key 参数名
   * @param value 参数值
   */
  public static void setUserAttribute(String key, String value) {
    do {
      // Fails silently: in an abnormal state the attribute is not stored and the caller is not
      // told.
      if (abNormalSdkState())
        break;
      if (sAdhocContext == null)
        break;
      CustomPropertyStore.getInstance(sAdhocContext.getApplicationContext()).setProperty(key, value);
    } while (false);

  }

  private static void uploadFile(Context context) {
    // Uses the same API 14 guard as setBack2Menu.
    if (Build.VERSION.SDK_INT < 14) {
      return;
    }
    ((Application) context.getApplicationContext())
        .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle bundle) {
            // attach is called on create, start and resume alike, so the uploader receives the
            // activity at each of these stages.
            FileUploader.getInstance().attach(activity);
          }

          @Override
          public void onActivityStarted(Activity activity) {
            FileUploader.getInstance().attach(activity);
          }

          @Override
          public void onActivityResumed(Activity activity) {
            FileUploader.getInstance().attach(activity);
            FileUploader.getInstance().onResume(activity);
          }

          @Override
          public void onActivityPaused(Activity activity) {
            // On pause, the uploader is told the activity is leaving before upload is started.
            FileUploader.getInstance().onPause(activity);
            FileUploader.getInstance().upload();
          }

          @Override
          public void onActivityStopped(Activity activity) {

          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

          }

          @Override
          public void onActivityDestroyed(Activity activity) {

          }
        });
  }

  @Override
  public String toString() {
    // Keeps Object's identity-based string.
    return super.toString();
  }
}
