/*
 * Opens the main screen from an empty item, passing 3 when AppConfig.dislikeTagList has any
 * entries and 16 when it is empty.
 */
package com.valnoza.widget.itemview;

import android.app.Activity;
import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.utils.NavigationUtils;

class BoxInstanceEmptyItemClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceEmptyItemClickListener(BoxInstanceView view1) {
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        // The context is cast to Activity, so this view must be hosted in one; for example, an
        // empty dislikeTagList gives 16.
        NavigationUtils.openMain((Activity) view.getContext(), AppConfig.dislikeTagList.size() > 0 ? 3 : 16);
    }
}
