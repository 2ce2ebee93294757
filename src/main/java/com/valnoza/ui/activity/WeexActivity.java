package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXRenderStrategy;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.other.weex.WXAnalyzerDelegate;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.widget.swipebackhelper.SwipeBackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that renders one Weex page from a URL passed in the launching intent, forwards Android
 * lifecycle, result, permission and back events to the Weex instance, and relays login state
 * changes to the page as global events.
 */
public class WeexActivity extends BaseActivity implements IWXRenderListener {

    /**
     * Receives lifecycle, key, render and exception callbacks alongside the Weex instance; every
     * use is null-checked.
     */
    private WXAnalyzerDelegate analyzerDelegate;
    /**
     * Held so unregisterRefreshReceiver can remove the same object; null once removed.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * Replaced on every render and null until the first getDefaultData call, which is why every
     * forwarding method checks it for null.
     */
    private WXSDKInstance weexInstance;

    private FrameLayout contentLayout;
    /**
     * Read from the "paramWeexUrl" extra in onCreate and reused on each re-render.
     */
    private String weexUrl;

    /**
     * Must run after setContentView, because flWeexContent is looked up in the inflated ac_weex
     * layout.
     */
    private void initViews() {

        contentLayout = findViewById(R.id.flWeexContent);

        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Activity context, String weexUrl) {
        Intent intent = new Intent(context, WeexActivity.class);
        intent.putExtra("paramWeexUrl", weexUrl);
        context.startActivity(intent);
    }

