/*
 * Holds the data for a return-shipping result screen: the courier options, a status code and the
 * fields that go with each status, plus static helpers that scan a courier option list. The
 * helpers take the list as an argument instead of reading the couriers field, so they work on any
 * list, and each treats an empty list as "nothing found". The server-set selected string and the
 * client-side isSelected flag are separate: getDefaultSelectCouriers reads the first, and
 * revertRevertCouriers clears only the second.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class RevertDoneBean implements Serializable {

    public List<RevertCouriersBean> couriers;
    /**
     * isFetchCloth compares this against FETCH_CLOTH_CODE; the status-numbered comments below
     * group the fields used with each value.
     */
    public int courierStatus;
    public String courierType;//0-默认 1-丰巢 2-屯屯柜 10-蕉绿
    public String courierStatusContent;
    /**
     * 0--无验证码
     * 1--有验证码
     */
    public String boxCodeValid;
    public String boxCodeValidTime;
    public String boxCode;
    public String suduyiIntroductionUrl;
    public String cainiaoIntroductionUrl;
    public String cainiaoOrderId;
    public int orderId;
    //快递状态1参数
    public String consignee;
    public String mobile;
    public String address;
    public String province;
    public String city;
    public String district;
    public String courierId;
    public String returnAddress;
    public String reverseCourierHint;
    /**
     * 固定取件信息
     */
    //快递状态2参数
    public String introductionUrl;
    public String orderNo;
    //快递状态3参数
    public String timeSlot;
    //快递状态5参数
    public String introductionContent;
    //快递状态6参数
    public String url;
    public String overdue;
    public List<BoxClothInfoBean> orderDetails;
    public List<BoxClothInfoBean> payOrderDetails;
    //前台自定义属性
    public RealNameInfoBean realNameInfo;//用于实名认证
    /**
     * The courierStatus value that isFetchCloth treats as the fetch-cloth state.
     */
    public static final int FETCH_CLOTH_CODE = 6;
    public CourierCompayBean courierCompany;
    public AccessoriesInfoBean accessoriesInfo;//跳转页面需要附带的数据，用于自提补邮
    /**
     * 是否苏打驿
     *
     * @param list
     * @return
     */
    public static boolean isSudiyi(List<RevertCouriersBean> list) {
        // Returns true at the first option whose type gives 1 through NumberUtils.parseInt, so
        // options with types "0" and "1" return true on the second; no match returns false.
        if (CommonUtils.isNotEmpty(list)) {
            for (RevertCouriersBean bean : list) {
                if (NumberUtils.parseInt(bean.type) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFetchCloth() {
        return courierStatus == FETCH_CLOTH_CODE;
    }


    /**
     * 获取默认选中的快递公司
     *
     * @param couriers
     * @return
     */
    public static RevertCouriersBean getDefaultSelectCouriers(List<RevertCouriersBean> couriers) {
        if (CommonUtils.isNotEmpty(couriers)) {
            for (RevertCouriersBean bean : couriers) {
                // The match ignores case, so "TRUE" also counts, and a null selected string never
                // matches. Only the first marked option is returned; null means none is marked.
                if ("true".equalsIgnoreCase(bean.selected)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 重置快递选项
     */
    public static void revertRevertCouriers(List<RevertCouriersBean> couriers) {
        if (CommonUtils.isNotEmpty(couriers)) {
            for (RevertCouriersBean bean : couriers) {
                // The server-provided selected string is left unchanged, so
                // getDefaultSelectCouriers still finds the same default afterwards.
                bean.isSelected = false;
            }
        }
    }

    public class RealNameInfoBean implements Serializable {
        public String isAut;//1 表示已经实名认证过
        public String realName;
        public String idCard;
    }

    public class RevertCouriersBean implements Serializable {
        public String type;
        public String title;
        public String companyLogo;
        public String content;
        public String courierId;
        public String boxReserveHintTitle;//	预约丰巢提示标题
        public String boxReserveHintContent;//	预约丰巢提示文案
        public String doubleBoxReserveHintTitle;//	双开门预约丰巢提示标题
        public String doubleBoxReserveHintContent;//	双开门预约丰巢提示文案
        /**
         * 是否默认选中
         */
        public String selected;
        /**
         * 屯屯柜用
         */
        public String raidersContent;
        public String raidersUrl;
        /**
         * 前台用
         */
        public boolean isSelected;
    }
}
