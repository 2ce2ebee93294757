/*
 * Hosts a Flutter page through BoostFlutterActivity and lets it share a WebShareBean to WeChat
 * friends, WeChat Moments or Weibo. Each lifecycle callback pushes its ActivityEvent into
 * lifecycleSubject. Every share call passes lifecycleDestroy(), so the work started by ShareHelper
 * is unbound once DESTROY is emitted. showShareDlg builds a bottom sheet whose three rows close
 * the dialog, record a tracking event and route to the matching share method. Those methods create
 * their SDK helpers lazily and set hasShared after handing off. The activity is pushed on
 * ActivityStack in onCreate and removed in onDestroy, where the share helpers and dialog are also
 * released.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.share.ShareHelper;
import com.valnoza.other.share.WeChatShare;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

public class EntrustSaleFlutterActivity extends BoostFlutterActivity implements ShareView{

    /**
     * Set to this in onCreate and used as the Context for SDK handlers, the dialog and trackers,
     * so it is null until onCreate has run.
     */
    private EntrustSaleFlutterActivity activity;

    private ShareDialog shareDialog;
    private WeChatShare shareManager;
    private WbShareHandler weiboShareHandler;
    /**
     * Replays the most recent lifecycle event to new subscribers; RxLifecycle watches it to end
     * bound streams.
     */
    private final rx.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Copied from the bean passed to the most recent showShareDlg call.
     */
    private boolean addPoint = false;
    /**
     * Becomes true once any share request has been handed to ShareHelper; nothing in this class
     * resets it.
     */
    public boolean hasShared = false;

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindLifecycle(@NonNull final ActivityEvent event) {
        // Streams composed with this transformer are terminated when lifecycleSubject emits the
        // given event, for example DESTROY via lifecycleDestroy.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
    @Override
    public <T> LifecycleTransformer<T> lifecycleDestroy() {
        return bindLifecycle(ActivityEvent.DESTROY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.log("onBackPressed......");
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.log("onKeyDown......");
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation events are emitted after their super call, while PAUSE, STOP and DESTROY are
        // emitted before it, so bound streams see teardown events before the framework tears down.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        activity = this;
        //在activity栈
        ActivityStack.push(activity);

    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
    @CallSuper
    @Override
    protected void onDestroy() {
        // Emitting DESTROY first ends every stream bound through lifecycleDestroy, including share
        // work still in flight, before the cleanup below.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();

        // Both helpers are built lazily, so cleanup runs only for those a share actually created.
        if (shareManager != null) {
            shareManager.clearCallback();
            shareManager = null;
        }
        if (weiboShareHandler != null) {
            weiboShareHandler = null;
        }

        CommonUtils.dismissDialog(shareDialog);
        // Pairs with the push in onCreate.
        ActivityStack.remove(activity);
    }


    /**
     * Null beans are ignored; the Weibo handler is created and registered on first use and reused
     * for later shares from this screen.
     */
    public void shareToWeibo(WebShareBean webShareBean) {
        if (webShareBean == null)
            return;
        if (weiboShareHandler == null) {
            weiboShareHandler = new WbShareHandler(activity);
            weiboShareHandler.registerApp();
        }
        ShareHelper.getInstance().shareToWeibo(weiboShareHandler, webShareBean, lifecycleDestroy());
        hasShared = true;
    }

    @Override
    public void shareWXFriend(final WebShareBean shareBean) {
        if (shareBean == null)
            return;
        if (shareManager == null) {
            shareManager = WeChatShare.getInstance();
        }
        String projectId = "YOUR_WECHAT_APP_ID";
        // A fresh IWXAPI is built from the application context on every call, only to run the
        // install check.
        IWXAPI api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), projectId);
        // Unlike Weibo, WeChat sharing is gated on the app being installed; otherwise a toast asks
        // the user to install it and neither the share nor hasShared happens.
        if (!CommonUtils.isWeChatInstalled(api)) {
            ToastUtils.showSlotToast("请安装微信，完成分享");
            return;
        }
        // Sends to a friend chat; shareWXMoments differs only in calling shareToWeChatTimeline.
        ShareHelper.getInstance().shareToWeChat(shareManager, shareBean, lifecycleDestroy());
        hasShared = true;
    }

    @Override
    public void shareWXMoments(WebShareBean shareBean) {
        if (shareBean == null)
            return;
        if (shareManager == null) {
            shareManager = WeChatShare.getInstance();
        }
        String projectId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), projectId);
        if (!CommonUtils.isWeChatInstalled(api)) {
            ToastUtils.showSlotToast("请安装微信，完成分享");
            return;
        }
        ShareHelper.getInstance().shareToWeChatTimeline(shareManager, shareBean, lifecycleDestroy());
        hasShared = true;
    }

    @Override
    public void showShareDlg(WebShareBean shareBean) {
        if (shareBean == null)
            return;
        addPoint = shareBean.isAddPoint;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
        }
        // Captured by the three click listeners below.
        final WebShareBean bean = shareBean;
        View view = View.inflate(activity, R.layout.ll_share_bottom_select, null);
        RelativeLayout rlWeixin = (RelativeLayout) view.findViewById(R.id.rlWeiXin);
        RelativeLayout rlMoments = (RelativeLayout) view.findViewById(R.id.rlMoments);
        RelativeLayout rlWeibo = (RelativeLayout) view.findViewById(R.id.rlWeiBo);
        rlWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row closes the sheet first, then records its tracking event, then starts
                // the share.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                ShareTracker.trackActivityWechat(activity);
                shareWXFriend(bean);
            }
        });
        rlMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                ShareTracker.trackActivityMoments(activity);
                shareWXMoments(bean);
            }
        });
        rlWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                ShareTracker.trackActivityWeibo(activity);
                shareToWeibo(bean);
            }
        });
        // Replaces any content from a previous call before showing.
        shareDialog.setContentView(view);
        shareDialog.show();
    }
}
