package com.valnoza.network.api;

import com.valnoza.other.constant.ReportConstant;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads only the products referenced by parts whose partType is "1", tagged with the brand id.
 */
class TopicProductUploader implements rx.functions.Func1<String, String> {
    final ProductApi owner;

    final List parts;

    final List topics;

    TopicProductUploader(ProductApi paramProductApi, List paramList1, List paramList2) {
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
            // The comparison ignores case and is safe when partType is null, since "1" is the
            // receiver.
            if ("1".equalsIgnoreCase(localTopicPartBean.partType)) {
                // For example, pos 2 with locationPos 0 takes the first product of topics.get(2).
                // An index out of range throws from get.
                localArrayList.add(((TopicPartBean) this.topics.get(localTopicPartBean.pos)).products.get(localTopicPartBean.locationPos));
            }
        }
        // If no part matches, the result is null rather than an empty upload string.
        if (localArrayList.size() == 0) {
            paramString = null;
        } else {
            paramString = TopicProductBean.uploadProductData(ReportConstant.getInstance().getBrandId(), localArrayList);
        }
        return paramString;
    }
}
