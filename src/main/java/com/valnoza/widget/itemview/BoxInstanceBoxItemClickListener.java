/*
 * Opens the product detail screen for a box detail bean, passing the bean's productId and path
 * with an empty string as the third argument.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.utils.NavigationUtils;

class BoxInstanceBoxItemClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxDetailInfoBean bean;
    BoxInstanceBoxItemClickListener(BoxInstanceView view1, BoxDetailInfoBean boxdetailinfobean) {
        view = view1;
        bean = boxdetailinfobean;
    }

    @Override
    public void onClick(View view1) {
        // Both fields are read at click time, so the bean must be non-null when clicked.
        NavigationUtils.openProductDetail(view.getContext(), bean.productId, "", bean.path);
    }
}
