/*
 * Binds one picture tile of a horizontal home-page strip. It sizes the tile to a width that
 * HomeAdapter computes and gives every tile but the last a 10dp right gap. It loads a
 * center-cropped image with 6dp rounded corners at that width and sends taps through
 * NavigationHelper with the bean's link type and target. HomeAdapter builds a new binder each time
 * it binds a horizontal-list row and registers it with a SlimAdapter, which calls onInject once
 * per item.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class CollectionItemBinder implements SlimInjector<HomePageCollectionBean> {
    final int itemWidth;
    final List collectionItems;
    /**
     * Index below which a tile gets a right margin; HomeAdapter passes the item count minus one,
     * so only the last tile sits flush with the edge.
     */
    final int rightMarginLimit;
    final HomeAdapter adapter;

    CollectionItemBinder(HomeAdapter adapter, int imageWidth, List collectionItems, int margin) {
        this.adapter = adapter;
        this.itemWidth = imageWidth;
        this.collectionItems = collectionItems;
        rightMarginLimit = margin;
    }

    @Override
    public void onInject(HomePageCollectionBean item, IViewInjector holder) {
        bindCollectionItem(item, holder);
    }

    public void bindCollectionItem(final HomePageCollectionBean itemBean, IViewInjector holder) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.image_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        // indexOf compares with equals and returns the first match, so a repeated bean takes the
        // margin of its first occurrence; a bean that is not found gives -1, which is below the
        // limit and so gets the margin.
        int currentIndex = collectionItems.indexOf(itemBean);
        if (currentIndex < rightMarginLimit) {
            layoutParams.rightMargin = CommonUtils.dip2px(YiApplication.getInstance(), 10f);
        } else {
            layoutParams.rightMargin = 0;
        }
        imageView.setLayoutParams(layoutParams);
        // The requested image height is the width times 5/4, so a 312px-wide tile asks for a
        // 312x390 image.
        ImageLoader2.loadImage(adapter.context, OssImageUrlBuilder.buildOssImageUrl(itemBean.imagePath, itemWidth, (int) (itemWidth * 5f * 1f / 4f)),
                new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6f), 0)), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.onClickEvent(adapter.context, itemBean.urlType, itemBean.urlLink);
            }
        });
    }
}
