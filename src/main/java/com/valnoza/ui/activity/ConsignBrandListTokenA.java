/*
 * A Gson TypeToken that captures List<ConsignBrandBean>, so a JSON array can be read into a typed
 * list.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.ConsignBrandBean;

import java.util.List;

class ConsignBrandListTokenA extends TypeToken<List<ConsignBrandBean>> {
    final ConsignBrandSelectActivity activity;

    ConsignBrandListTokenA(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }
}
