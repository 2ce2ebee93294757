/*
 * Passes a product selection from the widget listener to the helper, which loads that product's
 * detail.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.ProductBean;

class ProductClickListener implements com.valnoza.widget.ProductClickListener {

	final NewClothesHelper helper;

	ProductClickListener(NewClothesHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onProductSelected(ProductBean bean) {
		helper.loadProductDetail(bean);
	}
}
