package com.valnoza.liveroom.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.IMLVBLiveRoomListener;
import com.valnoza.liveroom.MLVBLiveRoom;
import com.valnoza.liveroom.roomutil.commondef.AnchorInfo;
import com.valnoza.liveroom.roomutil.commondef.AudienceInfo;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;
import com.valnoza.liveroom.roomutil.widget.ChatMessageAdapter;
import com.valnoza.liveroom.roomutil.widget.SwipeAnimationController;
import com.valnoza.liveroom.roomutil.widget.TextMsgInputDialog;
import com.valnoza.liveroom.ui.BackgroundEvent;
import com.valnoza.liveroom.ui.DialogLivingProductItemAdapter;
import com.valnoza.liveroom.ui.FloatWindowPermissionChecker;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.liveroom.ui.LiveRoomActivityInterface;
import com.valnoza.liveroom.ui.MyAni;
import com.valnoza.liveroom.ui.bean.RefreshLiveEvent;
import com.valnoza.liveroom.ui.like.TCHeartLayout;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.tcpclient.MessageSendManager;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.tcpclient.TcpCmdForLiveRoomManager;
import com.valnoza.tcpclient.bean.LiveRoomAddLike;
import com.valnoza.tcpclient.bean.LiveRoomDataRefresh;
import com.valnoza.tcpclient.bean.LiveRoomProduct;
import com.valnoza.tcpclient.bean.LiveRoomUserEnterOrExit;
import com.valnoza.tcpclient.bean.TcpBean;
import com.valnoza.tcpclient.listener.OnMessageResponseListener;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.ui.bean.LiveIndexBean;
import com.valnoza.ui.bean.LiveSendBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BeautySettingPannel;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives room events (errors, room dissolution, text and custom messages) through
 * IMLVBLiveRoomListener once onActivityCreated calls setListener(this), and beauty panel changes
 * through BeautyParamsChangeListener.
 */
public class LiveRoomChatFragment extends Fragment implements IMLVBLiveRoomListener, BeautySettingPannel.BeautyParamsChangeListener {
    /**
     * Channel name passed as the first argument of loadFilteredCoupons when a coupon is claimed
     * from the coupon sheet.
     */
    private static final String channel = "LIVE_ROOM";
    /**
     * Command strings for room custom messages: sendCustomerMessage sends them and
     * onRecvRoomCustomMsg matches them; getWatchTime sends the same EXITROOM text as a literal.
     */
    public static final String IMCMD_ENTER_LIVE = "JOINROOM";       // 成员加入直播
    public static final String IMCMD_EXIT_LIVE = "EXITROOM";        // 成员离开直播
    private static final String TAG = LiveRoomChatFragment.class.getSimpleName();
    private TextView tvLiveName;
    private TextView tvLookNum;
    private TextView tvMsg;
    private TextView tvLikeNumber;
    private ImageView ivProduct;
    private ImageView ivShopIcon;
    private ImageView ivFloatImage;
    private ImageView iv_living_close;
    private ImageView iv_product_close;
    private ImageView ivLike;
    private ImageView anchor_iv_head_icon;
    private TextView tvSalePrice;
    TextView tvAttend;
    private ImageView ivLiveCouponIcon;
    private TXCloudVideoView videoView;
    private View view;
    TCHeartLayout mHeartLayout;
    /**
     * Closed offset of the recommended-product card, set once after layout to the screen width
     * minus the card width. A 1080 px screen and a 600 px card give 480. showAnimatorForProduct
     * slides the card between this value and 0.
     */
    int widthTransfer;
    /**
     * Travel distance of the notice banner: its measured width plus 16 dp. showLiveTips recomputes
     * it for every notice because the width follows the text.
     */
    private int widthTransferMsg;
    /**
     * Log display state, cycled through 0, 1 and 2 by switchLog.
     */
    private int mShowLogFlag = 0;
    /**
     * The beauty settings start at these defaults and are applied to the host preview before
     * createRoom; onBeautyParamsChange replaces them. Each setBeautyStyle call passes all four
     * values, so changing one keeps the others.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mBeautyStyle = 0;
    LinearLayout ll_RecommendedProduct;
    LinearLayout mOperatorLayout;
    private ImageView ivFreeForMembers;
    /**
     * 消息滚动
     */
    private SlimAdapter mMsgAdapter;
    /**
     * Notice lines backing mMsgAdapter; addNotifyMessageItem appends to it and scrolls to the
     * newest line.
     */
    private ArrayList<String> mMsgList;
    private RecyclerView rvLiveNotify;
    private LinearLayout llLineMsg;

    ListView mChatListView;//聊天的listview
    private Timer mNoticeTimer;
    private Toast mNoticeToast;
    /**
     * Read from the arguments in both onCreateView and onActivityCreated. onCreateView runs first
     * and already needs it to hide the host-only buttons.
     */
    boolean mCreateRoom = false;                  // 是否是主播
    private View rtmproom_share_btn;
    BeautySettingPannel mBeautyPannelView;
    private TextMsgInputDialog mTextMsgInputDialog;
    private View viewForChat;
    private LinearLayoutManager linearLayoutManager;
    ChatMessageAdapter mChatMsgAdapter;
    ArrayList<ChatMessageAdapter.TextChatMsg> mChatMsgList;
    RoomInfo mRoomInfo;                     // 创建房间需要传的房间信息
    private String mProductId;
    private String mSelfUserID;
    /**
     * Starts at the pusher count plus one. It moves up with JOINROOM and down with EXITROOM custom
     * messages, and is clamped at zero on the way down.
     */
    private int mCurrentAudienceCount;            // 当前观众计数
    /**
     * Local like count: a tap adds one at once, and each TCP data refresh overwrites it with the
     * server count.
     */
    int mCurrentLikeCount;
    private long mHeartCount;
    private boolean mPusherMute = false;
    private View camera_switcher;
    Activity mActivity;
    LiveRoomActivityInterface mActivityInterface;

    /**
     * 底部弹窗
     */
    BottomSheetDialog bottomSheetDialog;
    SlimAdapter couponAdapter;

    /**
     * Products of the room, filled by getRecommendProducts. The same list object is handed to the
     * product sheet adapter, flagged by the TCP product handler and sliced by reportData, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<ProductBean> productsList = new ArrayList<>();
    private DialogLivingProductItemAdapter livingProductItemAdapter;

    /**
     * True from the first queued notice until a close animation ends with the queue empty; while
     * it is true, addLiveTips only enqueues.
     */
    private boolean isRunning;
    private boolean isShowing;
    private Runnable animatorRun;
    /**
     * Pending notices in arrival order. As a static field, it is shared by every instance of this
     * fragment and outlives any single instance.
     */
    private static Queue<TipBean> msgQueue = new LinkedList<>();

    SwipeAnimationController mSwipeAnimationController;


    /**
     * 领取观看优惠券所需的观看分钟数
     */
    private int durationTime;
    /**
     * Set when an audience member enters the room; while it stays 0, getWatchTime reports a
     * duration of 0.
     */
    private long startWatchTime;
    private long stopWatchTime;
    private ProductBean currentProductBean;
    /**
     * Product id the host is presenting, taken from the last LiveRoomProduct message. A message
     * with the same id is ignored, and getRecommendProducts uses this id to flag the matching
     * product when the list reloads.
     */
    private int currentPid;
    private Handler mHandler = new Handler();
    /**
     * 观看时长(秒)
     */
    private int watchTime;
    /**
     * 获取直播间信息的请求次数
     */
    private int getCount;

