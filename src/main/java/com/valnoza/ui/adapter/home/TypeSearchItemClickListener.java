/*
 * Opens the URL of the tapped search entry in the given activity.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;

class TypeSearchItemClickListener implements AdapterView.OnItemClickListener {
    final TypeSearchHolder holder;

    final Activity activity;
    final HomeItemBean bean;

    TypeSearchItemClickListener(TypeSearchHolder holder, Activity activity, HomeItemBean bean) {
        this.holder = holder;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into bean.searchItems, so the list's rows must
        // keep that list's order and length.
        NoticeHelper.openUrl(activity, bean.searchItems.get(position).url);
    }
}
