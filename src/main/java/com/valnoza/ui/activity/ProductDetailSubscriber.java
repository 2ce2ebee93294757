/*
 * Handles the product detail reply for ProductDetailActivity. It stores the bean, decides whether
 * the page runs in the sold-out related mode, refills the SKU lists, reports the view and binds
 * the header sections. It then starts either the may-like load or the comment step that builds
 * detailItems. An error with code 102 shows a toast and finishes the activity; other errors call
 * refreshData.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class ProductDetailSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    ProductDetailSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the page from a fresh detail response. detailItems is cleared here and is filled again
     * later in the chain.
     */
    public void handleProductDetail(ProductDetailBean productDetailBean) {
        boolean flag;
        boolean flag1;
        activity.productDetail = productDetailBean;
        // hasRel arrives as a string and is parsed to an int, while isPreHeat is already an int.
        int i = NumberParser.parseInt(activity.productDetail.product_info.hasRel);
        int j = activity.productDetail.product_info.isPreHeat;
        // Sold out means stocknum is at most 0 and the product is either not buyable or has no
        // promotion price; for example, stock 0 with isCanBuy 1 and a promotion price does not
        // count as sold out.
        if (activity.productDetail.product_info.stocknum <= 0 && (activity.productDetail.isCanBuy != 1 || TextUtils.isEmpty(activity.productDetail.promotionPrice))) {
            flag = true;
        } else {
            flag = false;
        }
        ProductDetailActivity productDetailActivity = activity;
        // Special mode needs all of these: sold out, hasRel above 0, not preheat, and showNoStockNormal
        // unset. In special mode recommendations load instead of the normal next step.
        if (flag && i > 0 && j == 0 && !activity.showNoStockNormal) {
            flag1 = true;
        } else {
            flag1 = false;
        }
        productDetailActivity.isNoStockRelated = flag1;
        activity.detailItems.clear();
        activity.skuList.clear();
        if (activity.productDetail.sku_info != null)
            activity.skuList.addAll(activity.productDetail.sku_info);
        activity.saleSkuList.clear();
        if (activity.productDetail.sale_sku_info != null)
            activity.saleSkuList.addAll(activity.productDetail.sale_sku_info);
        ProductDetailReport.reportProductDetailInfo(activity.productId, activity.productDetail.hasNew > 0);
        activity.loadInnerProducts();
        activity.skuList.clear();
        if (activity.productDetail.sku_info != null)
            activity.skuList.addAll(activity.productDetail.sku_info);
        activity.bindTitleInfo();
        activity.bindPrice();
        activity.bindPictures();
        activity.bindRentInfo();
        activity.bindSizes();
        activity.showHoverImage();
        // The flag set above picks the next request, and ProductScrollListener also reads it to
        // skip title updates.
        if (activity.isNoStockRelated) {
            activity.loadUserMayLike();
        } else {
            activity.loadCommentsAndBuildList(false);
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        // Code 102 shows a fixed string resource and closes the screen instead of refreshing.
        if (resultException.getCode() == 102) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297325));
            activity.finish();
        } else {
            activity.refreshData();
        }
        ThrowableExtension.printStackTrace(resultException);
    }

    @Override
    public void onNext(Object obj) {
        handleProductDetail((ProductDetailBean) obj);
    }
}
