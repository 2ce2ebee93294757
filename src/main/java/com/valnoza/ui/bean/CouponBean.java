/*
 * Models one coupon with its value, status and usage limits, plus static helpers over coupon
 * lists. getStatus maps a status code to a label from YiApplication's string resources, and
 * getCoupon filters a list by a set of status codes. getCouponBean finds a coupon by its id
 * string, and refreshSelectCoupon flags the coupon whose id matches.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券信息
 */
public class CouponBean implements Serializable {

    //优惠券类型：0.普通券 1.加衣券
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_JIAYI = 1;

    //优惠券金额类型：1.金额 2.折扣
    public static final int COUPON_PRICE = 1;
    public static final int COUPON_DISCOUNT = 2;

    //优惠券状态：0.已使用 1.过期  2.未使用  3 使用中 4已作废 5不可用
    public static final int STATUS_USED = 0;
    public static final int STATUS_EXPIREd = 1;
    public static final int STATUS_NO = 2;
    public static final int STATUS_USER = 3;
    public static final int STATUS_NOUSER = 4;
    public static final int STATSU_USERING = 5;

    //使用终端说明         1-任意终端；2-微信端；3-ios端；4-android端;
    public static final int DEVICE_TYPE_ANY = 1;
    public static final int DEVICE_TYPE_WX = 2;
    public static final int DEVICE_TYPE_IOS = 3;
    public static final int DEVICE_TYPE_ANDROID = 4;
    /**
     * Value 5 extends the four terminal codes listed above.
     */
    public static final int DEVICE_TYPE_IOSANDANDROID = 5;
    /**
     * couponId : 8986
     * couponTitle : 代金券
     * startDate : 2015/7/9 0:00:00
     * expDate : 2015/10/1 0:00:00
     * isUseRule : 0
     * desc : 代金券，直接抵用现金，在结算时抵用金额即可，不满足其他条件的促销品也可使用
     * value : 200
     * valueType : 0
     * uid : 296
     * type : 0
     */

    public int couponId;
    public String couponTitle;
    public String startDate;
    public String expDate;
    public int isUseRule;
    public String desc;
    public String value;
    /**
     * Compared against COUPON_PRICE (1) or COUPON_DISCOUNT (2).
     */
    public int valueType;//优惠券金额类型
    public int uid;
    public int status;//0.已使用 1.过期  2.未使用  3 使用中 4已作废 5不可用
    public int type;
    public String limitType;
    public String addTime;
    public String orderInfoId;
    public String specialName;
    public String useLimit;//满减标识
    public String couponTemplateId;//优惠券模板ID
    public int couponStyle;//优惠券使用范围
    public int couponForNewUserId;//新用户优惠券id

    /**
     * Selection flag kept on the client; refreshSelectCoupon sets it but never clears it on other
     * coupons.
     */
    public boolean isSelect;

    public static String getStatus(int status) {
        // Codes outside 0 to 5 match no case and return the empty string.
        String s = "";
        switch (status) {
            case 0:
                // Each label is read from the application's string resources, so the text follows
                // the app's resource locale.
                s = YiApplication.getInstance().getString(R.string.yies_coupon_used);
                break;
            case 1:
                s = YiApplication.getInstance().getString(R.string.yies_coupon_expired);
                break;
            case 2:
                s = YiApplication.getInstance().getString(R.string.yies_coupon_no);
                break;
            case 3:
                s = YiApplication.getInstance().getString(R.string.yies_coupon_user);
                break;
            case 4:
                s = YiApplication.getInstance().getString(R.string.yies_coupon_nouser);
                break;
            case 5:
                s = YiApplication.getInstance().getString(R.string.yies_coupon_usering);
                break;
        }
        return s;
    }

    public static List<CouponBean> getCoupon(List<CouponBean> couponBeans, List<Integer> staus) {
        // An empty coupon list and an empty status filter both return null; a non-empty filter
        // that matches nothing returns an empty list.
        if (!CommonUtils.isNotEmpty(couponBeans))
            return null;
        if (!CommonUtils.isNotEmpty(staus))
            return null;
        List<CouponBean> beans = new ArrayList<>();
        for (CouponBean bean : couponBeans) {
            // staus holds boxed Integers, so contains compares bean.status by value; a filter of
            // [2, 3] keeps unused coupons and coupons in use.
            if (staus.contains(bean.status))
                beans.add(bean);
        }
        return beans;
    }

    public static CouponBean getCouponBean(List<CouponBean> couponBeans, String couponID) {
        if (!CommonUtils.isNotEmpty(couponBeans))
            return null;
        if(TextUtils.isEmpty(couponID)) return null;
        for (CouponBean bean : couponBeans) {
            // The id string is parsed with NumberUtils.parseInt and compared to the int couponId,
            // so "8986" matches couponId 8986.
            if (NumberUtils.parseInt(couponID) == bean.couponId)
                return bean;
        }
        return null;
    }

    public static void refreshSelectCoupon(List<CouponBean> couponBeans, CouponBean selectCouponBean) {
        if (!CommonUtils.isNotEmpty(couponBeans) || selectCouponBean == null)
            return;
        for(CouponBean bean : couponBeans){
            // Matches by couponId, so selectCouponBean can be a different instance from the one in
            // the list.
            if(selectCouponBean.couponId == bean.couponId){
                bean.isSelect = true;
                // Stops at the first match, so only one coupon is flagged even if ids repeat; the
                // flags of other coupons are left as they were.
                return;
            }
        }
    }
}
