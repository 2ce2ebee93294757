/*
 * Opens the product detail screen for an essential item, passing its productId and path with an
 * empty string as the third argument.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.ItemEssentialInfo;
import com.valnoza.utils.NavigationUtils;

class BoxInstanceEssentialItemClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final ItemEssentialInfo info;
    BoxInstanceEssentialItemClickListener(BoxInstanceView view1, ItemEssentialInfo itemessentialinfo) {
        view = view1;
        info = itemessentialinfo;
    }

    @Override
    public void onClick(View view1) {
        // The info object must be non-null when clicked, since its fields are read here at click
        // time rather than at construction.
        NavigationUtils.openProductDetail(view.getContext(), info.productId, "", info.path);
    }
}
