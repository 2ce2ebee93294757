package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.TopicPartBean;

class CanbuyPostingSpanLookup extends android.support.v7.widget.cv {

    final CanbuyPostingFragment fragment;

    CanbuyPostingSpanLookup(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a(int position) {
        // Parts whose partType is "1" take 1 span. Every other type, including null, takes 2.
        int spanSize = 2;
        String type = ((TopicPartBean) fragment.topicParts.get(position)).partType;
        if ("1".equals(type)) {
            spanSize = 1;
        }
        return spanSize;
    }
}
