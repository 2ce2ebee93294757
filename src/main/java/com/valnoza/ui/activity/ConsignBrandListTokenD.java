/*
 * A Gson TypeToken for List<ConsignBrandBean>; subclassing preserves the element type for
 * deserialization.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.ConsignBrandBean;

import java.util.List;

class ConsignBrandListTokenD extends TypeToken<List<ConsignBrandBean>> {
    final ConsignBrandSelectActivity activity;

    ConsignBrandListTokenD(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }
}
