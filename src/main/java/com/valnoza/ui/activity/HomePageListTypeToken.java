/*
 * Gson TypeToken subclass that captures the generic type List<HomePageListBean>, so a JSON array
 * can be parsed into that list type.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.HomePageListBean;

import java.util.List;

class HomePageListTypeToken extends TypeToken<List<HomePageListBean>> {
        final CollectFlipActivity activity;

        HomePageListTypeToken(CollectFlipActivity activity) {
            this.activity = activity;
        }
    }
