/*
 * Shows the signed-in user's gown records as a vertical list, or an empty-state layout when there
 * are none. Each resume calls getDefaultData, which sends a list request tagged with this
 * fragment's toString(). The reply comes back through EventBus as a GownListEvent on the main
 * thread, and only replies whose note matches that tag are handled. Results are written into the
 * one list the adapter was built with, then the adapter is told to redraw.
 */
package com.valnoza.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.GownRecordAdapter;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.ui.event.product.GownListEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 穿搭历史
 */
public class GownHistoryFragment extends LazyFragment {

    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;
    private GownRecordAdapter adapter;
    private List<GownListBean> gownList;

    @Override
    public int getResID() {
        return R.layout.fm_gown_history;
    }

    @Override
    public void initView() {
        emptyLayout = (RelativeLayout) mView.findViewById(R.id.rlClothesRecordEmpty);
        recyclerView = (RecyclerView) mView.findViewById(R.id.rvClothesRecord);
        // Later updates clear and refill this same list rather than assigning a new one, then
        // notify the adapter that was built with it.
        gownList = new ArrayList<>();
        adapter = new GownRecordAdapter(getActivity(), gownList);
        adapter.setHasStableIds(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 16dp gap below it, converted to pixels for the current
                // display.
                outRect.bottom = CommonUtils.dip2px(mActivity, 16.0F);
            }
        });
        recyclerView.setAdapter(adapter);
        // Needed so CompletedGownResult receives GownListEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        NoticeJumpHelper.showNoticeById(mActivity, 30);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        if (AppConfig.getInstance().isLoggedIn()) {
            super.getDefaultData();
            // The note is this instance's toString(), which CompletedGownResult compares against
            // so replies meant for other requesters are ignored.
            ApiRequests.getInstance().requestGownList(this.toString());
        } else {
            // A logged-out user sees only the empty layout, and no request is sent.
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompletedGownResult(GownListEvent event) {
        if (!this.toString().equals(event.getNote())) {
            return;
        }

        if (event.isSuccess()) {
            // A null or empty result clears the list and shows the empty layout; the
            // RecyclerView's visibility is left as it was.
            if (event.getGowns() == null || !CommonUtils.isNotEmpty(event.getGowns())) {
                gownList.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                gownList.clear();
                gownList.addAll(event.getGowns());
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            }
            endNetAssessData();

        } else {
            // A failed reply hands off to the base class's refreshData instead of changing the
            // list.
            refreshData();
        }
    }
}
