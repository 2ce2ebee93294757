/*
 * Binds one product tag into a slim-adapter item by writing the tag's text into the tvType view.
 */
package com.valnoza.ui.holder;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductTagVOListBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ProductTagInjector implements SlimInjector {

    final ProductBrandHolder brandHolder;

    ProductTagInjector(ProductBrandHolder brandHolder) {
        this.brandHolder = brandHolder;
    }

    public void bindTag(ProductTagVOListBean productTagVOListBean, IViewInjector injector) {
        injector.text(R.id.tvType, productTagVOListBean.tagText);
    }

    @Override
    public void onInject(Object o, IViewInjector injector) {
        // Items routed here must be ProductTagVOListBean; anything else throws ClassCastException
        // at this cast.
        this.bindTag((ProductTagVOListBean)o, injector);
    }
}
