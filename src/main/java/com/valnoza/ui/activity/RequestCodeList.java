/*
 * Holds four integer codes, added in a fixed order by the constructor, together with the activity
 * the list was built for.
 */
package com.valnoza.ui.activity;

import java.util.ArrayList;

class RequestCodeList extends ArrayList<Integer> {

    final SearchProductActivity activity;

    RequestCodeList(SearchProductActivity activity) {
        this.activity = activity;
        add(Integer.valueOf(64));
        add(Integer.valueOf(65));
        add(Integer.valueOf(66));
        add(Integer.valueOf(67));
    }
}
