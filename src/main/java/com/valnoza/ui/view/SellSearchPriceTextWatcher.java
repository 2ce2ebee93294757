/*
 * Mirrors typed prices into SellFilterLinearLayoutForSearch, with one instance for the minimum
 * field and one for the maximum. Each edit re-marks the preset options in price rows of filterList
 * that exactly match the typed bound together with the other pending bound. It then saves the text
 * to pendingPrices, sets priceChanged from valuesMatch against selectedPrices, and calls
 * filterListener.
 */
package com.valnoza.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;

class SellSearchPriceTextWatcher implements TextWatcher {
    final SellFilterLinearLayoutForSearch search;
    /**
     * Chooses the pendingPrices slot written (0 or 1) and the opposite slot used as the other
     * bound.
     */
    private boolean isMinField;

    SellSearchPriceTextWatcher(SellFilterLinearLayoutForSearch search, boolean isMinField) {
        this.search = search;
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
        // An empty filterList returns before pendingPrices or the listener are touched.
        if (!CommonUtils.isNotEmpty(search.filterList))
            return;
        for (FilterListBean bean :
                search.filterList) {
            // Only filterType 2 rows with options take part.
            if (bean.filterType == 2 && CommonUtils.isNotEmpty(bean.dataList)) {
                for (FilterListItemBean itemBean :
                        bean.dataList) {
                    boolean isFullMatch = true;
                    // The typed min matches when it equals minPrice or both are empty, and the
                    // pending max must equal maxPrice or both be absent; "100" and "100.0" are
                    // different strings.
                    if (isMinField) {
                        if (((TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(itemBean.minPrice)) ||
                                s.toString().equals(itemBean.minPrice))
                                && ((search.pendingPrices[1] != null && search.pendingPrices[1].equals(itemBean.maxPrice)) ||
                                (itemBean.maxPrice == null && TextUtils.isEmpty(search.pendingPrices[1])))) {
                            isFullMatch = true;
                        } else {
                            isFullMatch = false;
                        }
                    } else {
                        // Same rule with the sides swapped: typing max "500" with pending min
                        // "100" selects only the option with bounds "100" and "500".
                        if (((TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(itemBean.maxPrice)) ||
                                s.toString().equals(itemBean.maxPrice))
                                        && ((search.pendingPrices[0] != null && search.pendingPrices[0].equals(itemBean.minPrice)) ||
                                        (itemBean.minPrice == null && TextUtils.isEmpty(search.pendingPrices[0])))) {
                            isFullMatch = true;
                        } else {
                            isFullMatch = false;
                        }
                    }
                    // Every price option is set true or false, clearing any clicked preset that no
                    // longer matches.
                    itemBean.isSelect = isFullMatch;
                    // The cell is found by its filterName tag; off-screen cells return null and
                    // show the new isSelect when next bound.
                    View findView = search.recyclerView.findViewWithTag(itemBean.filterName);
                    if (findView != null) {
                        findView.setSelected(isFullMatch);
                    }
                }
            }
        }
        // An empty field stores "" in its slot rather than null.
        if (isMinField) {
            search.pendingPrices[0] = s.toString();
        } else {
            search.pendingPrices[1] = s.toString();
        }

        // priceChanged stays false only if both pending bounds match the committed ones under
        // valuesMatch.
        if (search.valuesMatch(search.selectedPrices[0], search.pendingPrices[0]) &&
                search.valuesMatch(search.selectedPrices[1], search.pendingPrices[1])) {
            search.priceChanged = false;
        } else {
            search.priceChanged = true;
        }
        if (search.filterListener != null) {
            // true marks a price edit; the second flag reports whether any pending bound is
            // non-empty.
            search.filterListener.onFilterChanged(true, (!TextUtils.isEmpty(search.pendingPrices[0]) || !TextUtils.isEmpty(search.pendingPrices[1])));
        }
    }
}
