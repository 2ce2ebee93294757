/*
 * Builds a vertical filter panel with one RecyclerView row per FilterListBean, each holding a
 * title, an inner grid of selectable chips and, for filterType 2, a pair of min and max price
 * fields. Chip taps write the beans' isSelect flags directly, so the list passed in holds the
 * selection. Price editing has two stages: text watchers write pendingPrices and set priceChanged,
 * and commitPriceInput later copies pending into selectedPrices, the caller's array. Changes are
 * reported through OnFilterChangeListener, and the more-brands link forwards to a separate click
 * listener.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

public class SellFilterLinearLayoutForSearch extends LinearLayout {
    /**
     * Called by the price watchers, by non-price chip taps and by refresh; may be null.
     */
    OnFilterChangeListener filterListener;
    View.OnClickListener moreBrandListener;
    /**
     * The list object given to the constructor; isSelect flags are written into its items, so the
     * caller sees selections without a getter.
     */
    List<FilterListBean> filterList;
    RecyclerView recyclerView;
    /**
     * Dirty flag: true while pendingPrices differs from selectedPrices by valuesMatch.
     * commitPriceInput does nothing while it is false.
     */
    boolean priceChanged = false;
    /**
     * Committed prices, index 0 min and 1 max. This is the caller's array, not a copy, so
     * commitPriceInput and clearSelection write straight into it.
     */
    String[] selectedPrices;
    /**
     * Prices as currently typed, index 0 min and 1 max, seeded from the committed values and
     * updated on every edit.
     */
    String[] pendingPrices = new String[2];
    /**
     * One watcher per bound, reused across row binds so it can be detached and re-attached without
     * stacking.
     */
    PriceTextWatcher minPriceWatcher = new PriceTextWatcher(true);
    PriceTextWatcher maxPriceWatcher = new PriceTextWatcher(false);
    /**
     * Shared 6dp left and right gap around each chip; it is added to a child grid at most once,
     * see the bind below.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = CommonUtils.dpToPx(getContext(), 6);
            outRect.right = CommonUtils.dpToPx(getContext(), 6);
        }
    };

    /**
     * prices must be non-null with at least two elements, since both indexes are read here. The
     * layout is inflated without a parent, so its XML root's layout_* attributes are not applied.
     */
    public SellFilterLinearLayoutForSearch(Context context, List<FilterListBean> filterList, String[] prices) {
        super(context);
        this.filterList = filterList;
        this.selectedPrices = prices;
        pendingPrices[0] = prices[0];
        pendingPrices[1] = prices[1];
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ll_sellfilter, null);
        this.setOrientation(LinearLayout.VERTICAL);
        addView(root);
        // findViewById searches the child just added, so this must follow addView.
        recyclerView = (RecyclerView) findViewById(R.id.rvDrawerFilter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(createAdapter());
    }

    /**
     * Mirrors the text typed into one price field into pendingPrices and into the selection of the
     * price chips.
     */
    class PriceTextWatcher implements TextWatcher {
        private boolean isMinWatcher;

        PriceTextWatcher(boolean isMinWatcher) {
            this.isMinWatcher = isMinWatcher;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs on every edit, including setText calls from selectPriceRange and from row binding.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (!CommonUtils.hasItems(filterList)) {
                return;
            }
            // Only filterType 2 rows hold price chips; the others are skipped.
            for (FilterListBean filterListBean : filterList) {
                if (filterListBean.filterType != 2 || !CommonUtils.hasItems(filterListBean.dataList)) {
                    continue;

                }
                for (FilterListItemBean filterListItemBean : filterListBean.dataList) {
                    if (isMinWatcher) {
                        // A chip is selected when its minPrice equals the new text (both empty
                        // also counts) and its maxPrice equals the pending max (null maxPrice
                        // matches an empty pending max). Example: chip 100 to null with the max
                        // field empty; typing 100 selects it, and typing 1000 deselects it.
                        filterListItemBean.isSelect = (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(filterListItemBean.minPrice) || s.toString().equals(filterListItemBean.minPrice)) &&
                                (pendingPrices[1] != null && pendingPrices[1].equals(filterListItemBean.maxPrice) || (filterListItemBean.maxPrice == null && TextUtils.isEmpty(pendingPrices[1])));
                    } else {
                        // Mirror of the min case: the new text is compared with maxPrice and the
                        // pending min with minPrice.
                        filterListItemBean.isSelect = (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(filterListItemBean.maxPrice) || s.toString().equals(filterListItemBean.maxPrice)) &&
                                (pendingPrices[0] != null && pendingPrices[0].equals(filterListItemBean.minPrice) || (filterListItemBean.minPrice == null && TextUtils.isEmpty(pendingPrices[0])));
                    }
                    // Visible chips are found by the filterName tag on their text view and updated
                    // without a rebind. The selected state is set on that tagged view, and the
                    // first match wins if names repeat.
                    View view = recyclerView.findViewWithTag(filterListItemBean.filterName);
                    if (view != null) {
                        view.setSelected(filterListItemBean.isSelect);
                    }
                }
            }
            // Stored after the loop, which takes this bound from s and only the other bound from
            // pendingPrices.
            if (isMinWatcher) {
                pendingPrices[0] = s.toString();
            } else {
                pendingPrices[1] = s.toString();
            }

            // Example: committed null and typed "" count as unchanged, so clearing a field back to
            // empty resets the flag.
            if (valuesMatch(selectedPrices[0], pendingPrices[0]) && valuesMatch(selectedPrices[1], pendingPrices[1])) {
                priceChanged = false;
            } else {
                priceChanged = true;
            }
            if (filterListener != null) {
                // The first argument true marks a price edit. The second is whether either typed
                // bound is non-empty, not whether it differs from the committed value.
                filterListener.onFilterChanged(true, !TextUtils.isEmpty(pendingPrices[0]) || !TextUtils.isEmpty(pendingPrices[1]) );
            }
        }
    }

    /**
     * Handles a tap on a price chip. The tapped chip toggles, every other chip in the row is
     * cleared, and the price fields are either filled from the chip or emptied.
     */
    void selectPriceRange(EditText etMinPrice, EditText etMaxPrice, FilterListBean itemBean, FilterListItemBean dataBean) {
        //close kb
        CommonUtils.hideKeyboard(getContext());
        etMinPrice.clearFocus();
        etMaxPrice.clearFocus();
        if (CommonUtils.hasItems(itemBean.dataList)) {
            for (FilterListItemBean priceBean : itemBean.dataList) {
                // Identity comparison, so only the exact tapped bean keeps its flag.
                if (priceBean != dataBean)
                    priceBean.isSelect = false;
            }
        }
        if (dataBean.isSelect) {
            dataBean.isSelect = false;
            // Each setText fires the attached watchers, which update pendingPrices, priceChanged
            // and chip selection and notify the listener.
            etMinPrice.setText("");
            etMaxPrice.setText("");
        } else {
            etMinPrice.setText(dataBean.minPrice);
            etMaxPrice.setText(dataBean.maxPrice);
            // Assigned after the setText calls, so the tapped chip ends selected whatever the
            // watchers computed for it during them.
            dataBean.isSelect = true;
        }
    }

    /**
     * String equality that treats null and empty as the same: (null, "") gives true, ("10", "10")
     * gives true, and ("", "5") gives false.
     */
    boolean valuesMatch(String a, String b) {
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        } else if (!TextUtils.isEmpty(a)) {
            return a.equals(b);
        } else if (!TextUtils.isEmpty(b)) {
            return b.equals(a);
        } else {
            return false;
        }
    }

    /**
     * Outer adapter with one row per FilterListBean. Row content branches on filterType: 1 image
     * swatches, 2 price chips and fields, 4 a more-brands link, others plain chips.
     */
    private SlimAdapter createAdapter() {
        return SlimAdapter.create().register(R.layout.ll_drawer_sell_filter_item, new SlimInjector<FilterListBean>() {
            @Override
            public void onInject(final FilterListBean filterBean, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                injector.findViewById(R.id.llFilterSize).setVisibility(View.VISIBLE);
                injector.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                // indexOf finds the row position by equals, and the divider is hidden under the
                // last row only.
                if (filterList.indexOf(filterBean) == filterList.size() - 1) {
                    injector.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                }
                injector.text(R.id.tvFilterName, filterBean.rowName);
                // Price fields are shown only for filterType 2.
                injector.visibility(R.id.llPrice, filterBean.filterType == 2 ? View.VISIBLE : View.GONE);
                final EditText etMinPrice = (EditText) injector.findViewById(R.id.etMinPrice);
                final EditText etMaxPrice = (EditText) injector.findViewById(R.id.etMaxPrice);
                // Fields are filled from the committed prices, not from pendingPrices.
                etMinPrice.setText(!TextUtils.isEmpty(selectedPrices[0]) ? selectedPrices[0] : "");
                etMaxPrice.setText(!TextUtils.isEmpty(selectedPrices[1]) ? selectedPrices[1] : "");
                final RecyclerView childList = (RecyclerView) injector.findViewById(R.id.rvDrawChildFilter);
                childList.setVisibility(CommonUtils.hasItems(filterBean.dataList) ? View.VISIBLE : View.GONE);
                childList.setNestedScrollingEnabled(false);
                // 5 columns for filterType 1, 3 for every other type.
                childList.setLayoutManager(new GridLayoutManager(getContext(), filterBean.filterType == 1 ? 5 : 3));
                // Recycled rows keep their decorations, so the shared gap is added only when none
                // is present, which avoids doubled spacing.
                if (childList.getItemDecorationCount() <= 0) {
                    childList.addItemDecoration(itemDecoration);
                }
                if (filterBean.filterType == 4) {
                    injector.findViewById(R.id.tvMoreBrands).setVisibility(View.VISIBLE);
                } else {
                    injector.findViewById(R.id.tvMoreBrands).setVisibility(View.GONE);
                }
                // moreBrandListener is read at click time, so setMoreBrand may be called after
                // binding.
                injector.clicked(R.id.tvMoreBrands, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreBrandListener != null) {
                            moreBrandListener.onClick(v);
                        }
                    }
                });
                // Inner adapter over the row's dataList. filterBean and both price fields are
                // captured per bind for use in the click handler.
                childList.setAdapter(SlimAdapter.create().register(R.layout.ll_drawer_sell_filter_child_item, new SlimInjector<FilterListItemBean>() {
                    @Override
                    public void onInject(final FilterListItemBean filterListItemBean, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                        TextView tvFilterName = (TextView) injector.findViewById(R.id.tvFilterName);
                        TextView tvColorName = (TextView) injector.findViewById(R.id.tvColorName);
                        FrameLayout fmRoot = (FrameLayout) injector.findViewById(R.id.fmRoot);
                        ImageView ivColor = (ImageView) injector.findViewById(R.id.ivColor);
                        FrameLayout fmColor = (FrameLayout) injector.findViewById(R.id.fmColor);
                        ViewGroup.LayoutParams params = fmRoot.getLayoutParams();
                        // Chip height by type: 38dp for price chips, 46dp for image swatches with
                        // a caption, 30dp for plain text.
                        if (filterBean.filterType == 2) {
                            tvFilterName.setVisibility(VISIBLE);
                            fmColor.setVisibility(GONE);
                            tvFilterName.setText(filterListItemBean.filterName);
                            params.height = CommonUtils.dpToPx(YiApplication.getInstance(), 38);
                        } else if (filterBean.filterType == 1) {
                            fmColor.setVisibility(VISIBLE);
                            tvFilterName.setVisibility(GONE);
                            tvColorName.setText(filterListItemBean.filterName);
                            GlideImageLoader.loadCircleImage(getContext(), filterListItemBean.imageUrl, R.color.bg_four, ivColor);
                            params.height = CommonUtils.dpToPx(YiApplication.getInstance(), 46);
                        } else {
                            tvFilterName.setVisibility(VISIBLE);
                            fmColor.setVisibility(GONE);
                            tvFilterName.setText(filterListItemBean.filterName);
                            params.height = CommonUtils.dpToPx(YiApplication.getInstance(), 30);
                        }
                        fmRoot.setLayoutParams(params);
                        // Selection is drawn from the bean's isSelect on each bind.
                        injector.selected(R.id.fmRoot, filterListItemBean.isSelect);
                        // This tag is the key the price watchers pass to findViewWithTag.
                        tvFilterName.setTag(filterListItemBean.filterName);
                        injector.clicked(R.id.fmRoot, v -> {
                            // Price chips go through selectPriceRange so the fields stay in step.
                            // Other chips toggle, notify the listener and redraw this grid.
                            if (filterBean.filterType == 2) {
                                selectPriceRange(etMinPrice, etMaxPrice, filterBean, filterListItemBean);
                            } else {
                                filterListItemBean.isSelect = !filterListItemBean.isSelect;
                                if (filterListener != null) {
                                    // The second argument reports whether any typed price bound is
                                    // non-empty.
                                    filterListener.onFilterChanged(false, !(TextUtils.isEmpty(pendingPrices[0]) && TextUtils.isEmpty(pendingPrices[1])));
                                }
                                childList.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                }).updateData(filterBean.dataList));

                // Removing before adding keeps each watcher attached at most once to these fields
                // when the row is rebound.
                if (filterBean.filterType == 2) {
                    etMinPrice.removeTextChangedListener(minPriceWatcher);
                    etMaxPrice.removeTextChangedListener(maxPriceWatcher);
                    etMinPrice.addTextChangedListener(minPriceWatcher);
                    etMaxPrice.addTextChangedListener(maxPriceWatcher);
                }
            }
        }).updateData(filterList);
    }

    /**
     * clear selection
     */
    public void clearSelection() {
        // Guards the index writes below; nothing changes when the price array is null or shorter
        // than two.
        if (selectedPrices == null || selectedPrices.length < 2) {
            return;
        }
        // Writes into the caller's array. pendingPrices is not reset here; the rebind below
        // refills the price fields with empty text.
        selectedPrices[0] = null;
        selectedPrices[1] = null;
        if (!CommonUtils.hasItems(filterList)) {
            return;
        }
        for (FilterListBean filterListBean : filterList) {
            if (!CommonUtils.hasItems(filterListBean.dataList)) {
                continue;
            }
            for (FilterListItemBean filterListItemBean : filterListBean.dataList) {
                filterListItemBean.isSelect = false;
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * refresh
     */
    public void refresh() {
        // Rebinds every row from the current beans, then reports (false, false) whatever the
        // state.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (filterListener != null) {
            filterListener.onFilterChanged(false, false);
        }
    }

    public void commitPriceInput() {
        // Nothing is committed unless a watcher or setPriceChanged has marked the prices as
        // changed.
        if (!priceChanged) {
            return;
        }
        // Reversed bounds are swapped on commit: pending 500 and 100 become selected 100 and 500,
        // while pendingPrices keeps the typed order. The swap needs both bounds non-empty and
        // compares their NumberUtils.parsePrice values.
        if (!TextUtils.isEmpty(pendingPrices[0]) && !TextUtils.isEmpty(pendingPrices[1])
                && NumberUtils.parsePrice(pendingPrices[0]) > NumberUtils.parsePrice(pendingPrices[1])) {
            selectedPrices[0] = pendingPrices[1];
            selectedPrices[1] = pendingPrices[0];
        } else {
            selectedPrices[0] = pendingPrices[0];
            selectedPrices[1] = pendingPrices[1];
        }
        priceChanged = false;
    }

    /**
     * Only one listener is kept; null stops notifications.
     */
    public void setClickListener(OnFilterChangeListener listener) {
        this.filterListener = listener;
    }

    public void setMoreBrand(View.OnClickListener moreBrandListener) {
        this.moreBrandListener = moreBrandListener;
    }

    /**
     * filterByPrice is true only for price-field edits. hasFilterChanged is given as whether any
     * typed price is non-empty, or false from refresh.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(boolean filterByPrice, boolean hasFilterChanged);
    }

    /**
     * Overrides the dirty flag, which decides whether the next commitPriceInput copies anything.
     */
    public void setPriceChanged(boolean priceChanged) {
        this.priceChanged = priceChanged;
    }
}
