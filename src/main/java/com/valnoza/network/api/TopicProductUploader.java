/*
 * Collects the products that topic parts point to and builds their upload payload with the
 * ReportConstant brand id. Only parts whose partType is "1" count, matched ignoring case. Each
 * such part names a topic by pos and a product in that topic by locationPos.
 */
package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TopicProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List parts;

    final List topics;

    TopicProductUploader(ProductApi owner, List parts, List topics) {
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
            // For example, parts {"1", pos 0, locationPos 2} and {"2", ...} select only the third
            // product of topics[0]. pos and locationPos must be valid indexes.
            if ("1".equalsIgnoreCase(part.partType)) {
                products.add(((TopicPartBean) this.topics.get(part.pos)).products.get(part.locationPos));
            }
        }
        // When no part qualifies, including an empty parts list, the result is null and nothing is
        // uploaded; the incoming string is overwritten either way.
        if (products.size() == 0) {
            data = null;
        } else {
            data = TopicProductBean.uploadProductData(ReportConstant.getInstance().getBrandId(), products);
        }
        return data;
    }
}
