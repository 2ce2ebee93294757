/*
 * Captures the generic type List<FilterListItemBean> as the Type that Gson's fromJson needs to
 * rebuild filter items from JSON.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.FilterListItemBean;

import java.util.List;

/**
 * 获取筛选数据的类型
 */
class SellProductFilterTypeToken extends TypeToken<List<FilterListItemBean>> {

    final SellProductActivity activity;

    SellProductFilterTypeToken(SellProductActivity activity) {
        this.activity = activity;
    }

}
