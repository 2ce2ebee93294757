/*
 * A Gson TypeToken capturing List<ConsignBrandBean>, used to deserialize JSON into a typed brand
 * list.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.ConsignBrandBean;

import java.util.List;

class ConsignBrandListTokenC extends TypeToken<List<ConsignBrandBean>> {
    final ConsignBrandSelectActivity activity;

    ConsignBrandListTokenC(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }
}
