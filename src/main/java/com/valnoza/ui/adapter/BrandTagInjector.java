/*
 * Binds one brand tag into a SlimAdapter row. Each data object is cast to BrandTagBean, its name
 * and selected flag are written into the row, and taps go to whatever listener the owning
 * BrandHallAdapter holds at click time.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.BrandTagBean;

class BrandTagInjector implements net.idik.lib.slimadapter.SlimInjector {
    final BrandHallAdapter adapter;

    BrandTagInjector(BrandHallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindItem((BrandTagBean) data, holder);
    }


    public void bindItem(final BrandTagBean data, IViewInjector holder) {
        holder.text(R.id.text_brandType, data.filterName);
        holder.selected(R.id.text_brandType, data.selected);
        // The red point shows only for a selected tag; GONE lets it take no space otherwise.
        holder.visibility(R.id.text_brandRedPoint, data.selected ? View.VISIBLE : View.GONE);
        holder.clicked(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps;
                // with none set, a tap does nothing.
                if (null != adapter.onBrandTagListener) {
                    adapter.onBrandTagListener.onBrandTagClick(data);
                }
            }
        });
    }

}
