/*
 * Opens a topic product's link with NoticeHelper in the adapter's activity, but only when the
 * product has a link.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.ui.bean.TopicProductBean;
import com.valnoza.utils.NoticeHelper;

/**
 * Description : 商品链接点击事件
 */
class TopicProductLinkClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final TopicProductBean product;

    TopicProductLinkClickListener(TopicAdapter topicAdapter, TopicProductBean product) {
        this.adapter = topicAdapter;
        this.product = product;

    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty, so a product without a link does
        // nothing on tap.
        if (!TextUtils.isEmpty(product.productLink))
            NoticeHelper.openUrl(adapter.activity, product.productLink);
    }
}
