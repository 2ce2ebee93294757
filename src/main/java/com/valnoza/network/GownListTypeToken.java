/*
 * Gson TypeToken subclass whose getType() gives List<GownListBean>, the target type GownListMapper
 * uses to deserialize the "data" array.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.GownListBean;

import java.util.List;

@SuppressWarnings("ALL")
class GownListTypeToken extends TypeToken<List<GownListBean>> {

    final GownListMapper mapper;

    GownListTypeToken(final GownListMapper mapper) {
        this.mapper = mapper;
    }

}
