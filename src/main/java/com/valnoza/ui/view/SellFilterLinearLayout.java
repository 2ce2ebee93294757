/*
 * Builds a vertical drawer panel that lists filter groups in a RecyclerView. Each group shows a
 * grid of child options, and price groups (filterType 2) also show two editable price boxes.
 * Tapping a non-price option toggles it in the shared filterItems list, while tapping a price
 * option fills the boxes. Text watchers on the boxes match the typed values against the preset
 * ranges, record them in pendingPrices and notify the listener. updatePriceFilter later copies
 * pendingPrices into selectedPrices and writes a labelled price entry into filterItems. The lists
 * and array given to the constructor are kept by reference and changed in place.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.AdditionalFilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class SellFilterLinearLayout extends LinearLayout {

    /**
     * Outer list with one row per AdditionalFilterListBean; the price watchers also search it by
     * tag to repaint option views.
     */
    RecyclerView filterRecyclerView;
    //筛选条件集合
    List<AdditionalFilterListBean> additionalFilters;
    //已选中的价格
    String[] selectedPrices;
    //选中的分类
    private List<FilterListItemBean> filterItems;
    //是否修改了输入框的值
    boolean priceChanged = false;
    //输入框的值
    String[] pendingPrices = new String[2];

    /**
     * One watcher per box side, shared by every bound row; the adapter removes each one before
     * adding it again so rebinding never registers it twice on the same EditText.
     */
    PriceTextWatcher minPriceWatcher = new PriceTextWatcher(true);
    PriceTextWatcher maxPriceWatcher = new PriceTextWatcher(false);

    //筛选回调
    OnFilterChangeListener listener;

    /**
     * findViewById below finds rvDrawerFilter only because the inflated layout has already been
     * added as a child of this layout.
     */
    public SellFilterLinearLayout(Context context, List<AdditionalFilterListBean> additionalFilters, String[] selectedPrices, List<FilterListItemBean> filterItems) {
        super(context);
        this.additionalFilters = additionalFilters;
        this.selectedPrices = selectedPrices;
        this.filterItems = filterItems;
        View itemView = LayoutInflater.from(context).inflate(R.layout.ll_sellfilter, null);
        setOrientation(VERTICAL);
        addView(itemView);
        filterRecyclerView = findViewById(R.id.rvDrawerFilter);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        filterRecyclerView.setNestedScrollingEnabled(false);
        SlimAdapter filterAdapter = createFilterAdapter();
        filterRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Keeps at most one price option selected in this group: siblings are cleared first, then the
     * tapped one is toggled. Each setText fires the price watchers, which rewrite isSelect for
     * every price option, so the tapped option's isSelect is set after the setText calls in the
     * select branch.
     */
    void selectPriceRange(EditText etMinPrice, EditText etMaxPrice, AdditionalFilterListBean additionalFilter, FilterListItemBean childBean) {
        //关闭输入法
        CommonUtils.hideSoftInput(getContext());
        etMinPrice.clearFocus();
        etMaxPrice.clearFocus();
        if (CommonUtils.isNotEmpty(additionalFilter.dataList)) {
            for (FilterListItemBean dataListBean : additionalFilter.dataList) {
                // Identity comparison, so only the tapped instance is left alone.
                if (dataListBean != childBean) {
                    dataListBean.isSelect = false;
                }
            }
        }

        if (childBean.isSelect) {
            childBean.isSelect = false;
            etMinPrice.setText("");
            etMaxPrice.setText("");
        } else {
            etMinPrice.setText(childBean.minPrice);
            etMaxPrice.setText(childBean.maxPrice);
            childBean.isSelect = true;
        }
    }

    /**
     * 修改被点击的分类列表
     */
    void toggleItem(FilterListItemBean itemBean) {
        // Membership relies on List.contains/remove, so it depends on how FilterListItemBean
        // defines equality. Example: a list holding only the default entry becomes [A] after
        // tapping A, and tapping A again empties it, so the default entry is added back.
        if (filterItems.contains(itemBean)) {
            filterItems.remove(itemBean);
            if (!CommonUtils.isNotEmpty(filterItems)) {
                filterItems.add(FilterListItemBean.getDefaultItemBean());
            }
        } else {
            // When FilterListItemBean.isDefaultAllList is true, the placeholder is dropped before
            // the real choice is put at the front.
            if (FilterListItemBean.isDefaultAllList(filterItems)) {
                filterItems.clear();
            }
            filterItems.add(0, itemBean);
        }
        // Flipped after the list update, so isSelect is meant to follow membership in filterItems.
        itemBean.isSelect = !itemBean.isSelect;
    }


    /**
     * isMinPrice chooses which slot of pendingPrices this watcher writes and which side of an
     * option it compares with the new text.
     */
    class PriceTextWatcher implements TextWatcher {
        private boolean isMinPrice;

        PriceTextWatcher(boolean isMinPrice) {
            this.isMinPrice = isMinPrice;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * For every option in every type-2 group, the side being edited is compared with the new
         * text s, and the other side is compared with the other box's last stored value in
         * pendingPrices. Example: an option with min "100" and max "200" becomes selected when
         * "100" is typed into the min box while pendingPrices[1] is "200".
         */
        @Override
        public void afterTextChanged(Editable s) {
            //选中/取消其他字选中的价格
            if (!CommonUtils.isNotEmpty(additionalFilters)) {
                return;
            }
            for (AdditionalFilterListBean filter : additionalFilters) {
                if (filter.filterType != 2 || !CommonUtils.isNotEmpty(filter.dataList)) {
                    continue;
                }
                for (FilterListItemBean childBean : filter.dataList) {
                    boolean isSelect = false;
                    if (isMinPrice) {
                        if (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(childBean.minPrice)
                                || s.toString().equals(childBean.minPrice)) {
                            //判断另一个价格是否也一致
                            if (pendingPrices[1] != null && pendingPrices[1].equals(childBean.maxPrice)
                                    || childBean.maxPrice == null && TextUtils.isEmpty(pendingPrices[1])) {
                                isSelect = true;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(childBean.maxPrice)
                                || s.toString().equals(childBean.maxPrice)) {
                            //判断另一个价格是否也一致
                            if (pendingPrices[0] != null && pendingPrices[0].equals(childBean.minPrice)
                                    || childBean.minPrice == null && TextUtils.isEmpty(pendingPrices[0])) {
                                isSelect = true;
                            }
                        }
                    }
                    childBean.isSelect = isSelect;
                    //更新view
                    View view = filterRecyclerView.findViewWithTag(childBean.filterName);
                    if (view != null) {
                        view.setSelected(isSelect);
                    }
                }
            }


            // Stored only after the matching loop, so the loop used s for this box and the older
            // stored text for the other box.
            if (isMinPrice) {
                pendingPrices[0] = s.toString();
            } else {
                pendingPrices[1] = s.toString();
            }
            //判断价格是否修改过
            if (pricesEqual(selectedPrices[0], pendingPrices[0]) && pricesEqual(selectedPrices[1], pendingPrices[1])) {
                priceChanged = false;
            } else {
                priceChanged = true;
            }
            if (listener != null) {
                // isEdit is true for box edits; the second flag is true when either pending box is
                // non-empty.
                listener.onChanged(true, (!TextUtils.isEmpty(pendingPrices[0]) || !TextUtils.isEmpty(pendingPrices[1])));
            }
        }
    }

    /**
     * Treats null and "" as the same value; when either is non-empty, plain String.equals decides.
     */
    boolean pricesEqual(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        } else if (!TextUtils.isEmpty(str1)) {
            return str1.equals(str2);
        } else if (!TextUtils.isEmpty(str2)) {
            return str2.equals(str1);
        }
        return false;
    }

    /**
     * Outer adapter: binds a header, optional price boxes and a nested grid of options for each
     * group.
     */
    private SlimAdapter createFilterAdapter() {
        return SlimAdapter.create()
                .register(R.layout.ll_drawer_sell_filter_item, new SlimInjector<AdditionalFilterListBean>() {

                    @Override
                    public void onInject(final AdditionalFilterListBean filter, IViewInjector holder) {
                        holder.text(R.id.tvFilterName, filter.rowName);
                        holder.visibility(R.id.llPrice, filter.filterType == 2 ? View.VISIBLE : View.GONE);
                        final EditText etMinPrice = (EditText) holder.findViewById(R.id.etMinPrice);
                        final EditText etMaxPrice = (EditText) holder.findViewById(R.id.etMaxPrice);
                        // On every bind the boxes show the committed prices, with null shown as
                        // empty.
                        etMinPrice.setText(!TextUtils.isEmpty(selectedPrices[0]) ? selectedPrices[0] : "");
                        etMaxPrice.setText(!TextUtils.isEmpty(selectedPrices[1]) ? selectedPrices[1] : "");

                        final RecyclerView childRecycler = (RecyclerView) holder.findViewById(R.id.rvDrawChildFilter);
                        childRecycler.setVisibility(CommonUtils.isNotEmpty(filter.dataList) ? View.VISIBLE : View.GONE);
                        childRecycler.setNestedScrollingEnabled(false);
                        // Five columns for the colour group (type 1), three for every other type.
                        childRecycler.setLayoutManager(new GridLayoutManager(getContext(), filter.filterType == 1 ? 5 : 3));
                        // Rows are recycled, so the spacing decoration is added only the first
                        // time a child RecyclerView is bound.
                        if (childRecycler.getItemDecorationCount() <= 0) {
                            childRecycler.addItemDecoration(itemDecoration);
                        }
                        childRecycler.setAdapter(SlimAdapter.create()
                                .register(R.layout.ll_drawer_sell_filter_child_item, new SlimInjector<FilterListItemBean>() {
                                    @Override
                                    public void onInject(FilterListItemBean bean, IViewInjector holder) {
                                        // The label is the name, then a newline, then four
                                        // characters. Example: for the name "0-100" the span runs
                                        // from 5 to 10, covering the newline and those four
                                        // characters, at 8 dip.
                                        SpannableString rangePrice = new SpannableString(bean.filterName + "\n选择范围");
                                        rangePrice.setSpan(new AbsoluteSizeSpan(8, true), bean.filterName.length(), bean.filterName.length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        TextView tvFilterName = (TextView) holder.findViewById(R.id.tvFilterName);
                                        TextView tvColorName = (TextView) holder.findViewById(R.id.tvColorName);
                                        FrameLayout fmRoot = (FrameLayout) holder.findViewById(R.id.fmRoot);
                                        ImageView ivColor = (ImageView) holder.findViewById(R.id.ivColor);
                                        FrameLayout fmColor = (FrameLayout) holder.findViewById(R.id.fmColor);
                                        // Cell height depends on the group type: 38dp for price,
                                        // 46dp for colour with image, 30dp for the rest.
                                        ViewGroup.LayoutParams set = fmRoot.getLayoutParams();
                                        if (filter.filterType == 2) {
                                            tvFilterName.setVisibility(View.VISIBLE);
                                            fmColor.setVisibility(View.GONE);
                                            tvFilterName.setText(rangePrice);
                                            set.height = CommonUtils.dp2px(YiApplication.getInstance(), 38);
                                        } else if (filter.filterType == 1) {
                                            fmColor.setVisibility(View.VISIBLE);
                                            tvFilterName.setVisibility(View.GONE);
                                            tvColorName.setText(bean.filterName);
                                            GlideImageLoader.loadImage(getContext(), bean.imageUrl, R.color.bg_four, ivColor);
                                            set.height = CommonUtils.dp2px(YiApplication.getInstance(), 46);
                                        } else {
                                            tvFilterName.setVisibility(View.VISIBLE);
                                            fmColor.setVisibility(View.GONE);
                                            tvFilterName.setText(bean.filterName);
                                            set.height = CommonUtils.dp2px(YiApplication.getInstance(), 30);
                                        }
                                        fmRoot.setLayoutParams(set);
                                        holder.selected(R.id.fmRoot, bean.isSelect);
                                        // This tag is what the price watchers look up with
                                        // findViewWithTag.
                                        tvFilterName.setTag(bean.filterName);
                                        // The lambda captures this row's boxes and grid, so a
                                        // click acts on the row it was bound in.
                                        holder.clicked(R.id.fmRoot, v -> onChildClicked(filter, etMinPrice, etMaxPrice, bean, childRecycler, v));
                                    }

                                    // A price option only rewrites the boxes, and the watchers
                                    // then report onChanged(true, ...). Any other option is
                                    // toggled in filterItems, reported with isEdit false, and its
                                    // grid is redrawn.
                                    private void onChildClicked(AdditionalFilterListBean filter, EditText etMinPrice, EditText etMaxPrice, FilterListItemBean bean, RecyclerView childRecycler, View v) {
                                        if (filter.filterType == 2) {
                                            selectPriceRange(etMinPrice, etMaxPrice, filter, bean);
                                        } else {
                                            toggleItem(bean);
                                            if (listener != null) {
                                                listener.onChanged(false, (!TextUtils.isEmpty(pendingPrices[0]) || !TextUtils.isEmpty(pendingPrices[1])));
                                            }
                                            childRecycler.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                })
                                .updateData(filter.dataList));

                        // Removing before adding keeps each EditText with a single copy of its
                        // watcher across rebinds.
                        etMinPrice.removeTextChangedListener(minPriceWatcher);
                        etMaxPrice.removeTextChangedListener(maxPriceWatcher);
                        etMinPrice.addTextChangedListener(minPriceWatcher);
                        etMaxPrice.addTextChangedListener(maxPriceWatcher);
                    }
                })
                .updateData(additionalFilters);
    }

    /**
     * Clears the committed prices and every option's selection, then rebinds all rows so the boxes
     * show empty. pendingPrices, priceChanged and filterItems are left as they are.
     */
    public void reset() {
        // Needs both slots (min at 0, max at 1).
        if (selectedPrices == null || selectedPrices.length < 2) {
            return;
        }
        selectedPrices[0] = null;
        selectedPrices[1] = null;
        if (!CommonUtils.isNotEmpty(additionalFilters)) {
            return;
        }
        for (AdditionalFilterListBean filter : additionalFilters) {
            if (CommonUtils.isNotEmpty(filter.dataList)) {
                for (FilterListItemBean bean : filter.dataList) {
                    bean.isSelect = false;
                }
            }
        }
        filterRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebinds every row from the current beans and committed prices.
     */
    public void refresh() {
        filterRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public boolean isPriceChanged() {
        return priceChanged;
    }

    /**
     * Commits only when the pending prices differ from the committed ones. Example: pending
     * {"500", "100"} parses with min greater than max, so the committed values become {"100",
     * "500"}.
     */
    public void updatePriceFilter() {
        if (!priceChanged) {
            return;
        }
        //最小价格大于最大价格 则互换
        if (!TextUtils.isEmpty(pendingPrices[0]) && !TextUtils.isEmpty(pendingPrices[1]) && NumberUtils.parseNumber(pendingPrices[0]) > NumberUtils.parseNumber(pendingPrices[1])) {
            selectedPrices[0] = pendingPrices[1];
            selectedPrices[1] = pendingPrices[0];
        } else {
            selectedPrices[0] = pendingPrices[0];
            selectedPrices[1] = pendingPrices[1];
        }
        // Pending values are cleared after the commit; priceChanged is not reset here.
        pendingPrices[0] = null;
        pendingPrices[1] = null;
        // Label rules: both set and equal gives "¥100"; both set gives "¥100-500"; only min gives
        // "¥100+"; only max gives "¥0-500"; neither gives null.
        String price = null;
        if (!TextUtils.isEmpty(selectedPrices[0]) && !TextUtils.isEmpty(selectedPrices[1])) {
            price = selectedPrices[0].equals(selectedPrices[1]) ? "¥" + selectedPrices[0] : "¥" + selectedPrices[0] + "-" + selectedPrices[1];
        } else if (!TextUtils.isEmpty(selectedPrices[0]) && TextUtils.isEmpty(selectedPrices[1])) {
            price = "¥" + selectedPrices[0] + "+";
        } else if (TextUtils.isEmpty(selectedPrices[0]) && !TextUtils.isEmpty(selectedPrices[1])) {
            price = "¥0-" + selectedPrices[1];
        }
        // Takes the first entry flagged isPrice, if there is one.
        FilterListItemBean priceBean = null;
        //查找价格筛选列表
        if (CommonUtils.isNotEmpty(filterItems))
            for (FilterListItemBean bean : filterItems) {
                if (bean.isPrice) {
                    priceBean = bean;
                    break;
                }
            }
        if (price != null) {
            // A new price entry replaces the default placeholder if that was all the list held,
            // and goes to the front; an existing entry is only renamed.
            if (priceBean == null) {
                priceBean = new FilterListItemBean(price, true);
                priceBean.isPrice = true;
                priceBean.isSelect = true;
                if (FilterListItemBean.isDefaultAllList(filterItems)) {
                    filterItems.clear();
                }
                filterItems.add(0, priceBean);
            }
            priceBean.filterName = price;
        } else {
            // With no price left, the entry is dropped and the default entry is added back if the
            // list is now empty.
            filterItems.remove(priceBean);
            if (!CommonUtils.isNotEmpty(filterItems)) {
                filterItems.add(FilterListItemBean.getDefaultItemBean());
            }
        }
    }

    public void setClickListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Adds 6dp on the left and right of each option cell in the nested grids.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = CommonUtils.dp2px(getContext(), 6);
            outRect.right = CommonUtils.dp2px(getContext(), 6);
        }
    };


    /**
     * isEdit is true when a price box changed and false when a non-price option was toggled;
     * isPriceNoEmpty tells whether either pending price is non-empty.
     */
    public interface OnFilterChangeListener {
        void onChanged(boolean isEdit, boolean isPriceNoEmpty);
    }

    /**
     * Overrides the flag that updatePriceFilter checks before committing.
     */
    public void setPriceChanged(boolean priceChanged) {
        this.priceChanged = priceChanged;
    }
}
