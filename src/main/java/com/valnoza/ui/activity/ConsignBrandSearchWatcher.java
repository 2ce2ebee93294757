/*
 * Watches the brand search field. Non-blank text schedules a search, empty text returns to the
 * full brand list with its side bar, and the clear button shows only while there is text.
 */
package com.valnoza.ui.activity;

import android.text.Editable;
import android.view.View;

import com.valnoza.widget.SimpleTextWatcher;

class ConsignBrandSearchWatcher extends SimpleTextWatcher {
    final ConsignBrandSelectActivity activity;

    ConsignBrandSearchWatcher(ConsignBrandSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //有文本内容
        if (s.toString().trim().length() > 0) {
            // Removing the pending callback first debounces typing, so only the last change within
            // 500 ms runs searchBrands. For example, typing three letters quickly starts a single
            // search.
            activity.handler.removeCallbacks(activity.searchRunnable);
            activity.handler.postDelayed(activity.searchRunnable, 500);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //无文本内容
        if (s.length() <= 0) {
            activity.sideBar.setVisibility(View.VISIBLE);
            activity.brandListView.setVisibility(View.VISIBLE);
            activity.searchListView.setVisibility(View.GONE);
        }
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
