/*
 * Base fragment that wraps each subclass layout in a shared shell. The shell holds a ViewStub for
 * the body, a refresh button and a loading view. The root view is built once in onCreateView,
 * cached in mView and reused until onDetach clears it. endNetAssessData, startNetAssessData and
 * refreshData each switch which of the three areas is visible: body, loading spinner or refresh
 * button. lifecycleDestroy gives Rx streams a transformer that ends them at the fragment's DESTROY
 * event.
 */
package com.valnoza.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ResizeImageView;

@SensorsDataTrackFragmentAppViewScreen
public abstract class BaseFragment extends MyRxFragment {
    public View mView;
    public Activity mActivity;
    protected ViewStub vsFMBody;
    private LoadingView lvFMWait;
    private ResizeImageView rivFMRefresh;

    /**
     * 获取Layout资源id
     */
    public abstract int getResID();

    /**
     * 初始化view
     */
    public final <T> LifecycleTransformer<T> lifecycleDestroy() {
        // Streams composed with this transformer are completed when the fragment reaches
        // FragmentEvent.DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without a check, so the host context must be an Activity or a ClassCastException
        // is thrown.
        this.mActivity = (Activity) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shell is inflated only on the first call after attach; later calls return the cached
        // view with its state kept.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fm_base, container, false);
            vsFMBody = mView.findViewById(R.id.vsFMBody);
            //布局设定
            int resID = getResID();
            // A resID of 0 keeps whatever layout the stub already declares in fm_base.
            if (resID != 0)
                vsFMBody.setLayoutResource(resID);
            //延迟加载
            vsFMBody.inflate();
            //刷新按钮
            rivFMRefresh = mView.findViewById(R.id.rivFMRefresh);
            //进度条
            lvFMWait = mView.findViewById(R.id.lvFMWait);
            // Runs after the stub is inflated and the shell views are found, so subclasses can
            // look up their body views through mView here.
            initView();
        }
        // A cached view may still belong to the container of an earlier creation; adding a view
        // that has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * Body of onCreateView as the woven around-advice closure (BaseFragmentCreateView) runs it.
     */
    static View createContentViewAndroidAopOld(BaseFragment fragment, LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState, org.aspectj.lang.JoinPoint joinPoint) {
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing mView makes the next onCreateView after reattachment build a fresh shell.
        mView = null;
        mActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //停止网络数据的刷新界面呈现的内容
    public void endNetAssessData() {
        // Needs onCreateView to have run, since the three views are null before. After inflation,
        // ViewStub.setVisibility applies to the inflated body view.
        vsFMBody.setVisibility(View.VISIBLE);
        rivFMRefresh.setVisibility(View.GONE);
        lvFMWait.setVisibility(View.GONE);
        lvFMWait.stop();
    }

    //网络加载 默认刷新
    //获取数据默认方法，用于刷新点击
    public void getDefaultData() {
        // The default only switches to the loading state; it is what the refresh button calls when
        // the network is available.
        startNetAssessData();
    }

    //开始网络数据的刷新界面呈现的内容
    public void startNetAssessData() {
        vsFMBody.setVisibility(View.GONE);
        rivFMRefresh.setVisibility(View.GONE);
        lvFMWait.setVisibility(View.VISIBLE);
        lvFMWait.start();
    }

    //刷新设计
    public void refreshData() {
        vsFMBody.setVisibility(View.GONE);
        rivFMRefresh.setVisibility(View.VISIBLE);
        lvFMWait.setVisibility(View.GONE);
        lvFMWait.stop();
        // Replaces any earlier listener. The network check happens at click time, so the user
        // either retries or sees a toast.
        rivFMRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                    getDefaultData();
                } else {
                    ToastUtils.showSlotToast(getString(R.string.yies_network_null));
                }
            }
        });
    }
}
