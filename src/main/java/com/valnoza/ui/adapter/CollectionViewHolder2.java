/*
 * Holds the views of a home-page collection row: a LoopViewPager inside a padded container and a
 * row of indicator dots. The constructor connects a HomeBannerAdapter to the holder's own
 * collectionItems list, which HomeAdapter clears and refills in place on each bind. It also
 * registers a CollectionPageListener that moves the selected dot as pages change.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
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

class CollectionViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Starts at 0 when it is handed to the banner adapter; HomeAdapter computes the real height on
     * bind and passes it on with setSize.
     */
    int pageHeight;
    int horizontalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 14f);
    int verticalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 10f);
    /**
     * Field initializers run before the constructor body, so this width is ready when the banner
     * adapter is created; 14dp is trimmed from each side.
     */
    int pageWidth = ResourceUtils.getScreenWidth() - horizontalPadding * 2;
    FrameLayout pagerContainer;
    LoopViewPager pager;
    HomeBannerAdapter pagerAdapter;
    LinearLayout indicatorLayout;
    List<HomePageCollectionBean> collectionItems;
    final HomeAdapter adapter;

    CollectionViewHolder2(HomeAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        pagerContainer = (FrameLayout) itemView.findViewById(R.id.pager_container);
        pager = (LoopViewPager) itemView.findViewById(R.id.pager);
        indicatorLayout = (LinearLayout) itemView.findViewById(R.id.banner_indicator_layout);
        collectionItems = new ArrayList<>();
        pagerAdapter = new HomeBannerAdapter((Activity) adapter.context, collectionItems, pageWidth, pageHeight);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new CollectionPageListener(this,adapter));
    }
}
