/*
 * Binds one option cell inside a SellFilterLinearLayout filter row and handles its click. The
 * parent row's filterType picks the look: 2 shows the option name with a small "选择范围" caption, 1
 * shows an image over the name, and anything else shows the plain name, each with its own cell
 * height. Price options pass the whole range, with the row's two EditTexts, to the layout's
 * selectPriceRange. Other options are toggled through the layout, reported to its listener, and
 * the grid is redrawn.
 */
package com.valnoza.ui.view;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.AdditionalFilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SellFilterItemBinder implements SlimInjector {
    final SellAdditionalFilterBinder outer;
    final AdditionalFilterListBean bean;
    final EditText priceMinField;
    final EditText priceMaxField;
    final RecyclerView recycler;

    SellFilterItemBinder(SellAdditionalFilterBinder outer, AdditionalFilterListBean bean, EditText priceMinField, EditText priceMaxField, RecyclerView recycler) {
        this.outer = outer;
        this.bean = bean;
        this.priceMinField = priceMinField;
        this.priceMaxField = priceMaxField;
        this.recycler = recycler;
    }

    public void bindFilterItem(FilterListItemBean item, IViewInjector holder) {
        SpannableString span = new SpannableString(item.filterName + "\n选择范围");
        // true makes the size 8dp rather than 8px.
        AbsoluteSizeSpan _8 = new AbsoluteSizeSpan(8, true);
        // The span starts at filterName.length() and runs five characters, the newline plus the
        // four-character caption; for a name "0-100" that is indices 5 to 10, the whole tail.
        // filterName must be non-null for length().
        span.setSpan(_8, item.filterName.length(), item.filterName.length() + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) holder.findViewById(R.id.tv_rowName);
        TextView tvAddressName = (TextView) holder.findViewById(R.id.tv_addressName);
        FrameLayout flContent = (FrameLayout) holder.findViewById(R.id.fl_content);
        ImageView ivImage = (ImageView) holder.findViewById(R.id.imageView);
        FrameLayout flImg = (FrameLayout) holder.findViewById(R.id.fl_img);
        // The existing LayoutParams are changed in each branch and reassigned below; reassigning
        // is what makes the new height take effect.
        ViewGroup.LayoutParams params = flContent.getLayoutParams();
        if (bean.filterType == 2) {
            textView.setVisibility(View.VISIBLE);
            flImg.setVisibility(View.GONE);
            textView.setText(span);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 38.0F);
        } else if (bean.filterType == 1) {
            flImg.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            tvAddressName.setText(item.filterName);
            ImageLoader2.loadImageWithPlaceholder(outer.layout.getContext(), item.imageUrl, R.drawable.empty_image_loading, ivImage);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 46.0F);
        } else {
            textView.setVisibility(View.VISIBLE);
            flImg.setVisibility(View.GONE);
            textView.setText(item.filterName);
            params.height = CommonUtils.dip2px(YiApplication.getInstance(), 30.0F);
        }
        flContent.setLayoutParams(params);

        // Drawn from the bean's isSelect flag, which SellPriceTextWatcher and this click handler
        // update.
        holder.selected(R.id.fl_content, item.isSelect);

        // The tag lets SellPriceTextWatcher find this text view by filterName and set its selected
        // state without a rebind; it is set in every branch, including image cells where the view
        // is hidden.
        textView.setTag(item.filterName);

        //生成局部对象供Lambda使用
        AdditionalFilterListBean _bean = bean;
        EditText _mine = priceMinField;
        EditText _maxe = priceMaxField;
        RecyclerView _recycler = recycler;
        // The listener is reattached on each bind, so it always acts on the item currently shown
        // in this holder.
        holder.clicked(R.id.fl_content, v -> {
            // For the price row, selection is left to selectPriceRange and nothing is redrawn
            // here.
            if (_bean.filterType == 2) {
                //价格筛选
                outer.layout.selectPriceRange(_mine, _maxe, _bean, item);
            } else {
                // Non-price options change selection through the layout's toggleItem before the
                // listener is told.
                outer.layout.toggleItem(item);
                if (outer.layout.listener != null) {
                    // false marks an option click (the price watcher passes true); the second flag
                    // is whether either pending price is non-empty, so pendingPrices {"", "500"}
                    // gives true.
                    outer.layout.listener.onChanged(false,
                            (!TextUtils.isEmpty(outer.layout.pendingPrices[0]) || !TextUtils.isEmpty(outer.layout.pendingPrices[1])));
                }
                // Redraws every cell in the grid so their selected states match the bean flags
                // after the toggle.
                _recycler.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onInject(Object item, IViewInjector holder) {
        // Called by SlimAdapter for each option cell; the cast assumes FilterListItemBean data.
        bindFilterItem((FilterListItemBean) item, holder);
    }
}
