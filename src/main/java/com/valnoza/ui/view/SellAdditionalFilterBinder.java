/*
 * Binds one AdditionalFilterListBean row of SellFilterLinearLayout: its title, two price fields
 * prefilled from the layout's committed selectedPrices, and a nested option grid rendered by
 * SellFilterItemBinder. The row owns no state of its own; selectedPrices, itemDecoration and both
 * price TextWatchers live on the layout and are shared by every bound row. The nested binder
 * receives this row's EditTexts and RecyclerView so its click handling can reach them.
 */
package com.valnoza.ui.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnoza.R;
import com.valnoza.ui.bean.AdditionalFilterListBean;
import com.valnoza.utils.CommonUtils;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SellAdditionalFilterBinder implements SlimInjector {
    final SellFilterLinearLayout layout;

    SellAdditionalFilterBinder(SellFilterLinearLayout layout) {
        this.layout = layout;
    }

    public void bindAdditionalFilter(AdditionalFilterListBean item, IViewInjector holder) {
        holder.text(R.id.tv_rowName, item.rowName);
        // The spacer shows only on the price row, filterType 2.
        holder.visibility(R.id.view_space, item.filterType == 2 ? View.VISIBLE : View.GONE);
        final EditText etPriceMin = (EditText) holder.findViewById(R.id.et_price_min);
        final EditText etPriceMax = (EditText) holder.findViewById(R.id.et_price_max);
        // Both fields show the committed prices; a null or empty entry shows as an empty field.
        etPriceMin.setText(!TextUtils.isEmpty(layout.selectedPrices[0]) ? layout.selectedPrices[0] : "");
        etPriceMax.setText(!TextUtils.isEmpty(layout.selectedPrices[1]) ? layout.selectedPrices[1] : "");
        final RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.rv_filter_item);
        // A row with no options hides its grid entirely.
        recyclerView.setVisibility(CommonUtils.isNotEmpty(item.dataList) ? View.VISIBLE : View.GONE);
        recyclerView.setNestedScrollingEnabled(false);
        // Image options (filterType 1) use five columns; every other type uses three.
        recyclerView.setLayoutManager(new GridLayoutManager(layout.getContext(), item.filterType == 1 ? 5 : 3));
        // A recycled holder already has the shared decoration, so it is added only on the first
        // bind to avoid stacking the insets.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(layout.itemDecoration);
        }
        // A fresh adapter and item binder are made on each bind, so clicks in the grid see this
        // row's bean, fields and RecyclerView rather than those of an earlier bind.
        recyclerView.setAdapter(SlimAdapter.create()
                .register(R.layout.item_sell_filter_item, new SellFilterItemBinder(this, item, etPriceMin, etPriceMax, recyclerView))
                .updateData(item.dataList));

        //移除textwatcher
        etPriceMin.removeTextChangedListener(layout.minPriceWatcher);
        // Removing before the add below keeps each shared watcher attached to these fields at most
        // once, however often the holder is rebound.
        etPriceMax.removeTextChangedListener(layout.maxPriceWatcher);
        //添加textwatcher
        etPriceMin.addTextChangedListener(layout.minPriceWatcher);
        etPriceMax.addTextChangedListener(layout.maxPriceWatcher);
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // Called by SlimAdapter for each row of this type; the cast assumes the row data is an
        // AdditionalFilterListBean.
        bindAdditionalFilter((AdditionalFilterListBean) data, injector);
    }
}
