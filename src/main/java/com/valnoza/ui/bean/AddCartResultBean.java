/*
 * Carries the result of adding an item to the cart. The top-level flags and counts stay as the
 * strings received. fullBoxInfo nests the box state: slot and coupon counts, the limit flag and
 * the cart as a list of BoxClothInfoBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function：加入购物车
 */

public class AddCartResultBean implements Serializable {

    public String addResult;
    public String boxFull;
    /**
     * canAdd : 1
     * cart : []
     * needSlotCount : 0
     * couponCount : 0
     * slot : 5's
     * currentPidAvailable : 1
     * isLimit : 0
     * couponSlotCount : 0
     * typeText : 箱型：5's
     */

    //加入购物车有数据
    public FullBoxInfoBean fullBoxInfo;
    //boxNum
    public String boxNum;
    //是否需要衣服的优惠券
    public String needClothCoupon;

    /**
     * This is an inner class, not a static one, so an instance needs an enclosing
     * AddCartResultBean. The same holds for CouponInfoBean.
     */
    public class FullBoxInfoBean implements Serializable {
        public String canAdd;
        public String needSlotCount;
        public String couponCount;
        public String slot;
        public String currentPidAvailable;
        public String typePicPath;
        public String isLimit;
        public String couponSlotCount;
        public String typeText;
        public List<BoxClothInfoBean> cart;
    }

    public class CouponInfoBean implements Serializable {

        public String couponId;
        public String slot;
        public String currentPidAvailable;
        public String typePicPath;
        public String isLimit;
        public String typeText;
    }

}
