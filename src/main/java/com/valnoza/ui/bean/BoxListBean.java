/*
 * Holds one box order as serializable data: order and review status, courier and box-code details,
 * pickup address, and its products in detailInfo. A static helper picks out a box by appointment
 * status.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 盒子列表内容
 */
public class BoxListBean implements Serializable {

    public String oid;
    public int uid;
    public String orderInfoId;// 订单id
    public int orderStatus;// 订单状态 1为新订单 其它为老订单
    public String addTime;
    public String abnormalOrder;
    public int isCanComment;//是否可以评价;(0:不能评价;1:可以评价)
    public String statusType;//审核状态;0审核中;1审核通过;2审核拒绝
    public String statusDesc;//审核提示文案
    public int isFeedback;//代表是否有盒子反馈

    public String mailNo;
    public ExpressInfoBean courierInfo;//快递信息
    public BoxCodeInfoBean boxCodeInfo;//盒子boxCode等信息
    public AccessoriesInfoBean accessoriesInfo;//赠品领取信息
    public int appointmentStatus;// 上门提件预约(0:无此功能; 1:可预约, 2：已预约)

    public int boxNum;//装箱数量
    public String address;
    public String consignee;
    public String city;
    public String district;
    public String mobile;
    public String revDate;// 预约日期

    public List<BoxDetailInfoBean> detailInfo;// 等同box_detail订单的产品信息

    /**
     * 获取第一个可以确认收货的盒子
     *
     * @param detailInfo
     * @return
     */
    public static List<BoxListBean> getConfireReceive(List<BoxListBean> detailInfo) {
        List<BoxListBean> boxListBeen = new ArrayList<>();
        if (CommonUtils.isListNotEmpty(detailInfo)) {
            for (BoxListBean boxbean : detailInfo) {
                if (boxbean.appointmentStatus == 2) {
                    boxListBeen.add(boxbean);
                    break;
                }
            }
        }
        return boxListBeen;
    }

    /**
     * 快递信息
     */
    public class BoxCodeInfoBean implements Serializable {
        public String courierCompanyName;//快递公司名字
        public String courierType;// 菜鸟物流App的类型(0:无菜鸟功能;1:菜鸟物流App已下载;2:菜鸟物流App未下载;)
        public String boxCode;//盒子快递码
        public String courierState;//菜鸟物流状态（1:物流信息正常;-1:物流信息已关闭;2:为空;）
        public String courierTitleDetail;//菜鸟物流详情信息
        public String courierCompanyLogo;//菜鸟物流快递公司logo
        public String courierAppointmentHint;//菜鸟上门提件提示文案
        public String cainiaoIntroductionUrl;//菜鸟使用说明地址
        public String boxCodeValid;//盒子快递码是否失效（1:失效;2:未失效）
        public String boxCodeValidTime;//盒子快递码失效时间（已失效显示）
    }

}
