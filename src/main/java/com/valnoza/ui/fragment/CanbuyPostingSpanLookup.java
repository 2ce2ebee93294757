/*
 * Sets how many grid spans each posting part takes: parts whose type is "1" take one span and
 * every other part takes two.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.bean.TopicPartBean;

class CanbuyPostingSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

    final CanbuyPostingFragment fragment;

    CanbuyPostingSpanLookup(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 2;
        // Indexes the fragment's live list, so positions must match the adapter's current data.
        String type = fragment.postingParts.get(position).partType;
        if ("1".equals(type)) {
            spanSize = 1;
        }
        return spanSize;
    }
}
