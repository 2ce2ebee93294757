/*
 * Gson TypeToken for List<FilterListItemBean>; subclassing keeps the element type, which erasure
 * would otherwise drop.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.FilterListItemBean;

import java.util.List;

/**
 * 筛选列表数据类型标识
 */
class FilterListTypeToken extends TypeToken<List<FilterListItemBean>> {

    final SearchResultActivity activity;

    FilterListTypeToken(SearchResultActivity activity) {
        this.activity = activity;
    }
}
