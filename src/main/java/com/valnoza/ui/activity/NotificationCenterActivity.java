/*
 * Runs the notification screen: a pull-to-refresh list that starts with per-type summary rows,
 * followed by individual notification messages, plus a banner asking the user to turn on system
 * notifications. onCreate builds the views and then the list, and list setup requests the first
 * page. The shared messages list is rebuilt on page-1 loads, extended on scroll loads and shrunk
 * on deletes, and each change is followed by adapter.notifyDataSetChanged. pageInfo records the
 * last page requested, and summaryCount marks where the summary rows end so the spacing decoration
 * can separate the two groups.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.other.constant.MessageCenterTracker;
import com.valnoza.ui.bean.MessageBean;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.UserMessagesBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DialogUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * @ClassName: NotificationCenterActivity
 * @Description: 消息通知中心。。。
 */
public class NotificationCenterActivity extends BaseActivity {
    /**
     * Holds MessageBean summary rows first, then NotificationMessageBean rows; it is filled in
     * that order by loadMessagesAndRefresh and appended to by loadMessages.
     */
    List<Object> messages;// 消息列表数据源。。。
    /**
     * Paging state from the latest successful response; null until the first load succeeds, and
     * onLoadMore treats null as no more pages.
     */
    PageBean pageInfo;
    /**
     * Number of leading summary rows in messages, so it is also the adapter position of the first
     * non-summary row.
     */
    int summaryCount = 0;
    SlimAdapter adapter;
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView messageList;
    private LinearLayout notifyBanner;
    private TextView openButton;
    private ImageView closeButton;
    /**
     * Shown in place of the list when a page-1 load returns no rows at all.
     */
    View emptyView;

