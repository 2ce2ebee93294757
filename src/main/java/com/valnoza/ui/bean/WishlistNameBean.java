/*
 * Names one wishlist and tracks whether it is selected. The only constructor sets id and name, so
 * isSelect starts false and the other fields start null.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class WishlistNameBean implements Serializable{
    public String wishlistId;
    public String wishlistName;
    public String uid;
    public String itemCount;
    public String status;
    public String addTime;

    //临时字段
    public boolean isSelect;

    public WishlistNameBean(String id, String name) {
        this.wishlistId = id;
        this.wishlistName = name;
    }

    /**
     * Joins the wishlistId of each selected bean with commas, e.g. "3,8", and trims the trailing
     * comma. It returns an empty string when the list is empty or nothing is selected, using the
     * same steps as WishBean.getSelectID but keyed on wishlistId.
     */
    public static String getSelectID(List<WishlistNameBean> beanList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(beanList)) {
            return stringBuffer.toString();
        }
        for (WishlistNameBean bean : beanList) {
            if (bean.isSelect) {
                stringBuffer.append(bean.wishlistId).append(",");
            }
        }
        String selectStr = stringBuffer.toString();
        if (TextUtils.isEmpty(selectStr)) {
            return selectStr;
        }
        return selectStr.substring(0, stringBuffer.length() - 1);
    }
}
