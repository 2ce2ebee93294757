/*
 * Shows a paged, pull-to-refresh list of live rooms fetched from the server, and switches the host
 * activity between this list and a chat fragment tagged "CHAT" when a room is entered or created.
 * The host must implement LiveRoomActivityInterface: onAttach stores it with the activity, and
 * freshRooms, enterRoom and the row click handlers rely on both. freshRooms fetches a page,
 * rebuilds roomList in place and notifies the adapter; onResume loads when the list is empty,
 * onHiddenChanged reloads from page 0, and reaching the list end loads more. Every room entry goes
 * through enterRoom, which either re-shows the existing chat fragment or replaces it.
 */
package com.valnoza.liveroom.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.MLVBLiveRoomImpl;
import com.valnoza.liveroom.roomutil.commondef.RoomInfo;
import com.valnoza.liveroom.roomutil.misc.NameGenerator;
import com.valnoza.liveroom.ui.LiveRoomActivityInterface;
import com.valnoza.liveroom.ui.LivePrepareActivity;
import com.valnoza.liveroom.ui.bean.RefreshLiveEvent;
import com.valnoza.liveroom.ui.bean.RoomListBean;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomListFragment extends Fragment {
    private static final String TAG = LiveRoomListFragment.class.getSimpleName();

    /**
     * Request code for LivePrepareActivity, matched in onActivityResult to create the user's own
     * room.
     */
    private static final int START_LIVE = 0x9999;
    /**
     * Mode passed by onResume; only this mode lets onNext jump into the room named by jumpRoomId.
     */
    private static final int FRIST = 4;
    public static final int FIRST_LOAD = 1;
    /**
     * freshRooms treats every mode other than LOAD_MORE as a reload that replaces roomList.
     */
    public static final int PULL_REFRESH = 2;
    public static final int LOAD_MORE = 3;
    LiveRoomActivityInterface activityInterface;
    private SmartRefreshLayout smartRefreshLayout;

    private LoadMoreRecycleView loadMoreRecycleView;
    private SlimAdapter slimAdapter;
    /**
     * Id of the room whose chat fragment enterRoom last added; compared with roomID to decide
     * whether that fragment can be resumed.
     */
    private String currentRoomId;
    /**
     * Id of the room about to be entered, set before enterRoom by a row click or the initial jump,
     * and null for a room being created.
     */
    String roomID;
    /**
     * Room id from the arguments; cleared once entered so that later loads do not enter it again.
     */
    private String jumpRoomId;
    private View hearderView;
    private View viewById;

    private View liveButton;
    Activity activity;
    List<RoomInfo> roomList = new ArrayList<>();
    /**
     * Index of the page last requested; currentPageNum counts the rooms of a partial last page
     * already shown, which onNext removes before appending the same page again.
     */
    int page;
    private boolean isRefresh = false;
    int currentPageNum;
    boolean enableLog = false;

    /**
     * Center-crops, then rounds corners by 6 dp; used for the creator's avatar in each row's
     * imgBag.
     */
    MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),
            new RoundedCornersTransformation(
                    CommonUtils.dp2px(YiApplication.getInstance(), 6.0F)
                    , 0));

    //可以开播的主播uid
    String[] split;

    /**
     * split stays null when the config value is empty, and then no uid makes the create button
     * visible in onCreateView.
     */
    public LiveRoomListFragment() {
        String appConfigValue = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_LIVEROOM_ANCHOR");
        if (!TextUtils.isEmpty(appConfigValue)) {
            split = appConfigValue.split(",");
        }
    }

    /*******************************************************
     ********************实现响应EventBus公共方法********************
     *******************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEventResult(RefreshLiveEvent event) {
    }



    private void createRoom(String title) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomInfo = title;
        // The own room has no id here; a room viewed before must not stay marked as the current one.
        roomID = null;
        // noResume true makes enterRoom always build a fresh chat fragment instead of resuming
        // one.
        enterRoom(roomInfo, activityInterface.getSelfUserID(), true);
    }

    /**
     * Posts the fragment switch to the UI thread. If a chat fragment exists and noResume is false
     * with currentRoomId equal to roomID, it is shown again and playback restarts; otherwise
     * playback stops, the old chat is removed and a new one is added. Example: tapping room A
     * gives a new chat and currentRoomId A; tapping A again later resumes it, while tapping B
     * replaces it.
     */
    final void enterRoom(final RoomInfo roomInfo, final String userID, final boolean noResume) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment chatFragment = fragmentManager.findFragmentByTag("CHAT");
            Fragment liveListFragment = fragmentManager.findFragmentByTag("LIST");
            if (chatFragment != null) {
                if (activityInterface.getShowFloatWindow()) {
                    activityInterface.closeFloatView();
                }
                boolean isSameId = false;
                // Only a non-empty currentRoomId can match, so the first entry and entries after a
                // created room never resume.
                if (!TextUtils.isEmpty(currentRoomId)){
                    isSameId = currentRoomId.equals(roomID);
                }

                if (!noResume && isSameId){
                    fragmentTransaction.show(chatFragment);
                    fragmentTransaction.hide(liveListFragment);
                    fragmentTransaction.commit();
                    MLVBLiveRoomImpl roomImpl = MLVBLiveRoomImpl.sharedInstance(activityInterface.getInstance());
                    roomImpl.restartPlay();
                    return;
                }
                MLVBLiveRoomImpl roomImpl = MLVBLiveRoomImpl
                        .sharedInstance(activityInterface.getInstance());
                roomImpl.stopPlay();
                fragmentTransaction.remove(chatFragment);
            }
            chatFragment = LiveRoomChatFragment.newInstance(roomInfo, userID, noResume);
            fragmentTransaction.add(R.id.rtmproom_fragment_container, chatFragment, "CHAT");

            fragmentTransaction.hide(liveListFragment);
            fragmentTransaction.show(chatFragment);
            fragmentTransaction.commit();
            // Set only on the path that adds a new chat fragment; the resume path returns before
            // this and keeps the id unchanged.
            currentRoomId = roomID;
            }
        });

    }

    /**
     * 重要信息都加上隐藏
     */
    final String hintPhoneNum(String phoneNum) {
        // Empty or null input yields an empty string; strings accepted by isPhoneNumber keep the
        // first three and the eighth to eleventh characters, e.g. "13800001111" becomes
        // "138****1111", and any other string is returned unchanged.
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        if (CommonUtils.isPhoneNumber(phoneNum)) {
            phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        }
        return phoneNum;
    }

    static final String ROOMID = "ROOMID";

    /**
     * The ROOMID argument becomes jumpRoomId in onCreateView.
     */
    public static LiveRoomListFragment newInstance(String userID, String roomId) {
        Bundle args = new Bundle();
        args.putString("userID", userID);
        args.putString(ROOMID, roomId);
        LiveRoomListFragment fragment = new LiveRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement
        // LiveRoomActivityInterface.
        activityInterface = (LiveRoomActivityInterface) activity;
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityInterface = (LiveRoomActivityInterface) context;
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again while the fragment is still registered, since unregistering
        // happens only in onDestroy, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        jumpRoomId = getArguments().getString(ROOMID);
        final View view = inflater.inflate(R.layout.fragment_live_room_list, container, false);
        // Inflated without a parent; set as the list header to mark an empty result or a failed
        // load.
        hearderView = LayoutInflater.from(activity).inflate(R.layout.ll_live_hearder, null);
        liveButton = view.findViewById(R.id.rtmproom_create_room_button);
        liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent broadCastIntent = new Intent(activity, LivePrepareActivity.class);
                // The result comes back through onActivityResult under START_LIVE.
                startActivityForResult(broadCastIntent, START_LIVE);
            }
        });
        if(activityInterface != null) {
            activityInterface.showGlobalLog(false);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        loadMoreRecycleView = view.findViewById(R.id.rtmproom_room_listview);
        slimAdapter = SlimAdapter.create().register(R.layout.rtmproom_roominfo_item, new SlimInjector<RoomInfo>() {
            @Override
            public void onInject(final RoomInfo roomInfo, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                TextView roomName = injector.findViewById(R.id.room_name_textview);
                TextView roomID = injector.findViewById(R.id.room_id_textview);
                TextView tvLookNum = injector.findViewById(R.id.tvLookNum);
                ImageView imgLive = injector.findViewById(R.id.imgLiving);
                ImageView imgHeader = injector.findViewById(R.id.anchor_iv_head_icon);
                ImageView imgBag = injector.findViewById(R.id.imgBag);
                GlideImageLoader.loadDefaultImage(YiApplication.getInstance(), "https://cdn.example/appConfig/living.gif", imgLive);
                String title = NameGenerator.replaceNonPrintChar(roomInfo.roomInfo, 16, "...", false);
                roomName.setText(title);
                // The first pusher's name is a default; the loop below replaces it with the
                // creator's masked name when a pusher's userID matches roomCreator.
                if (roomInfo.pushers != null && !roomInfo.pushers.isEmpty()) {
                    roomID.setText(roomInfo.pushers.get(0).userName);
                }
                tvLookNum.setText(roomInfo.memberNum + "观看");

                if (roomInfo.pushers != null && !roomInfo.pushers.isEmpty()) {
                    GlideImageLoader.loadDefaultImage(YiApplication.getInstance(), roomInfo.pushers.get(0).userHeadImage, imgHeader);
                }

                if (roomInfo.pushers != null) {
                    for (RoomInfo.PushersBean pusher : roomInfo.pushers) {
                        if (roomInfo.roomCreator.equals(pusher.userID)) {
                            roomID.setText(hintPhoneNum(pusher.userName));
                            GlideImageLoader.loadDefaultImageWithTransform(YiApplication.getInstance(), pusher.userAvatar, multiTransformation, imgBag);
                        }
                    }
                }

                //进入直播间
                imgBag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resolves the row's room within the current roomList; the assignment goes
                        // through LiveRoomListFragment.this because the local TextView named
                        // roomID hides the field.
                        int indexOf = roomList.indexOf(roomInfo);
                        RoomInfo roomInfo1 = roomList.get(indexOf);
                        LiveRoomListFragment.this.roomID = roomInfo1.roomID;
                        // noResume false lets enterRoom resume the chat when this room is the one
                        // already open.
                        enterRoom(roomInfo1, activityInterface.getSelfUserID(), false);
                        activityInterface.setFrom(true);
                    }
                });
            }
        }).updateData(roomList);
        loadMoreRecycleView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        loadMoreRecycleView.setAdapter(slimAdapter);
        loadMoreRecycleView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The list is loaded in pages of 20. If fewer than (page + 1) * 20 rooms are
                // shown, the last page is partial. currentPageNum records how many of its rooms
                // are already shown, and the same page is fetched again. For example, page 1 with
                // 27 rooms gives 27 < 40, so currentPageNum = 7 and page 1 is requested again.
                // With 40 rooms, page moves on to 2 and none of it is shown yet.
                if (roomList.size() < (page + 1) * 20) {
                    currentPageNum = roomList.size() - page * 20;
                } else {
                    currentPageNum = 0;
                    page++;
                }
                // LOAD_MORE keeps the rows already shown; onNext drops the last currentPageNum of
                // them before appending the fetched page.
                freshRooms(page, LOAD_MORE);
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes later load-more steps count from the first page again.
                page = 0;
                freshRooms(page, PULL_REFRESH);
            }
        });
        // Makes the create button visible when the current uid matches any configured anchor uid,
        // stopping at the first match.
        String uid = AppConfig.getInstance().getUid();
        if (split != null && split.length > 0){
            for (int i = 0; i < split.length; i++) {
                if (uid.equals(split[i])){
                    liveButton.setVisibility(View.VISIBLE);
                    return view;
                }
            }
        }
        return view;
    }

    /**
     * Falls back to getActivity when onAttach has not stored the interface yet, and does nothing
     * while the fragment is hidden; onHiddenChanged reloads when it is shown again. The request
     * asks for the given page with size 100 and is tied to the host's destroy lifecycle.
     */
    public void freshRooms(int page, final int how) {
        if (activityInterface == null) activityInterface = (LiveRoomActivityInterface) getActivity();
        if (activityInterface == null) return;

        if (isHidden()) return;


        ApiRequest.getInstance().loadLiveRoomList(AppConfig.getInstance().getAccountId(), AppConfig.getInstance().getToken(), page, 100, activityInterface.getInstance().lifecycleDestroy(), new ResultCallback<String>(activityInterface.getInstance()) {

            @Override
            protected void onError(ResultException e) {
                // On failure the list is emptied and the header shown; finishRefresh ends a pull
                // refresh, but a load-more spinner is not ended here.
                roomList.clear();
                smartRefreshLayout.finishRefresh();
                loadMoreRecycleView.setHeaderView(hearderView);
                loadMoreRecycleView.setAdapter(slimAdapter);
                slimAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(String rooms1) {

                RoomListBean roomsBean = JSONObject.parseObject(rooms1, RoomListBean.class);
                List<RoomInfo> rooms = roomsBean.rooms;
                // Reload modes start from an empty list; LOAD_MORE builds on the rows already
                // shown.
                if (how != LOAD_MORE) {
                    roomList.clear();
                }
                boolean noMoreFlag = false;

                if (rooms != null && rooms.size() > 0) {
                    MLVBLiveRoomImpl roomImpl = MLVBLiveRoomImpl.sharedInstance(activityInterface.getInstance());
                    roomImpl.setmRoomList(rooms);
                    loadMoreRecycleView.setHeaderView(null);
                    loadMoreRecycleView.setMoreEnabled(true);
                    if (how == LOAD_MORE) {
                        // A refetched page with no more rooms than are already shown adds nothing
                        // new. Example: currentPageNum 7 and 7 rooms returned ends loading; 9
                        // returned removes the last 7 rows, appends 9 and keeps loading enabled.
                        if (rooms.size() <= currentPageNum) {
                            noMoreFlag = true;
                        }
                        for (int i = 0; i < currentPageNum; i++) {
                            roomList.remove(roomList.size() - 1);
                        }
                    }
                    roomList.addAll(rooms);
                } else if (how != LOAD_MORE) {
                    loadMoreRecycleView.setHeaderView(hearderView);
                    loadMoreRecycleView.setMoreEnabled(false);
                }
                // The adapter is set again after the header may have changed.
                loadMoreRecycleView.setAdapter(slimAdapter);
                slimAdapter.notifyDataSetChanged();

                if (how != LOAD_MORE) {
                    smartRefreshLayout.finishRefresh();
                    loadMoreRecycleView.refreshComplete();
                } else if (noMoreFlag) {
                    loadMoreRecycleView.loadMoreEnd();
                } else {
                    loadMoreRecycleView.loadMoreComplete();
                }
                // An empty list closes the floating window.
                if (roomList.size() == 0) activityInterface.closeFloatView();
                //首次加载时进入指定的房间
                if (roomList.size() >= 1 && !TextUtils.isEmpty(jumpRoomId) && how == FRIST) {
                    if (liveButton.getVisibility() == View.VISIBLE){
                        return;
                    }
                    for (RoomInfo roomInfo : roomList) {
                        if (roomInfo.roomID.equals(jumpRoomId)) {
                            roomID = roomInfo.roomID;
                            jumpRoomId = null;
                            enterRoom(roomInfo, activityInterface.getSelfUserID(), false);
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed prepare screen creates no room.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == START_LIVE) {
            String title = data.getStringExtra("TITLE");
            String coverPath = data.getStringExtra("IMG");
            MLVBLiveRoomImpl mlvbLiveRoom = MLVBLiveRoomImpl.sharedInstance(activity);
            // The profile and cover are applied before the title check, so they are set even when
            // no room is created.
            mlvbLiveRoom.setSelfProfile(activityInterface.getSelfUserName(), coverPath);
            String filtrateTitle = NameGenerator.replaceNonPrintChar(title, -1, null, false);
            // A title that is empty after filtering, or an unknown user id, stops room creation.
            if (filtrateTitle == null || filtrateTitle.length() <= 0) {
                return;
            } else if (activityInterface.getSelfUserID() == null) {
                return;
            }

            createRoom(filtrateTitle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (activityInterface == null) return;

        if (hidden) {
            // Hidden means the chat fragment is in front, so the list title is hidden with it.
            activityInterface.setTitleVisibility(View.GONE);
        } else {
            activityInterface.setTitleVisibility(View.VISIBLE);
            // Showing the list again reloads it from the first page and replaces its rows.
            page = 0;
            freshRooms(page, PULL_REFRESH);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is shown yet, using the FRIST mode so a pending jumpRoomId can
        // be entered.
        activityInterface.setTitle("正在直播");
        if (roomList.size() == 0) {
            freshRooms(page, FRIST);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; the subscription lives until the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
