/*
 * Hosts a Weex page whose address comes from the fragment arguments. renderWeex, reached through
 * getDefaultData, destroys any earlier instance, builds a new one and renders the bundle URL
 * asynchronously, with this fragment as the render listener. The listener callbacks place the
 * rendered view in the container, end the loading state, or retry on download errors. Login and
 * logout events are passed into the page as global events, and title events go to a parent
 * CanbuyFragment. Each lifecycle callback is forwarded to the current instance.
 */
package com.valnoza.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXRenderStrategy;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.TokenHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * weex页面
 */
public class WeexFragment extends BaseFragment implements IWXRenderListener{

    //weex 地址
    private String weexUrl;
    /**
     * Replaced on every render; lifecycle calls always go to the latest instance.
     */
    private WXSDKInstance weexInstance;
    private FrameLayout weexContainer;

    public WeexFragment() {
    }

    /**
     * @param url weex 地址
     * @return WeexFragment
     */
    public static WeexFragment newInstance(String url) {
        // initView reads the URL back from the key set here.
        WeexFragment f = new WeexFragment();
        Bundle args = new Bundle();
        args.putString("paramWeexUrl", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        renderWeex();
    }

    /**
     * 渲染weex
     */
    private void renderWeex() {
        // Destroyed first so that a re-render does not leave a second live instance.
        if (weexInstance != null) {
            weexInstance.destroy();
        }
        weexInstance = new WXSDKInstance(mActivity);
        Uri u = Uri.parse(weexUrl);
        String url = null;
        if (TextUtils.equals("http", u.getScheme()) ||
                TextUtils.equals("https", u.getScheme())) {
            url = u.getQueryParameter("_wx_tpl");
            if (TextUtils.isEmpty(url)) {
                url = u.toString();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (weexInstance == null) {
            return;
        }
        //渲染监听
        weexInstance.registerRenderListener(this);
        //渲染
        weexInstance.renderByUrl("weex", url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public int getResID() {
        return R.layout.fm_weex;
    }

    @Override
    public void initView() {
        weexContainer = (FrameLayout) mView.findViewById(R.id.flWeexContent);
        Bundle b = getArguments();
        if (b != null) {
            // The fallback applies only when the key is missing; with no arguments at all, weexUrl
            // stays null.
            weexUrl = b.getString("paramWeexUrl",
                    "http://www.rental.example");
        }
        getDefaultData();
        //weex运行相关
        if (weexInstance != null) {
            // Called after getDefaultData because the instance is created there.
            weexInstance.onActivityCreate();
        }
        // Registered last, so login and title events reach the fragment only after the first
        // render has started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {

        // Attaches the rendered view only when it has no parent; in both cases the container is
        // asked to lay out again.
        if(view.getParent() == null){
            weexContainer.removeAllViews();
            weexContainer.addView(view);
        }
        weexContainer.requestLayout();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        //渲染成功
        endNetAssessData();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    //weex渲染异常
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Only the bundle download, content-length check and content-type errors trigger
        // refreshData; other error codes are ignored.
        if(WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.getErrorCode().equals(errCode)
                ||WXErrorCode.WX_DEGRAD_ERR_NETWORK_CHECK_CONTENT_LENGTH_FAILED.getErrorCode().equals(errCode)
                ||WXErrorCode.WX_DEGRAD_ERR_BUNDLE_CONTENTTYPE_ERROR.getErrorCode().equals(errCode))
            refreshData();
    }

    //EventBus 接收登录 登出 状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        // The flag selects the event: true sends logIn and false sends logOut, each with a map
        // holding that key set to true.
        if (holder.getFlag()) {
            Map<String, Object> map = new HashMap<>();
            map.put("logIn", true);
            if (weexInstance == null) {
                return;
            }
            weexInstance.fireGlobalEventCallback("logIn", map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("logOut", true);

            if (weexInstance == null) {
                return;
            }
            weexInstance.fireGlobalEventCallback("logOut", map);
        }
    }

    //EventBus 用于标题栏信息显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeexFragmentEventResult(TokenHolder holder) {
        String title = holder.getToken();
        // Titles are used only when the parent is a CanbuyFragment. An empty title hides its title
        // layout; any other title shows the layout with that text.
        if (getParentFragment() == null || !(getParentFragment() instanceof CanbuyFragment))
            return;
        CanbuyFragment cf = (CanbuyFragment) getParentFragment();
        if (TextUtils.isEmpty(title)) {
            cf.setTitleLayoutVisibility(View.GONE);
        } else {
            cf.setTitleLayoutVisibility(View.VISIBLE);
            cf.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy; after it, the instance gets its destroy callback
        // and the container reference is cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        weexContainer = null;
    }

}
