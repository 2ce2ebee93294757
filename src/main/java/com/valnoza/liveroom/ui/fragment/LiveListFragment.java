/*
 * Shows a pull-to-refresh, load-more list of live rooms and lets the user enter one, or start a
 * broadcast if their uid is in the K_LIVEROOM_ANCHOR config list. Every load goes through
 * freshRooms, which checks app login and IM login, then fetches the list and merges it into
 * roomList, the list the SlimAdapter renders. The page and currentPageNum fields are shared
 * between the load-more listener and the response handler, so a partially filled last page can be
 * trimmed before the refetched page is appended. Entering a room ends in enterRoom, which opens
 * LiveRoomActivity on the UI thread. This happens through a row tap, a jump room id from the host
 * activity, or a new room created after the prepare screen returns.
 */
package com.valnoza.liveroom.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.MLVBLiveRoomImpl;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;
import com.valnoza.liveroom.roomutil.misc.NameGenerator;
import com.valnoza.liveroom.ui.LiveInterface;
import com.valnoza.liveroom.ui.LivePrepareActivity;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.liveroom.ui.bean.RoomListBean;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * initView inflates through the activity field, so onAttach must have run before the view is
 * built.
 */
public class LiveListFragment extends LazyFragment{

    /**
     * 首次加载
     */
    public final static int FIRST_LOAD = 1;
    /**
     * 下拉刷新
     */
    public final static int PULL_REFRESH = 2;
    /**
     * 加载更多
     */
    public final static int LOAD_MORE = 3;
    /**
     * 首次加载或页面可见时加载
     */
    private static final int FRIST = 4;
    /**
     * 开播请求码
     */
    private static final int START_LIVE = 39321;

    /**
     * Set by onAttach; if it is still null, freshRooms falls back to getActivity, and it returns
     * early when that is null too.
     */
    private LiveInterface activityInterface;
    /**
     * roomInfo 集合
     */
    private List<RoomInfo> roomList = new ArrayList<>();
    /**
     * 第几页 初始为0
     */
    private int page;
    /**
     * 刷新控件
     */
    private SmartRefreshLayout smartRefreshLayout;
    private LoadMoreRecycleView loadMoreRecycleView;
    private SlimAdapter slimAdapter;
    private View hearderView;
    private Button liveButton;
    /**
     * roomID of the last room opened through enterRoom; the next entry compares against it to
     * choose the flag passed to LiveRoomActivity.newInstance.
     */
    private String currentRoomId;
    /**
     * Set to the target id before enterRoom is called by a row tap or a jump match, and cleared to
     * null by createRoom.
     */
    private String roomID;
    private Activity activity;
    /**
     * 当前页已加载的条数
     */
    private int currentPageNum;
    /**
     * 这些ID可以进行直播的身份
     */
    String[] split;
    /**
     * 需要直接进入的直播间id
     */
    private String jumpRoomId;

    /**
     * 读取配置 K_LIVEROOM_ANCHOR，得到可以开播的ID
     */
    public LiveListFragment() {
        // Read once at construction; when the config value is empty, split stays null and initView
        // never makes the start button visible.
        String k_liveroom_anchor = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_LIVEROOM_ANCHOR");
        if (!TextUtils.isEmpty(k_liveroom_anchor)){
            split = k_liveroom_anchor.split(",");
        }
    }

