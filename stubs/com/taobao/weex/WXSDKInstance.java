// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): class WXSDKInstance, one Weex page. No JavaScript engine runs here,
// so renderByUrl fails the way the SDK reports a page it could not create: the render listener's onException gets
// WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED, on the main thread. Lifecycle calls are accepted; events go nowhere.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "action_debug_instance_refresh";
    public static final String ACTION_INSTANCE_RELOAD = "action_instance_reload";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || renderListener == null) {
                    return;
                }
                WXErrorCode code = WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED;
                renderListener.onException(WXSDKInstance.this, code.getErrorCode(), code.getErrorMsg() + ": " + url);
            }
        });
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
    }
}
