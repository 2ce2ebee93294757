package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.NavigationUtils;

class BoxInstanceView$10 implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxClothInfoBean bean;
    BoxInstanceView$10(BoxInstanceView view1, BoxClothInfoBean clothinfobean) {
        view = view1;
        bean = clothinfobean;
    }

    @Override
    public void onClick(View view1) {
        NavigationUtils.openProductDetail(view.getContext(), bean.productId, "", bean.path);
    }
}
