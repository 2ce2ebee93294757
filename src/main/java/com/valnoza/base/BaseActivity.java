/*
 * Base screen for the app's activities: setContentView places the subclass layout inside a common
 * shell with a top bar, a loading view and a retry image, and helper methods switch among the
 * body, loading and retry states. Lifecycle callbacks register the activity in ActivityStack,
 * drive AppSessionTracker start, stop and timer, report to the analytics and push SDKs, and attach
 * swipe-back when enabled. In a non-main process onCreate binds MyAidlService, so share clicks can
 * relay a tracking pair to it through IMyAidlInterface. While resumed, the activity listens for
 * screenshots and offers a dialog that previews the capture and leads into a share dialog for
 * WeChat friends, Moments or Weibo.
 */
package com.valnoza.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.IMyAidlInterface;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.BackgroundEvent;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.screenshot.ScreenshotListener;
import com.valnoza.other.screenshot.ScreenshotObserver;
import com.valnoza.other.share.ShareHelper;
import com.valnoza.other.share.WeChatShare;
import com.valnoza.other.share.WeiboShareCallback;
import com.valnoza.other.networkwatcher.DragFloatActionButton;
import com.valnoza.ui.activity.ShareView;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.EventMarker;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.service.MyAidlService;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;
import com.valnoza.widget.swipebackhelper.SwipeBackHelper;
import com.valnoza.widget.swipebackhelper.SwipeBackUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class BaseActivity extends PermissionActivity implements ShareView {
    /**
     * Shell views are looked up in setContentView and stay null until it runs, so the unguarded
     * setters below need it to have been called first.
     */
    protected LoadingView lvWait;
    protected ResizeImageView rivBaseRefresh;
    public RelativeLayout rlLeft;
    private ImageView ivLeft;
    private ImageView ivRight, ivRightGifForGuide;
    public TextView tvRight;
    private DragFloatActionButton fabNetLog;
    protected ViewStub vsBody;
    protected AlwaysMarqueeTextView tvTitle;
    public RelativeLayout rlRight;
    public View topBar;
    private View topBarDivider;
    private View vFakeStatusBar;
    public Activity mActivity;
    /**
     * isShareAddPoint is copied from the last bean passed to showShareDlg and later feeds the
     * Weibo result callback; isSwipeBackEnable caches the decision made in onCreate so
     * onPostCreate and onDestroy pair their attach and detach calls with it.
     */
    private boolean isShareAddPoint = false, isSwipeBackEnable = false;

    private void setupTransparentDarkStatusBar() {
        // Subclasses opt out by overriding isTransparentAndDarkModeStatusBarEnable; nothing
        // changes when StatusBarUtils reports the status bar as unsupported.
        if (!isTransparentAndDarkModeStatusBarEnable()) return;
        if (StatusBarUtils.isStatusBarSupported()) {
            StatusBarUtils.setTransparentStatusBar(this);
            StatusBarUtils.setDarkStatusBarMode(this);
            setupTransparentAndDarkStatusBarRelatedViews();
        }
    }

    /** 是否启用透明黑色状态栏模式，默认启用，可由子类复写 */
    public boolean isTransparentAndDarkModeStatusBarEnable() {
        return true;
    }

    /** 调整透明黑色状态栏模式下相关的视图 */
    public void setupTransparentAndDarkStatusBarRelatedViews() {
        // The fake status bar view is resized to the real status bar height, so content under a
        // transparent bar is pushed down by exactly that amount. It needs vFakeStatusBar, which
        // setContentView finds just before calling this.
        if(isNeedAdjustRelatedView()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vFakeStatusBar.getLayoutParams();
            params.height = StatusBarHelper.getStatusBarHeight(this);
            vFakeStatusBar.setLayoutParams(params);
        }
    }
    /** 是否需要调整相关视图，默认true */
    public boolean isNeedAdjustRelatedView() {
        return true;
    }

    /** 是否滑动返回 */
    public boolean isSwipeBackEnable(){
        return true;
    }

    /**
     * Stays null in the main process, and in other processes until onServiceConnected has run.
     */
    public IMyAidlInterface getIMyAidlInterface() {
        return iMyAidlInterface;
    }

    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T)findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout never becomes the content view directly: ac_base is set instead, and
        // the given layout is inflated into its vsBody stub.
        super.setContentView(R.layout.ac_base);
        vsBody = (ViewStub) findViewById(R.id.vsBody);
        // An id of 0 leaves whatever layout the stub already declares.
        if(layoutResID != 0){
            vsBody.setLayoutResource(layoutResID);
        }
        // A ViewStub can inflate only once, so a second setContentView call on the same activity
        // inflates a fresh ac_base instead of reusing this stub.
        vsBody.inflate();
        vFakeStatusBar = findViewById(R.id.vFakeStatusBar);
        // Runs only after vFakeStatusBar is found, because the status bar adjustment resizes that
        // view.
        setupTransparentDarkStatusBar();
        topBar = findViewById(R.id.topBar);
        rlLeft = (RelativeLayout) findViewById(R.id.rlLeft);
        rlRight = (RelativeLayout) findViewById(R.id.rlRight);
        rivBaseRefresh = (ResizeImageView) findViewById(R.id.rivBaseRefresh);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivRightGifForGuide = (ImageView) findViewById(R.id.ivRightGifForGuide);
        lvWait = (LoadingView)findViewById(R.id.lvWait);
        topBarDivider = topBar.findViewById(R.id.topBarDivider);
        fabNetLog = (DragFloatActionButton)findViewById(R.id.fabNetLog);

        lvWait.setVisibility(View.GONE);
        tvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // The title view exists only after setContentView, so a title set earlier reaches the
        // window title alone.
        if (tvTitle != null) {
            this.tvTitle.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (tvTitle != null) {
            this.tvTitle.setText(title);
        }
    }

    public void setTopBarColor(int color) {
        // No null check here, unlike setTopBarVisibility, so this must follow setContentView.
        topBar.setBackgroundColor(color);
    }

    public void setTopBarVisibility(int visibility) {
        if (topBar != null) {
            topBar.setVisibility(visibility);
        }
    }

    public void setTopBarDividerVisibility(int visibility) {
        topBarDivider.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        if (rlRight != null) {
            rlRight.setVisibility(visibility);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (rlLeft != null) {
            rlLeft.setVisibility(visibility);
        }
    }


    public void HideTopbar() {
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    public void setRightButton(int iconRes, View.OnClickListener onClickListener) {
        // The click listener goes on the whole rlRight container, not on the icon, and the text
        // button is hidden, so only one right-hand control is visible at a time.
        if (ivRight != null) {
            ivRight.setImageResource(iconRes);
            rlRight.setOnClickListener(onClickListener);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void setRightButton(String text, int textColor, View.OnClickListener onClickListener) {
        // Mirror of the icon variant: it shows the text, hides the icon and replaces the
        // container's listener.
        if (tvRight != null) {
            rlRight.setOnClickListener(onClickListener);
            tvRight.setTextColor(textColor);
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
    }

    public void setLeftButton(int iconRes, View.OnClickListener onClickListener) {
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(iconRes);
            rlLeft.setOnClickListener(onClickListener);
        }
    }

    public void getDefaultData() {
        // In this class the default load only switches the screen into the loading state; it
        // starts no request.
        startNetAssessData();
    }

    public void refreshData() {
        // Retry state: the body and spinner are hidden and only the refresh image remains. Tapping
        // it calls getDefaultData when the network is connected; otherwise it shows a toast and
        // stays in this state.
        vsBody.setVisibility(View.GONE);
        rivBaseRefresh.setVisibility(View.VISIBLE);
        lvWait.setVisibility(View.GONE);
        lvWait.stop();
        rivBaseRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkConnected(YiApplication.getInstance())) {
                    getDefaultData();
                } else {
                    ToastUtils.showSlotToast(getString(R.string.yies_network_null));
                }
            }
        });
    }

    public void startNetAssessData() {
        // Loading state: the spinner is started and the body and retry image are hidden until
        // endNetAssessData runs.
        vsBody.setVisibility(View.GONE);
        rivBaseRefresh.setVisibility(View.GONE);
        lvWait.setVisibility(View.VISIBLE);
        lvWait.start();
    }

    public void endNetAssessData() {
        // Loaded state, and the only helper here that shows the body again.
        vsBody.setVisibility(View.VISIBLE);
        rivBaseRefresh.setVisibility(View.GONE);
        lvWait.setVisibility(View.GONE);
        lvWait.stop();
    }

    private IMyAidlInterface iMyAidlInterface;
    private ServiceConnection serviceConnection;
    /**
     * aBoolean holds the result of bindService; onDestroy unbinds only when it is true.
     */
    private boolean aBoolean;
    private boolean isServiceConnected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Binding happens only outside the main process. In the main process serviceConnection
        // stays null and share tracking is done locally.
        if (!CommonUtils.isMainProcess(mActivity) && !isServiceConnected) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isServiceConnected = true;
                    // asInterface wraps the binder into a proxy when the service runs in another
                    // process; the proxy is kept for sendPair calls from the share dialog.
                    iMyAidlInterface = IMyAidlInterface.MyAidlInterfaceStub.asInterface(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isServiceConnected = false;
                }
            };
            /** 绑定服务的方法入参分别是连接是Intent对象，ServiceConnection对象，flag标志位(一般是Context.BIND_AUTO_CREATE) */
            aBoolean = bindService(new Intent(BaseActivity.this, MyAidlService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        //添加到栈内
        ActivityStack.push(this);
        // Paired with ActivityStack.remove and onAppStop in onDestroy.
        AppSessionTracker.getInstance().onAppStart();

        // Swipe-back needs both the subclass override and the AppConfig flag; when either is false
        // nothing is attached, and onPostCreate and onDestroy skip their calls too.
        isSwipeBackEnable = isSwipeBackEnable() && AppConfig.getInstance().isAutoTrackEnabled();
        if(isSwipeBackEnable) {
            // When the platform already supports swipe-back, the library's own gesture is turned
            // off below, so the two do not compete.
            boolean swipeBackSupported = SwipeBackUtils.isSwipeBackSupported(mActivity);
            SwipeBackHelper.attach(this);
            SwipeBackHelper.with(this)
                    // 设置是否可滑动返回
                    .setSwipeBackEnable(isSwipeBackEnable())
                    // 设置是否只允许边缘滑动
                    .setSwipeEdgeOnly(true)
                    // 设置滑动动画时长
                    .setSwipeDuration(300)
                    .setScrimAlpha(0.1f)
                    // 设置阴影透明度
                    .setShadowAlpha(0.5f)
                    // 系统已支持滑动返回时不启用手势
                    .setGestureEnabled(!swipeBackSupported);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must run only when attach ran in onCreate, which is why the cached field is used rather
        // than a new call to isSwipeBackEnable().
        if(isSwipeBackEnable) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A handler exists only after shareWeiBo has run at least once; the result is forwarded
        // with the add-point flag of the last share dialog.
        if (baseWBShareHandler != null) {
            baseWBShareHandler.doResultIntent(data, new WeiboShareCallback(isShareAddPoint));
        }
    }

    @Override
    protected void onDestroy() {
        // The share objects are released before super.onDestroy, so no callback reaches this
        // activity after it is gone.
        if (baseWXShare != null) {
            baseWXShare.clearCallback();
            baseWXShare = null;
        }
        if (baseWBShareHandler != null) {
            baseWBShareHandler = null;
        }
        CommonUtils.dismissDialog(screenshotDlg);
        CommonUtils.dismissDialog(shareDlg);
        //除去栈
        ActivityStack.remove(this);
        // Every onCreate push is balanced here, so the stack and the session counter stay in step
        // with live activities.
        AppSessionTracker.getInstance().onAppStop();
        super.onDestroy();
        // Unbinds whenever bindService succeeded, whether or not the service is connected now.
        if (!CommonUtils.isMainProcess(mActivity)) {
            if (aBoolean)
                unbindService(serviceConnection);
        }

        // Detach only when attach ran, decided by the same cached flag.
        if(isSwipeBackEnable){
            // 解绑
            SwipeBackHelper.detach(this);
        }
        // Cleared last, because the unbind check above still reads mActivity.
        mActivity = null;
    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.log("finish");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The slide animation applies to every call that reaches this two-argument overload, with
        // or without a real request code.
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused time starts the session timer, and onResume stops it, so the timer measures how
        // long no activity of this kind has been resumed.
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        AppSessionTracker.getInstance().startTimer();
        // Only the resumed activity keeps a screenshot listener, so a screenshot reaches at most
        // one screen.
        ScreenshotObserver.getInstance().unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        AppSessionTracker.getInstance().stopTimer();
        // The registration key is this activity's toString(); the listener compares it with the
        // process string it receives to ignore events meant for another screen.
        ScreenshotObserver.getInstance().register(mActivity.toString(), mScreenshotListener);
        // Posts EventMarker when CommonUtils reports the app as not in the foreground at resume
        // time.
        if (!CommonUtils.isAppForeground(mActivity)) {
            EventBus.getDefault().post(new EventMarker());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 仅在 API 11 以下保存状态
        if (Build.VERSION.SDK_INT < 11) {
            // super is called only when SDK_INT is below 11, so on later API levels nothing is
            // written into outState by the framework.
            super.onSaveInstanceState(outState);
        }
    }

    //截屏
    private CardDialog screenshotDlg;

    /**
     * Screenshot events may arrive off the main thread, so the dialog work is posted to the UI
     * thread before the key check.
     */
    private ScreenshotListener mScreenshotListener = new ScreenshotListener() {
        @Override
        public void onScreenshot(final String path, long date, final String process) {
            BaseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads mActivity, which is set from onCreate until the end of onDestroy.
                    if (!mActivity.toString().equals(process)) return;
                    showScreenshotDlg(path);
                }
            });
        }
    };

    private ImageView ivScreenshot;

    private WebShareBean webShareBean;

    void showScreenshotDlg(final String path) {
        // The share bean is built once and reused; only the image path and the user text change on
        // later screenshots.
        if (webShareBean == null) {
            webShareBean = new WebShareBean();
            webShareBean.url = "http://www.brand.example";
            webShareBean.title = getString(R.string.yies);
            webShareBean.message = "@示例品牌 总是不断尝试";
            webShareBean.shareType = "1";
            webShareBean.fileType = 1;
        }
        webShareBean.image = path;
        StringBuffer sb = new StringBuffer();
        // extraStr holds the uid when logged in and is empty otherwise; the same text is drawn
        // onto the preview bitmap below.
        if (AppConfig.getInstance().isLoggedIn()) {
            sb.append(AppConfig.getInstance().getUid());
        }
        webShareBean.extraStr = sb.toString();
        // The dialog and its fixed listeners are created once. Its width is two thirds of the
        // screen, for example 1080 px gives 720 px.
        if (screenshotDlg == null) {
            screenshotDlg = new CardDialog(mActivity, R.style.centerDlg2);
            View view = View.inflate(mActivity, R.layout.ll_screenshot_dlg, null);
            LinearLayout llScreenshot = (LinearLayout) view.findViewById(R.id.llScreenshot);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llScreenshot.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ResourceUtils.getScreenWidth() * 2 / 3;
            llScreenshot.setLayoutParams(layoutParams);
            ImageView btnClose = (ImageView) view.findViewById(R.id.ivScreenshotClose);
            ivScreenshot = (ImageView) view.findViewById(R.id.ivScreenshot);
            tvScreenshotService = (TextView) view.findViewById(R.id.tvScreenshotService);
            TextView tvScreenshotShare = (TextView) view.findViewById(R.id.tvScreenshotShare);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screenshotDlg.dismiss();
                }
            });
            tvScreenshotShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screenshotDlg.dismiss();
                    showShareDlg(webShareBean);
                }
            });

            screenshotDlg.setContentView(view);
        }
        try {
            if (tvScreenshotService != null) {
                // This listener is set again on every call because it captures the current path,
                // which is passed on to the consult screen.
                tvScreenshotService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        screenshotDlg.dismiss();
                        ActivityNavigator.openConsultWithTitle(mActivity, path);
                    }
                });
            }
            final File file = new File(path);
            if (file.exists()) {
                // The screenshot is decoded downsampled, then stacked with the share_screenshot
                // image and the uid text; the preview keeps its previous image when the file is
                // missing or stacking returns null.
                Bitmap bitmap = ImageCompressor.decodeSampledBitmap(path);
                bitmap = CommonUtils.stackBitmaps(bitmap, BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                        R.mipmap.share_screenshot), sb.toString());
                if (bitmap != null) {
                    ivScreenshot.setImageBitmap(bitmap);
                }
            }
            // A dialog already on screen is not shown again, though its image has already been
            // replaced. Any failure in this block is only printed, so the dialog may simply not
            // appear.
            if (ivScreenshot != null && !screenshotDlg.isShowing()) {
                screenshotDlg.show();
                isWhetherToShare = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts BackgroundEvent when this stop leaves the app out of the foreground, as reported
        // by CommonUtils.
        if (!CommonUtils.isAppForeground(mActivity)) {
            EventBus.getDefault().post(new BackgroundEvent());
        }
    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleDestroy() {
        // Share work started with this transformer is unsubscribed when the activity reaches
        // DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Set to true when the screenshot dialog is shown or a share is handed off; nothing in this
     * class sets it back to false.
     */
    public boolean isWhetherToShare = false;

    /*-------------weChatShare------------*/
    private WeChatShare baseWXShare;

    @Override
    public void shareWXFriend(WebShareBean shareBean) {
        // A null bean is ignored. When the app is missing, a toast is shown and the flag is left
        // unchanged.
        if (shareBean == null) {
            return;
        }
        if (baseWXShare == null) {
            baseWXShare = WeChatShare.getInstance();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        if (!CommonUtils.isWeChatInstalled(api)) {
            ToastUtils.showSlotToast("请安装微信，完成分享");
            return;
        }
        // The singleton share object is kept so onDestroy can clear its callback.
        ShareHelper.getInstance().shareToWeChat(baseWXShare, shareBean, lifecycleDestroy());
        isWhetherToShare = true;
    }

    @Override
    public void shareWXMoments(WebShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        if (baseWXShare == null) {
            baseWXShare = WeChatShare.getInstance();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        if (!CommonUtils.isWeChatInstalled(api)) {
            ToastUtils.showSlotToast("请安装微信，完成分享");
            return;
        }
        // Same flow as shareWXFriend, but the bean is posted to the Moments timeline.
        ShareHelper.getInstance().shareToWeChatTimeline(baseWXShare, shareBean, lifecycleDestroy());
        isWhetherToShare = true;
    }
    /*-------------weChatShare------------*/

    /*-------------weiboShare------------*/
    private WbShareHandler baseWBShareHandler;

    public void shareWeiBo(WebShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // The handler is created and registered on first use only, and is then reused by
        // onActivityResult to deliver the share result.
        if (baseWBShareHandler == null) {
            baseWBShareHandler = new WbShareHandler(mActivity);
            baseWBShareHandler.registerApp();
        }
        ShareHelper.getInstance().shareToWeibo(baseWBShareHandler, shareBean, lifecycleDestroy());
        isWhetherToShare = true;
    }
    /*-------------weiboShare------------*/

    protected void hideFabNetLog() {

    }

    //展示右上方引导动图
    public void showGifForRight(boolean isShow) {
        // The guide GIF appears only when asked and when UserPrefs reports hasOwnLine; in every
        // other case the GIF is hidden.
        if (isShow && UserPrefs.getInstance().hasOwnLine()) {
            ivRightGifForGuide.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(mActivity, "https://img.brand.example/appConfig/redbox.gif", ivRightGifForGuide);
        } else {
            ivRightGifForGuide.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the right slot's space, so the title does not
            // shift.
            rlRight.setVisibility(View.INVISIBLE);//占位
        }
    }

    //分享对话框
    private ShareDialog shareDlg;
    /**
     * Set when the screenshot dialog is first built; it stays null until then.
     */
    public TextView tvScreenshotService;

    @Override
    public void showShareDlg(final WebShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // Stored so the Weibo result in onActivityResult uses this bean's add-point setting.
        isShareAddPoint = shareBean.isAddPoint;
        if (shareDlg == null) {
            shareDlg = new ShareDialog(mActivity);
        }
        // The dialog object is reused, but its content is inflated again on each call, so the
        // three listeners capture the current shareBean.
        View view = View.inflate(mActivity, R.layout.ll_share_bottom_select, null);
        RelativeLayout rlWeiXin = (RelativeLayout) view.findViewById(R.id.rlWeiXin);
        RelativeLayout rlMoments = (RelativeLayout) view.findViewById(R.id.rlMoments);
        RelativeLayout rlWeiBo = (RelativeLayout) view.findViewById(R.id.rlWeiBo);
        rlWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDlg.isShowing()) {
                    shareDlg.dismiss();
                }
                // With a URL from showShareDlgForWeb, the share is reported with that URL: through
                // the bound service in a non-main process, otherwise through ShareTracker here.
                // The URL is then cleared, so it is reported at most once. Without a URL,
                // activity-level tracking is used.
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (!CommonUtils.isMainProcess(mActivity) && iMyAidlInterface != null) {
                        try {
                            iMyAidlInterface.sendPair("ShareWeixin", currentUrl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShareTracker.trackWechatShareNoType(currentUrl);
                    }
                    currentUrl = null;
                } else {
                    ShareTracker.trackActivityWechat(mActivity);
                }
                shareWXFriend(shareBean);
            }
        });
        rlMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDlg.isShowing()) {
                    shareDlg.dismiss();
                }
                // Same tracking rules as the friend share, with the Moments key and trackers.
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (!CommonUtils.isMainProcess(mActivity) && iMyAidlInterface != null) {
                        try {
                            iMyAidlInterface.sendPair("ShareMoments", currentUrl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShareTracker.trackMomentsShareNoType(currentUrl);
                    }
                    currentUrl = null;
                } else {
                    ShareTracker.trackActivityMoments(mActivity);
                }
                shareWXMoments(shareBean);
            }
        });
        rlWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDlg.isShowing()) {
                    shareDlg.dismiss();
                }
                // Same tracking rules again, with the Weibo key and trackers.
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (!CommonUtils.isMainProcess(mActivity) && iMyAidlInterface != null) {
                        try {
                            iMyAidlInterface.sendPair("ShareWeibo", currentUrl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShareTracker.trackWeiboShareNoType(currentUrl);
                    }
                    currentUrl = null;
                } else {
                    ShareTracker.trackActivityWeibo(mActivity);
                }
                shareWeiBo(shareBean);
            }
        });
        shareDlg.setContentView(view);
        shareDlg.show();
    }

    private String currentUrl;

    public void showShareDlgForWeb(WebShareBean shareBean, String url) {
        // The URL must be set before showShareDlg, because the click handlers read currentUrl when
        // tapped and then reset it.
        currentUrl = url;
        showShareDlg(shareBean);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A default Configuration has fontScale 1, so applying it on each call keeps text at its
        // normal size regardless of the system font-size setting.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public RelativeLayout getRlRight() {
        return rlRight;
    }
}
