/*
 * Gathers the box page state: boxes in use, box settings, the cart, order eligibility, pending
 * shipment, deposit and timing values. Three static helpers only read: one filters boxes by
 * status, one sums cart slots, and one checks cart stock.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：盒子所用到的
 */

public class BoxAllInfoBean implements Serializable {

    public List<BoxListBean> boxesInUse;
    public BoxParaBean boxMeta;
    public List<BoxClothInfoBean> cart;
    public BoxCanOrderBean canUserOrder;
    public int showExtraBtn;
    //剩余有效时间
    public long reserveEndTime;
    //系统当前时间
    public long systemNow;
    //配货中的衣服
    public List<ItemEssentialInfo> pendingShipment;
    /*挂单购买的oid*/
    public String pendingOrderId;
    /*库存锁定解锁*/
    public DepositInfoBean depositInfo;
    /*价位变化*/
    public MemberCenterActivityBean addClothBuyInfo;

    /*库存锁定按钮*/
    public String stockLockBtn;
    /*库存锁定流程出现倒计时*/
    public String stockLockRemainingMillis;

    //获取盒子信息
    public static List<BoxListBean> getBoxInUse(BoxAllInfoBean allInfoBean, String status) {
        // Returns null when the bean is null or CommonUtils.isNotEmpty rejects boxesInUse, and
        // otherwise a new list that may be empty. Boxes with a null or empty statusType never
        // match, so a null or empty status gives an empty list.
        if (null != allInfoBean && CommonUtils.isNotEmpty(allInfoBean.boxesInUse)) {
            List<BoxListBean> boxList = new ArrayList<>();
            for (BoxListBean boxListBean : allInfoBean.boxesInUse) {
                String statusType = boxListBean.statusType;
                if (!TextUtils.isEmpty(statusType) && statusType.equals(status))
                    boxList.add(boxListBean);
            }
            return boxList;
        }
        return null;
    }

    //获取盒子的size
    public static int getBoxSize(BoxAllInfoBean allInfoBean) {
        int size = 0;
        if (allInfoBean != null && CommonUtils.isNotEmpty(allInfoBean.cart)) {
            int tempSize = 0;
            for (BoxClothInfoBean clothInfoBean : allInfoBean.cart) {
                // Each parsed boxSlot is cast to int before it is added. Example: slots "2" and
                // "3" give 5, while "-4" and "1" give -3, which the next line turns into 0.
                tempSize += (int) NumberUtils.parseNumber(clothInfoBean.boxSlot);
            }
            if (tempSize <= 0) size = 0;
            else size = tempSize;
        }
        return size;
    }

    //是否可以下单
    public static boolean isOkayToOrder(List<BoxClothInfoBean> cart) {
        // An empty cart counts as orderable. Otherwise the first item with stockNum 0 or below
        // gives false: stock 3, 0, 5 stops at the second item.
        boolean hasOutCloth = false;
        if (!CommonUtils.isNotEmpty(cart)) {
            return true;
        }
        for (BoxClothInfoBean boxClothInfoBean : cart) {
            if (boxClothInfoBean.stockNum <= 0) {
                hasOutCloth = true;
                break;
            }
        }
        //缺货
        if (hasOutCloth) {
            return false;
        }
        return true;
    }

}
