/*
 * Lists every captured network call held in AppConfig.networkWatchList. initViews sets the title
 * with the current count and wires the back button, a right button leading to SysInfoActivity, and
 * a clear button that empties the shared list. refreshList switches between the empty view and the
 * RecyclerView and installs a fresh ApiListAdapter over that same list. Tapping a row opens
 * NWApiDetailActivity, and tapping its icon opens NWJsonInteractivePreviewActivity, both with the
 * entity's identification. A CancelEvent on the default EventBus closes the screen.
 */
package com.valnoza.other.networkwatcher;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.SysInfoActivity;
import com.valnoza.ui.event.other.CancelEvent;
import com.valnoza.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NWApiListActivity extends BaseActivity {

    private FloatingActionButton clearFab;
    private TextView emptyView;
    private RecyclerView recyclerView;


    private void initViews() {
        // The count is read once here and changes only through the clear button, not when entries
        // are added later.
        setTitle("接口列表[count:" + AppConfig.networkWatchList.size() + "]");

        hideFabNetLog();

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightButton("管理页", getResources().getColor(R.color.text_black), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,SysInfoActivity.class));
            }
        });

        recyclerView = findViewById(R.id.rvApiList);
        emptyView = findViewById(R.id.tvEmpty);
        clearFab = findViewById(R.id.fabClearLog);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        clearFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared list itself, so any screen that later looks up an id in it
                // finds nothing.
                AppConfig.networkWatchList.clear();
                setTitle("接口列表[count:0]");
                refreshList();
            }
        });
    }

    void refreshList() {
        if (CommonUtils.isNotEmpty(AppConfig.networkWatchList)) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // A new adapter is built on each call instead of notifying the old one; it holds a
        // reference to the shared list.
        recyclerView.setAdapter(new ApiListAdapter(AppConfig.networkWatchList));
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_nw_api_list);
        initViews();
        refreshList();

        // 注册EVENTBUS
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 取消注册EVENTBUS
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Raw adapter type: onCreateViewHolder and onBindViewHolder delegate to createHolder and
     * bindHolder, casting the holder to ApiViewHolder.
     */
    class ApiListAdapter extends RecyclerView.Adapter {

        private List<NetworkWatcherEntity> entities;

        public ApiListAdapter(List<NetworkWatcherEntity> entityList) {
            this.entities = entityList;
        }

        public ApiViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ApiViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.nw_api_list_item, parent, false));
        }

        public void bindHolder(ApiViewHolder holder, int position) {
            final NetworkWatcherEntity entity = entities.get(position);
            String urlStr = entity.getUrl();
            String lastPathSegment = Uri.parse(urlStr).getLastPathSegment();
            // A URL without a path yields null; the empty string then matches at index 0 and gives
            // an empty span.
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            SpannableString ss = new SpannableString(urlStr);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF25AAE2);

            int firstIndex = urlStr.indexOf(lastPathSegment);
            // getLastPathSegment returns decoded text, so a segment containing "%20" is not found
            // (index -1). setSpan then throws, and the row shows "Exception" instead of the URL.
            try {
                ss.setSpan(span, firstIndex, firstIndex + lastPathSegment.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
                ss = new SpannableString("Exception");
            }
            holder.urlText.setText(ss);

            // Recycled holders must have their color set on every bind. Modified entries get a
            // fixed color; the rest get the layout color saved in the holder.
            if (entity.isModified) {
                holder.urlText.setTextColor(0xFF3AB54A);
            } else {
                holder.urlText.setTextColor(holder.defaultUrlColors);
            }

            // getMethod must be non-null here because it is lower-cased directly.
            holder.detailText.setText("Status:" + entity.getStatusCode() +
                    " Size:" + entity.getBodySize() +
                    "Bytes Time:" + entity.getTime() +
                    "ms Method:" + entity.getMethod().toLowerCase());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, NWApiDetailActivity.class);
                    intent.putExtra("Identification", entity.identification);
                    mActivity.startActivity(intent);
                }
            });
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, NWJsonInteractivePreviewActivity.class);
                    intent.putExtra("Identification", entity.identification);
                    mActivity.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 unless CommonUtils.isNotEmpty accepts the list.
            return CommonUtils.isNotEmpty(entities) ? entities.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ApiViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    class ApiViewHolder extends RecyclerView.ViewHolder {
        TextView urlText;
        TextView detailText;
        /**
         * Shadows RecyclerView.ViewHolder's own itemView field with the same view.
         */
        android.view.View itemView;
        AppCompatImageView iconView;
        ColorStateList defaultUrlColors;

        public ApiViewHolder(android.view.View itemView) {
            super(itemView);
            this.itemView = itemView;
            urlText = itemView.findViewById(R.id.tvUrl);
            // Captured before any bind, so it holds the layout's original color, which is used to
            // undo the modified highlight.
            defaultUrlColors = urlText.getTextColors();
            detailText = itemView.findViewById(R.id.tvDetail);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }
}
