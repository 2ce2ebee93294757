/*
 * Runs the live-room screen. It logs the user into the shared MLVBLiveRoom and switches a
 * room-list fragment tagged "LIST" and a chat fragment tagged "CHAT" inside one container. When
 * the user leaves, it hands playback to a floating-window service. AppConfig.isDefaultHomePage()
 * chooses between two modes: when true, onCreate logs in and adds the list after success; when
 * false, onCreate adds a chat straight away, built from the static roomInfo that setRoomInfo
 * stores. startFloatVideoWindowService sets isServiceConnected and isFloatWindow together, and
 * closeFloatView clears them together; onResume, onNewIntent, the EventBus handlers and onDestroy
 * all call closeFloatView.
 */
package com.valnoza.liveroom.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.IMLVBLiveRoomListener;
import com.valnoza.liveroom.MLVBLiveRoom;
import com.valnoza.liveroom.MLVBLiveRoomImpl;
import com.valnoza.liveroom.debug.GenerateTestUserSig;
import com.valnoza.liveroom.roomutil.commondef.LoginInfo;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;
import com.valnoza.liveroom.roomutil.misc.NameGenerator;
import com.valnoza.liveroom.ui.bean.CloseEvent;
import com.valnoza.liveroom.ui.fragment.LiveRoomChatFragment;
import com.valnoza.liveroom.ui.fragment.LiveRoomListFragment;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends BaseActivity implements LiveRoomActivityInterface {

    /*界面元素*/
    private FrameLayout rtmproom_fragment_container;
    private RelativeLayout rlTitle;//顶部标题栏
    private TextView titleTextView;
    /*提示全局日志*/
    private TextView globalLogTextview;
    private ScrollView globalLogTextviewContainer;
    /**
     * Created while the activity is constructed, so it is bound to the main looper; every runnable
     * posted here updates views on the UI thread, whichever thread called the posting method.
     */
    public final Handler uiHandler = new Handler();
    private MLVBLiveRoom liveRoom;

    private static final String TAG = "LiveRoomActivity";

    /**
     * Armed only by the login onError callback, and consumed by one tap on the fragment container,
     * which runs it and then nulls it.
     */
    private Runnable retryInitRoomRunnable;
    private String userId;
    private String userName;
    private String userAvatar ="https://pic.superbed.cn/item/5d777100451253d1783c153e.jpg";
    private String roomid;

    private static final int OVERLAY_PERMISSION_REQ_CODE = 291;
    /**
     * Both callbacks are empty, so this object serves only as the key for bindService and
     * unbindService; the same instance must reach both calls.
     */
    private ServiceConnection conn;

    /**
     * Holds the result of stopPlay() from the moment the floating service was started; the back
     * button and onResume read it.
     */
    private boolean isFloatWindow;
    /**
     * Holds the result of bindService; closeFloatView unbinds only while this is true.
     */
    private boolean isServiceConnected;
    /**
     * Read by onKeyDown: while true and the chat is visible, back is passed to the chat fragment's
     * onBackPressed and this resets to false, instead of the task moving to the background.
     */
    private boolean from;//true 启动成功回退到首页
    /**
     * Set from the "RESTART" extra in onNewIntent; in home-page mode it brings the chat back even
     * when no floating service is bound.
     */
    private boolean restart;

    /**
     * Static so that setRoomInfo can hand the room over before the activity exists; the value
     * outlives each instance.
     */
    private static RoomInfo roomInfo;
    /**
     * Set by newInstance; in non-home mode onNewIntent rebuilds the chat fragment once while it is
     * true, then clears it.
     */
    private static boolean isNew;

    private LoadingDialog2 loadingDialog = null;


    public LiveRoomActivity(){
        conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("onCreate");
        // The TCP check and restart run on their own thread, so a slow reconnect does not hold up
        // onCreate, and nothing below waits for it.
        new Thread() {
            @Override
            public void run() {
                //判断tcp是否连接着
                if (!TcpClient.getInstance().getConnectStatus()) {
                    TcpClient.getInstance().reStartTcp();
                }
            }
        }.start();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_room);
        HideTopbar();
        setTopBarDividerVisibility(View.GONE);
        // Paired with unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        roomid = getIntent().getStringExtra("ROOMID");
        from = getIntent().getBooleanExtra("FROMHOME", false);

        loadingDialog = new LoadingDialog2(this, R.style.centerDlg2, false);

        //初始化界面控件
        findViewById(R.id.liveroom_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a floating window is showing, the task is kept alive behind other apps
                // rather than finished; with false, moveTaskToBack acts only if this activity is
                // the root of its task.
                if (getShowFloatWindow()) {
                    moveTaskToBack(false);
                } else {
                    finish();
                }
            }
        });
        titleTextView = (TextView) findViewById(R.id.liveroom_title_textview);
        rtmproom_fragment_container = (FrameLayout) findViewById(R.id.rtmproom_fragment_container);
        rtmproom_fragment_container.setOnClickListener(new View.OnClickListener() {//登录失败后点击容器区域重试
            @Override
            public void onClick(View v) {
                if (retryInitRoomRunnable != null) {
                    // Runs the pending retry and clears it as one step under the activity lock.
                    synchronized (LiveRoomActivity.this) {
                        retryInitRoomRunnable.run();
                        retryInitRoomRunnable = null;
                    }
                }
            }
        });
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        globalLogTextview = (TextView) findViewById(R.id.liveroom_global_log_textview);
        globalLogTextview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(LiveRoomActivity.this, R.style.RtmpRoomDialogTheme)
                        .setTitle("Global Log")
                        .setMessage("清除Log")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                globalLogTextview.setText("");
                                dialog.dismiss();
                            }
                        }).show();
                return true;
            }
        });
        globalLogTextviewContainer = (ScrollView) findViewById(R.id.liveroom_global_log_container);

        liveRoom = MLVBLiveRoom.sharedInstance(YiApplication.getInstance());

        // In home-page mode the list appears only after login succeeds; otherwise the chat is
        // shown at once with no login here.
        if (AppConfig.getInstance().isDefaultHomePage()) {
            initializeLiveRoom();
        } else {
            LogUtils.log("add chat--->");
            setTitleVisibility(View.GONE);
            // Relies on roomInfo having been set through setRoomInfo beforehand; the "CHAT" tag is
            // how onNewIntent, showChat, showLiveChatFragment and onKeyDown find this fragment
            // later.
            LiveRoomChatFragment liveRoomChatFragment = LiveRoomChatFragment.newInstance(roomInfo, getSelfUserID(), false);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.rtmproom_fragment_container, liveRoomChatFragment, "CHAT");
            fragmentTransaction.commit();
        }
    }


    /**
     * Shows the loading dialog and resolves the user. An empty or "0" uid finishes the activity;
     * an empty nickname falls back to a random name. It then logs in: success stops container taps
     * from retrying and adds the list, while failure shows a retry title and arms
     * retryInitRoomRunnable.
     */
    private void initializeLiveRoom() {
        //登录直播间
        setTitle("连接中...");
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        String username = UserPrefs.getInstance().getString("nickname");
        String uid = AppConfig.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || uid.equals("0")) {
            finish();
            return;
        } else {
            userId = uid;
        }
        userName = TextUtils.isEmpty(username) ? NameGenerator.getRandomName() : username;

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = 0L;//填写自己的 SDKAppID
        loginInfo.userID = userId;
        // The user signature is derived locally from the user id by GenerateTestUserSig.
        loginInfo.userSig = GenerateTestUserSig.genTestUserSig(userId);
        loginInfo.userName = userName;
        loginInfo.userAvatar = userAvatar;
        liveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onSuccess() {
                setTitle("正在直播");
                LiveRoomActivity.this.setTitleVisibility(View.VISIBLE);
                closeLodingView();
                // Removes the tap-to-retry listener so that later taps on the container do
                // nothing.
                rtmproom_fragment_container.setOnClickListener(null);//登录成功后取消点击重试

                // 跳转到直播间列表fragment
                if (AppConfig.getInstance().isDefaultHomePage()) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Passes userId and the "ROOMID" intent extra into the list; roomid is null
                    // when the starter put no such extra, as in newInstance.
                    fragmentTransaction.add(R.id.rtmproom_fragment_container, LiveRoomListFragment.newInstance(userId, roomid), "LIST");
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onError(int errCode, final String errInfo) {
                setTitle("点击重试");
                printGlobalLog("[Activity]LiveRoom初始化失败：{%s}", errInfo);
                closeLodingView();
                // The retry re-enters the whole login flow, including the loading dialog and the
                // uid check, so repeated failures can be retried any number of times.
                retryInitRoomRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LiveRoomActivity.this, "重试...", Toast.LENGTH_SHORT).show();
                        initializeLiveRoom();
                    }
                };
            }
        });
    }

    /**
     * 关闭加载框
     */
    @Override
    public void closeLodingView() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 提示全局log文本
     */
    @Override
    public void printGlobalLog(final String format, final Object... args) {
        // Formats on the UI thread and appends a time-stamped line. For example, format "code
        // {%s}" with arg "x" at 09:05:03 gives "[09:05:03] code {x}" plus a newline. The view
        // scrolls to the bottom only while the container is visible.
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    String strDatetime = simpleDateFormat.format(new Date());
                    String line = String.format("[%s] %s\n", strDatetime, String.format(format, args));
                    globalLogTextview.append(line);
                    if (globalLogTextviewContainer.getVisibility() != View.GONE) {
                        globalLogTextviewContainer.fullScroll(View.FOCUS_DOWN);
                    }
                }
            });
        }
    }

    /**
     * 显示全局log文本
     */
    @Override
    public void showGlobalLog(final boolean enable) {
        // Only toggles the container; printGlobalLog keeps appending to the text view even while
        // it is hidden.
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    globalLogTextviewContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public String getSelfUserID() {
        // Before login has set userId, this falls back to the uid in AppConfig, which is the value
        // initializeLiveRoom copies.
        return TextUtils.isEmpty(userId) ? AppConfig.getInstance().getUid() : userId;
    }

    @Override
    public String getSelfUserName() {
        // Reads the stored nickname directly, so it can be empty where userName holds a generated
        // random name.
        return UserPrefs.getInstance().getString("nickname");
    }

    /**
     * 设置标题栏状态
     */
    @Override
    public void setTitleVisibility(int visibility){
        // Unlike setTitle, this is not posted and changes the view on the calling thread.
        rlTitle.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The title passes through NameGenerator.replaceNonPrintChar with a limit of 20
                // and a "..." suffix before display.
                String titleletter = NameGenerator.replaceNonPrintChar(title, 20, "...", false);
                titleTextView.setLinksClickable(false);
                titleTextView.setText(titleletter);
            }
        });
    }

    /**
     * Puts no extras on the intent, so onCreate sees roomid as null and from as false; isNew
     * travels through the static field instead.
     */
    public static void newInstance(final Activity activity, boolean isNew) {
        LiveRoomActivity.isNew = isNew;
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        activity.startActivity(intent);
    }

    public static void setRoomInfo(RoomInfo roomInfo) {
        LiveRoomActivity.roomInfo = roomInfo;
        // Reads roomID for the log line, so the argument must not be null.
        LogUtils.log("roomInfo.roomID--->" + roomInfo.roomID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("onNewIntent");
        // Both flags are re-read on every reuse of the activity and fall back to false when the
        // new intent lacks them.
        from = intent.getBooleanExtra("FROMHOME", false);
        restart = intent.getBooleanExtra("RESTART", false);
        if (!AppConfig.getInstance().isDefaultHomePage()) {//直播开启页面
            if (isNew) {
                FragmentManager fragmentManager = getFragmentManager();
                Fragment chatFragment = fragmentManager.findFragmentByTag("CHAT");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Assumes a "CHAT" fragment already exists; it is removed and replaced by a fresh
                // one built from the current static roomInfo.
                fragmentTransaction.remove(chatFragment);
                fragmentTransaction.add(R.id.rtmproom_fragment_container, LiveRoomChatFragment.newInstance(roomInfo, getSelfUserID(), false), "CHAT");
                fragmentTransaction.commit();
                isNew = false;
            } else {
                showChat();
            }
        } else {//首页开启进来
            //播放悬浮时进来
            if (isServiceConnected || restart) {
                showLiveChatFragment(true);
            }
        }
    }

    @Override
    public MLVBLiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("onResume--->");
        // The permission check runs on every resume, so declining it asks again the next time the
        // screen returns.
        askForPermission();//悬浮窗口权限
        showLiveChatFragment(true);
        // In non-home mode, coming back from the floating window restarts inline playback and
        // unbinds the service.
        if (!AppConfig.getInstance().isDefaultHomePage()&&isFloatWindow) {
            MLVBLiveRoomImpl.sharedInstance(mActivity).restartPlay();
            closeFloatView();
        }
    }

    /**
     * 显示会话
     */
    private void showChat() {
        // Shows the existing chat, restarts inline playback and closes the floating window, in
        // that order.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment chatFragment = fragmentManager.findFragmentByTag("CHAT");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(chatFragment);
        fragmentTransaction.commit();
        MLVBLiveRoomImpl.sharedInstance(mActivity).restartPlay();
        closeFloatView();
    }

    /**
     * 显示全局直播列表
     */
    private void showLivelist() {
        showLiveChatFragment(false);
    }

    /**
     * Does nothing outside home-page mode. A true flag hides the list, shows the chat and restarts
     * playback, but returns before closeFloatView when no chat exists. A false flag removes the
     * chat entirely, so the next chat is always a new fragment.
     */
    public void showLiveChatFragment(boolean flag) {
        if (!AppConfig.getInstance().isDefaultHomePage()) {//直播开启页面进来
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        Fragment liveListFragment = fragmentManager.findFragmentByTag("LIST");
        Fragment liveChatFragment = fragmentManager.findFragmentByTag("CHAT");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (flag) {
            if(liveChatFragment==null){
                return;
            }
            fragmentTransaction.hide(liveListFragment);
            fragmentTransaction.show(liveChatFragment);
            MLVBLiveRoomImpl.sharedInstance(mActivity).restartPlay();
        } else {
            fragmentTransaction.remove(liveChatFragment);
            fragmentTransaction.show(liveListFragment);
        }
        fragmentTransaction.commit();
        closeFloatView();
    }

    /**
     * A CloseEvent from elsewhere closes the chat and returns to the room list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseEventResult(CloseEvent closeEvent) {
        showLivelist();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseEventResult(FlagHolder flagHolder) {
        // Only a false flag closes the floating window and finishes this screen; a true flag is
        // ignored.
        if (!flagHolder.getFlag()) {
            closeFloatView();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logout runs only in home-page mode, the only mode in which onCreate logs in.
        if (liveRoom != null && AppConfig.getInstance().isDefaultHomePage()) {
            liveRoom.setListener(null);
            liveRoom.logout();
        }
        closeFloatView();
        EventBus.getDefault().unregister(LiveRoomActivity.this);
        LogUtils.log("onDestroy--->");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // In non-home mode, back always hands playback to the floating window and keeps the
            // task alive behind other apps.
            if (!AppConfig.getInstance().isDefaultHomePage()) {//直播开启页面，退出lunch到前台，启动悬浮窗口
                startFloatVideoWindowService();
                moveTaskToBack(true);
                return true;
            }

            LiveRoomChatFragment chatFragment = (LiveRoomChatFragment) getFragmentManager().findFragmentByTag("CHAT");

            int id = 0;
            String pkgName = null;
            String pkgName1 = null;
            String topActivyt = null;
            String topActivyt1 = null;
            ActivityManager am = (ActivityManager)
                    YiApplication.getInstance().getSystemService(YiApplication.getInstance().ACTIVITY_SERVICE);
            // Package names and the top task id are filled only when exactly two tasks come back;
            // otherwise they stay null and the branch without package names below is taken.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(2);
            if (taskList != null && taskList.size() == 2) {
                pkgName = taskList.get(0).topActivity.getPackageName();
                pkgName1 = taskList.get(1).topActivity.getPackageName();
                topActivyt = taskList.get(0).topActivity.toString();
                topActivyt1 = taskList.get(1).topActivity.toString();
                ActivityManager.RunningTaskInfo serviceTask = taskList.get(0);
                id = serviceTask.id;
            }
            if(chatFragment!=null){
                // A hidden chat skips every branch here and falls through to moving the task to
                // the background.
                if(chatFragment.isHidden()){//chatfragment已经隐藏，直接退到后台

                }else{
                    if(!TextUtils.isEmpty(pkgName)&&!TextUtils.isEmpty(pkgName1)){
                        // The two top tasks belong to different packages: playback moves to the
                        // floating window and another task of this app is brought forward.
                        if(!pkgName.equals(pkgName1)){//切换前后台，开启服务
                            startFloatVideoWindowService();
                            // Scans up to 99 running tasks for the first one of this package whose
                            // id differs from the top task's id.
                            List<ActivityManager.RunningTaskInfo> mtaskList = am.getRunningTasks(99);
                            for (ActivityManager.RunningTaskInfo activity : mtaskList) {
                                if (activity.id != id && activity.topActivity.getPackageName().equals(mActivity.getPackageName())) {
                                    am.moveTaskToFront(activity.id, 0);
                                    break;
                                }
                            }
                            return true;
                        }
                        // Same package on both tasks: without a home-page origin, playback goes to
                        // the floating window behind other apps; with one, the chat handles back
                        // and the flag is consumed.
                        if (!from) {//直播流
                            moveTaskToBack(true);
                            startFloatVideoWindowService();
                        } else {
                            chatFragment.onBackPressed();
                            from = false;
                        }
                        return true;
                    }else{
                        //在from=true时，来自Fragment切换到直播流
                        if(from){
                            chatFragment.onBackPressed();
                            from = false;
                            return true;
                        }
                        // Without package names and without a home-page origin, the floating
                        // window starts before the move to the background below.
                        startFloatVideoWindowService();
                    }
                }
                moveTaskToBack(true);
                return true;
            }
        }
        // Other keys, and back when no chat fragment exists, take the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**请求悬浮窗口权限*/
    public void askForPermission() {
        // Requests permission only when the check fails.
        if (!FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatWindowPermissionChecker.askForFloatWindowPermission(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /****
     * 启动悬浮播放组建
     ****/
    @Override
    public void startFloatVideoWindowService() {
        // Does nothing when the room has no mixed play URL. Otherwise it binds the service with
        // that URL as the "URL" extra, then stops inline playback and records the result in
        // isFloatWindow.
        Intent intent = new Intent(LiveRoomActivity.this, FloatVideoWindowService.class);
        String playerUrl = MLVBLiveRoomImpl.sharedInstance(this).getmixedPlayUrl();
        if(TextUtils.isEmpty(playerUrl))return;
        intent.putExtra("URL", playerUrl);

        isServiceConnected = bindService(intent, conn, Context.BIND_AUTO_CREATE);//开启悬浮播放组建
        isFloatWindow = MLVBLiveRoomImpl.sharedInstance(this).stopPlay();
    }

    @Override
    public void closeFloatView() {
        // Guards the unbind with the flag, because unbinding a connection that is not bound throws
        // IllegalArgumentException; both flags reset together.
        if (isServiceConnected) {
            unbindService(conn);
            isServiceConnected = false;
            isFloatWindow = false;
        }
    }

    @Override
    public boolean getShowFloatWindow() {
        return isFloatWindow;
    }

    @Override
    public void startActivity(Intent intent){
        // Every startActivity call made on this activity becomes startActivityForResult with
        // request code 123; onActivityResult only delegates to the superclass.
        super.startActivityForResult(intent, 123);
    }

    @Override
    public void setFrom(boolean from) {
        this.from = from;
    }

    @Override
    public LiveRoomActivity getInstance() {
        // Returns the concrete activity type, which narrows the BaseActivity that the interface
        // declares.
        return this;
    }
}