    @Override
    public int getResID() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    public void initView() {
        hearderView = activity.getLayoutInflater().inflate(R.layout.ll_live_hearder, null);
        liveButton = mView.findViewById(R.id.rtmproom_create_room_button);
        liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LivePrepareActivity.class);
                // The outcome returns through onActivityResult under START_LIVE, with TITLE and
                // IMG extras.
                startActivityForResult(intent, START_LIVE);
            }
        });
        //配置中的用户可以开播
        String uid = AppConfig.getInstance().getUid();
        if (null != split && split.length > 0){
            for (int i = 0; i < split.length; i++){
                // Entries are compared untrimmed and exactly, so the config must list uids without
                // spaces around the commas.
                if (uid.equals(split[i])){
                    liveButton.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        loadMoreRecycleView = mView.findViewById(R.id.rtmproom_room_listview);
        slimAdapter = SlimAdapter.create().register(R.layout.rtmproom_roominfo_item, new SlimInjector<RoomInfo>() {
            @Override public void onInject(final RoomInfo roomInfo, IViewInjector injector) {
                TextView nameTextView = injector.findViewById(R.id.room_name_textview);
                TextView roomIdTextView = injector.findViewById(R.id.room_id_textview);
                TextView lookNumTextView = injector.findViewById(R.id.tvLookNum);
                ImageView living = injector.findViewById(R.id.imgLiving);
                ImageView imageView = injector.findViewById(R.id.anchor_iv_head_icon);
                final ImageView byeImageView = injector.findViewById(R.id.imgBag);
                GlideImageLoader.loadDefaultImage(YiApplication.getInstance(), "https://yi23img.oss-cn-beijing.aliyuncs.com/appConfig/living.gif", living);
                nameTextView.setText(NameGenerator.replaceNonPrintChar(roomInfo.roomInfo, 16, "...", false));
                if (null != roomInfo.pushers && !roomInfo.pushers.isEmpty()) {
                    // The first pusher's name is only a provisional label; the loop below
                    // overwrites it with the creator's masked name when a pusher's userID matches
                    // roomCreator.
                    roomIdTextView.setText(roomInfo.pushers.get(0).userName);
                }
                lookNumTextView.setText(roomInfo.memberNum + "观看");
                //设置主播头像
                if (null != roomInfo.pushers && !roomInfo.pushers.isEmpty()) {
                    GlideImageLoader.loadDefaultImage(YiApplication.getInstance(), roomInfo.pushers.get(0).userHeadImage, imageView);
                }
                if (null != roomInfo.pushers) {
                    for (RoomInfo.PushersBean pushersBean : roomInfo.pushers) {
                        // Calls equals on roomCreator, so roomCreator must be set whenever pushers
                        // is present; the matching pusher's userAvatar fills the rounded
                        // background image.
                        if (roomInfo.roomCreator.equals(pushersBean.userID)) {
                            roomIdTextView.setText(hintPhoneNum(pushersBean.userName));
                            GlideImageLoader.loadDefaultImageWithTransform(YiApplication.getInstance(), pushersBean.userAvatar,multiTransformation, byeImageView);
                        }
                    }
                }
                byeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The room is looked up again in roomList with indexOf, which relies on
                        // RoomInfo.equals. roomID is set before enterRoom because enterRoom
                        // compares it with currentRoomId.
                        int i = roomList.indexOf(roomInfo);
                        RoomInfo roomInfoIndex = roomList.get(i);
                        roomID = roomInfoIndex.roomID;
                        LogUtils.log("roomInfo.roomID--->" + roomInfoIndex.roomID);
                        enterRoom(roomInfoIndex, activityInterface.getSelfUserID(), false);
                    }
                });
            }
        }).updateData(roomList);
        //rec-view
        loadMoreRecycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        loadMoreRecycleView.setAdapter(slimAdapter);
        //加载更多回调
        loadMoreRecycleView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Pages are counted in blocks of 20 here. Example: with page 1 and 35 rooms held,
                // 35 < 40, so currentPageNum becomes 35 - 20 = 15 and page stays 1, and page 1 is
                // requested again. With 40 rooms the page is full, so page becomes 2 and nothing
                // is trimmed.
                if (roomList.size() < (page + 1) * 20) {
                    //最后一页不满20条时，记录当前页的条数
                    currentPageNum = roomList.size() - page * 20;
                } else {
                    currentPageNum = 0;
                    page++;
                }
                freshRooms(page, LOAD_MORE);
            }
        });
        //refresh回调
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh always restarts at page 0; because the mode is not LOAD_MORE,
                // the response clears roomList.
                page = 0;
                freshRooms(page, PULL_REFRESH);
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        LogUtils.log("loadData-->");
        // Uses the current page field with FRIST, so the response replaces roomList and may
        // auto-enter a pending jump room.
        freshRooms(page, FRIST);
    }

    /**
     * The RoomInfo carries only the title, with no roomID. roomID is nulled so enterRoom never
     * treats the new room as the one entered last.
     */
    private void createRoom(String roomInfoString) {
        if (!activityInterface.alreadyLoggedInIM()) {
            activityInterface.retryLoginIM();
            return;
        }
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomInfo = roomInfoString;
        roomID = null;

        enterRoom(roomInfo, activityInterface.getSelfUserID(), true);
    }

    /**
     * 进入直播间
     */
    private void enterRoom(final RoomInfo roomInfo, String userId, boolean isCreator) {

        // Checked again here because row taps and jump matches call enterRoom directly, without
        // going through createRoom.
        if (!activityInterface.alreadyLoggedInIM()) {
            activityInterface.retryLoginIM();
            return;
        }
        // runOnUiThread places the static room handoff and the activity start on the main thread,
        // whichever thread calls enterRoom.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The room is set before newInstance, so it is in place when the activity is
                // started.
                LiveRoomActivity.setRoomInfo(roomInfo);

                // Example: entering room r1 twice in a row passes true the second time, because
                // currentRoomId still holds r1. A created room has roomID null, so it always
                // passes false and also resets currentRoomId to null.
                if (!TextUtils.isEmpty(roomID) && roomID.equals(currentRoomId)) {
                    LiveRoomActivity.newInstance(activity, true);
                } else {
                    LiveRoomActivity.newInstance(activity, false);
                }
                currentRoomId = roomID;
            }
        });
        return;
    }

    /**
     * Activity回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; after that, only START_LIVE is handled.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        if (requestCode == START_LIVE) {
            // data is read without a null check, so a RESULT_OK for START_LIVE is expected to
            // carry an intent.
            String roomInfo = data.getStringExtra("TITLE");
            String userPhotoUrl = data.getStringExtra("IMG");
            // The self profile gets the user name and the returned photo URL before the room is
            // created.
            MLVBLiveRoomImpl.sharedInstance(activity).setSelfProfile(activityInterface.getSelfUserName(), userPhotoUrl);
            // The title is cleaned by NameGenerator; a null or empty result means no room is
            // created.
            String roomInfo2 = NameGenerator.replaceNonPrintChar(roomInfo, -1, null, false);
            if (null != roomInfo2 && roomInfo2.length() > 0) {
                // Creation is also skipped while the self user id is unknown.
                if (null != activityInterface.getSelfUserID()) {
                    createRoom(roomInfo2);
                }
            }
        }
    }

    /** 刷新roomList
     */
    public void freshRooms(final int page, final int loadMore) {
        // When the app user is not logged in, the spinner is stopped and login is opened; nothing
        // is fetched.
        if (!AppConfig.getInstance().isLoggedIn()) {
            smartRefreshLayout.finishRefresh();
            ActivityNavigator.openLoginWithUrl(activity, null);
            return;
        }
        if (null == activityInterface) {
            activityInterface = (LiveInterface)getActivity();
            if (null == activityInterface) {
                return;
            }
        }
        // Without IM login, a retry is started and the spinner is stopped; roomList is left
        // unchanged.
        if (!activityInterface.alreadyLoggedInIM()) {
            activityInterface.retryLoginIM();
            LogUtils.log("Live--->未登录IM");
            smartRefreshLayout.finishRefresh();
            return;
        }
        //获取从activity获取的 直播roomId
        jumpRoomId = activityInterface.getJumpRoomId();

        //直播列表数据
        ApiRequest.getInstance()
                .loadLiveRoomList(AppConfig.getInstance().getDeviceToken(), AppConfig.getInstance().getPushToken(), page, 100,activityInterface.getInstance().lifecycleDestroy(), new ResultCallback<String>(activityInterface.getInstance()) {

                    // Any failure empties roomList and shows the empty-state header, so a failed
                    // load-more also discards rooms already shown.
                    @Override
                    protected void onError(ResultException e) {
                        roomList.clear();
                        smartRefreshLayout.finishRefresh();
                        loadMoreRecycleView.setHeaderView(hearderView);
                        loadMoreRecycleView.setAdapter(slimAdapter);
                        //保持页面状态
                        slimAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(String bean) {
                        // Set only in LOAD_MORE mode, when the refetched page holds no more rooms
                        // than the trailing ones being trimmed.
                        boolean showNoMore = false;
                        //使用fastJson
                        RoomListBean roomListBean = JSONObject.parseObject(bean, RoomListBean.class);
                        // rooms may be null or empty; both cases take the else branch below.
                        List<RoomInfo> rooms = roomListBean.rooms;
                        //数据清空
                        if (loadMore != LOAD_MORE) {
                            // Every mode other than LOAD_MORE replaces the list, so refresh and
                            // first load start from empty.
                            roomList.clear();
                        }

                        if (null != rooms && rooms.size() > 0) {
                            //同步房间列表
                            MLVBLiveRoomImpl.sharedInstance(activityInterface.getInstance()).setmRoomList(rooms);
                            //从网络请求获得数据后 头布局隐藏，设置载入更多使能
                            loadMoreRecycleView.setHeaderView(null);
                            loadMoreRecycleView.setMoreEnabled(true);

                            //加载更多时先移除上一页不满的部分
                            if (loadMore == LOAD_MORE) {
                                // Example: currentPageNum is 15 and the refetched page has 20
                                // rooms. Since 20 > 15, the 15 trailing rooms are removed and all
                                // 20 appended, 5 of them new. If only 15 come back, nothing is new
                                // and showNoMore is set.
                                if (rooms.size() > currentPageNum) {
                                    for (int i = 0; i < currentPageNum; i++) {
                                        // Removes from the end. roomList holds at least
                                        // currentPageNum items here, because onLoadMore derived
                                        // that count from roomList.size() minus page * 20.
                                        roomList.remove(roomList.size() - 1);
                                    }
                                } else {
                                    showNoMore = true;
                                    for (int i = 0; i < currentPageNum; i++) {
                                        roomList.remove(roomList.size() - 1);
                                    }
                                }
                            }
                            roomList.addAll(rooms);
                        } else {
                            //rooms = 0
                            if (loadMore != LOAD_MORE) {
                                // An empty first load or refresh shows the empty-state header and
                                // disables load-more. An empty load-more page leaves the list and
                                // header untouched.
                                loadMoreRecycleView.setHeaderView(hearderView);
                                loadMoreRecycleView.setMoreEnabled(false);
                            }
                        }
                        //完全刷新列表 显示没有数据图标view
                        loadMoreRecycleView.setAdapter(slimAdapter);
                        slimAdapter.notifyDataSetChanged();
                        //隐藏刷新头布局
                        if(loadMore != LOAD_MORE){
                            smartRefreshLayout.finishRefresh();
                            loadMoreRecycleView.hideFooterAndStop();
                        }else{
                            if(showNoMore){
                                loadMoreRecycleView.showNoMore();
                            }else {
                                loadMoreRecycleView.showPullToLoad();
                            }
                        }

                        //需要跳转的直播间在列表中时直接进入
                        if(roomList.size() >= 1 && !TextUtils.isEmpty(jumpRoomId) && loadMore == FRIST && liveButton.getVisibility() != View.VISIBLE){
                            for (RoomInfo roomInfoIndex : roomList) {
                                LogUtils.log("roomInfo-->" + roomInfoIndex.roomID);
                                if (roomInfoIndex.roomID.equals(jumpRoomId)){
                                    roomID = roomInfoIndex.roomID;
                                    jumpRoomId = null;
                                    activityInterface.setJumpRoomId(null);
                                    enterRoom(roomInfoIndex, activityInterface.getSelfUserID(), false);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 圆角背景
     */
    MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));

    /**
     * 将名字变成 156****9998显示
     */
    private String hintPhoneNum(String phoneNum){
        // A null or empty name becomes an empty label.
        if(TextUtils.isEmpty(phoneNum)){
            return "";
        }
        // substring(7, 11) needs at least 11 characters, so this assumes CommonUtils.isPhoneNumber
        // only accepts such strings. Example: 12345678901 becomes 123****8901.
        if(CommonUtils.isPhoneNumber(phoneNum)){
            return phoneNum.substring(0,3)+"****"+phoneNum.substring(7,11);
        }
        // Anything not recognised as a phone number is shown unchanged.
        return phoneNum;
    }


    /**
     * 重设Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // LiveInterface.
        this.activityInterface = (LiveInterface)activity;
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same assignments as the Activity overload, so whichever overload the framework calls,
        // both fields get set.
        this.activityInterface = (LiveInterface) context;
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isDataInitiated comes from LazyFragment. Each later visibility gain reloads with page 0
        // in FRIST mode, which clears the list and can auto-enter a pending jump room.
        if(isVisibleToUser && isDataInitiated){
            LogUtils.log("setUserVisibleHint-->");
            LogUtils.log("jumpRoomId--->" + jumpRoomId);
            freshRooms(0, FRIST);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
