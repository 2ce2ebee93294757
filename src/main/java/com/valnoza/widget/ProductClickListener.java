package com.valnoza.widget;

import com.valnoza.ui.bean.ProductBean;

public interface ProductClickListener {
    void onProductSelected(ProductBean productBean);
}
