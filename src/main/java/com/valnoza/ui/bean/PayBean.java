/*
 * Represents one payment option in the payment panel, with amounts, texts, deposit data and a
 * selected flag, and offers static helpers that search a list of options. getDefaultSelectPos and
 * getSelectPos return a list position and fall back to 0; getSelectPayBean and getDefaultPayType
 * return the matching bean or null. isPayMonthly and isConsecutiveMonthly test payType against
 * fixed string codes.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class PayBean implements Serializable {

    /**
     * Values for the type field; nothing in this class reads them itself.
     */
    public static final int NORMAL = 1;
    public static final int LOAN = 2;

    public String payType;// 支付类型
    public String payName;// 支付名称
    public double payCost; // 支付金额
    public String description; // 支付描述
    public int type;// Type等于1的是普通支付，等于2的是分期支付
    public boolean selected = false;//是否选中
    public String cashText;//现金支付付款方名称
    public String cardImage;//花呗分期内才有对应的分期商图片
    public String cardDesc;//花呗分期内才有对应的信用卡款式
    public double depositAmount;//押金
    public String zhimaText;//芝麻信用支付
    public String huabeiText;//花呗支付
    public String noDepositText;//不交押金
    public String pointFactor;//积分系数
    public List<PayReductionInfoBean> payReductionInfos;//优惠信息
    public String discount;//与分期期数相对应，用于显示支付面板上的折扣信息
    public double payOriginal; // 原价
    public double payReduce; // 立减
    public String useZhima;//使用芝麻信用的时候才有剩余额度
    public String useHuabei;//使用花呗的时候才有剩余额度
    public String isUseDeposit;//是否部分交押金完成
    public String depositType;//押金流程类型
    public String depositName;//押金流程描述
    public String depositWaived;//某些商品回退或者购买邮费的时候免除押金，0,未免除,1.押金免除
    public boolean hasBooking;//是否有预订
    public BookingInfoBean bookingInfo;//预订信息
    public List<String> benefitList;
    public int templateId;//洗护详情页打标用的标识


    /**
     * 是否为每月付款
     *
     * @return boolean
     */
    public boolean isPayMonthly() {
        // The constant is on the left, so a null payType yields false instead of throwing.
        return "1".equals(payType);
    }

    /**
     * 连续包月
     *
     * @return boolean
     */
    public boolean isConsecutiveMonthly() {
        // Same null-tolerant comparison as isPayMonthly, against code "9".
        return "9".equals(payType);
    }

    /**
     * 获得默认选中的支付方式的位置
     *
     * @param payBeans 需要处理的集合
     * @return int
     */
    public static int getDefaultSelectPos(List<PayBean> payBeans) {
        // Returns the index of the first bean whose selected flag is true, and 0 when
        // CommonUtils.isNotEmpty reports the list empty or nothing is selected; for flags [false,
        // true, true] the loop returns 1.
        if (!CommonUtils.isNotEmpty(payBeans)) {
            return 0;
        }
        int i = 0;
        for (PayBean payBean : payBeans) {
            if (payBean.selected) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * 获得指定支付方式的位置
     *
     * @param payBeans  需要处理的集合
     * @param payTypeId 默认id
     * @return int
     */
    public static int getSelectPos(List<PayBean> payBeans, String payTypeId) {
        if (!CommonUtils.isNotEmpty(payBeans)) {
            return 0;
        }
        // TextUtils.isEmpty is true for null or zero-length text, and such an id is answered with
        // position 0 at once.
        if (TextUtils.isEmpty(payTypeId)) {
            return 0;
        }
        int i = 0;
        for (PayBean payBean : payBeans) {
            // Only the first match counts: for payTypes ["2", "1", "1"] and id "1" the result is
            // 1; with no match the method falls back to 0.
            if (payTypeId.equals(payBean.payType)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * 获得选中的支付方式
     *
     * @param payBeans  需要处理的集合
     * @param payTypeId 默认id
     * @return PayBean
     */
    public static PayBean getSelectPayBean(List<PayBean> payBeans, String payTypeId) {
        // Unlike the position lookups, a missing id or no match yields null rather than a
        // first-element fallback, so callers must null-check the result.
        if (TextUtils.isEmpty(payTypeId)) {
            return null;
        }
        for (PayBean payBean : payBeans) {
            if (payTypeId.equals(payBean.payType)) {
                return payBean;
            }
        }
        return null;
    }

    /**
     * 获得默认的支付方式
     *
     * @param payBeans  需要处理的集合
     * @param payTypeId 默认id
     * @return PayBean
     */
    public static PayBean getDefaultPayType(List<PayBean> payBeans, String payTypeId) {
        // Same first-match linear search as getSelectPayBean, but guarded by the list check
        // instead of the id check; it returns null on an empty list or when nothing matches.
        if (!CommonUtils.isNotEmpty(payBeans)) {
            return null;
        }
        for (PayBean payBean : payBeans) {
            if (payTypeId.equals(payBean.payType)) {
                return payBean;
            }
        }
        return null;
    }

    /**
     * Declared as a non-static inner class, so an instance created with new needs an enclosing
     * PayBean.
     */
    public class PayReductionInfoBean implements Serializable {
        public String reductionName;
        public double reductionAmount;
    }
}
