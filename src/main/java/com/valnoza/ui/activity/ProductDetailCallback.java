/*
 * Receives the main product detail. It stores the detail on the activity, reports a product view,
 * and renders info and detail before endNetAssessData. Error code 102 shows a toast and closes the
 * screen; any other error calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.utils.ToastUtil;

class ProductDetailCallback extends ResultSubscriber<ProductDetailBean> {

    final NewProductDetailActivity activity;

    ProductDetailCallback(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ProductDetailBean productDetailBean) {
        activity.detailBean = productDetailBean;
        // detailBean must be assigned first because the report reads hasNew from it; a hasNew
        // above 0 is reported as true.
        ProductDetailReport.reportProductView(activity.productId, activity.detailBean.hasNew > 0);
        activity.showProductInfo();
        activity.showProductDetail();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        if (e.getCode() == 102) {   //商品下架提示
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.err_product_out_code_102));
            activity.finish();
        } else {
            activity.refreshData();
        }

    }
}
