/*
 * Binds one FilterListBean row of SellFilterLinearLayoutForSearch: title, price fields prefilled
 * from the committed selectedPrices, a "more" link, and a nested option grid rendered by
 * SellSearchFilterItemBinder. The committed prices, the grid decoration and both price watchers
 * live on the search layout and are shared across rows. The nested binder is given this row's
 * EditTexts and RecyclerView so price clicks can fill them.
 */
package com.valnoza.ui.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnoza.R;
import com.valnoza.ui.activity.MoreTypeActivity;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.utils.CommonUtils;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SellSearchFilterBinder implements SlimInjector {
    final SellFilterLinearLayoutForSearch search;

    SellSearchFilterBinder(SellFilterLinearLayoutForSearch search) {
        this.search = search;
    }

    public void bindFilterList(FilterListBean item, IViewInjector holder) {
        holder.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        holder.text(R.id.tv_rowName, item.rowName);
        // The spacer appears only on the price row, filterType 2.
        holder.visibility(R.id.view_space, item.filterType == 2 ? View.VISIBLE : View.GONE);
        final EditText etPriceMin = (EditText) holder.findViewById(R.id.et_price_min);
        final EditText etPriceMax = (EditText) holder.findViewById(R.id.et_price_max);
        // A null or empty committed price shows as an empty field.
        etPriceMin.setText(!TextUtils.isEmpty(search.selectedPrices[0]) ? search.selectedPrices[0] : "");
        etPriceMax.setText(!TextUtils.isEmpty(search.selectedPrices[1]) ? search.selectedPrices[1] : "");
        final RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.rv_filter_item);
        // A row without options hides its grid.
        recyclerView.setVisibility(CommonUtils.isNotEmpty(item.dataList) ? View.VISIBLE : View.GONE);
        recyclerView.setNestedScrollingEnabled(false);
        // Five columns for image options (filterType 1), three for the rest.
        recyclerView.setLayoutManager(new GridLayoutManager(search.getContext(), item.filterType == 1 ? 5 : 3));
        // A rebound holder already carries the shared decoration, so adding it again would double
        // the insets.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(search.itemDecoration);
        }
        // Only filterType 4 rows show the "more" link.
        if (item.filterType == 4) {
            holder.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.tv_more).setVisibility(View.GONE);
        }
        // The listener is set on every row, but a GONE view receives no clicks, so it fires only
        // on filterType 4 rows.
        holder.clicked(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreTypeActivity.lunchFilter(search.getContext(), "1");
            }
        });

        // A new adapter and item binder per bind keep clicks tied to this row's bean and views.
        recyclerView.setAdapter(SlimAdapter.create()
                .register(R.layout.item_sell_filter_item, new SellSearchFilterItemBinder(this, item, etPriceMin, etPriceMax, recyclerView))
                .updateData(item.dataList));
        // Unlike SellAdditionalFilterBinder, watchers are attached only on price rows, so typing
        // in other rows' fields does not update pendingPrices.
        if (item.filterType == 2) {
            //移除textwatcher
            etPriceMin.removeTextChangedListener(search.minPriceWatcher);
            etPriceMax.removeTextChangedListener(search.maxPriceWatcher);
            //添加textwatcher
            etPriceMin.addTextChangedListener(search.minPriceWatcher);
            etPriceMax.addTextChangedListener(search.maxPriceWatcher);
        }
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // Called by SlimAdapter per row; the cast assumes FilterListBean data.
        bindFilterList((FilterListBean) data, injector);
    }
}
