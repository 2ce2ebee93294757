package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Same selection as TopicProductUploader, but the upload is tagged with the product id instead of
 * the brand id.
 */
class TopicSellProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List parts;

    final List topics;

    TopicSellProductUploader(ProductApi paramProductApi, List paramList1, List paramList2) {
        this.owner = paramProductApi;
        this.parts = paramList1;
        this.topics = paramList2;
    }

    @Override
    public String call(String paramString) {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = this.parts.iterator();
        while (localIterator.hasNext()) {
            TopicPartBean localTopicPartBean = (TopicPartBean) localIterator.next();
            // Only partType "1" counts. The comparison ignores case and is safe when partType is
            // null.
            if ("1".equalsIgnoreCase(localTopicPartBean.partType)) {
                // For example, pos 1 with locationPos 3 takes the fourth product of topics.get(1).
                // An index out of range throws from get.
                localArrayList.add(((TopicPartBean) this.topics.get(localTopicPartBean.pos)).products.get(localTopicPartBean.locationPos));
            }
        }
        // If no part matches, the result is null rather than an empty upload string.
        if (localArrayList.size() == 0) {
            paramString = null;
        } else {
            paramString = TopicProductBean.uploadProductData(ReportConstant.getInstance().getProductId(), localArrayList);
        }
        return paramString;
    }
}
