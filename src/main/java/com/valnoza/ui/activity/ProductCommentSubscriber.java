/*
 * Builds the body of ProductDetailActivity's detailItems once comments arrive, always in this
 * order: the brand; inner products under a title; a rating title; the comments and an optional
 * see-more entry; the combined size bean; the size info; the banner; the product pictures. Last
 * comes either the recommendation title with its loading row or a bottom divider. It then
 * refreshes the adapter and buttons and ends the data step. On error it calls refreshData and
 * prints the stack trace.
 */
package com.valnoza.ui.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.adapter.BottomDividerBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.bean.ProductDetailCombineBean;
import com.valnoza.ui.bean.ProductDetailCommentAllBean;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;

import java.util.List;

class ProductCommentSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;
    /**
     * When true, the list ends with a bottom divider instead of the recommendation title and
     * loading row.
     */
    final boolean excludeRecommend;

    ProductCommentSubscriber(ProductDetailActivity activity, boolean flag) {
        this.activity = activity;
        excludeRecommend = flag;
    }

    public void handleCommentResult(ProductCommentTotilBean productCommentTotilBean) {
        if (activity.productDetail.brandInfo != null) {
            if (activity.productDetail.product_info != null)
                activity.productDetail.brandInfo.brandId = activity.productDetail.product_info.brand_id;
            activity.detailItems.add(activity.productDetail.brandInfo);
        }
        if (CommonUtils.isNotEmpty(activity.productDetail.innerProducts)) {
            activity.detailItems.add(new ProductDetailTitleSectionBean("搭配单品", 1));
            activity.detailItems.addAll(activity.productDetail.innerProducts);
        }
        List<ProductCommentBean> list = productCommentTotilBean.feedbackList;
        // The rating title is added only when product_info exists, and its last argument marks
        // whether the comment list is empty.
        if (activity.productDetail.product_info != null)
            activity.detailItems.add(new ProductDetailTitleSectionBean("商品评价", 2, NumberParser.parseFloat(activity.productDetail.product_info.feedBackScore).floatValue(), activity.productDetail.product_info.feedBackCount, !com.valnoza.utils.CommonUtils.isNotEmpty(list)));
        if (com.valnoza.utils.CommonUtils.isNotEmpty(list)) {
            activity.detailItems.addAll(list);
            // The see-more entry needs comments, product_info and more than one page, so a single
            // page of comments never gets it.
            if (activity.productDetail.product_info != null && productCommentTotilBean.pageInfo != null && productCommentTotilBean.pageInfo.totalPage > 1)
                activity.detailItems.add(new ProductDetailCommentAllBean("查看更多评价", String.valueOf(activity.productId), NumberParser.parseFloat(activity.productDetail.product_info.feedBackScore).floatValue(), activity.productDetail.product_info.feedBackCount));
        }
        ProductDetailCombineBean productDetailCombineBean = new ProductDetailCombineBean();
        productDetailCombineBean.newSizeInfo = activity.productDetail.newSizeInfo;
        productDetailCombineBean.recommendSizeInfo = activity.productDetail.recommendSizeInfo;
        productDetailCombineBean.productInfoBean = activity.productDetail.product_info;
        productDetailCombineBean.sizeUrl = activity.productDetail.size_url;
        activity.detailItems.add(productDetailCombineBean);
        // The combined bean holds the same newSizeInfo object, so setting sizeUrl here is also
        // seen through it. The object is then added again as an item of its own.
        activity.productDetail.newSizeInfo.sizeUrl = activity.productDetail.size_url;
        activity.detailItems.add(activity.productDetail.newSizeInfo);
        if (activity.productDetail.bannerInfo != null)
            activity.detailItems.add(activity.productDetail.bannerInfo);
        if (activity.productDetail.product_info != null && com.valnoza.utils.CommonUtils.isNotEmpty(activity.productDetail.product_info.picture))
            activity.detailItems.addAll(activity.productDetail.product_info.picture);
        // Only userMayLike == 1 without excludeRecommend adds the recommendation title and
        // recommendLoadingBean, which RecommendListSubscriber later replaces.
        if (activity.productDetail.userMayLike == 1 && !excludeRecommend) {
            activity.detailItems.add(new ProductDetailTitleSectionBean("\u731c\u4f60\u559c\u6b22", 3));
            activity.updateDecorationParity();
            activity.detailItems.add(activity.recommendLoadingBean);
        } else {
            activity.detailItems.add(new BottomDividerBean());
        }
        // notifyDataSetChanged runs only after every item is appended, so the adapter redraws once
        // for the whole rebuild.
        activity.detailAdapter.notifyDataSetChanged();
        activity.updateButtons();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException resultException) {
        activity.refreshData();
        ThrowableExtension.printStackTrace(resultException);
    }

    @Override
    public void onNext(Object obj) {
        handleCommentResult((ProductCommentTotilBean) obj);
    }
}
