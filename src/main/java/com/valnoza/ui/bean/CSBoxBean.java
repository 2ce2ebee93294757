/*
 * Holds a serializable box record with its product list, plus a helper that flattens boxes into
 * one row per product for a list. locationPos gives each row's index within its box.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CSBoxBean implements Serializable {
    public int locationPos;// 表示当前box所在的地方
    public String addTime;
    public String statusDesc;
    public String detailId;
    public List<CSBoxProductBean> detailInfo;

    /**
     * For each box, adds the box itself with locationPos set to 0, then one new placeholder per
     * extra product, carrying indexes 1 to n-1 and no other data; for example, boxes with 3 and 1
     * products give rows 0, 1, 2, 0. A box with no products is added once without resetting
     * locationPos. Empty input returns null, and the input boxes are changed in place.
     */
    public static List<CSBoxBean> resetCSBoxData(List<CSBoxBean> orlist) {
        if (!CommonUtils.isListNotEmpty(orlist))
            return null;
        List<CSBoxBean> finalList = new ArrayList<>();
        for (CSBoxBean csBoxBean : orlist) {
            if (!CommonUtils.isListNotEmpty(csBoxBean.detailInfo)) {
                finalList.add(csBoxBean);
                continue;
            }
            csBoxBean.locationPos = 0;
            finalList.add(csBoxBean);
            for (int i = 1; i < csBoxBean.detailInfo.size(); i++) {
                CSBoxBean temp = new CSBoxBean(i);
                finalList.add(temp);
            }
        }

        return finalList;
    }

    /**
     * Only constructor; sets locationPos and leaves every other field null.
     */
    public CSBoxBean(int locationPos) {
        this.locationPos = locationPos;
    }

    public class CSBoxProductBean implements Serializable {

        public String detailId;
        public String productId;
        public String salePrice;
        public String size;
        public String url;
        public String thumbPic;
        public String productName;
        public String brandName;

    }
}
