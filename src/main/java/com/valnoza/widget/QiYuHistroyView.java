/*
 * A FrameLayout that inflates a list with an empty-state text and loads its items for boxId
 * through ApiRequest.loadFeaturedItem each time it is attached to a window. A response with items
 * refills the list the adapter holds and notifies it. A null or empty response, or an error, hides
 * the list and shows the empty text. The detached flag is cleared on attach and set on detach, and
 * both callbacks return early once it is set. Click listeners are handed to the adapter rather
 * than to the frame itself.
 */
package com.valnoza.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.QiYuHistroyAdapter;
import com.valnoza.ui.bean.CSBoxBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 七鱼 历史消息View
 */
public class QiYuHistroyView extends FrameLayout {

    private int boxId;
    private QiYuHistroyAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<CSBoxBean> boxList;
    private RecyclerView historyRecyclerView;
    private TextView emptyView;
    /**
     * Set when the view leaves the window, cleared on attach. Both request callbacks check it first, so a late
     * response does not touch the views.
     */
    private boolean detached = false;
    private OnClickListener clickListener;


    public QiYuHistroyView(@NonNull Context context, int id) {
        super(context);
        boxId = id;
        initViews();
    }


    private void initViews() {
        // The layout is inflated into this view, so the findViewById calls below find its
        // children.
        View.inflate(getContext(), R.layout.ll_qiyu_histroy_view, this);
        emptyView = (TextView) findViewById(R.id.tvEmpty);
        historyRecyclerView = (RecyclerView) findViewById(R.id.rvHistroy);

        boxList = new ArrayList<>();
        adapter = new QiYuHistroyAdapter(getContext(), boxList);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        historyRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // A new request is sent on every attach, so a view that is removed and added again reloads
        // its data.
        ApiRequest.getInstance().loadFeaturedItem(boxId, new ResultCallback<List<CSBoxBean>>() {
            @Override
            public void onNext(List<CSBoxBean> beanList) {
                if (detached) {
                    return;
                }
                if (CommonUtils.isNotEmpty(beanList)) {
                    historyRecyclerView.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                    // Clearing first keeps repeated loads from stacking duplicate items.
                    boxList.clear();
                    // The list stores what CSBoxBean.resetCSBoxData returns for the response, not
                    // the raw response list.
                    boxList.addAll(CSBoxBean.resetCSBoxData(beanList));
                    adapter.notifyDataSetChanged();
                } else {
                    // Items from an earlier load stay in boxList here and are only hidden.
                    historyRecyclerView.setVisibility(GONE);
                    emptyView.setVisibility(VISIBLE);
                }

            }

            @Override
            protected void onError(ResultException e) {
                if (detached) {
                    return;
                }
                emptyView.setVisibility(VISIBLE);
                historyRecyclerView.setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
        if (adapter != null) {
            adapter.setClickListener(onClickListener);
        }
    }
}
