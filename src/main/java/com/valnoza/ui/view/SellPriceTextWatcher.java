/*
 * Keeps SellFilterLinearLayout's pending price state in step with typing in either price field;
 * one instance watches the minimum field and another the maximum. After each edit it reselects the
 * preset price options that exactly match the typed value and the other pending bound. It then
 * stores the text in pendingPrices, recomputes priceChanged against the committed selectedPrices,
 * and notifies the layout's listener.
 */
package com.valnoza.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnoza.ui.bean.AdditionalFilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;

class SellPriceTextWatcher implements TextWatcher {
    final SellFilterLinearLayout layout;
    /**
     * Picks which pendingPrices slot this watcher writes (0 for min, 1 for max) and which slot it
     * reads as the other bound.
     */
    private boolean isMinField;

    SellPriceTextWatcher(SellFilterLinearLayout layout, boolean isMinField) {
        this.layout = layout;
        this.isMinField = isMinField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no filter rows, the early return also skips updating pendingPrices, priceChanged
        // and the listener.
        if (!CommonUtils.isNotEmpty(layout.additionalFilters))
            return;
        for (AdditionalFilterListBean bean :
                layout.additionalFilters) {
            // Only price rows with options are matched; selection in other rows is untouched.
            if (bean.filterType == 2 && CommonUtils.isNotEmpty(bean.dataList)) {
                for (FilterListItemBean itemBean :
                        bean.dataList) {
                    boolean isFullMatch = true;
                    // The typed min must equal minPrice (an empty min matches an empty or null
                    // minPrice), and the pending max must equal maxPrice or both be absent. The
                    // strings are compared exactly, so "100" and "100.0" differ.
                    if (isMinField) {
                        if (((TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(itemBean.minPrice)) ||
                                s.toString().equals(itemBean.minPrice))
                                && ((layout.pendingPrices[1] != null && layout.pendingPrices[1].equals(itemBean.maxPrice)) ||
                                (itemBean.maxPrice == null && TextUtils.isEmpty(layout.pendingPrices[1])))) {
                            isFullMatch = true;
                        } else {
                            isFullMatch = false;
                        }
                    } else {
                        // Mirror of the min check: the typed max must equal maxPrice, and the
                        // stored pending min must equal minPrice or both be absent. With
                        // pendingPrices[0] = "100", typing "500" selects an option with bounds
                        // "100" and "500" and deselects the rest.
                        if (((TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(itemBean.maxPrice)) ||
                                s.toString().equals(itemBean.maxPrice))
                                        && ((layout.pendingPrices[0] != null && layout.pendingPrices[0].equals(itemBean.minPrice)) ||
                                        (itemBean.minPrice == null && TextUtils.isEmpty(layout.pendingPrices[0])))) {
                            isFullMatch = true;
                        } else {
                            isFullMatch = false;
                        }
                    }
                    // Each option in a price row is overwritten, so typing clears a clicked preset
                    // unless it still matches exactly.
                    itemBean.isSelect = isFullMatch;
                    // Finds the text view tagged by SellFilterItemBinder; a cell not on screen
                    // returns null and picks up isSelect on its next bind.
                    View findView = layout.filterRecyclerView.findViewWithTag(itemBean.filterName);
                    if (findView != null) {
                        findView.setSelected(isFullMatch);
                    }
                }
            }
        }
        // Only this field's slot is written; an empty field stores "" rather than null.
        if (isMinField) {
            layout.pendingPrices[0] = s.toString();
        } else {
            layout.pendingPrices[1] = s.toString();
        }

        // priceChanged is false only when both pending bounds equal the committed ones under
        // pricesEqual; selected {"100", "500"} against pending {"100", "600"} gives true.
        if (layout.pricesEqual(layout.selectedPrices[0], layout.pendingPrices[0]) &&
                layout.pricesEqual(layout.selectedPrices[1], layout.pendingPrices[1])) {
            layout.priceChanged = false;
        } else {
            layout.priceChanged = true;
        }
        if (layout.listener != null) {
            // true marks a price edit; the second flag is whether any pending bound is non-empty.
            layout.listener.onChanged(true, (!TextUtils.isEmpty(layout.pendingPrices[0]) || !TextUtils.isEmpty(layout.pendingPrices[1])));
        }
    }
}
