/*
 * Binds one entry of a home search strip inside the SlimAdapter that HomeAdapter2.bindSearchList
 * builds. It loads the entry's image and sizes it so that all entries share the screen width
 * equally, with the height following the parent item's cover ratio. A tap opens the search screen
 * with the parent item id, its list position and the entry's own screenId and pattern.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;

class SearchItemInjector implements SlimInjector {
    final HomeAdapter2 adapter;
    final HomeItemBean bean;
    final int position;

    SearchItemInjector(HomeAdapter2 adapter, HomeItemBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bind((HomeSerarchItemBean) data, holder);
    }

    public void bind(final HomeSerarchItemBean item, IViewInjector holder) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.iv_poster);
        ImageLoader2.loadImageWithDefaultPlaceholder(adapter.context, item.imgUrl, imageView);

        // Example: 1080 px split over 3 entries gives 360 px each; a 200 x 300 cover then gives
        // 300 * 360 / 200 = 540 px high.
        int width = adapter.screenWidth / bean.searchItems.size();
        int coverWidth = NumberParser.parseInt(bean.coverWidth);
        // A cover width of 0 gives height 0 instead of dividing by zero.
        int height = coverWidth != 0 ? NumberParser.parseInt(bean.coverHeight) * width / coverWidth : 0;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = Math.max(0, width);
        params.height = Math.max(0, height);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start search
                NewIndexSearchActivity.start(v.getContext(), bean.id, true, position,
                        item.screenId, item.pattern);
            }
        });
    }
}