    /**
     * Center crop followed by 6 dp rounded corners, used for the product thumbnail in
     * showProductAndSetListener.
     */
    MultiTransformation multiTransformation = new MultiTransformation<>(
            new CenterCrop(),
            new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0, RoundedCornersTransformation.CornerType.ALL));
    /**
     * Circle crop followed by 6 dp rounded corners, used for the floating image loaded in
     * getWatchInfo.
     */
    MultiTransformation multiTransformation2 = new MultiTransformation<>(
            new CircleCrop(),
            new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0, RoundedCornersTransformation.CornerType.ALL));
    private ValueAnimator showAnimator;
    /**
     * Exclusive end index of the products reportData has already uploaded; it only sends the range
     * from here up to the last visible row.
     */
    private int uploadEndPos;
    View rl_shopping;
    /**
     * Created once by watchForCoupon; the null check keeps a second call from starting a second
     * one-second loop.
     */
    private MyRunnable myRunnable;
    /**
     * Coupon template ids from the room info request. The share id is claimed in onResume after a
     * share, and the watch id by MyRunnable each time the watch duration is reached.
     */
    private String shareLiveCouponId;
    private String watchLiveCouponId;
    /**
     * Entries looked up by templateId in getCoupon(String), which sets canGetStatus to 2 on the
     * claimed one so its row redraws as received.
     */
    List<CouponList.UserCanGetCouponDetailVOListBean> userCanGetCouponDetailVOList;
    private ValueAnimator showAnimatorForProduct;
    /**
     * The host activity cast to LiveRoomActivity; its lifecycleDestroy binds the product list
     * request to the activity.
     */
    LiveRoomActivity instance;
    /**
     * Set when an audience member taps share or the coupon icon. BackgroundEventResult turns it
     * into isShare, and onResume clears both flags when it claims the share coupon.
     */
    boolean isShareClick;
    private boolean isShare;
    /**
     * Five-second reporting loop of the product sheet, kept so onDestroyView can remove it from
     * tvLiveName.
     */
    private Runnable listRunnable;

    /**
     * The three argument keys written here are the ones onActivityCreated and onCreateView read
     * back. A null room info or user id makes onActivityCreated finish the activity.
     */
    public static LiveRoomChatFragment newInstance(RoomInfo roomInfo, String userID, boolean createRoom) {
        LiveRoomChatFragment liveRoomChatFragment = new LiveRoomChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomInfo", roomInfo);
        bundle.putString("userID", userID);
        bundle.putBoolean("createRoom", createRoom);
        liveRoomChatFragment.setArguments(bundle);
        return liveRoomChatFragment;
    }

    WebShareBean webShareBean;

    /**
     * This only marks a share once the share button (or the coupon icon) was tapped by an audience
     * member. onResume then claims the share coupon once and clears both flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BackgroundEventResult(BackgroundEvent event) {
        if (!mCreateRoom && isShareClick) {
            isShare = true;
        }
    }

    /**
     * Loads the room info for the audience under the key "room" plus the room id, then applies it
     * to the screen: watch duration and coupon template ids, member image, share data, follow
     * state, coupon icon, floating image and host name. getCount is raised before each attempt and
     * a failure retries while it is at most 3, so there are at most four attempts per fragment.
     */
    public void getWatchInfo() {
        getCount++;
        ApiRequest.getInstance()
                .loadSaleProductDetail("room" + mRoomInfo.roomID, mActivityInterface.getInstance()
                        .lifecycleDestroy(), new ResultCallback<LiveIndexBean>() {
                    @Override
                    protected void onError(ResultException e) {
                        if (getCount <= 3) {
                            getWatchInfo();
                        }
                    }

                    @Override
                    public void onNext(LiveIndexBean bean) {
                        //获取优惠券所需信息
                        durationTime = bean.duration;
                        shareLiveCouponId = bean.shareLiveCouponTemplateId;
                        watchLiveCouponId = bean.watchLiveCouponTemplateId;
                        // Without a member link the image stays laid out but invisible.
                        if (bean.vipLink != null) {
                            GlideImageLoader.loadDefaultImage(mActivity, bean.vipLink.vipImgUrl, ivFreeForMembers);
                            ivFreeForMembers.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For the audience, openFloatWindow runs before the link
                                    // opens; the host only opens the link.
                                    if (!mCreateRoom) {
                                        openFloatWindow();
                                    }
                                    NoticeJumpHelper.openUrl(mActivity, bean.vipLink.vipJumpUrl);
                                }
                            });
                        } else {
                            ivFreeForMembers.setVisibility(View.INVISIBLE);
                        }
                        LiveIndexBean.ShareInfoBean shareInfoBean = bean.shareInfo;
                        // The share button stays invisible from onCreateView until share info
                        // arrives here, so a room without share info keeps it hidden.
                        if (shareInfoBean != null) {
                            webShareBean = WebShareBean.getLiveShareBean(shareInfoBean);
                            rtmproom_share_btn.setVisibility(View.VISIBLE);
                        }
                        // Starts the one-second watch loop only after durationTime and the watch
                        // coupon id are stored, so the first coupon check already sees them.
                        watchForCoupon();
                        if (bean.followed == 1) {//已关注
                            tvAttend.setText("已关注");
                        }
                        if (bean.hasCoupon == 1) {//有优惠券
                            // hasCoupon 1 shows the coupon icon; any other value hides it and
                            // frees its space.
                            ivLiveCouponIcon.setVisibility(View.VISIBLE);
                        } else {
                            ivLiveCouponIcon.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(bean.roomFloatImage)) {//有悬浮图
                            ivFloatImage.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadDefaultImageWithTransform(mActivity, bean.roomFloatImage,
                                    multiTransformation2, ivFloatImage);
                        } else {
                            ivFloatImage.setVisibility(View.INVISIBLE);
                        }
                        tvLiveName.setText(bean.nickname);
                    }
                });
    }

    /**
     * Counts watched seconds and claims the watch coupon at each full watch period. It reposts
     * itself one second ahead before checking, so the loop runs until onDestroy removes it. With
     * durationTime 5 the period is 300 s, so requests go out at watchTime 300, 600, 900 and so on;
     * with durationTime 0 or less no request is made.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            watchTime++;
            LogUtils.log("watchTime--- 观看时长--->" + watchTime);
            long currentTimeMillis = System.currentTimeMillis();
            mHandler.postDelayed(this, 1000);
            if (durationTime > 0 && watchTime % (durationTime * 60) == 0) {
                getCoupon(watchLiveCouponId, "LIVE_WATCH", durationTime + "");
            }
        }
    }

    /**
     * Schedules MyRunnable at once on mHandler the first time; later calls do nothing because
     * myRunnable is already set.
     */
    private void watchForCoupon() {
        if (null == myRunnable) {
            myRunnable = new MyRunnable();
            mHandler.postDelayed(myRunnable, 0);
        }
    }

    /**
     * Both overloads store the host as an Activity and as a LiveRoomActivityInterface. The cast
     * throws ClassCastException if the host does not implement that interface. The platform's
     * onAttach(Context) reaches this overload through super, so the same host can be stored twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.mActivityInterface = (LiveRoomActivityInterface) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
        this.mActivityInterface = (LiveRoomActivityInterface) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the display awake while this activity window is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        mRoomInfo = bundle.getParcelable("roomInfo");
        if (mRoomInfo == null) {
            LogUtils.log("没有mRoomInfo");
        } else {
            LogUtils.log("mRoomInfo.roomID--->:" + mRoomInfo.roomID);
        }
        mSelfUserID = bundle.getString("userID");
        if (mSelfUserID == null) {
            LogUtils.log("没有mSelfUserID");
        } else {
            LogUtils.log("mSelfUserID--->:" + mSelfUserID);
        }
        mCreateRoom = bundle.getBoolean("createRoom");

        // A missing user id or a missing room info always ends the activity. The first pusher's
        // name and head image are shown only when the room has at least one pusher.
        if (mSelfUserID == null || mRoomInfo == null) {
            mActivity.finish();
        } else {
            // Routes room callbacks to this fragment; onDestroyView sets the listener back to
            // null.
            mActivityInterface.getLiveRoom().setListener(this);
            mActivityInterface.setTitleVisibility(View.GONE);
            if (mRoomInfo.pushers != null && !mRoomInfo.pushers.isEmpty()) {
                tvLiveName.setText(mRoomInfo.pushers.get(0).userName);
                GlideImageLoader.loadDefaultImage(mActivity, mRoomInfo.pushers.get(0).userHeadImage, anchor_iv_head_icon);
            }
            // Initial viewer text, taken from memberNum; for the audience, the TCP data refresh
            // replaces it.
            tvLookNum.setText(mRoomInfo.memberNum+"观看");


            if (null != mRoomInfo.pushers) {
                mCurrentAudienceCount = mRoomInfo.pushers.size() + 1;
            }
            instance = (LiveRoomActivity) mActivity;
            // Loads the products without opening the sheet. The host's createRoom tracking waits
            // for this list, and the TCP product handler flags its entries.
            getRecommendProducts(false);

            videoView.setLogMargin(12, 12, 80, 60);
            // Host path: starts the camera preview in videoView, sets the image shown while the
            // camera is muted, applies the stored beauty levels and the mute flag, and only then
            // creates the room with mRoomInfo.roomInfo as its info.
            if (mCreateRoom) {
                mActivityInterface.getLiveRoom().startLocalPreview(true, videoView);
                mActivityInterface.getLiveRoom().setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pase_publish));
                mActivityInterface.getLiveRoom().setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                mActivityInterface.getLiveRoom().muteLocalAudio(mPusherMute);
                mActivityInterface.getLiveRoom().createRoom(mSelfUserID, mRoomInfo.roomInfo, new CreateRoomCallback() {
                    @Override
                    public void onError(final int errorCode, final String errMessage) {
                        errorGoBack("创建直播间错误,请稍后重试", errorCode, errMessage);
                    }

                    @Override
                    public void onSuccess(final String roomID) {
                        // The id returned for the new room replaces the argument value; the
                        // tracking below and the later exit messages use it.
                        mRoomInfo.roomID = roomID;
                        mActivityInterface.closeLodingView();


                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This runnable polls every 200 ms on the main thread and only
                                // tracks createRoom once getRecommendProducts has put at least one
                                // product into productsList. It keeps polling for as long as the
                                // list stays empty, until onDestroy drops it.
                                if (productsList.size() <= 0) {
                                    mHandler.postDelayed(this, 200);
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("hostId", mSelfUserID);
                                    jsonObject.put("roomId", roomID);
                                    jsonObject.put("roomName", mRoomInfo.roomInfo);
                                    jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Joins the product ids with a comma after each one, so ids 11
                                    // and 12 give "11,12,".
                                    for (int i = 0; i < productsList.size(); i++) {
                                        stringBuilder.append(productsList.get(i).product_id).append(",");
                                    }
                                    jsonObject.put("productListId", stringBuilder.toString());
                                    SensorsDataAPI.sharedInstance().track("createRoom", jsonObject);
                                } catch (JSONException e) {
                                }
                            }
                        });
                    }
                });
            } else {
                // Audience path: enters the room and plays its stream into videoView.
                LogUtils.log("尝试进入直播间......"+mRoomInfo.roomID);
                LogUtils.log("videoView......"+(videoView != null));
                mActivityInterface.getLiveRoom().enterRoom(mRoomInfo.roomID, videoView, new EnterRoomCallback() {

                    @Override
                    public void onError(int errorCode, String errMessage) {
                        errorGoBack("进入直播间错误,请稍后重试", errorCode, errMessage);
                        LogUtils.log("进入直播间错误,请稍后重试"+ errMessage);
                    }

                    @Override
                    public void onSuccess() {
                        // Tells the TCP server this user joined ("1"). The exit paths send "0",
                        // and onHiddenChanged sends "1" again when the fragment is shown.
                        MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit(mRoomInfo.roomID, "1"));
                        // The controller row is made visible once entering succeeds.
                        mOperatorLayout.setVisibility(View.VISIBLE);
                        mActivityInterface.closeLodingView();

                        // Broadcasts JOINROOM with an empty message, so receivers fall back to the
                        // sender's user name in the welcome notice.
                        sendCustomerMessage(IMCMD_ENTER_LIVE, "");
                        // The first argument is the visibility of the shop icon next to the
                        // notice: 8 is View.GONE, and 0 (used for action messages) is
                        // View.VISIBLE.
                        addLiveTips(8, "你已进入直播间");

                        // Drops any pending watch tick before the room info is requested.
                        if (mHandler != null && myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                        }
                        getWatchInfo();
                        // Start of the watch period that getWatchTime reports.
                        startWatchTime = System.currentTimeMillis();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("hostId", mRoomInfo.roomCreator);
                            jsonObject.put("roomId", mRoomInfo.roomID);
                            jsonObject.put("roomName", mRoomInfo.roomInfo);
                            jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("enterLive", jsonObject);
                        } catch (JSONException e) {
                        }
                        // Keeps the listener in mTcpListener so onDestroy can remove it. Each
                        // branch switches to the UI thread with runOnUiThread before touching
                        // views.
                        TcpClient.getInstance().setOnMessageResponseListener(mTcpListener = new OnMessageResponseListener() {
                            @Override
                            public void onMessageResponseClient(final String msg) {
                                final TcpBean msgType = TcpCmdForLiveRoomManager.getMsgType(msg);
                                // Data refresh: adds a floating heart when the server like count
                                // is above the local one, except while the local count is still 0,
                                // so the first refresh after entering only syncs. With a local
                                // count of 10 and a server count of 12, one heart is added and the
                                // label becomes 12.
                                if (msgType instanceof LiveRoomDataRefresh) {
                                    final long currentTimeMillis = System.currentTimeMillis();
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveRoomDataRefresh bean = (LiveRoomDataRefresh) msgType;
                                            if (mHeartLayout != null && bean.liveRoomLikeCount > mCurrentLikeCount && mCurrentLikeCount != 0) {
                                                mHeartLayout.addFavor();
                                                if (currentTimeMillis - lastTimeForLike > 1) {
                                                    LogUtils.log("TcpClientService--->lastTimeForLike time:" + (currentTimeMillis - lastTimeForLike));
                                                    lastTimeForLike = currentTimeMillis;
                                                }

                                            }
                                            // Server counts win over local taps; both the viewer
                                            // and like labels follow this message.
                                            mCurrentLikeCount = bean.liveRoomLikeCount;
                                            tvLookNum.setText(bean.liveRoomPeopleCount+"观看");
                                            tvLikeNumber.setText(bean.liveRoomLikeCount + "");

                                        }
                                    });
                                } else if (msgType instanceof LiveRoomProduct) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveRoomProduct bean = (LiveRoomProduct) msgType;
                                            // A repeated message for the product already shown
                                            // does nothing, so the card animation is not replayed.
                                            if (currentPid == bean.pid) {
                                                return;
                                            }
                                            currentPid = bean.pid;
                                            // Sets forLiveRoom on every loaded product, true only
                                            // for the one matching the presented id. It remembers
                                            // that product and its index, and slides its card in.
                                            if (CommonUtils.isNotEmpty(productsList)) {
                                                for (final ProductBean productBean : productsList) {
                                                    productBean.forLiveRoom = productBean.product_id == currentPid;
                                                    if (productBean.forLiveRoom) {
                                                        currentProductBean = productBean;
                                                        indexForProduct = productsList.indexOf(productBean);
                                                        showProductAndSetListener(productBean);
                                                    }
                                                }
                                            } else {
                                                // If the list is still empty, the same pass runs
                                                // once more three seconds later on whatever the list
                                                // holds then; if it is still empty, nothing is
                                                // shown.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (final ProductBean productBean : productsList) {
                                                            productBean.forLiveRoom = productBean.product_id == currentPid;
                                                            if (productBean.forLiveRoom) {
                                                                currentProductBean = productBean;
                                                                indexForProduct = productsList.indexOf(productBean);
                                                                showProductAndSetListener(productBean);
                                                            }
                                                        }
                                                    }
                                                }, 3000);
                                            }
                                            // The adapter exists only after the product sheet has
                                            // been opened. Refreshing it redraws the flags and
                                            // scrolls the sheet to the presented product.
                                            if (livingProductItemAdapter != null) {
                                                livingProductItemAdapter.notifyDataSetChanged();
                                                linearLayoutManager.scrollToPosition(indexForProduct);
                                            }
                                            LogUtils.debug("TcpClientService--->Live LiveRoomProduct" + msg);
                                        }
                                    });

                                }
                            }
                        });

                    }
                });
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 获取优惠券
     */
    private void getCoupon(final String templateId) {
        // Claims the coupon with this template id for the room; an error shows its message as a
        // toast.
        ApiRequest.getInstance().loadFilteredCoupons(channel, mRoomInfo.roomID, templateId,
                mActivityInterface.getInstance().lifecycleDestroy(), "msg",
                new ResultCallback<String>(mActivity) {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(String s) {
                        // On success, the first list entry with this template id is marked
                        // received (status 2) and the coupon list redraws. A non-empty server text
                        // is shown as a toast.
                        for (CouponList.UserCanGetCouponDetailVOListBean listBean : userCanGetCouponDetailVOList) {
                            if (listBean.templateId.equals(templateId)) {
                                listBean.canGetStatus = 2;
                                break;
                            }
                        }
                        couponAdapter.notifyDataSetChanged();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ToastUtils.showSlotToast(s);
                        }

                    }
                });
    }

    /**
     * 观看或分享直播后领取优惠券
     */
    private void getCoupon(String templateId, String scene, String duration) {
        // Requests a watch or share coupon. MyRunnable calls it with scene "LIVE_WATCH" and the
        // watch minutes as duration; onResume calls it with "LIVE_SHARE" and an empty duration.
        // Errors are dropped, and a result opens showGetCoupon.
        ApiRequest.getInstance().loadLiveSendCoupon(templateId, scene, duration,
                mActivityInterface.getInstance().lifecycleDestroy(), new ResultCallback<LiveSendBean>() {
                    @Override
                    protected void onError(ResultException e) {
                    }

                    @Override
                    public void onNext(LiveSendBean bean) {
                        showGetCoupon(bean);
                    }
                });
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so BackgroundEvent reaches this
     * fragment for its whole life. Binds the views that onActivityCreated and the network
     * callbacks later write to, then wires the controls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        viewForChat = inflater.inflate(R.layout.fragment_live_room_chat, container, false);


        tvLiveName = (TextView) viewForChat.findViewById(R.id.tvLiveName);
        tvLookNum = (TextView) viewForChat.findViewById(R.id.tvLookNum);
        tvMsg = (TextView) viewForChat.findViewById(R.id.tvMsg);
        tvLikeNumber = (TextView) viewForChat.findViewById(R.id.tvLikeNumber);
        ll_RecommendedProduct = viewForChat.findViewById(R.id.ll_RecommendedProduct);
        llLineMsg = viewForChat.findViewById(R.id.llLineMsg);
        ivProduct = viewForChat.findViewById(R.id.ivProduct);
        ivShopIcon = viewForChat.findViewById(R.id.ivShopIcon);
        ivFloatImage = viewForChat.findViewById(R.id.ivFloatImage);
        iv_living_close = viewForChat.findViewById(R.id.iv_living_close);
        iv_product_close = viewForChat.findViewById(R.id.ivClose);
        ivLike = viewForChat.findViewById(R.id.ivLike);
        mHeartLayout = viewForChat.findViewById(R.id.heart_layout);
        rvLiveNotify = viewForChat.findViewById(R.id.rvLiveNotify);
        anchor_iv_head_icon = viewForChat.findViewById(R.id.anchor_iv_head_icon);
        tvSalePrice = viewForChat.findViewById(R.id.tvSalePrice);
        tvAttend = viewForChat.findViewById(R.id.tvAttend);
        ivLiveCouponIcon = viewForChat.findViewById(R.id.ivLiveCouponIcon);
        videoView = (TXCloudVideoView) viewForChat.findViewById(R.id.video_view_full_screen);
        tvLookNum.setVisibility(View.VISIBLE);

        // The tag records whether the product card is open. showAnimatorForProduct casts it to
        // boolean, so it must be set before the first call.
        ll_RecommendedProduct.setTag(false);

        /**
         * 计算出item的宽度,修改item的起始位置
         */
        ll_RecommendedProduct.post(new Runnable() {
            @Override
            public void run() {
                widthTransfer = ResourceUtils.getScreenWidth() - ll_RecommendedProduct.getWidth();
                ll_RecommendedProduct.setTranslationX(widthTransfer);
            }
        });

        // Takes the same path as the back key.
        iv_living_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A like tap shows at once on screen, broadcasts an action message with the masked user
        // name, and sends LiveRoomAddLike to the TCP server. The next data refresh replaces the
        // local count with the server value.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCustomerMessage("actionMessage", hintPhoneNum(mActivityInterface.getSelfUserName()) + " 点赞成功");
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                    mCurrentLikeCount++;
                    if (tvLikeNumber != null) {
                        tvLikeNumber.setText(mCurrentLikeCount + "");
                    }

                }
                LiveRoomAddLike likeMsg = new LiveRoomAddLike();
                likeMsg.liveRoomId = mRoomInfo.roomID;
                MessageSendManager.getInstance().sendMsgToServer(likeMsg);
            }
        });

        camera_switcher = viewForChat.findViewById(R.id.rtmproom_camera_switcher_btn);
        camera_switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityInterface.getLiveRoom().switchCamera();
            }
        });
        rtmproom_share_btn = viewForChat.findViewById(R.id.rtmproom_share_btn);
        rtmproom_share_btn.setVisibility(View.INVISIBLE);
        rtmproom_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without share data a tap does nothing and isShareClick stays unset, so no share
                // coupon can follow.
                if (webShareBean != null) {
                    mActivityInterface.getInstance().showShareDlg(webShareBean);
                    isShareClick = true;
                }
            }
        });
        mBeautyPannelView = (BeautySettingPannel) viewForChat.findViewById(R.id.layoutFaceBeauty);
        mBeautyPannelView.setBeautyParamsChangeListener(this);

        mOperatorLayout = (LinearLayout) viewForChat.findViewById(R.id.controller_container);  //顶部操作区域
        viewForChat.findViewById(R.id.rtmproom_beauty_btn).setOnClickListener(new View.OnClickListener() {  //美化功能
            @Override
            public void onClick(View v) {
                // Opening the beauty panel hides the top controls.
                mBeautyPannelView.setVisibility(View.VISIBLE);
                mOperatorLayout.setVisibility(View.INVISIBLE);
            }
        });
        tvAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openFloatWindow runs before the route change, for host and audience alike.
                openFloatWindow();
                NoticeJumpHelper.Router_cashier_attention("room" + mRoomInfo.roomID);
            }
        });
        rl_shopping = viewForChat.findViewById(R.id.rl_shopping);
        // Stays disabled until the product request finishes, whether it succeeds or fails; a tap
        // then routes to the cashier page.
        rl_shopping.setEnabled(false);
        rl_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.Router_cashier();
            }
        });
        ivFreeForMembers = viewForChat.findViewById(R.id.ivFreeForMembers);
        viewForChat.findViewById(R.id.rtmproom_chat_btn).setOnClickListener(new View.OnClickListener() {  //文字聊天
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });
        viewForChat.findViewById(R.id.rtmproom_log_switcher_btn).setOnClickListener(new View.OnClickListener() { //日志信息btn
            @Override
            public void onClick(View v) {
                switchLog();
            }
        });
        ivLiveCouponIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts as a share-type click too, so a later BackgroundEvent and resume can
                // claim the share coupon; the coupon dialog itself comes from
                // LiveRoomChatCouponClickListener.
                isShareClick = true;
                new LiveRoomChatCouponClickListener(LiveRoomChatFragment.this).onClick(v);
            }
        });

        iv_product_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the card back to widthTransfer in 100 ms and sets its tag to false.
                showAnimatorForProduct(ll_RecommendedProduct, widthTransfer, 100, false);
            }
        });
        mTextMsgInputDialog = new TextMsgInputDialog(mActivity, R.style.InputDialog);      //文字聊天输入
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Empty input is not sent.
                if (!TextUtils.isEmpty(msg)) {
                    sendMessage(msg);
                }

            }

            @Override
            public void onClosePress() {
            }
        });
        // 观众端隐藏美颜和切换摄像头按钮
        mCreateRoom = getArguments().getBoolean("createRoom");
        // The beauty and camera-switch buttons are for the host only and are hidden for the
        // audience.
        if (!mCreateRoom) {
            viewForChat.findViewById(R.id.rtmproom_beauty_btn).setVisibility(View.GONE);
            viewForChat.findViewById(R.id.rtmproom_camera_switcher_btn).setVisibility(View.GONE);
        }
        mChatMsgList = new ArrayList<>();
        mMsgList = new ArrayList<>();
        mChatMsgAdapter = new ChatMessageAdapter(mActivity, mChatMsgList);
        mChatListView = (ListView) viewForChat.findViewById(R.id.chat_list_view);
        mChatListView.setAdapter(mChatMsgAdapter);
        // Feeds the swipe controller and stops the parent from intercepting between down and up,
        // so the list can scroll. It returns false so the list still handles the event itself.
        mChatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                mSwipeAnimationController.processEvent(event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Each notice string is bound to the tvLeave text of a live_notify row.
        mMsgAdapter = SlimAdapter.create().register(R.layout.live_notify, new SlimInjector<String>() {
            @Override
            public void onInject(String data, IViewInjector holder) {
                holder.text(R.id.tvLeave, data);
            }
        }).updateData(mMsgList);
        rvLiveNotify.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvLiveNotify.setAdapter(mMsgAdapter);
        MyAni myAni = new MyAni();
        rvLiveNotify.setItemAnimator(myAni);
        RelativeLayout chat_layout = viewForChat.findViewById(R.id.chat_layout);
        mSwipeAnimationController = new SwipeAnimationController(mActivity);
        mSwipeAnimationController.setAnimationView(chat_layout);
        // Touches on the root go to the swipe controller and are redispatched to chat_layout,
        // whose result becomes this listener's result.
        viewForChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                mSwipeAnimationController.processEvent(event);
                boolean onTouchEvent = chat_layout.dispatchTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return onTouchEvent;
            }
        });

        // The activity's global log view cycles the log states, just like the log button.
        mActivity.findViewById(R.id.liveroom_global_log_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLog();
            }
        });
        return viewForChat;
    }

    /**
     * 开启悬浮窗
     */
    private void openFloatWindow() {
        // Starts the floating video service when the permission is granted; otherwise it asks for
        // the permission and starts nothing now.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            mActivityInterface.startFloatVideoWindowService();
        } else {
            FloatWindowPermissionChecker.askForFloatWindowPermission(mActivityInterface.getInstance());
        }
    }

    /**
     * 优惠券的adapter
     */
    private void getCouponAdapter() {
        // Builds a new adapter on every call and stores it in couponAdapter, which
        // getCoupon(String) refreshes; rows are bound from CouponList entries.
        couponAdapter = SlimAdapter.create()
                .register(R.layout.ll_coupon_item, new SlimInjector<CouponList.UserCanGetCouponDetailVOListBean>() {
                    @Override
                    public void onInject(final CouponList.UserCanGetCouponDetailVOListBean data, IViewInjector holder) {
                        final View Unaccalimed = holder.findViewById(R.id.Unaccalimed);
                        final View AlreadyReceived = holder.findViewById(R.id.AlreadyReceived);
                        UbuntuTextView tvMoney = (UbuntuTextView) holder.findViewById(R.id.tvMoney);
                        TextView tvDesc = (TextView) holder.findViewById(R.id.tvDesc);
                        UbuntuTextView tvCouponType = (UbuntuTextView) holder.findViewById(R.id.tvCouponType);
                        TextView tvValidityPeriod = (TextView) holder.findViewById(R.id.tvValidityPeriod);
                        TextView tvClickGetCoupon = (TextView) holder.findViewById(R.id.tvClickGetCoupon);
                        tvMoney.setText(data.couponValue);
                        tvDesc.setText(data.showTitle);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCouponType.getLayoutParams();
                        // Discount coupons show 折 with an 8.2 dp top margin, and full-reduction
                        // coupons show ¥ at 7.5 dp; other types keep the current text and margin.
                        if ("DISCOUNT".equals(data.couponType)) {
                            layoutParams.topMargin = CommonUtils.dpToPx(8.2f);
                            tvCouponType.setText("折");
                        } else if ("FULL_REDUCTION".equals(data.couponType)) {
                            layoutParams.topMargin = CommonUtils.dpToPx(7.5f);
                            tvCouponType.setText("¥");

                        }
                        tvCouponType.setLayoutParams(layoutParams);
                        tvValidityPeriod.setText(data.showSubtitleTitle);
                        // Status 2 is the received state: the received badge replaces the
                        // unclaimed one and the button turns grey.
                        if (data.canGetStatus == 2) {
                            Unaccalimed.setVisibility(View.GONE);
                            AlreadyReceived.setVisibility(View.VISIBLE);
                            tvClickGetCoupon.setText("已领取");
                            tvClickGetCoupon.setTextColor(Color.parseColor("#999999"));
                            tvClickGetCoupon.setBackground(mActivity.getResources().getDrawable(R.drawable.suitcaseing_btn_selector));
                        } else {
                            AlreadyReceived.setVisibility(View.GONE);
                            Unaccalimed.setVisibility(View.VISIBLE);
                            tvClickGetCoupon.setText("点击领取");
                            tvClickGetCoupon.setTextColor(Color.parseColor("#ff544b"));

                            tvClickGetCoupon.setBackground(mActivity.getResources().getDrawable(R.drawable.get_coupon));
                        }
                        tvClickGetCoupon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A claimed coupon ignores taps, so it is not requested twice from
                                // its row.
                                if (data.canGetStatus != 2) {
                                    getCoupon(data.templateId);
                                }
                            }
                        });

                    }
                });


    }

    /**
     * 优惠券弹出框
     */
    final void showLiveRoomCouponDialog() {
        // Builds a bottom sheet from the shared product layout, transparent behind the content and
        // peeking at two thirds of the screen height. The division comes first, so a 2000 px
        // screen gives 666 * 2 = 1332 px.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_live_product_bottom, null);
        bottomSheetDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= 19) {
            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        View viewById = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (viewById != null) {
            viewById.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet));
        mBehavior.setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);
        ViewHolder holder = new ViewHolder(view);
        // The coupon sheet hides the product title row.
        holder.rlTitle.setVisibility(View.GONE);
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        holder.rl_livingProducts.setLayoutManager(linearLayoutManager);
        getCouponAdapter();
        holder.rl_livingProducts.setAdapter(couponAdapter);

        bottomSheetDialog.show();
        View ele = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);//弹出的底部View
        bottomSheetDialog.getWindow().setLayout(-1, ResourceUtils.getScreenHeight() / 3 * 2);//设置宽高
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * 主播推荐的商品
     */
    void showLiveRoomProductRecommendDialog() {
        // Unlike the coupon sheet, this one is stored in a field, so onError and onRoomDestroy can
        // dismiss it and listRunnable can check whether it is still showing.
        bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_live_product_bottom, null);
        bottomSheetDialog.setContentView(view);

        if (Build.VERSION.SDK_INT >= 19) {
            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        View viewById = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (viewById != null) {
            viewById.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet));
        mBehavior.setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);
        ViewHolder holder = new ViewHolder(view);
        // The title shows the product count, or a no-products text when the list is empty.
        holder.tvLivingProduct.setText(productsList.size() > 0 ? "共" + productsList.size() + "件商品" : "没有推荐商品");
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        // Also stored in the field the TCP product handler uses to scroll the open sheet.
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        holder.rl_livingProducts.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared productsList, so flags set by the TCP handler appear after
        // notifyDataSetChanged.
        livingProductItemAdapter = new DialogLivingProductItemAdapter(mActivityInterface, productsList, mCreateRoom, mRoomInfo.roomID);
        livingProductItemAdapter.setmRecommendProduct(new DialogLivingProductItemAdapter.RecommendProduct() {
            @Override
            public void onRecommendProduct(ProductBean productBean) {
                bottomSheetDialog.dismiss();
                if (productBean == null) return;
                if (mCreateRoom) {
                    sendCustomerMessage("recommendProduct", String.valueOf(productBean.product_id));
                } else {
                    sendCustomerMessage("actionMessage", hintPhoneNum(mActivityInterface.getSelfUserName()) + " 正在去买");
                }

            }
        });

        holder.rl_livingProducts.setAdapter(livingProductItemAdapter);
        // Reopens at the position saved on the last dismiss or set by the last product message.
        linearLayoutManager.scrollToPosition(indexForProduct);
        // Every five seconds while the sheet is showing, uploads the products that have become
        // visible. It stops when the list is empty, when everything up to the end is uploaded, or
        // when the sheet is gone.
        listRunnable = new Runnable() {
            @Override
            public void run() {

                if (!CommonUtils.isNotEmpty(productsList)) return;
                if (uploadEndPos >= productsList.size()) return;
                if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
                    reportData(linearLayoutManager);
                    tvLiveName.postDelayed(this, 5000);
                } else {
                    tvLiveName.removeCallbacks(listRunnable);
                }

            }
        };
        tvLiveName.postDelayed(listRunnable, 5000);

        bottomSheetDialog.show();
        View ele = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);//弹出的底部View
        bottomSheetDialog.getWindow().setLayout(-1, ResourceUtils.getScreenHeight() / 3 * 2);//设置宽高
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Saves the first fully visible row, so the next opening scrolls back there.
                indexForProduct = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    /**
     * 上传埋点商品
     */
    private void reportData(LinearLayoutManager linearLayoutManager) {
        // Uploads only rows not sent before. With uploadEndPos 0 and row 4 last visible, rows 0 to
        // 4 are sent and uploadEndPos becomes 5; if row 7 is last visible next time, rows 5 to 7
        // follow.
        int lastItem = linearLayoutManager.findLastVisibleItemPosition() + 1;
        if (lastItem > uploadEndPos) {
            try {
                // lastItem is clamped to the list size inside the expression, so a list of 6 with
                // lastItem 8 sends rows up to 5 and sets uploadEndPos to 6.
                List<ProductBean> productBeans = productsList.subList(uploadEndPos, lastItem >= productsList.size() ? lastItem = productsList.size() : lastItem);
                // Advanced before the request, so a failed upload is not sent again; any exception
                // in this block is swallowed.
                uploadEndPos = lastItem;
                if (!CommonUtils.isNotEmpty(productBeans)) return;
                if (mRoomInfo == null) return;
                // The key follows getRecommendProducts: "room" plus the user id for the host,
                // "room" plus the room id for the audience.
                ApiRequest.getInstance().uploadLiveProducts(mCreateRoom ? "room" + mSelfUserID : "room" + mRoomInfo.roomID, productBeans, mActivityInterface.getInstance().lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
            } catch (Exception e) {

            }

        }
    }

    /**
     * 显示推荐商品并设置点击跳转
     */
    private void showProductAndSetListener(final ProductBean productBean) {
        // Loads the thumbnail and the price, formatted to a whole number with decimalFormat, then
        // slides the card in. If the card is already open, showAnimatorForProduct closes it and
        // reopens it.
        if (productBean == null) return;
        GlideImageLoader.loadDefaultImageWithTransform(mActivity, productBean.thumb_pic, multiTransformation, ivProduct);
        tvSalePrice.setText(mActivityInterface.getInstance().getString(R.string.yies_product_price, decimalFormat.format(NumberUtils.toDouble(productBean.salePrice))));
        showAnimatorForProduct(ll_RecommendedProduct, widthTransfer, 300, true);
        ll_RecommendedProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail link opens 220 ms after the tap. For the audience the floating window
                // is requested first, and the link carries jumpNativeExtend with the room id.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCreateRoom) {
                            openFloatWindow();
                        }
                        NoticeJumpHelper.openUrl(mActivity, productBean.productDetailUrl + "&jumpNativeExtend=" + "直播" + mRoomInfo.roomID);
                    }
                }, 220);

            }
        });
    }

    /**
     * Slides a view horizontally between translation (closed) and 0 (open). A request is dropped
     * while the previous animation runs, or when the view already sits at the target. Opening a
     * card whose tag says it is open closes it in 100 ms and reopens it 210 ms later, so a new
     * product replays the slide-in. The tag is set to the requested state when an animation
     * starts.
     */
    final void showAnimatorForProduct(final View view, final int translation, final int duration, final boolean open) {
        if (view == null || duration <= 0) {
            return;
        }
        if (showAnimatorForProduct != null && showAnimatorForProduct.isRunning()) {
            return;
        }
        if (open && (boolean) view.getTag()) {
            showAnimatorForProduct(ll_RecommendedProduct, widthTransfer, 100, false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAnimatorForProduct(ll_RecommendedProduct, widthTransfer, 300, true);
                }
            }, 210);
            return;
        }
        int[] values;
        if (open) {
            if (view.getTranslationX() == 0) {
                return;
            }
            values = new int[]{translation, 0};
        } else {
            if (view.getTranslationX() == translation) {
                return;
            }
            values = new int[]{0, translation};
        }

        showAnimatorForProduct = ValueAnimator.ofInt(values);
        showAnimatorForProduct.setDuration(duration);
        showAnimatorForProduct.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.setTranslationX(value);
            }
        });
        view.setTag(open);
        showAnimatorForProduct.start();
    }

    /**
     * Shows the coupon result in a centred card with the title, content and reduced-price text
     * from the response; the vClick area closes it.
     */
    public void showGetCoupon(LiveSendBean s) {
        CardDialog centerDlg = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_coupon, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        View vClick = view.findViewById(R.id.vClick);

        tvTitle.setText(s.title);
        tvContent.setText(s.content);
        tvMoney.setText(s.reducePriceDes);

        vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDlg.dismissDialog();
            }
        });
        centerDlg.setView(view);

        centerDlg.showDialog();
    }

    /**
     * Time of the last like animation, logged for TCP refreshes.
     */
    private long lastTimeForLike;
    /**
     * Set by exitThisRoom just before it leaves the room, so onDestroy neither sends the exit
     * statistics again nor calls exitRoom a second time.
     */
    private boolean mRoomExited;
    /**
     * The TCP listener registered on entering the room; onDestroy removes it.
     */
    private OnMessageResponseListener mTcpListener;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends the exit message and the watch statistics before the room is left, unless
        // exitThisRoom has already left it.
        if (!mRoomExited) {
            getWatchTime();
        }

        if (mActivityInterface != null && !mRoomExited) {
            mActivityInterface.getLiveRoom().exitRoom(new ExitRoomCallback() {
                @Override
                public void onError(int errorCode, String errMessage) {
                    LogUtils.log("exitRoom failed");
                }

                @Override
                public void onSuccess() {
                    // Tells the TCP server the user left ("0") once the room exit succeeds.
                    MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit(mRoomInfo.roomID, "0"));
                    LogUtils.log("exitRoom Success");
                }
            });

        }
        // Clears every pending post on mHandler, including the watch loop, the createRoom tracking
        // poll and delayed card animations.
        if (mHandler != null) {
            mHandler.removeCallbacks(myRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the setOnMessageResponseListener call made on entering and with the
        // EventBus.register in onCreateView.
        TcpClient.getInstance().removeListener(mTcpListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Broadcasts EXITROOM to the room, then tracks exitLive with the time since entering in
     * milliseconds, truncated to int: entering at 1000 and leaving at 61000 gives 60000. The host
     * never sets startWatchTime, so its value is 0. Without room info the event is skipped and the
     * duration is still returned.
     */
    private int getWatchTime() {

        sendCustomerMessage("EXITROOM", "");

        stopWatchTime = System.currentTimeMillis();
        long duration = startWatchTime > 0 ? stopWatchTime - startWatchTime : 0;
        int viewTime = new Long(duration).intValue();
        //统计事件
        if (mRoomInfo == null) {
            return viewTime;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("hostId", mRoomInfo.roomCreator);
            jsonObject.put("roomId", mRoomInfo.roomID);
            jsonObject.put("roomName", mRoomInfo.roomInfo);
            jsonObject.put("viewTime", viewTime);
            jsonObject.put("home_test", AppConfig.getInstance().getHomePageRoute());
            SensorsDataAPI.sharedInstance().track("exitLive", jsonObject);
        } catch (JSONException e) {
        }
        return viewTime;

    }

    /**
     * 美颜参数变化回调
     */
    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {
        MLVBLiveRoom liveRoom = mActivityInterface.getLiveRoom();
        switch (key) {
            case 1:
                mBeautyStyle = params.beautyStyle;
                mBeautyLevel = params.beautyLevel;
                if (liveRoom != null) {
                    liveRoom.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 2:
                mWhiteningLevel = params.whiteLevel;
                if (liveRoom != null) {
                    liveRoom.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 10:
                mRuddyLevel = params.ruddyLevel;
                if (liveRoom != null) {
                    liveRoom.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 0:
                if (liveRoom != null) {
                    liveRoom.setExposureCompensation(params.exposure);
                }
                break;
            case 8:
                if (liveRoom != null) {
                    liveRoom.setGreenScreenFile(params.greenScreenFile);
                }
                break;
            case 4:
                if (liveRoom != null) {
                    liveRoom.setEyeScaleLevel(params.eyeScaleLevel);
                }
                break;
            case 3:
                if (liveRoom != null) {
                    liveRoom.setFaceSlimLevel(params.faceSlimLevel);
                }
                break;
            case 13:
                if (liveRoom != null) {
                    liveRoom.setFaceVLevel(params.faceVLevel);
                }
                break;
            case 14:
                if (liveRoom != null) {
                    liveRoom.setFaceShortLevel(params.faceShortLevel);
                }
                break;
            case 12:
                if (liveRoom != null) {
                    liveRoom.setChinLevel(params.chinLevel);
                }
                break;
            case 11:
                if (liveRoom != null) {
                    liveRoom.setNoseSlimLevel(params.noseSlimLevel);
                }
                break;
            case 5:
                if (liveRoom != null) {
                    liveRoom.setFilter(params.filter);
                }
                break;
            case 7:
                if (liveRoom != null) {
                    liveRoom.setMotionTmpl(params.motionTmpl);
                }
                break;
            case 6:
                if (liveRoom != null) {
                    float progress = params.filterMixLevel / 10.f;
                    liveRoom.setFilterConcentration(progress);
                }
            default:
                break;
        }
    }

    //------------------------------------------------------------------------------
    //------------------------------Live listener-----------------------------------
    //------------------------------------------------------------------------------
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // Any room error closes an open product sheet. Only code -7 also posts RefreshLiveEvent
        // and shows a dialog that cannot be cancelled, whose button runs exitThisRoom.
        if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        if (errorCode == -7) {
            EventBus.getDefault().post(new RefreshLiveEvent());
            new MaterialDialog.Builder(mActivity).title("提示")
                    .titleColor(getResources().getColor(R.color.text_black))
                    .contentColor(getResources().getColor(R.color.text_gray))
                    .content(errorMsg)
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .positiveText("确定").cancelable(false).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    dialog.dismiss();
                    exitThisRoom();
                }

            }).build().show();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // Only the audience reacts: the list is refreshed, the product sheet closed, and a dialog
        // names the room ("null" without room info). Its button runs removeChat without calling
        // exitRoom.
        if (!mCreateRoom) {
            EventBus.getDefault().post(new RefreshLiveEvent());
            if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            new MaterialDialog.Builder(mActivity).title("提示")
                    .titleColor(getResources().getColor(R.color.text_black))
                    .contentColor(getResources().getColor(R.color.text_gray))
                    .content(String.format("直播间【%s】解散了", mRoomInfo == null ? "null" : mRoomInfo.roomInfo))
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .positiveText("返回").cancelable(false).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    dialog.dismiss();
                    removeChat();
                }

            }).build().show();
        }
    }

    @Override
    public void onRecvRoomTextMsg(String broadcastId, String userId, String userName, String userAvatar, String message) {
        // Incoming text is left aligned, like the user's own echo in sendMessage.
        addMessageItem(userName, message, ChatMessageAdapter.TextChatMsg.Aligment.LEFT);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userId, String userName, String userAvatar, String cmd, String message) {
        // JOINROOM shows a welcome using the message text, or the user name when that is empty,
        // and counts a viewer. EXITROOM subtracts one, but not below 0. actionMessage shows its
        // text with the shop icon visible. Other commands, such as recommendProduct, are ignored
        // here.
        if (IMCMD_ENTER_LIVE.equals(cmd)) {                                               //成员进入直播间
            addLiveTips(8, "欢迎 " + (!TextUtils.isEmpty(message) ? message : userName) + " 进入直播间");
            mCurrentAudienceCount++;
        } else if (IMCMD_EXIT_LIVE.equals(cmd)) {                                        //成员离开直播间
            mCurrentAudienceCount--;
            if (mCurrentAudienceCount <= 0) {
                mCurrentAudienceCount = 0;
            }
        } else if ("actionMessage".equals(cmd)) {
            addLiveTips(0, message);
            LogUtils.log("onRecvRoomCustomMsg" + message);
        }
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }


    @Override
    public void onKickoutJoinAnchor() {

    }

    //----------------------private function-------------------------------
    void exitThisRoom() {
        // Broadcasts EXITROOM and tracks the watch time first; after 200 ms it marks the room as
        // left, exits it and removes this fragment. mRoomExited is set before exitRoom, so
        // onDestroy skips its own exit.
        getWatchTime();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRoomExited = true;
                if (mActivityInterface != null) {
                    mActivityInterface.getLiveRoom().exitRoom(new ExitRoomCallback() {
                        @Override
                        public void onError(int errorCode, String errMessage) {
                            Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errMessage);
                        }

                        @Override
                        public void onSuccess() {
                            MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit(mRoomInfo.roomID, "0"));
                            Log.i(TAG, "exitRoom Success");
                        }
                    });
                }
                removeChat();
            }
        }, 200);
    }

    /**
     * Used when creating or entering the room fails: leaves the room without a callback, sends the
     * exit message, asks the list to refresh, and shows a dialog that cannot be cancelled, whose
     * button removes the fragment. Only msg reaches the dialog text.
     */
    private void errorGoBack(String msg, int code, String roomId) {
        mActivityInterface.getLiveRoom().exitRoom(null);
        MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit(mRoomInfo.roomID, "0"));
        EventBus.getDefault().post(new RefreshLiveEvent());
        new MaterialDialog.Builder(mActivity).title("提示")
                .titleColor(getResources().getColor(R.color.text_black))
                .contentColor(getResources().getColor(R.color.text_gray))
                .content(msg)
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .positiveText("确定").cancelable(false).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
                removeChat();
            }

        }).build().show();
    }

    /**
     * 判断当前的fragment
     */
    private void removeChat() {
        // Relies on the activity having added fragments tagged LIST and CHAT. On the default home
        // page it removes CHAT and shows LIST on the UI thread; otherwise it finishes the
        // activity.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppConfig.getInstance().isDefaultHomePage()) {
                        FragmentManager fragmentManger = mActivity.getFragmentManager();
                        LiveRoomListFragment list = (LiveRoomListFragment) fragmentManger.findFragmentByTag("LIST");
                        Fragment chat = fragmentManger.findFragmentByTag("CHAT");
                        FragmentTransaction transaction = fragmentManger.beginTransaction();
                        transaction.remove(chat);
                        transaction.show(list);
                        transaction.commit();
                    } else {
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * 切换activity返回的堆栈
     */
    private void backStack() {
        // Unlike removeChat, hides CHAT instead of removing it, so the room is not exited, and
        // onHiddenChanged sends the enter message again when it is shown. Off the default home
        // page it does nothing.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppConfig.getInstance().isDefaultHomePage()) {
                        if (mActivity == null) return;
                        FragmentManager fragmentManger = mActivity.getFragmentManager();
                        Fragment list = fragmentManger.findFragmentByTag("LIST");
                        Fragment chat = fragmentManger.findFragmentByTag("CHAT");
                        FragmentTransaction sdf = fragmentManger.beginTransaction();
                        sdf.hide(chat);
                        sdf.show(list);
                        sdf.commit();
                    }
                }
            });
        }
    }

    /**
     * The pattern "0" formats prices without decimals, so 19.6 shows as 20.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0");


    final void showInputMsgDialog() {
        // Widens the input dialog to the display width and opens it with the keyboard visible.
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTextMsgInputDialog.show();
    }

    private String hintPhoneNum(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Masks the middle four digits of a mobile number: "12345678901" becomes "123****8901".
        // Other names pass through unchanged, and an empty name becomes "".
        if (CommonUtils.isMobileNumber(data)) {
            return data.substring(0, 3) + "****" + data.substring(7, 11);
        } else {
            return data;
        }
    }

    final void switchLog() {

        // Each call steps the state from 0 to 1 to 2 and back to 0. State 0 hides both logs, 1
        // shows only the activity's global log, and 2 shows only the video view's log.
        mShowLogFlag++;
        mShowLogFlag = mShowLogFlag % 3;

        switch (mShowLogFlag) {
            case 0:
                ((TXCloudVideoView) viewForChat.findViewById(R.id.video_view_full_screen)).showLog(false);
                if (null != mActivityInterface) {
                    mActivityInterface.showGlobalLog(false);
                }
                break;
            case 1:                                                 //显示网络信息log
                ((TXCloudVideoView) viewForChat.findViewById(R.id.video_view_full_screen)).showLog(false);
                if (null != mActivityInterface) {
                    mActivityInterface.showGlobalLog(true);
                }
                break;
            case 2:                                                 //显示检测信息log
                ((TXCloudVideoView) viewForChat.findViewById(R.id.video_view_full_screen)).showLog(true);
                if (null != mActivityInterface) {
                    mActivityInterface.showGlobalLog(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 返回键的操作
     */
    public void onBackPressed() {
        // The host must confirm before the room closes. The audience keeps watching in the
        // floating window, and the chat fragment is hidden, not exited.
        if (mCreateRoom) {
            showExitDialog();
        } else {
            openFloatWindow();
            backStack();
        }
    }

    final void showExitDialog() {
        // Cancel only dismisses the dialog; confirm runs exitThisRoom.
        new MaterialDialog.Builder(mActivity).title("提示")
                .titleColor(getResources().getColor(R.color.text_black))
                .contentColor(getResources().getColor(R.color.text_gray))
                .content("您确定退出直播吗")
                .negativeText("取消")
                .negativeColor(ResourceUtils.getColor(R.color.main_primary))
                .positiveColor(ResourceUtils.getColor(R.color.text_light))
                .positiveText("确定")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        exitThisRoom();
                    }

                }).build().

                show();
    }

    private void sendCustomerMessage(String cmd, String message) {
        // Does nothing after onDetach; send results are ignored.
        if (mActivityInterface == null) return;
        mActivityInterface.getLiveRoom().sendRoomCustomMsg(cmd, message, new SendRoomCustomMsgCallback() {
            @Override
            public void onError(final int errorCode, final String errMessage) {
            }

            @Override
            public void onSuccess() {
            }

        });

    }


    //-------------------------------------------------------------------------------------
    //---------------------------------------CommentList-----------------------------------
    //-------------------------------------------------------------------------------------
    /**
     * 显示输入信息的msg
     *
     * @param userName
     * @param msg
     */
    void addMessageItem(final String userName, final String msg, final ChatMessageAdapter.TextChatMsg.Aligment is_self) {
        // Runs on the UI thread, stamps the message with hours and minutes, and scrolls to the
        // newest row after the list has been laid out.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(new Date());
                mChatMsgList.add(new ChatMessageAdapter.TextChatMsg(userName, time, msg, is_self));
                mChatMsgAdapter.notifyDataSetChanged();
                mChatListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mChatListView.setSelection(mChatMsgList.size() - 1);
                    }
                });
            }
        });
    }

    //-------------------------------------------------------------------------------------
    //---------------------------------------Notice----------------------------------------
    //-------------------------------------------------------------------------------------
    private void hideNoticeToast() {
        // Cancels and clears the notice toast and timer when they are present; onDetach calls it.
        if (mNoticeToast != null) {
            mNoticeToast.cancel();
            mNoticeToast = null;
        }
        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    /**
     * Appends a line to the notice list on the UI thread and, after layout, scrolls smoothly to
     * it.
     */
    private void addNotifyMessageItem(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMsgList.add(message);
                mMsgAdapter.notifyDataSetChanged();
                rvLiveNotify.post(new Runnable() {
                    @Override
                    public void run() {
                        rvLiveNotify.smoothScrollToPosition(mMsgList.size() - 1);
                    }
                });
            }
        });

    }

    final void sendMessage(String message) {
        if (mActivityInterface == null) return;
        // The message appears locally only after the room accepts it; a failure shows the error
        // text in a dialog instead.
        mActivityInterface.getLiveRoom().sendRoomTextMsg(message, new SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                new AlertDialog.Builder(mActivity, R.style.RtmpRoomDialogTheme)
                        .setMessage(errInfo)
                        .setTitle("发送消息失败")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onSuccess() {
                addMessageItem(mActivityInterface.getSelfUserName(), message, ChatMessageAdapter.TextChatMsg.Aligment.LEFT);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        if (CommonUtils.isActivityAlive(mActivity)) {
            if (null != mActivityInterface) {
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Claims the share coupon once after an audience share. It needs both the click flag and a
        // background event, and clears both before the request.
        if (!mCreateRoom && isShareClick) {
            if (isShare) {
                isShareClick = false;
                isShare = false;
                getCoupon(shareLiveCouponId, "LIVE_SHARE", "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the product reporting loop, the camera preview and the floating view, and detaches
        // this fragment from the room callbacks.
        tvLiveName.removeCallbacks(listRunnable);
        if (null != mActivityInterface) {
            mActivityInterface.getLiveRoom().stopLocalPreview();
            mActivityInterface.closeFloatView();
            mActivityInterface.getLiveRoom().setListener(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideNoticeToast();
        // Later calls check for null here; sendCustomerMessage and sendMessage, for example,
        // return early.
        mActivity = null;
        mActivityInterface = null;
    }


    /**
     * Enqueues the notice. When no notice cycle is running, it takes the head of the queue and
     * starts showing it; otherwise a close animation picks the notice up later, so notices appear
     * in arrival order.
     */
    final void addLiveTips(int show, String msg) {
        TipBean tipBean = new TipBean(show, msg);
        msgQueue.offer(tipBean);
        LogUtils.log("Animator--->msgQueue:" + msgQueue.size());
        if (!isRunning) {
            showLiveTips(msgQueue.poll());
        }
        isRunning = true;

    }

    /**
     * A queued notice: show is the visibility value applied to the shop icon, and msg is the text.
     */
    class TipBean {
        public int show;
        public String msg;

        public TipBean(int show, String msg) {
            this.show = show;
            this.msg = msg;
        }
    }

    /**
     * Shows one notice: hides the banner while the text changes and turns an empty text into three
     * spaces. After layout it offsets the banner by its width plus 16 dp and slides it in over 200
     * ms. A 300 px banner at density 3 gives 300 + 48 = 348, and the slide runs from -348 to 0.
     */
    private void showLiveTips(TipBean poll) {
        LogUtils.log("消息 : " + poll.msg);
        llLineMsg.setVisibility(View.INVISIBLE);
        ivShopIcon.setVisibility(poll.show);
        tvMsg.setText(TextUtils.isEmpty(poll.msg) ? "   " : poll.msg);
        tvMsg.post(new Runnable() {
            @Override
            public void run() {
                int width = llLineMsg.getWidth();
                widthTransferMsg = width + CommonUtils.dp2px(mActivity, 16);
                llLineMsg.setTranslationX(widthTransferMsg);
                llLineMsg.setVisibility(View.VISIBLE);
                showAnimator(llLineMsg, -widthTransferMsg, 200, true);
            }
        });

    }

    /**
     * Built once and reused: five seconds with a tick every 100 ms, started each time a notice
     * finishes opening.
     */
    private CountDownTimerCompat countDownTimer;

    /**
     * Slides the notice banner the same way showAnimatorForProduct slides the card, but its end
     * listener drives the queue. After opening it starts the countdown; after closing it shows the
     * next queued notice or marks the cycle finished.
     */
    private void showAnimator(final View view, final int translation, final int duration, final boolean open) {
        if (view == null || duration <= 0) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        int[] values;
        if (open) {
            if (view.getTranslationX() == 0) {
                return;
            }
            values = new int[]{translation, 0};
        } else {
            if (view.getTranslationX() == translation) {
                return;
            }
            values = new int[]{0, translation};
        }

        showAnimator = ValueAnimator.ofInt(values);
        showAnimator.removeAllUpdateListeners();
        showAnimator.removeAllListeners();
        showAnimator.setDuration(duration);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.setTranslationX(value);
            }
        });

        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (open) {
                    LogUtils.log("Animator--->onAnimationEnd 弹出");
                    LogUtils.log("Animator--->onAnimationEnd 时间" + ((msgQueue.size() > 0) ? 500 : 5000));
                    if (countDownTimer == null) {
                        countDownTimer = new CountDownTimerCompat(5 * 1000, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                LogUtils.log("Animator--->onAnimationEnd " + millisUntilFinished);
                                // A waiting notice cuts the current one short with a 100 ms close
                                // once it has been shown for more than 500 ms; otherwise the
                                // current notice closes when the five seconds end.
                                if (msgQueue.size() > 0 && millisUntilFinished < 4500) {
                                    showAnimator(llLineMsg, -widthTransferMsg, 100, false);
                                    countDownTimer.cancel();
                                    LogUtils.log("Animator--->onAnimationEnd 来消息了展示时间大于500毫秒收回");
                                }
                            }

                            @Override
                            public void onFinish() {
                                showAnimator(llLineMsg, -widthTransferMsg, 100, false);
                            }
                        };
                    }
                    countDownTimer.start();
                } else {
                    LogUtils.log("Animator--->onAnimationEnd 收回");
                    // Shows the next notice directly, so isRunning stays true across the chain.
                    if (msgQueue.size() > 0) {
                        showLiveTips(msgQueue.poll());
                    } else {
                        isRunning = false;
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        showAnimator.start();
    }

    /**
     * Binds the views of the ll_live_product_bottom layout that both bottom sheets use.
     */
    class ViewHolder {
        public ImageView ivClose;
        public View rootView;
        public TextView tvLivingProduct;
        public LinearLayout ll_content;
        public View rlTitle;
        public RecyclerView rl_livingProducts;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
            this.tvLivingProduct = (TextView) rootView.findViewById(R.id.tvLivingProduct);
            this.ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
            this.rlTitle = (RelativeLayout) rootView.findViewById(R.id.rlTitle);
            this.rl_livingProducts = (RecyclerView) rootView.findViewById(R.id.rl_livingProducts);
        }
    }

    /**
     * Position in productsList of the presented product, or of the first fully visible row when
     * the product sheet was last closed. The sheet scrolls to it when it opens and on a product
     * message.
     */
    private int indexForProduct;

    /**
     * Loads the room's products. A non-empty result replaces productsList in place and flags the
     * product matching currentPid; an empty result keeps the old list. With show true, the sheet
     * opens after a non-empty result, or after an error when an older list exists. Either way the
     * shopping entry is enabled.
     */
    final void getRecommendProducts(final boolean show) {
        LogUtils.log("获取直播间商品......");
        ApiRequest.getInstance().loadRadioShortList(mCreateRoom ? "room" + mSelfUserID : "room" + mRoomInfo.roomID,
                instance.lifecycleDestroy(), new ResultCallback<ShortListV2ResultBean>(mActivity) {

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                        rl_shopping.setEnabled(true);
                        if (show && CommonUtils.isNotEmpty(productsList)) {
                            showLiveRoomProductRecommendDialog();
                        }
                    }

                    @Override
                    public void onNext(ShortListV2ResultBean s) {
                        rl_shopping.setEnabled(true);
                        if (CommonUtils.isNotEmpty(s.productList)) {
                            productsList.clear();
                            productsList.addAll(s.productList);
                            for (final ProductBean productBean : productsList) {
                                productBean.forLiveRoom = productBean.product_id == currentPid;
                            }
                            if (show) {
                                showLiveRoomProductRecommendDialog();
                            }
                        }
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, for example after backStack hid it, the enter message
        // goes to the TCP server again; nothing is sent without a room id.
        if (!hidden) {
            if (mRoomInfo == null || mRoomInfo.roomID == null) {
            } else {
                MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit(mRoomInfo.roomID, "1"));
            }
        }
    }
}
