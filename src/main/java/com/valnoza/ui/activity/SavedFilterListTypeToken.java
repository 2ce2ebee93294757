/*
 * Gson TypeToken for List<FilterListItemBean>; subclassing keeps the generic element type at
 * runtime.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.FilterListItemBean;

import java.util.List;

/**
 * 筛选项列表数据类型标识
 */
class SavedFilterListTypeToken extends TypeToken<List<FilterListItemBean>> {

    final SearchResultActivity activity;

    SavedFilterListTypeToken(SearchResultActivity activity) {
        this.activity = activity;
    }
}
