/*
 * Selects products the same way as TopicProductUploader but keys the upload with the
 * ReportConstant product id. Only parts whose partType is "1", ignoring case, contribute, and each
 * names topics[pos].products[locationPos].
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TopicSellProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List parts;

    final List topics;

    TopicSellProductUploader(ProductApi owner, List parts, List topics) {
        this.owner = owner;
        this.parts = parts;
        this.topics = topics;
    }

    @Override
    public String call(String data) {
        ArrayList products = new ArrayList();
        Iterator iterator = this.parts.iterator();
        while (iterator.hasNext()) {
            TopicPartBean part = (TopicPartBean) iterator.next();
            // For example, parts {"1", pos 1, locationPos 0} and {"1", pos 0, locationPos 3} yield
            // two products: the first of topics[1], then the fourth of topics[0], in parts order.
            if ("1".equalsIgnoreCase(part.partType)) {
                products.add(((TopicPartBean) this.topics.get(part.pos)).products.get(part.locationPos));
            }
        }
        // When no part qualifies, the result is null rather than an empty payload; the incoming
        // string never reaches the output.
        if (products.size() == 0) {
            data = null;
        } else {
            data = TopicProductBean.uploadProductData(ReportConstant.getInstance().getProductId(), products);
        }
        return data;
    }
}
