/*
 * Gson TypeToken subclass that captures the generic type List<BrandBean> so a brand list can be
 * deserialized with its element type.
 */
package com.valnoza.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.BrandBean;

import java.util.List;

class HomeBrandListTypeToken extends TypeToken<List<BrandBean>> {

    final HomeBrandFragment fragment;

    HomeBrandListTypeToken(HomeBrandFragment fragment) {
        this.fragment = fragment;
    }
}
