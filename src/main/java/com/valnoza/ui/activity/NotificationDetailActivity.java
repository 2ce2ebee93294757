/*
 * Shows a paged list of notification messages for the one notification type passed in the
 * launching intent, and turns each message's text into clickable, link-styled spans. onCreate
 * checks the type, wires the pull-to-refresh and load-more listeners, binds the adapter to the
 * shared messages list, and then requests page 1. Paged requests go through ProductApi with one of
 * two callback classes. The static buildContent marks web addresses, phone-like digit runs and an
 * optional highlight phrase.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.bean.NotificationMessageBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.idik.lib.slimadapter.SlimAdapter;

public class NotificationDetailActivity extends BaseActivity {
    /**
     * Read once from the intent extra in onCreate and passed unchanged to every page request.
     */
    String typeNotification;
    SmartRefreshLayout refreshLayout;
    LoadMoreRecycleView loadMoreRecycleView;
    /**
     * The adapter is bound to this list through updateData, so it must exist before createAdapter
     * runs.
     */
    List<NotificationMessageBean> messages;
    SlimAdapter adapter;
    PageBean page;
    RelativeLayout emptyLayout;

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        loadMoreRecycleView = (LoadMoreRecycleView) findViewById(R.id.loadMoreRecycleView);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        // Both listeners get this activity.
        refreshLayout.setOnRefreshListener(new NotificationDetailRefreshListener(this));
        loadMoreRecycleView.setLoadingMoreListener(new NotificationDetailLoadMoreListener(this));

        setLeftButton(R.mipmap.yies_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The two overloads differ only in callback: this one hands the result to
     * NotificationDetailMoreCallback, the other to NotificationDetailCallback along with its flag.
     */
    final void loadData(String typeNotification, int pageNum, int pageSize) {
        ProductApi.getInstance().loadNotifications(typeNotification, pageNum, pageSize, lifecycleDestroy(), new NotificationDetailMoreCallback(this));
    }

    final void loadData(String typeNotification, int pageNum, int pageSize, int flag) {
        ProductApi.getInstance().loadNotifications(typeNotification, pageNum, pageSize, lifecycleDestroy(), new NotificationDetailCallback(this, flag));
    }

    private void initRecycler() {
        // Assigned before createAdapter is called, because createAdapter passes this list to
        // updateData.
        messages = new ArrayList<>();
        loadMoreRecycleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = createAdapter();
        loadMoreRecycleView.setAdapter(adapter);
    }

    private SlimAdapter createAdapter() {
        return SlimAdapter.create()
                .register(R.layout.item_notification_detail, new NotificationDetailItemInjector(this)
                ).updateData(messages);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The first load always asks for page 1 with 10 items and flag 1.
        loadData(typeNotification, 1, 10, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        typeNotification = getIntent().getStringExtra("typeNotification");
        // A missing or empty extra closes the activity before any view wiring or request happens.
        if (TextUtils.isEmpty(typeNotification)) {
            finish();
            return;
        }
        initViews();
        initRecycler();
        getDefaultData();
        // Reached only when the type check passes.
        NoticeHelper.markNoticeRead(mActivity, 43);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 构建消息内容
     *
     * @param bean
     */
    public static SpannableString buildContent(final Activity activity, final NotificationMessageBean bean) {
        // Spans index into bean.content, so all offsets below come from matchers run over the same
        // string.
        SpannableString spannableString = new SpannableString(bean.content);

        Pattern WEB_URL = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)",
                Pattern.CASE_INSENSITIVE);
        Matcher webmatcher = WEB_URL.matcher(bean.content);
        while (webmatcher.find()) {
            String content = webmatcher.group();
            // Each match gets two spans: a click handler that receives the matched text, and a
            // link text style. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
            // span.
            spannableString.setSpan(new TextCopyClickListener(activity, content), webmatcher.start(), webmatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(activity, R.style.TextLinkStyle), webmatcher.start(), webmatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Alternatives are tried left to right at each position, so "010-12345678" matches the
        // three-dash-eight form. Any bare run of 7 or 8 digits also matches.
        Pattern PHONE_URL = Pattern.compile("\\d{3}-\\d{8}|\\d{3}-\\d{7}|\\d{4}-\\d{8}|\\d{4}-\\d{7}|1[3578][0-9]{9}|\\d{8}|\\d{7}",
                Pattern.CASE_INSENSITIVE);
        // This pass runs over the raw content independently of the URL pass, so digits inside an
        // address can also get a dial span.
        Matcher phoneurlmatcher = PHONE_URL.matcher(bean.content);
        while (phoneurlmatcher.find()) {
            String content = phoneurlmatcher.group();
            spannableString.setSpan(new PhoneDialClickListener(activity, content), phoneurlmatcher.start(), phoneurlmatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(activity, R.style.TextLinkStyle), phoneurlmatcher.start(), phoneurlmatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(bean.highlight)) {
            // indexOf finds only the first occurrence, so only that one is linked; if the phrase
            // is absent, nothing is added.
            int index = bean.content.indexOf(bean.highlight);
            if (index != -1) {
                spannableString.setSpan(new LinkOpenClickListener(activity, bean), index, index + bean.highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(activity, R.style.TextLinkStyle), index, index + bean.highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