    private void renderWeex() {

        if (weexInstance != null) {
            weexInstance.destroy();
        }
        weexInstance = new WXSDKInstance(this);

        // Only http(s) URLs are rendered; a "_wx_tpl" query parameter overrides the page URL
        Uri uri = Uri.parse(weexUrl);
        String weexPage = null;
        if (TextUtils.equals("http", uri.getScheme()) || TextUtils.equals("https", uri.getScheme())) {
            weexPage = uri.getQueryParameter("_wx_tpl");
            if (TextUtils.isEmpty(weexPage)) {
                weexPage = uri.toString();
            }
        }

        if (TextUtils.isEmpty(weexPage)) {
            return;
        }

        // The listener is registered before renderByUrl so onViewCreated, onRenderSuccess and
        // onException reach this activity for the asynchronous render.
        weexInstance.registerRenderListener(this);
        weexInstance.renderByUrl("weex", weexPage, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Both the SDK's debug-refresh and reload broadcasts lead to a full re-render through
     * getDefaultData.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction(WXSDKInstance.ACTION_INSTANCE_RELOAD);
        registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * The null check and the reset make repeated calls harmless.
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = null;
    }

    /**
     * An inner class so that it can call the enclosing activity's getDefaultData.
     */
    public class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXSDKInstance.ACTION_INSTANCE_RELOAD.equals(intent.getAction())
                    || WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                getDefaultData();
            }
        }
    }

    /**
     * Runs on the main thread via EventBus and forwards login state to the page as the global
     * event "logIn" or "logOut". The payload is a one-entry map keyed by the same name. The event
     * is dropped when no instance exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        if (flagHolder.getFlag()) {
            Map<String, Object> weexObject = new HashMap<>();
            weexObject.put("logIn", true);
            if (weexInstance == null) return;
            weexInstance.fireGlobalEventCallback("logIn", weexObject);
        } else {
            Map<String, Object> weexObject2 = new HashMap<>();
            weexObject2.put("logOut", true);
            if (weexInstance == null) return;
            weexInstance.fireGlobalEventCallback("logOut", weexObject2);
        }
    }

    /**
     * A null or empty title hides the whole top bar rather than showing a blank title.
     */
    public void updateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            setTopBarVisibility(View.GONE);
        } else {
            setTopBarVisibility(View.VISIBLE);
            setTitle(title);
        }
    }

    /**
     * The base behaviour runs first, then the page is rebuilt from weexUrl. This is reached from
     * onCreate and from the refresh receiver.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        renderWeex();
    }

    /**
     * The base handling runs first, then the result is passed on so Weex modules that started
     * activities receive it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The Weex page gets the first chance to consume back; the activity closes only when there is
     * no instance or the page declines.
     */
    @Override
    public void onBackPressed() {
        if (weexInstance == null || !weexInstance.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The layout is set before initViews, and getDefaultData creates the instance before
     * onActivityCreate is sent to it. The receiver and EventBus are registered last, so broadcasts
     * or login events sent earlier are not seen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_weex);
        weexUrl = getIntent().getStringExtra("paramWeexUrl");
        initViews();
        getDefaultData();
        if (weexInstance != null) {
            weexInstance.onActivityCreate();
        }
        analyzerDelegate = new WXAnalyzerDelegate(this);
        analyzerDelegate.onCreate();
        registerRefreshReceiver();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus is unregistered first, so no login event can reach the instance while it is being
     * torn down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unregisterRefreshReceiver();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        contentLayout = null;
        if (analyzerDelegate != null) {
            analyzerDelegate.onDestroy();
        }

    }

    /**
     * Only the three bundle download and content errors trigger the inherited refreshData; every
     * other error code goes only to the analyzer.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        if (analyzerDelegate != null) {
            analyzerDelegate.onException(instance, errCode, msg);
        }
        if (WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.getErrorCode().equals(errCode)
                || WXErrorCode.WX_DEGRAD_ERR_NETWORK_CHECK_CONTENT_LENGTH_FAILED.getErrorCode().equals(errCode)
                || WXErrorCode.WX_DEGRAD_ERR_BUNDLE_CONTENTTYPE_ERROR.getErrorCode().equals(errCode)) {
            //refresh
            refreshData();

        }
    }

    /**
     * Set through setKeyBlocked; while true, onKeyDown consumes every key-down event.
     */
    private boolean keyBlocked;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyBlocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The analyzer sees key-up events before the default handling and can consume them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (analyzerDelegate != null && analyzerDelegate.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (analyzerDelegate != null) {
            analyzerDelegate.onPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        //do nothing
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        if (analyzerDelegate != null) {
            analyzerDelegate.onWeexRenderSuccess(instance);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (weexInstance != null) {
            weexInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * After Weex is told of the resume, "applicationBecomeActive" is fired if the inherited
     * isWhetherToShare flag is set. The flag is cleared on each resume that has an instance, so
     * one setting yields one event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
            if (isWhetherToShare) {
                Map<String, Object> weexObject = new HashMap<>();
                weexObject.put("applicationBecomeActive", true);
                if (weexInstance != null)
                    weexInstance.fireGlobalEventCallback("applicationBecomeActive", weexObject);
            }
            isWhetherToShare = false;
        }
        if (analyzerDelegate != null) {
            analyzerDelegate.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (analyzerDelegate != null) {
            analyzerDelegate.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (analyzerDelegate != null) {
            analyzerDelegate.onStop();
        }
    }

    /**
     * The analyzer may wrap the rendered view; otherwise the raw view is used. It is attached only
     * when it has no parent, since adding a parented view throws. removeAllViews drops the
     * previous render's view first. The inherited endNetAssessData runs after every view creation.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        View fView = analyzerDelegate != null ? analyzerDelegate.onWeexViewCreated(instance, view) : null;

        if (fView == null) {
            fView = view;
        }
        if (fView.getParent() == null) {
            contentLayout.removeAllViews();
            contentLayout.addView(fView);
        }
        contentLayout.requestLayout();

        endNetAssessData();
    }

    /**
     * Besides blocking key-downs, this disables the swipe-back gesture and makes the left back
     * button INVISIBLE (its space is kept). Passing false restores all three.
     */
    public void setKeyBlocked(boolean keyBlocked) {
        this.keyBlocked = keyBlocked;
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(!keyBlocked);
        setLeftVisibility(keyBlocked ? View.INVISIBLE : View.VISIBLE);
    }

}
