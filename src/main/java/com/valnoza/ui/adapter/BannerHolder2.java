/*
 * Holds one full-width banner row of the home grid: a looping pager with a dot indicator strip
 * inside a padded container. The constructor makes the row span every column, works out the banner
 * width from the screen width minus side padding, and connects the pager to a banner adapter over
 * a list this holder owns. HomeAdapter2.onBindViewHolder later refills that list, computes the
 * height and passes the size on through setSize. BannerPageListener then moves the selected dot as
 * pages change.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

class BannerHolder2 extends RecyclerView.ViewHolder {

    FrameLayout bannerContainer;
    LoopViewPager viewPager;
    LinearLayout indicatorLayout;

    HomeBannerAdapter bannerAdapter;
    int bannerWidth;
    int bannerHeight;
    /**
     * The banner adapter receives this same list object, so binding clears and refills it in place
     * instead of replacing it.
     */
    List<HomePageCollectionBean> collectionItems;
    int horizontalPadding;
    int verticalPadding;

    final HomeAdapter2 adapter;

    BannerHolder2(HomeAdapter2 adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                .LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        this.horizontalPadding = CommonUtils.dp2px(YiApplication.getInstance(), 14.0F);
        this.verticalPadding = CommonUtils.dp2px(YiApplication.getInstance(), 10.0F);
        // Example: a 1080 px screen with 14 dp = 42 px gives 1080 - 84 = 996 px.
        this.bannerWidth = ResourceUtils.getScreenWidth() - horizontalPadding * 2;

        bannerContainer = (FrameLayout) itemView.findViewById(R.id.banner_container);
        viewPager = (LoopViewPager) itemView.findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) itemView.findViewById(R.id.indicator_container);

        collectionItems = new ArrayList<>();
        // bannerHeight is still 0 here; the real height only reaches the adapter through setSize
        // during binding.
        bannerAdapter = new HomeBannerAdapter((Activity) adapter.context, collectionItems,
                bannerWidth, bannerHeight);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new BannerPageListener(this, adapter));
    }
}
