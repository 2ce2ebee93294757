/*
 * Shows a paged list of notification messages of one type, taken from the "typeNotification"
 * intent extra, and turns links, phone numbers and a highlight phrase inside each message into
 * tappable styled spans. onCreate wires the views, builds the list and starts the first load.
 * loadData replaces the shared messages list and pageInfo on the first load and on
 * pull-to-refresh, while loadMore appends the next page when the list reaches its end. Both loads
 * write pageInfo, which the load-more listener reads to decide whether another page exists, and
 * the adapter renders each message through createLinkedContent.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.NotificationDetailBean;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.LinkClickSpan;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class NotificationDetailActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView recyclerView;
    SlimAdapter adapter;
    /**
     * Backing list for the adapter; loadData clears and refills it, loadMore appends to it, and
     * each change is followed by notifyDataSetChanged.
     */
    List<NotificationMessageBean> messages;
    RelativeLayout emptyView;

    String notificationType;
    /**
     * Paging state from the latest successful response; the load-more listener compares its page
     * with totalPage and reuses its count as the page size.
     */
    PageBean pageInfo;

    /**
     * Builds a spannable copy of bean.content with three kinds of click span, each paired with a
     * TextAppearanceSpan in the NotificationDetailMsg style over the same range: URLs open a web
     * page, phone-like digit runs start a call, and the first occurrence of bean.highlight opens
     * bean.linkUrl through NoticeJumpHelper. Callers must pass non-empty content, as the adapter
     * does.
     */
    public static SpannableString createLinkedContent(final Activity activity, final NotificationMessageBean bean) {
        SpannableString ss = new SpannableString(bean.content);
        // 链接
        Pattern urlPattern = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)",
                Pattern.CASE_INSENSITIVE);
        Matcher urlMatcher = urlPattern.matcher(bean.content);
        // Each match of either alternative, an http, https or ftp URL or a bare www host, gets its
        // own span; url is captured per iteration so each click handler opens its own match.
        while (urlMatcher.find()) {
            final String url = urlMatcher.group();
            ss.setSpan(new LinkClickSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityNavigator.openWebPage(activity, url);
                }
            }, urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(activity, R.style.NotificationDetailMsg), urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 电话
        Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{3}-\\d{7}|\\d{4}-\\d{8}|\\d{4}-\\d{7}|1[3578][0-9]{9}|\\d{8}|\\d{7}", Pattern.CASE_INSENSITIVE);
        // Alternatives are tried left to right at each position, so a dashed number such as
        // 010-12345678 is taken whole before the plain 8- or 7-digit forms; an 11-digit run
        // starting with 13, 15, 17 or 18 matches the mobile form.
        Matcher matcher = pattern.matcher(bean.content);
        while (matcher.find()) {
            final String phone = matcher.group();
            ss.setSpan(new LinkClickSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // The number is passed with a tel: prefix; any exception from placing the
                        // call is swallowed, so the tap just has no effect.
                        CommonUtils.callPhone(activity, "tel:" + phone);
                    } catch (Exception e) {

                    }
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(activity, R.style.NotificationDetailMsg), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(bean.highlight)) {
            // indexOf finds only the first occurrence, so a repeated highlight is linked once; for
            // content "Tap here now" and highlight "here" the span covers 4 to 8. A highlight
            // absent from the content adds no span.
            final int indexHighlight = bean.content.indexOf(bean.highlight);
            if (indexHighlight != -1) {
                ss.setSpan(new LinkClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        NoticeJumpHelper.openUrl(activity, bean.linkUrl);
                    }
                }, indexHighlight, indexHighlight + bean.highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(activity, R.style.NotificationDetailMsg), indexHighlight, indexHighlight + bean.highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.srlNotificationDetail);
        recyclerView = findViewById(R.id.rvNotificationDetail);
        emptyView = findViewById(R.id.emptyView);

        // A pull refresh hides the load-more footer and reloads page 1 with size 10 as load type
        // 2, which ends the refresh animation when the request finishes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                recyclerView.hideFooter();
                loadData(notificationType, 1, 10, 2);
            }
        });
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Pages are 1-based here: with page 3 of totalPage 3 the footer shows no more;
                // with page 2 of 5 it requests page 3, using the previous response's count as the
                // size.
                int pageIndex = pageInfo.page;
                if (pageIndex >= pageInfo.totalPage) {
                    recyclerView.showNoMore();
                } else {
                    loadMore(notificationType, ++pageIndex, pageInfo.count);
                }
            }
        });
        this.setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Appends the requested page; on success pageInfo advances so the next scroll asks for the
     * following page, and on error the footer returns to pull-to-load so scrolling again retries
     * with the unchanged pageInfo.
     */
    void loadMore(String type, int page, int size) {
        ApiRequest.getInstance().loadPagedItemsByCode(type, page, size, lifecycleDestroy(), new ResultCallback<NotificationDetailBean>() {
            @Override
            public void onNext(NotificationDetailBean notificationDetailBean) {
                pageInfo = notificationDetailBean.pageInfo;
                messages.addAll(notificationDetailBean.messages);
                adapter.notifyDataSetChanged();
                recyclerView.showPullToLoad();
            }

            @Override
            protected void onError(ResultException ex) {
                recyclerView.showPullToLoad();
            }
        });
    }

    /**
     * Replaces the whole list with the returned page. pageLoadType 1 is the first load: it calls
     * endNetAssessData on success and refreshData on error. pageLoadType 2 is a pull refresh,
     * which ends the refresh animation on success or error.
     */
    void loadData(final String type, int page, int size, final int pageLoadType) {
        ApiRequest.getInstance().loadPagedItemsByCode(type, page, size, lifecycleDestroy(), new ResultCallback<NotificationDetailBean>() {
            @Override
            public void onNext(NotificationDetailBean notificationDetailBean) {
                setTitle(notificationDetailBean.msgName);
                pageInfo = notificationDetailBean.pageInfo;
                // Clearing before adding makes a refresh replace the list rather than repeat the
                // first page after the old items.
                messages.clear();
                messages.addAll(notificationDetailBean.messages);
                adapter.notifyDataSetChanged();
                // The empty view swaps in whenever the reloaded list has no items, so a refresh
                // that empties the list also hides the RecyclerView.
                if (CommonUtils.isNotEmpty(messages)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (pageLoadType == 1) {
                    endNetAssessData();
                } else if (pageLoadType == 2) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException ex) {
                if (pageLoadType == 1) {
                    refreshData();
                } else if (pageLoadType == 2) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initList() {
        // The list is created before the adapter so that updateData in createAdapter receives this
        // instance.
        messages = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    private SlimAdapter createAdapter() {
        return SlimAdapter.create()
                .register(R.layout.list_notificationdetail_item, new SlimInjector<NotificationMessageBean>() {
                    @Override
                    public void onInject(NotificationMessageBean data, IViewInjector viewInjector) {
                        bindMessage(data, viewInjector);
                    }

                    private void bindMessage(NotificationMessageBean messageBean, IViewInjector viewInjector) {
                        TextView messageView = (TextView) viewInjector.findViewById(R.id.tvNotificationMessage);
                        // LinkMovementMethod lets the text view pass taps to the click spans;
                        // without it the links render but do not respond.
                        messageView.setMovementMethod(LinkMovementMethod.getInstance());
                        final Activity activity = mActivity;
                        // Spans are built only for non-empty content; otherwise the view is cleared.
                        if (messageBean != null && !TextUtils.isEmpty(messageBean.content)) {
                            SpannableString ss = createLinkedContent(activity, messageBean);
                            messageView.setText(ss);
                        } else {
                            messageView.setText("");
                        }
                        // A null bean gets an empty time as well as empty text, so a recycled row
                        // never keeps the previous row's values.
                        viewInjector.text(R.id.tvNotificationTime, messageBean != null ? CommonUtils.formatTime(messageBean.msgTime) : "");
                    }
                }).updateData(messages);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Starts page 1 with size 10 as load type 1; onCreate calls this after initList because
        // the callback writes to messages and adapter.
        loadData(notificationType, 1, 10, 1);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_notificationdetail);
        notificationType = getIntent().getStringExtra("typeNotification");
        // Without a type there is nothing to request, so the screen closes before any view is
        // wired or request sent.
        if (TextUtils.isEmpty(notificationType)) {
            finish();
            return;
        }
        // initViews must run first, since initList configures the recyclerView it looks up.
        initViews();
        initList();
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 43);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
