package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账户绑定实体
 */
public class UserBindInfoBean implements Serializable {


    public List<UserBindInfoVOSBean> userBindInfoVOS;

    public static class UserBindInfoVOSBean implements Serializable {

        public String bindType;//1微信;2微博;3QQ;4支付宝5:talbao
        //bindType = 1 时，微信bindState  1已绑定，0未绑定
        //bindType = 2 时，微博bindState  0已绑定，1未绑定
        //bindType = 3 时，QQntbindState  0已绑定，1未绑定
        //bindType = 4 时，支付宝bindState 1已绑定，0未绑定
        //bindType = 5 时，talbao 0是未绑定  1是王牌授权 2是手机授权
        public int bindState;   //绑定状态（见bindType）
    }
}
