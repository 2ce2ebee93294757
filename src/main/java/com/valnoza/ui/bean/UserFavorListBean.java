/*
 * Holds a favourites list response: a banner, a lastPage string, the favourite products and share
 * info. Static helpers restore each product's isSelected from a list of chosen productIds, join
 * those ids with commas, and join a product's size list with spaces.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class UserFavorListBean implements Serializable {
    public FavorProductBannerBean bannerInfo;
    public String lastPage;
    public List<FavorProductBean> productShareList;
    public FavorProductShareBean shareInfo;


    public class FavorProductBannerBean implements Serializable {
         public String imgUrl;
         public String header;
         public String title;
         public String subTitle;
         public String userName;
    }

    public class FavorProductShareBean implements Serializable{
         public String url;
         public String desc;
         public String appletWebUrl;
         public String shareImgUrl;
         public String shareType;
         public String title;
    }

    /**
     * isSelected is the selection flag that resetFavorSelect sets from productIds.
     */
    public class FavorProductBean implements Serializable {
         public String id;
         public String productId;
         public String thumbPic;
         public String productName;
         public int isSell;
         public String brandName;
         public List<String> skuSizeList;
         public boolean isSelected;
    }

    public static void resetFavorSelect(List<String> productIds, List<FavorProductBean> data) {
        // An empty id list returns early, so selection flags already set are not cleared.
        if(!CommonUtils.isNotEmpty(productIds)) return;
        if(!CommonUtils.isNotEmpty(data)) return;
        //已经选择出来过
        for (FavorProductBean bean : data) {
            // Ids are matched against productId, not id; a product absent from productIds is
            // deselected.
            bean.isSelected = productIds.contains(bean.productId);
        }
    }

    public static String  getFavorSelect(List<String> productIds) {
        StringBuffer ids = new StringBuffer();
        if(!CommonUtils.isNotEmpty(productIds)) return ids.toString();
        for (String id : productIds) {
            ids.append(id).append(",");
        }
        String result = ids.toString();
        if (TextUtils.isEmpty(result)) return result;
        // Cuts the trailing comma: ["12", "30"] gives "12,30".
        result = result.substring(0, ids.length() - 1);
        return result;
    }

    public static String getSkuString(List<String> skuList){
        StringBuffer skutStr = new StringBuffer();
        if(!CommonUtils.isNotEmpty(skuList)) return skutStr.toString();
        for (String stringSize : skuList) {
            // Every size, the last included, is followed by a space, so ["S", "M"] gives "S M "
            // with a trailing space.
            skutStr.append(stringSize).append(" ");
        }
        return skutStr.toString();
    }
}
