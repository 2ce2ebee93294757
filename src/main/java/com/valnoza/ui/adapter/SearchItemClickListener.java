/*
 * Handles taps on a grid of search items. The tapped position is used directly as the index into
 * bean.searchItems, and that item's url is opened together with bean.path.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final DressAdapter adapter;
    final HomeItemBean bean;

    SearchItemClickListener(DressAdapter adapter, HomeItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs the event with value 1 before navigating. The cast below requires adapter.context
        // to be an Activity.
        AdhocTracker.track("shortlist_click", 1);
        NoticeHelper.openUrlWithPath((Activity) adapter.context, bean.searchItems.get(position).url, bean.path);
    }
}
