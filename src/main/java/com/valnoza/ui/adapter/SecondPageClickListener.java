/*
 * Handles taps on the second grid of search items: it tracks the shortlist_click event, then opens
 * the matching item's url together with bean.path.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

class SecondPageClickListener implements AdapterView.OnItemClickListener {
    final DressAdapter adapter;
    final HomeItemBean bean;

    SecondPageClickListener(DressAdapter adapter, HomeItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    // The second grid starts at the fifth search item.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdhocTracker.track("shortlist_click", 1);
        // Position 0 maps to searchItems index 4 and position 2 to index 6. The list must hold at
        // least position + 5 items, or get throws.
        NoticeHelper.openUrlWithPath((Activity) adapter.context, bean.searchItems.get(position + 4).url, bean.path);
    }
}
