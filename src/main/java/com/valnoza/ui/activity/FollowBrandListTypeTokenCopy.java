/*
 * Second TypeToken subclass for List<BrandBean> with the same captured type, giving Gson the
 * generic list type for parsing brand arrays.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.BrandBean;

import java.util.List;

class FollowBrandListTypeTokenCopy extends TypeToken<List<BrandBean>> {

    final FollowBrandActivity followBrandActivity;

    FollowBrandListTypeTokenCopy(FollowBrandActivity activity) {
        followBrandActivity = activity;
    }
}
