/*
 * Opens the product detail screen for a cloth item in the box, passing its productId and path with
 * an empty string as the third argument.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.NavigationUtils;

class BoxInstanceInBoxItemClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxClothInfoBean bean;
    BoxInstanceInBoxItemClickListener(BoxInstanceView view1, BoxClothInfoBean clothinfobean) {
        view = view1;
        bean = clothinfobean;
    }

    @Override
    public void onClick(View view1) {
        // The bean's fields are read at click time, so it must be non-null when the item is
        // clicked.
        NavigationUtils.openProductDetail(view.getContext(), bean.productId, "", bean.path);
    }
}
