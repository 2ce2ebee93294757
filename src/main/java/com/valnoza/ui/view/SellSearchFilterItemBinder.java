/*
 * Binds one option cell inside a SellFilterLinearLayoutForSearch filter row and handles its click.
 * The parent row's filterType picks the look: 1 shows an image over the name in a 46dp cell, 2
 * shows the name at 38dp, and any other type shows the name at 30dp. Price options hand the range
 * and the row's EditTexts to the layout's selectPriceRange. Any other option flips its own
 * isSelect, reports to filterListener and redraws the grid.
 */
package com.valnoza.ui.view;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SellSearchFilterItemBinder implements SlimInjector {
    final SellSearchFilterBinder outer;
    final FilterListBean bean;
    final EditText priceMinField;
    final EditText priceMaxField;
    final RecyclerView recycler;

    SellSearchFilterItemBinder(SellSearchFilterBinder outer, FilterListBean bean, EditText priceMinField, EditText priceMaxField, RecyclerView recycler) {
        this.outer = outer;
        this.bean = bean;
        this.priceMinField = priceMinField;
        this.priceMaxField = priceMaxField;
        this.recycler = recycler;
    }

    public void bindFilterItem(FilterListItemBean item, IViewInjector holder) {
        TextView textView = (TextView) holder.findViewById(R.id.tv_rowName);
        TextView tvAddressName = (TextView) holder.findViewById(R.id.tv_addressName);
        FrameLayout flContent = (FrameLayout) holder.findViewById(R.id.fl_content);
        ImageView ivImage = (ImageView) holder.findViewById(R.id.imageView);
        FrameLayout flImg = (FrameLayout) holder.findViewById(R.id.fl_img);
        // Changed per branch and reassigned below so that the new height is applied.
        ViewGroup.LayoutParams params = flContent.getLayoutParams();
        if (bean.filterType == 2) {
            textView.setVisibility(View.VISIBLE);
            flImg.setVisibility(View.GONE);
            textView.setText(item.filterName);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 38.0F);
        } else if (bean.filterType == 1) {
            flImg.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            tvAddressName.setText(item.filterName);
            ImageLoader2.loadImageWithPlaceholder(outer.search.getContext(), item.imageUrl, R.drawable.empty_image_loading, ivImage);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 46.0F);
        } else {
            textView.setVisibility(View.VISIBLE);
            flImg.setVisibility(View.GONE);
            textView.setText(item.filterName);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 30.0F);
        }
        flContent.setLayoutParams(params);

        // Drawn from isSelect, which SellSearchPriceTextWatcher and this click handler change.
        holder.selected(R.id.fl_content, item.isSelect);

        // SellSearchPriceTextWatcher locates this view by filterName through this tag to update
        // its selected state in place.
        textView.setTag(item.filterName);

        //生成局部对象供Lambda使用
        FilterListBean _bean = bean;
        EditText _mine = priceMinField;
        EditText _maxe = priceMaxField;
        RecyclerView _recycler = recycler;
        // Reattached on each bind so the handler acts on the item now in this holder.
        holder.clicked(R.id.fl_content, v -> {
            // Price options leave selection and redraw to selectPriceRange.
            if (_bean.filterType == 2) {
                //价格筛选
                outer.search.selectPriceRange(_mine, _maxe, _bean, item);
            } else {
                // Only this option flips, so several options in one non-price row can be selected
                // at once.
                item.isSelect = !item.isSelect;
                if (outer.search.filterListener != null) {
                    // false marks an option click; the second flag is true if either pending price
                    // is non-empty.
                    outer.search.filterListener.onFilterChanged(false,
                            (!TextUtils.isEmpty(outer.search.pendingPrices[0]) || !TextUtils.isEmpty(outer.search.pendingPrices[1])));
                }
                // Full redraw so every cell's selected look matches the flags.
                _recycler.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onInject(Object item, IViewInjector holder) {
        // Called by SlimAdapter per option cell; the cast assumes FilterListItemBean data.
        bindFilterItem((FilterListItemBean) item, holder);
    }
}
