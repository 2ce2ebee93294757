package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;

class GuessLikeSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    GuessLikeSubscriber(ProductDetailActivity productdetailactivity) {
        activity = productdetailactivity;
    }

    /**
     * Appends the title row before the products. The parity update runs after the title and before
     * the items.
     */
    public void handleGuessLikeResult(ShortListV2ResultBean shortlistv2resultbean) {
        activity.shortList = shortlistv2resultbean;
        ProductBean.updateWishInfo(shortlistv2resultbean.productList, AppConfig.dislikeTagList);
        ProductDetailActivity.access$6200(activity, shortlistv2resultbean.productList);
        activity.dataList.add(new ProductDetailTitleSectionBean("\u731c\u4f60\u559c\u6b22", 3));
        activity.updateDecorationParity();
        activity.dataList.addAll(shortlistv2resultbean.productList);
        // Unlike the non-special path in ProductDetailSubscriber, this call passes true.
        ProductDetailActivity.access$7000(activity, true);
    }

    @Override
    protected void onError(ResultException resultException) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleGuessLikeResult((ShortListV2ResultBean) obj);
    }
}
