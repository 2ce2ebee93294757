/*
 * Binds one image tile of a home search-list row. It loads the tile's image and sizes the tile
 * from the parent home item, so every tile takes an equal share of the screen width at the item's
 * cover ratio. A tap opens the tile's link through NavigationHelper. A single binder instance
 * serves every tile of a row.
 */
package com.valnoza.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SearchItemBinder implements SlimInjector<HomeSerarchItemBean> {

    final HomeItemBean item;
    final int position;
    final HomeAdapter adapter;

    SearchItemBinder(HomeAdapter adapter, HomeItemBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onInject(HomeSerarchItemBean searchItem, IViewInjector holder) {
        bindSearchItem(searchItem, holder);
    }

    public void bindSearchItem(final HomeSerarchItemBean searchItem, IViewInjector holder) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.image);
        ImageLoader2.displayImage(adapter.context, searchItem.imgUrl, imageView);
        // The width is the screen split evenly among the row's items and the height keeps the
        // cover ratio. For example, 1080 / 3 = 360 wide, and a 375x200 cover gives 360 * 200 / 375
        // = 192 high.
        int imageWidth = adapter.screenWidth / item.searchItems.size();
        int coverWidth = NumberParser.parseInt(item.coverWidth);
        // A zero cover width gives zero height instead of dividing by zero.
        int imageHeight = coverWidth == 0 ? 0 : imageWidth * NumberParser.parseInt(item.coverHeight) / coverWidth;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // max(0, ...) keeps a negative parsed size from reaching the layout params.
        layoutParams.width = Math.max(0,imageWidth);
        layoutParams.height = Math.max(0,imageHeight);

        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.onClickEvent(adapter.context, searchItem.urlType, searchItem.urlLink);
            }
        });
    }
}
