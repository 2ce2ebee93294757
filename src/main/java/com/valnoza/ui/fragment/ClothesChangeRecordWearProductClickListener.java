/*
 * Click handler that opens the product detail page for a single wear-record item, turning the
 * bean's text productId into an int and forwarding its path.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

class ClothesChangeRecordWearProductClickListener implements View.OnClickListener {
    final WearRecordInjector injector;
    final RecordDetailBean bean;
    
    ClothesChangeRecordWearProductClickListener(WearRecordInjector injector, RecordDetailBean bean) {
        this.injector = injector;
        this.bean = bean;
    }
    
    @Override
    public void onClick(View v) {
        // getContext() comes from the fragment, and Android returns null there once the fragment
        // is detached from its activity.
        NavigationUtils.openProductDetail(injector.wearFragment.getContext(), NumberParser.parseInt(bean.productId), "", bean.path);
    }
}
