/*
 * Gson type token for List<FilterListItemBean>, which lets JSON be parsed into a typed filter list
 * despite type erasure.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.FilterListItemBean;

import java.util.List;

/**
 * 筛选列表的类型
 */
class SellProductFilterListToken extends TypeToken<List<FilterListItemBean>> {

    final SellProductActivity activity;

    SellProductFilterListToken(SellProductActivity activity) {
        this.activity = activity;
    }

}
