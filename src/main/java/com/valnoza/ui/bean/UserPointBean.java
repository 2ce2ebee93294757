package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserPointBean implements Serializable{
    public String log_id;
    public String uid;
    public String payId;
    /**
     * The sign is part of the text, so spending entries parse to negative numbers. Keep the minus
     * when converting.
     */
    public String point;//积分 (支出的加符号“-”)
    public String eventId;
    public String reasonId;
    public String addTime;
    public String itemId;
    public String isCanuse; //1：已过期
    public String itemName;//时间段
    public String pointType;
    //0 积分奖励（活动，签到获得的，点赞，注册等都是点赞）
    // 1 消费积分（使用抵扣，或者使用折上折的是负的）
    // 2 取积分rebate，返点（返现）
    // 3 影评贡献值toContribution
    // 4:vip折上折point；
    // 5：优惠碼discount
    // 6:freeze冻结操作，
    // 7:unFreeze解结操作
    // 8:第一次绑定送积分-firstBinding
    // 9： 临时折扣（不会付款）-token_temp_discount
    // 10： 解除临时折扣-remove_token_temp_discount
    // 11:线下门店退款rebate
    // 12:线下门店线上补足差价 rebate
    //    13APP退款返积分rebate

}
