/*
 * Extends a record line with display state, and flattens record responses into one list for
 * display. The getAllList overloads append rows to a list the caller owns. The box variant can
 * also insert a date header before each record's lines.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordDetailBean extends RecordDetailBaseBean {

    public boolean isRefund;
    public boolean hideBottomLineFlag = false;
    public String salePrice;
    public String marketPrice;

    public boolean isChecked;

    public RecordDetailBean() {
        super();
    }

    public RecordDetailBean(boolean hideBottomLineFlag) {
        this.hideBottomLineFlag = hideBottomLineFlag;
    }

    /**
     * Copies every base field except promotionTag, and sets both price strings to empty.
     */
    public RecordDetailBean(RecordDetailBaseBean bean) {
        this.salePrice = "";
        this.marketPrice = "";
        this.isPay = bean.isPay;
        this.brandName = bean.brandName;
        this.thumbPic = bean.thumbPic;
        this.brandId = bean.brandId;
        this.productId = bean.productId;
        this.size = bean.size;
        this.productName = bean.productName;
        this.isCanBuy = bean.isCanBuy;
        this.path = bean.path;
        this.hasComment = bean.hasComment;
        this.detailId = bean.detailId;
        this.boxStatus = bean.boxStatus;
        this.orderAddTime = bean.orderAddTime;
        this.orderPrice=bean.orderPrice;
        this.orderId = bean.orderId;

        this.showDetailBtn = bean.showDetailBtn;
        this.showRefundBtn =bean.showRefundBtn;
        this.partnerDeliveryText=bean.partnerDeliveryText;
    }

    public static void getAllList(List<RecordDetailBean> all, RecordInfoBoxBean beanBox) {
        getAllList(all, beanBox, false);
    }

    /**
     * Uses a raw List so TimeSection headers and RecordDetailBean rows can share it. Each record's
     * detailInfo must be non-null, because addAll is called on it directly.
     */
    public static void getAllList(List all, RecordInfoBoxBean beanBox, boolean hasTime) {
        if (all != null && beanBox != null && CommonUtils.isNotEmpty(beanBox.list)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            for (RecordBean bean : beanBox.list) {
                if (hasTime) {
                    TimeSection recodDetailBeanTimeSection = new TimeSection();
                    // Parses addTime as epoch milliseconds and formats it as year/month/day with
                    // slashes. A non-numeric value throws NumberFormatException, which is not
                    // caught here.
                    recodDetailBeanTimeSection.time = format.format(new Date(Long.valueOf(bean.addTime)));
                    all.add(recodDetailBeanTimeSection);

                    // Only when headers are inserted, the last line of each record is flagged to
                    // hide its bottom line.
                    int size = bean.detailInfo.size();
                    if (size > 0) {
                        bean.detailInfo.get(size - 1).hideBottomLineFlag = true;
                    }
                }
                all.addAll(bean.detailInfo);
            }
        }
    }

    /**
     * Wraps each base line in a new RecordDetailBean through the copy constructor.
     */
    public static void getAllList(List<RecordDetailBean> all, RecordInfoClothBean beanCloth) {
        if (all != null && beanCloth != null && CommonUtils.isNotEmpty(beanCloth.list)) {
            for (RecordDetailBaseBean baseBean : beanCloth.list) {
                all.add(new RecordDetailBean(baseBean));
            }
        }
    }

    /**
     * Appends every record's lines without headers and without changing any flags.
     */
    public static void getAllList(List<RecordDetailBean> all, List<RecordBean> beanBox) {
        if (all != null && CommonUtils.isNotEmpty(beanBox)) {
            for (RecordBean bean : beanBox) {
                all.addAll(bean.detailInfo);
            }
        }

    }

    /**
     * 时间段
     */
    public static class TimeSection implements Serializable {
        public String time;
    }
}
