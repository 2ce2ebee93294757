/*
 * Binds one product tag row in a SlimAdapter list on the product detail screen by writing the
 * bean's tagText into the tag text view.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductTagVOListBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 商品标签构造器
 */
class ProductTagInjector implements SlimInjector<ProductTagVOListBean> {
    final NewProductDetailActivity activity;

    ProductTagInjector(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(ProductTagVOListBean data, IViewInjector view) {
        // Each bind overwrites the text of the reused row, so no earlier tag remains.
        view.text(R.id.item_product_tag_text, data.tagText);
    }
}
