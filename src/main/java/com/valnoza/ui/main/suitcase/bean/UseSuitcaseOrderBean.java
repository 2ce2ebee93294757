/*
 * Serializable detail record for one reservation order, holding the contact and address, the
 * numbered status codes given in the field comments, the logistics number and express info, and
 * the RecordDetailBean list of clothes in it. It has no methods, so any meaning of the codes, such
 * as which button btn_set selects, is applied by the code that reads it.
 */
package com.valnoza.ui.main.suitcase.bean;

import com.valnoza.ui.main.me.clothesrecord.bean.RecordDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约单详情
 */
public class UseSuitcaseOrderBean implements Serializable {
    /**
     * 预约单
     */
    public String oid;
    /**
     * 联系人
     */
    public String consignee;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 国
     */
    public String country;
    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 状态(1待取件,2待返回,3待归档）
     */
    public int order_status;
    /**
     * 物流单号
     */
    public String mailno;
    /**
     * 客服预约还件时间
     */
    public String rev_time;
    /**
     * 客官预约还件日期
     */
    public String rev_date;
    /**
     * 预约号
     */
    public int order_info_id;
    /**
     * 物流信息
     */
    public ExpressInfoBean express_info;
    /**
     * 物流时间
     */
    public String add_time;
    /**
     * 预约状态(0等待确认，1等待上门取件,2等待寄件,3签收成功，4退货处理中)
     */
    public int appointment_status;
    /**
     * 状态文字
     */
    public String order_desc;
    /**
     * 按钮（1.确认还件 2.寄件还件）
     */
    public int btn_set;
    /**
     * 衣物列表
     */
    public List<RecordDetailBean> detail_info;
    public int no;
}
