/*
 * Shows the signed-in user's followed brands as a two-column grid with thin dividers, plus an
 * empty-state panel. The lazy base class calls loadData, which records a screen view and enters
 * getDefaultData. That method either shows the empty panel for a signed-out user or fetches brands
 * through loadBrands. loadBrands refills the shared brands list that the adapter draws from. Three
 * EventBus events only raise the needRefresh flag, and the reload happens on the next onResume, so
 * changes made on other screens take effect when the user comes back.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ScreenTracker;
import com.valnoza.ui.activity.FollowBrandActivity;
import com.valnoza.ui.adapter.WishBrandAdapter;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.FollowBrandBean;
import com.valnoza.ui.event.other.DescriptionEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishBrandFragment extends LazyFragment {

    /**
     * Shown instead of the grid when there are no brands or the user is signed out; its visibility
     * is always the opposite of refreshLayout's.
     */
    RelativeLayout emptyLayout;
    private RecyclerView brandRecyclerView;
    private Button goButton;
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to the adapter, so loadBrands changes it in place rather
     * than replacing it.
     */
    List<BrandBean> brands;
    WishBrandAdapter adapter;
    /**
     * Raised by the event handlers and cleared in onResume just before reloading, so several
     * events between resumes cause only one reload.
     */
    private boolean needRefresh = false;

    @Override
    public int getResID() {
        return R.layout.fm_wishbrand;
    }

    @Override
    public void initView() {
        brandRecyclerView = (RecyclerView) mView.findViewById(R.id.rvWishBrand);
        emptyLayout = (RelativeLayout) mView.findViewById(R.id.rlWishBrandEmpty);
        goButton = (Button) mView.findViewById(R.id.btnGo);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlWishBrand);

        // The list and adapter must exist before any load, because loadBrands clears and fills
        // this list.
        brands = new ArrayList<>();
        adapter = new WishBrandAdapter(mActivity, brands);
        brandRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        brandRecyclerView.addItemDecoration(new GridDividerDecoration());
        brandRecyclerView.setAdapter(adapter);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user goes to login with a return target instead of opening the
                // follow screen directly.
                if (AppConfig.getInstance().isLoggedIn()) {
                    startActivity(new Intent(mActivity, FollowBrandActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(mActivity, "http://www.yi23.net?jumpNativeType=13&jumpNativeId=2");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Type 2 marks a pull-to-refresh, so loadBrands ends the pull animation instead of
                // the base class's first-load state.
                loadBrands(2);
            }
        });

        // Registered here and unregistered in onDestroy; the three @Subscribe methods receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        ScreenTracker.trackScreenView("WishBrandFragment", WishBrandFragment.class.getName());
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        // Signed out, no request is sent: the empty panel is shown, the list is hidden, and the
        // base class is told the load has ended.
        super.getDefaultData();
        if (AppConfig.getInstance().isLoggedIn()) {
            loadBrands(1);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            endNetAssessData();
        }
    }

    /**
     * loadType 1 is the first or resumed load and 2 is a pull-to-refresh; each outcome must end
     * the matching loading state, or a spinner stays up.
     */
    void loadBrands(final int loadType) {
        ApiRequest.getInstance().loadHelpCenter(lifecycleDestroy(), new ResultCallback<FollowBrandBean>() {
            @Override
            public void onNext(FollowBrandBean result) {
                // Clearing before adding replaces the old contents, so a repeated load never shows
                // duplicates.
                brands.clear();
                brands.addAll(result.brandInfo);
                adapter.notifyDataSetChanged();
                // An empty result hides the refresh layout and shows the empty panel; a list with,
                // say, 3 brands does the reverse.
                emptyLayout.setVisibility(CommonUtils.isNotEmpty(brands) ? View.GONE : View.VISIBLE);
                refreshLayout.setVisibility(!CommonUtils.isNotEmpty(brands) ? View.GONE : View.VISIBLE);
                if (loadType == 1) {
                    endNetAssessData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed first load goes to the base class's refreshData, while a failed pull
                // only stops the animation and keeps the old list.
                if (loadType == 1) {
                    refreshData();
                } else if (loadType == 2) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowBrandResult(DescriptionEvent result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent result) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder result) {
        needRefresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            getDefaultData();
        }
    }

    /**
     * Draws 0.5dp vertical lines between the two columns and 1dp horizontal lines under every row
     * except the last, in a faint translucent color.
     */
    private class GridDividerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;

        public GridDividerDecoration() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#0c000000"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // In a two-span grid an even adapter position is the left column, so it gets spacing
            // on its right, and an odd position gets spacing on its left.
            if (position % 2 == 0) {//right divider
                outRect.right = CommonUtils.dip2px(mActivity, 0.5f);
            } else {//left divider
                outRect.left = CommonUtils.dip2px(mActivity, 0.5f);
            }
            int count = parent.getAdapter().getItemCount();
            boolean isEven = count % 2 == 0 ? true : false;
            // Leaves out the bottom gap on the last row: with 6 items, positions 0 to 3 get it and
            // 4 and 5 don't; with 5 items, positions 0 to 3 get it and 4, alone on the last row,
            // doesn't.
            if ((isEven && position < count - 2) || (!isEven && position < count - 1)) {
                //bottom divider
                outRect.bottom = CommonUtils.dip2px(mActivity, 1);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // Only children currently laid out are visited, but the last-row test needs the
            // adapter's full item count.
            int count = parent.getChildCount();
            int size = parent.getAdapter().getItemCount();
            boolean isEven = size % 2 == 0 ? true : false;
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                boolean isLeft = position % 2 == 0 ? true : false;
                float right, left;
                if ((isEven && position < size - 2) || (!isEven && position < size - 1)) {
                    left = child.getLeft();
                    right = child.getRight();
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + CommonUtils.dip2px(mActivity, 1), paint);
                }
                if (isLeft) {//paint right divider
                    left = child.getRight();
                    right = child.getRight() + CommonUtils.dip2px(mActivity, 0.5f);
                } else {//paint left divider
                    right = child.getLeft();
                    left = child.getLeft() - CommonUtils.dip2px(mActivity, 0.5f);
                }
                c.drawRect(left, child.getTop(), right, child.getBottom(), paint);
            }
        }

    }
}
