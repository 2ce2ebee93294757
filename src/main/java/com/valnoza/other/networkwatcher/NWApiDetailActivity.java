/*
 * Shows every recorded field of one captured network call. onCreate inflates the layout and sets
 * up the back button. initData then reads the "Identification" extra, looks the entity up in the
 * shared AppConfig.networkWatchList, and closes the screen if it is not found. Otherwise
 * showDetails appends category headers and key/value rows to contentLayout in a fixed order. The
 * activity registers on the default EventBus after setup, unregisters in onDestroy, and finishes
 * when a CancelEvent asks it to close.
 */
package com.valnoza.other.networkwatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.event.other.CancelEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.jsonview.view.JsonRecyclerView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NWApiDetailActivity extends BaseActivity {

    /**
     * Resolved once in initData; showDetails reads all its fields from here.
     */
    private NetworkWatcherEntity entity;
    private LinearLayout contentLayout;
    private long identification;


    /**
     * Linear scan of the shared list by identification: the first match wins, and null is returned
     * when nothing matches, for example after the list screen's clear button has emptied it.
     */
    private NetworkWatcherEntity findEntity(long id) {
        for (NetworkWatcherEntity entity : AppConfig.networkWatchList) {
            if (id == entity.identification) {
                return entity;
            }
        }
        return null;
    }

    private void initViews() {
        hideFabNetLog();
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout = findViewById(R.id.llDetailLayout);
    }


    private void initData() {
        // 0 is the getLongExtra default, so it stands for "no id passed".
        identification = getIntent().getLongExtra("Identification", 0);
        if (identification == 0) finish();

        entity = findEntity(identification);
        if (entity == null) {
            finish();
            return;
        }

        setTitle("接口详情[/" + Uri.parse(entity.getUrl()).getLastPathSegment() + "]");
        showDetails();
    }

    /**
     * 监听返回按钮的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseNWActivityResult(CancelEvent event) {
        if (event.isClose()) {
            finish();
        }
    }

    public void showDetails() {

        addCategory("Overview");
        addDetailItem("URL", entity.getUrl());
        addDetailItem("Method", entity.getMethod());
        addDetailItem("Code", entity.getStatusCode() + "");
        addDetailItem("TotalTime", entity.getTime() + "ms");
        addDetailItem("Size", entity.getBodySize() + "Bytes");
        // The body is shown only for status 200 with non-empty content; any other code omits both
        // the Content row and the JSON tree.
        if (entity.getStatusCode() == 200 && entity.getContent() != null && entity.getContent().length() > 0) {
            addContentItem("Content", entity.getContent(), entity.identification);
            addJsonView(entity.getContent());
        }


        // The query section appears only when the map has entries.
        if (entity.getRequestQuery().size() > 0) {
            addCategory("Request Query");
            for (Map.Entry<String, String> entry : entity.getRequestQuery().entrySet()) {
                addDetailItem(entry.getKey(), entry.getValue());
            }
        }

        // Header sections are added even when empty. Only the first value of each header's list is
        // shown, and a key equal to "Cookie" (case-sensitive) is skipped.
        addCategory("Request Header");
        for (Map.Entry<String, List<String>> entry : entity.getRequestHeaders().entrySet()) {
            if (!entry.getKey().equals("Cookie")) {
                addDetailItem(entry.getKey(), entry.getValue().get(0));
            }
        }

        if (entity.getRequestPostData() != null && entity.getRequestPostData().size() > 0) {
            addCategory("Request PostData");
            for (Map.Entry<String, String> entry : entity.getRequestPostData().entrySet()) {
                if (!entry.getKey().equals("Cookie")) {
                    addDetailItem(entry.getKey(), entry.getValue());
                }
            }
        }

        addCategory("Response Header");
        for (Map.Entry<String, List<String>> entry : entity.getResponseHeaders().entrySet()) {
            if (!entry.getKey().equals("Cookie")) {
                addDetailItem(entry.getKey(), entry.getValue().get(0));
            }
        }

    }

    /**
     * Nested scrolling is turned off so this RecyclerView does not scroll on its own inside the
     * detail layout.
     */
    public void addJsonView(String content) {
        JsonRecyclerView recyclerView = new JsonRecyclerView(mActivity);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.bindJson(content);

        // 10 dp of padding, converted to pixels for this screen's density.
        int pd = CommonUtils.dipToPx(mActivity, 10);
        recyclerView.setPadding(pd, pd, pd, pd);

        contentLayout.addView(recyclerView);
    }

    public void addDetailItem(String title, String text) {
        // Inflated with no parent, then appended to contentLayout at the end, so rows appear in
        // call order.
        View detailView = LayoutInflater.from(this).inflate(R.layout.nw_item_detail, null);
        TextView tvTitle = detailView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvValue = detailView.findViewById(R.id.tv_value);
        if (TextUtils.isEmpty(text)) {
            tvValue.setText("");
        } else {
            tvValue.setText(text);
        }
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values of ten characters or fewer open nothing. Longer ones open a cancelable
                // dialog showing the full text.
                if (text == null || text.length() <= 10) return;
                View contentView = LayoutInflater.from(mActivity).inflate(R.layout.nw_alert_textview, null);
                ((TextView) contentView.findViewById(R.id.tv_content)).setText(text);
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(true);
                builder.setView(contentView);
                builder.setPositiveButton("确认", null);
                builder.show();
            }
        });

        contentLayout.addView(detailView);
    }

    public void addContentItem(String title, String value, long identification) {
        View detailView = LayoutInflater.from(this).inflate(R.layout.nw_item_detail, null);
        TextView tvTitle = detailView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvValue = detailView.findViewById(R.id.tv_value);
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("");
        } else {
            tvValue.setTextColor(getResources().getColor(R.color.main_primary));
            // The row shows a prompt instead of the body; its wording depends on
            // NetworkWatcherConfig.enabled.
            tvValue.setText(NetworkWatcherConfig.enabled ? "【增加, 删除, 修改】 click me =>" : "click me =>");
        }

        // Only a row titled "Content" is clickable. It opens the interactive preview for the same
        // identification when the value is longer than ten characters.
        if (title.equals("Content")) {
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (value != null && value.length() > 10) {
                        Intent intent = new Intent(mActivity, NWJsonInteractivePreviewActivity.class);
                        intent.putExtra("Identification", identification);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
        contentLayout.addView(detailView);
    }

    public void addCategory(String category) {
        View categoryView = LayoutInflater.from(this).inflate(R.layout.nw_item_cate, null);
        TextView tvTitle = categoryView.findViewById(R.id.tv_catetitle);
        tvTitle.setText(category);

        contentLayout.addView(categoryView);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_nw_api_detail);
        initViews();
        initData();
        // Registration runs after initData, which may already have called finish.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
