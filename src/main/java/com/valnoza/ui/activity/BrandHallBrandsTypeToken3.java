/*
 * Gson TypeToken subclass that keeps the generic type List<BrandBean> at runtime so a JSON brand
 * list can be parsed. It also holds the owning BrandHallActivity.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.BrandBean;

import java.util.List;

class BrandHallBrandsTypeToken3 extends TypeToken<List<BrandBean>> {

    final BrandHallActivity activity;

    BrandHallBrandsTypeToken3(BrandHallActivity activity) {
        this.activity = activity;
    }
}
