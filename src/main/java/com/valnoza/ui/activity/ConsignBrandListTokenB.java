/*
 * A Gson TypeToken for List<ConsignBrandBean>; the subclass keeps the generic argument available
 * at runtime.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.ConsignBrandBean;

import java.util.List;

class ConsignBrandListTokenB extends TypeToken<List<ConsignBrandBean>> {
    final ConsignBrandSelectActivity activity;

    ConsignBrandListTokenB(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }
}
