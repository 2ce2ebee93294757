/*
 * Serializable data holder for one order record: description, id, status and main-order number,
 * its list of detail lines, timing fields, delivery address and contact, order_info_id and a
 * button setting.
 */
package com.valnoza.ui.main.me.clothesrecord.bean;

import java.io.Serializable;
import java.util.List;

public class RecordBean implements Serializable{
    public String order_desc;
    public String oid;
    public int order_status;
    public int no; //主订单
    public List<RecordDetailBean> detail_info;

    public String add_time;
    public String rev_date;
    public String rev_time;

    public String country;
    public String province;
    public String city;
    public String address;
    public String consignee;
    public String mobile;

    public int order_info_id;
    public int btn_set; //按钮是否显示;
}
