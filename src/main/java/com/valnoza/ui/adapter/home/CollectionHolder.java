/*
 * Builds a carousel row whose page size comes from the screen width. The constructor sizes the
 * container to that content plus padding, then attaches a LoopViewPager backed by
 * HomeBannerAdapter over a list that starts empty. collectionItems and indicatorLayout are
 * package-visible because the CollectionPageListener registered here reads them on every page
 * change to highlight a dot.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.HomeBannerAdapter;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * CollectionHolder
 */
class CollectionHolder extends RecyclerView.ViewHolder {
    FrameLayout container;
    LoopViewPager pager;
    LinearLayout indicatorLayout;
    List<HomePageCollectionBean> collectionItems;
    HomeBannerAdapter pagerAdapter;
    final HomeAdapter adapter;
    private int horizontalPadding;
    private int verticalPadding;
    private int contentWidth;
    private int contentHeight;

    public CollectionHolder(HomeAdapter homeAdapter, Activity activity, View root) {
        super(root);
        adapter = homeAdapter;
        // The padding is 14dp on each side horizontally and 10dp vertically, converted to pixels
        // with the application context.
        horizontalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 14);
        verticalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 10);
        // The content width is the screen width minus both horizontal paddings.
        contentWidth = ResourceUtils.getScreenWidth() - horizontalPadding * 2;
        // Height keeps a 375:240 ratio with integer truncation; e.g. a 1080px screen with 42px
        // padding gives width 996 and height 996*240/375 = 637.
        contentHeight = contentWidth * 240 / 375;
        container = (FrameLayout) root.findViewById(R.id.collection_container);
        pager = (LoopViewPager) root.findViewById(R.id.collection_pager);
        indicatorLayout = (LinearLayout) root.findViewById(R.id.indicator_layout);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // When the container has no layout params yet, it keeps its size from XML; otherwise the
        // container is the content plus padding on both sides.
        if (params != null) {
            params.width = contentWidth + 2 * horizontalPadding;
            params.height = contentHeight + 2 * verticalPadding;
            container.setLayoutParams(params);
        }
        collectionItems = new ArrayList<>();
        // The adapter gets the same list instance plus the computed content size.
        pagerAdapter = new HomeBannerAdapter(activity, collectionItems, contentWidth, contentHeight);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new CollectionPageListener(this, homeAdapter));
    }
}