    /**
     * 拼装适配器。。
     */
    private SlimAdapter createAdapter(final List<Object> objects) {
        // Registers one layout per bean class, and the adapter picks the injector from each item's
        // type. The objects list is the same instance that the loaders later change before they
        // call notifyDataSetChanged.
        return SlimAdapter.create()
                .register(R.layout.list_notification_message_item, new SlimInjector<NotificationMessageBean>() {

                    // Binds one notification row: sender, linked content, relative time, read dot,
                    // avatar and optional thumbnail, plus click-to-open and long-press-to-delete
                    // handlers.
                    @Override
                    public void onInject(final NotificationMessageBean notificationMessageBean, IViewInjector injector) {
                        TextView tvSenderName = injector.findViewById(R.id.tvSenderName);
                        TextView tvContent = injector.findViewById(R.id.tvContent);
                        TextView tvMsgTime = injector.findViewById(R.id.tvMsgTime);
                        ImageView ivThumbnail = injector.findViewById(R.id.ivThumbnail);
                        ImageView ivSenderAvatar = injector.findViewById(R.id.ivSenderAvatar);
                        LinearLayout rootView = injector.findViewById(R.id.rootView);
                        ImageView ivArrow = injector.findViewById(R.id.ivArrow);
                        final CircleImageView cvDot = injector.findViewById(R.id.cvDot);
                        tvSenderName.setText(notificationMessageBean.senderName);
                        tvContent.setText(NotificationDetailActivity.createLinkedContent(mActivity, notificationMessageBean));
                        tvMsgTime.setText(CommonUtils.formatRelativeTime(notificationMessageBean.msgTime));
                        // The dot is visible whenever isRead is nonzero; clicking the row sets
                        // isRead to 0, which hides it.
                        cvDot.setVisibility(notificationMessageBean.isRead == 0 ? View.INVISIBLE : View.VISIBLE);
                        // 图片设置。。
                        if (!TextUtils.isEmpty(notificationMessageBean.senderAvatar)) {
                            Picasso.with(mActivity).load(notificationMessageBean.senderAvatar)
                                    .error(R.mipmap.avatar)
                                    .placeholder(R.mipmap.avatar)
                                    .transform(new CropCircleTransformation())
                                    .into(ivSenderAvatar);
                        } else {
                            // Cancels any pending load still bound to this recycled view so it
                            // cannot later overwrite the default avatar.
                            Picasso.with(mActivity).cancelRequest(ivSenderAvatar);
                            ivSenderAvatar.setImageResource(R.mipmap.avatar);
                        }
                        // 缩略图设置。。
                        if (!TextUtils.isEmpty(notificationMessageBean.thumbnail)) {
                            // A thumbnail takes the arrow's place. Without one, the arrow appears
                            // only when the row has a link to open.
                            ivArrow.setVisibility(View.GONE);
                            ivThumbnail.setVisibility(View.VISIBLE);
                            Picasso.with(mActivity).load(notificationMessageBean.thumbnail)
                                    .error(R.color.common_bg_light)
                                    .placeholder(R.color.common_bg_light)
                                    .into(ivThumbnail);
                        } else {
                            if (!TextUtils.isEmpty(notificationMessageBean.linkUrl)) {
                                ivArrow.setVisibility(View.VISIBLE);
                            } else {
                                ivArrow.setVisibility(View.GONE);
                            }
                            ivThumbnail.setVisibility(View.GONE);
                        }
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tracking event is chosen from isRead before it is reset
                                // below, so each click reports the state the row had when tapped.
                                if (notificationMessageBean.isRead > 0) {
                                    MessageCenterTracker.trackOthersMessageShow();
                                } else {
                                    MessageCenterTracker.trackOthersMessageHide();
                                }
                                // Updates the bean and the dot in place instead of refreshing the
                                // adapter; the bean keeps isRead 0 if the row is bound again.
                                notificationMessageBean.isRead = 0;
                                cvDot.setVisibility(View.INVISIBLE);
                                // 跳转
                                if (!TextUtils.isEmpty(notificationMessageBean.linkUrl)) {
                                    NoticeJumpHelper.openUrl(mActivity, notificationMessageBean.linkUrl);
                                }
                            }
                        });
                        // 长按事件设置。。
                        rootView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // The dialog has a single entry, so any selection deletes this
                                // message through the server.
                                DialogUtils.showListDialog(mActivity, new CharSequence[]{"删除消息"},
                                        new DialogUtils.DialogItemListener() {
                                            @Override
                                            public void onItemSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
                                                deleteMessage(notificationMessageBean);
                                            }
                                        });
                                // Returning true consumes the long press so the row's click
                                // handler does not also run.
                                return true;
                            }
                        });
                    }
                })
                .register(R.layout.list_notification_summary_item, new SlimInjector<MessageBean>() {
                    @Override
                    public void onInject(final MessageBean messageBean, IViewInjector injector) {
                        ImageView ivSenderAvatar = injector.findViewById(R.id.ivSenderAvatar);
                        CircleImageView cvDot = injector.findViewById(R.id.cvDot);
                        TextView tvMsgName = injector.findViewById(R.id.tvMsgName);
                        TextView tvUnRead = injector.findViewById(R.id.tvUnRead);
                        View rootView = injector.findViewById(R.id.rootView);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the summary rows at positions 0 and 1 send tracking events,
                                // and the unread count picks which event. Rows at other positions
                                // navigate without tracking.
                                if (NumberUtils.parseIntOrDefault(messageBean.msgCount) > 0) {
                                    if (objects.indexOf(messageBean) == 0) {
                                        MessageCenterTracker.trackSystemMessageShow();
                                    } else if (objects.indexOf(messageBean) == 1) {
                                        MessageCenterTracker.trackLogisticsShow();
                                    }
                                } else {
                                    if (objects.indexOf(messageBean) == 0) {
                                        MessageCenterTracker.trackSystemMessageHide();
                                    } else if (objects.indexOf(messageBean) == 1) {
                                        MessageCenterTracker.trackLogisticsHide();
                                    }
                                }
                                // Clearing the count and refreshing makes this row show the
                                // no-unread text and hide its dot before the detail screen for its
                                // msgType opens.
                                messageBean.msgCount = "0";
                                adapter.notifyDataSetChanged();
                                ActivityNavigator.openNotificationDetail(mActivity, messageBean.msgType);
                            }
                        });
                        // 图片设置。。
                        if (!TextUtils.isEmpty(messageBean.senderAvatar)) {
                            // There is no else branch here, so an empty senderAvatar leaves
                            // whatever image the view already shows.
                            Picasso.with(mActivity).load(messageBean.senderAvatar)
                                    .error(R.mipmap.seat_circle)
                                    .placeholder(R.mipmap.seat_circle)
                                    .transform(new CropCircleTransformation())
                                    .into(ivSenderAvatar);
                        }
                        tvMsgName.setText(messageBean.msgName);
                        // A msgCount that is not a plain integer is read through parseIntOrDefault
                        // and is shown as unread only if the result is above 0.
                        int unRead = NumberUtils.parseIntOrDefault(messageBean.msgCount);
                        if (unRead > 0) {
                            cvDot.setVisibility(View.VISIBLE);
                            // The format string receives the unread number, for example 3 for
                            // msgCount "3"; a count of 0 uses the fixed no-unread string instead.
                            tvUnRead.setText(String.format(getString(R.string.yies_notification_center_yes), unRead));
                            tvUnRead.setTextColor(getResources().getColor(R.color.main_primary));
                        } else {
                            cvDot.setVisibility(View.INVISIBLE);
                            tvUnRead.setText(getString(R.string.yies_notification_center_no));
                            tvUnRead.setTextColor(getResources().getColor(R.color.text_light));
                        }
                    }
                })
                .updateData(objects);
    }

    /**
     * 初始化页面配置。。
     */
    private void initViews() {
        //标题
        setTitle("通知");
        tvTitle.setTextColor(getResources().getColor(R.color.text_deep));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 1.初始化列表配置。。
        messageList = (LoadMoreRecycleView) findViewById(R.id.lmrNotification);
        // These lookups must run after setContentView in onCreate, and setupList depends on
        // messageList and refreshLayout being set here.
        emptyView = findViewById(R.id.emptyView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srlMessage);
        // 通知配置。。
        notifyBanner = (LinearLayout) findViewById(R.id.llShowNotify);
        openButton = (TextView) findViewById(R.id.tvOpen);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        // 2.通知条初始化。。
        notifyBanner.setVisibility(View.GONE);
        // 通知处理。。
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from launching the settings screen is caught and ignored, so a
                // failed launch leaves the user on this screen with no message.
                try {
                    openNotificationSettings();
                } catch (Exception e) {
                }
            }
        });
        // 关闭操作处理。。一次性配置。
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismissal is stored, and onResume checks it, so the banner stays hidden on
                // later visits even while notifications remain off.
                DefaultInfoPrefs.getInstance().putBoolean("isCloseNotify", true);
                notifyBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 读取消息数据。。。
     *
     * @param pageNumber 页码
     * @param pageSize   页加载数量
     */
    void loadMessages(final int pageNumber, int pageSize) {
        // Loads a later page and appends only its otherList. Summary rows come only from page 1
        // through loadMessagesAndRefresh.
        ApiRequest.getInstance().loadPageRange(pageNumber, pageSize, lifecycleDestroy(), new ResultCallback<UserMessagesBean>() {
            @Override
            public void onNext(UserMessagesBean userMessagesBean) {
                if (userMessagesBean != null) {
                    // pageInfo is replaced with the response's paging data, which drives the next
                    // onLoadMore decision.
                    pageInfo = userMessagesBean.pageInfo;
                    if (CommonUtils.isNotEmpty(userMessagesBean.otherList)) {
                        messages.addAll(userMessagesBean.otherList);
                    }
                }
                adapter.notifyDataSetChanged();
                // Resets the footer so the next scroll to the bottom can trigger onLoadMore again.
                messageList.showPullToLoad();
            }

            @Override
            protected void onError(ResultException e) {
                // onLoadMore pre-increments pageInfo.page before calling here. For example, with
                // page 2 of 3, the request is for page 3; if it fails, page goes back to 2 so the
                // next scroll retries page 3.
                if (pageInfo != null && pageInfo.page == pageNumber) {
                    pageInfo.page = pageNumber - 1;
                }
                messageList.showPullToLoad();
            }
        });
    }

    /**
     * 发起请求，并为刷新设置数据。。
     */
    void loadMessagesAndRefresh(int pageNumber, int pageSize, final int action) {
        // Reloads from page 1, replacing the whole list. action 1 is the initial load from
        // getDefaultData and action 2 is pull-to-refresh; each is closed out differently below.
        ApiRequest.getInstance().loadPageRange(pageNumber, pageSize, lifecycleDestroy(), new ResultCallback<UserMessagesBean>() {
            @Override
            public void onNext(UserMessagesBean userMessagesBean) {
                if (userMessagesBean != null) {
                    pageInfo = userMessagesBean.pageInfo;
                    // The list is cleared only when a response body arrives, so a null body keeps
                    // the old rows on screen.
                    messages.clear();
                    summaryCount = 0;
                    if (CommonUtils.isNotEmpty(userMessagesBean.summaryList)) {
                        messages.addAll(userMessagesBean.summaryList);
                        // Counted right after the summaries are added, so with 2 summaries
                        // summaryCount is 2 and position 2 is the first message row.
                        summaryCount = messages.size();
                    }
                    if (CommonUtils.isNotEmpty(userMessagesBean.otherList)) {
                        messages.addAll(userMessagesBean.otherList);
                    }
                    // Switches between the list and emptyView from the combined row count of both
                    // groups.
                    if (CommonUtils.isNotEmpty(messages)) {
                        messageList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        messageList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                // For the initial load (action 1), endNetAssessData is called on success; for
                // pull-to-refresh (action 2), the refresh indicator is stopped.
                if (action == 1) {
                    endNetAssessData();
                } else if (action == 2) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // On the initial load a failure calls refreshData, while a failed pull-to-refresh
                // only stops the indicator and keeps the current rows.
                if (action == 1) {
                    refreshData();
                } else if (action == 2) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 开启通知系统设置。。
     */
    private void openNotificationSettings() {
        Intent intent;
        // Lollipop and later open the app's notification settings directly, passing the package
        // name and uid as extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", getPackageName())
                    .putExtra("app_uid", getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // KitKat alone opens the app details screen through a package: URI.
            intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            intent = new Intent();
            // This branch covers versions below KitKat; the flag starts the settings screen in a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                // At API 8 and below, the app details screen is opened by its explicit settings
                // class name, with the package passed as an extra.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
        }
        // Any failure here propagates to the open button's handler, which swallows it.
        startActivity(intent);
    }

    private void setupList() {
        // The list must exist before createAdapter binds it and before getDefaultData below fills
        // it.
        messages = new ArrayList<>();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.addItemDecoration(new SpacingItemDecoration());
        adapter = createAdapter(messages);
        messageList.setAdapter(adapter);
        messageList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no paging data yet, nothing further is requested and the footer shows no
                // more.
                if (pageInfo == null) {
                    messageList.showNoMore();
                    return;
                }
                // page counts from 1, so after loading page 3 of 3 the footer shows no more;
                // otherwise page is incremented in place before the request.
                if (pageInfo.page >= pageInfo.totalPage) {
                    messageList.showNoMore();
                } else {
                    loadMessages(++pageInfo.page, 10);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Hides the load-more footer while page 1 is reloaded, and reloads 10 items with
                // action 2.
                messageList.hideFooter();
                loadMessagesAndRefresh(1, 10, 2);
            }
        });
        // Starts the initial page-1 load once the adapter and listeners are in place.
        getDefaultData();
    }

    /**
     * 消息列表间距。。
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 12dp above the first message row only, separating it from the summaries. With
            // summaryCount 0, the top row gets the gap.
            int position = parent.getChildAdapterPosition(view);
            if (position == summaryCount) {
                outRect.top = CommonUtils.dipToPx(mActivity, 12.0F);
            }
        }
    }

    /**
     * 删除消息。。。
     */
    public void deleteMessage(final NotificationMessageBean notificationMessageBean) {
        // Asks the server to delete the message by its id; on success the server's reply text is
        // shown as a toast.
        ApiRequest.getInstance().loadItemById(notificationMessageBean.id, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String message) {
                // Removes the same bean instance from the shared list. Only message rows are
                // deleted, so summaryCount stays correct.
                messages.remove(notificationMessageBean);
                adapter.notifyDataSetChanged();
                // 提示消息
                ToastUtils.showSlotToastWithContext(mActivity, message);
            }

            @Override
            protected void onError(ResultException e) {
                // On failure the row stays in the list and the error's message is shown.
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Always reloads page 1 with 10 items as the initial load (action 1), after the base
        // class's own handling.
        loadMessagesAndRefresh(1, 10, 1);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and setupList needs those views
        // and triggers the first load.
        setContentView(R.layout.ac_notification_center);
        initViews();
        setupList();
        NoticeJumpHelper.showNoticeById(mActivity, 39);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen. The banner shows
        // only while system notifications are off and the user has not dismissed it.
        notifyBanner.setVisibility(!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !DefaultInfoPrefs.getInstance().getBoolean("isCloseNotify") ? View.VISIBLE : View.GONE);
    }
}
