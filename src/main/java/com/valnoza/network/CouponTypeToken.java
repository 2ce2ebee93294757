/*
 * Supplies CouponListParser with the Gson Type for CouponVOListBean. The parser argument is
 * ignored.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.CouponVOListBean;

class CouponTypeToken extends TypeToken<CouponVOListBean> {
    CouponTypeToken(CouponListParser parser) {

    }
}
