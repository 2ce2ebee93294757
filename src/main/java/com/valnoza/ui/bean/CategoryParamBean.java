/*
 * Holds the query parameters for a product list request: a sort order, comma-separated id strings
 * per filter, and integer switches. Two static helpers count the selected filter values and clear
 * the filters.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <p/>
 * 详情入参
 */
public class CategoryParamBean implements Serializable {

    /**
     * isShortList starts at 0, the same value as PRODUCT_NORMAL.
     */
    public static final int PRODUCT_NORMAL = 0;
    public static final int PRODUCT_SHORTLIST = 1;

    public String order;
    public String typeID;
    /**
     * 品牌id
     */
    public String brandID;

    public String colorID;

    public String sceneID;

    public String sizeID;
    public String rentDate;

    public String filterID;

    /**
     * 四季id
     */
    public String seasonID;

    /**
     * 所有标签的id
     */
    public String tagID;

    public int brandCanbuy = 0;

    public String customizedID;

    /**
     * 是否开启上新降序排列
     */
    public int orderPromotion;

    public String stockFirst;

    /**
     * 是否是短列表
     */
    public int isShortList = 0;

    public String seatID;

    public int showContent = 1;

    /**
     * Counts comma-separated values in typeID, brandID, sceneID and colorID only; sizeID,
     * filterID, seasonID and tagID are not counted. String.split drops trailing empty pieces, so
     * "1,2," counts as 2. Example: typeID "1,2" and colorID "9" give 3, and a null bean gives 0.
     */
    public static int getSelectNum(CategoryParamBean paramBean) {
        int selectNum = 0;
        if (paramBean == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(paramBean.typeID)) {
            selectNum += paramBean.typeID.split(",").length;
        }
        if (!TextUtils.isEmpty(paramBean.brandID)) {
            selectNum += paramBean.brandID.split(",").length;
        }
        if (!TextUtils.isEmpty(paramBean.sceneID)) {
            selectNum += paramBean.sceneID.split(",").length;
        }
        if (!TextUtils.isEmpty(paramBean.colorID)) {
            selectNum += paramBean.colorID.split(",").length;
        }
        return selectNum;
    }

    /**
     * Sets the sort and filter fields to null and orderPromotion to 0, but leaves rentDate,
     * customizedID, stockFirst, brandCanbuy, isShortList and showContent unchanged. paramBean must
     * not be null.
     */
    public static void initBean(CategoryParamBean paramBean) {
        paramBean.order = null;
        paramBean.typeID = null;
        paramBean.brandID = null;
        paramBean.colorID = null;
        paramBean.sceneID = null;
        paramBean.sizeID = null;
        paramBean.typeID = null;
        paramBean.filterID = null;
        paramBean.seasonID = null;
        paramBean.tagID = null;
        paramBean.orderPromotion = 0;
        paramBean.seatID = null;
    }

}
