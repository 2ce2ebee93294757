/*
 * Holds the account profile as a tree of public fields. It covers freeze state, body measurements,
 * membership level and points, box counts and display settings, with small nested beans for the
 * level, a special event, the freeze notice and page display. Nearly every value, including
 * numbers and flags, is kept as a String, so readers must parse and compare the text themselves.
 * The class and its four nested classes implement Serializable, and the class has no logic of its
 * own.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 用户信息bean
 */
public class UserInfoBean implements Serializable {

    /**
     * Int binding codes 0 and 1; the is_binding field below is a String, so comparing it against
     * these needs a conversion first.
     */
    public static final int BIND_NULL = 0;
    public static final int BIND_USE = 1;

    public String freezeStatus;//账号冻结状态， 1：待审核；2：暂未恢复；3：已解冻
    public String freezeDesc;//文案，不同账号冻结状态的文案都不一样
    public String freezeInstruction;//冻结原因
    public String messageCenter;//换货信息接口
    public String sharePhotoCount;//分享送衣片数
    public String couponCount;
    public String unreadMessage;
    public String labels;
    public String jwtToken;
    public UserPageDisplay userPageDisplay;
    public String ownLine;
    public String defectIds;
    public String nickname;
    public String level_name;
    public String level_next;
    public String headImg;
    public String profession;
    public String level_begin;
    public String level_exp;
    public String mobile;
    public String email;
    public String is_email;
    public String invitation_code;//邀请码
    public String referee_uid;//是否使用邀请码   0：未填写；1：已填写

    public String sex;//  1：男；2：女
    public String birthday;//生日
    public String birthdayModifyEnable;
    /**
     * Body measurements, like the other numeric values here, are text; an absent value is null and
     * has to be checked before parsing.
     */
    public String heavy;
    public String acrossChest;
    public String waist;
    public String hipline;
    public String fit;
    public String tall;
    public String default_size;//默认size
    public String favorStyle;//喜爱风格
    public String dislikeTags;//不喜欢风格
    public String noDislikeTags;//无不喜欢风格
    public String is_new;
    public String isYgirl;

    /**
     * Typed with the non-static inner class below, so each level object carries a reference to its
     * enclosing UserInfoBean.
     */
    public UserLevelBean userLevelVO;
    public String pay_hava_nub;
    public String hava_nub_end_date;
    public String remaining_days;
    public String pay_end_date;
    public String level;
    public String uhash;
    public String is_vip;
    public String add_time;
    public String modify_time;

    public SpecialEvent specialEvent;
    public String sellTabUrl;
    public String inSubscription;
    public UserFreezes userFreezes;
    public String hasActiveLoan;
    public String buy_discount_rate;//折上折

    public String is_aut;//是否验证过邮箱 0： 没有；1：验证过了
    /**
     * Date and time arrive as two separate strings; nothing in this class combines them.
     */
    public String server_date;
    public String server_time;
    public String default_addr;//是否设置默认地址，如果默认地址为空，视为没有地址
    public ToastShowBean pointToastVO;
    /**
     * A duration held as text, so any countdown has to parse it to a number first.
     */
    public String stockLockRemainingMillis;
    public String hasSpecialEvent;

    public String bonusText;
    public String boxToReceiveCount;
    public String boxToReturnCount;
    public String boxToUsingCount;
    public String cardDescription;
    public String contractJumpUrl;
    public String extra_field;
    public String is_binding;
    public String member_status;
    public String member_type;
    public String password;
    public String point_available;
    public String point_factor;
    public String point_total;
    public String s;
    public String status;
    public String type;
    public String uid;
    public String unionid;
    public String uuid;
    public String vv;

    /**
     * The only field here with an explicit default; as a primitive boolean it reads false when not
     * set, never null.
     */
    public boolean isAndroidSaveSizeInfo = false;//是否android保存了尺码信息

    /**
     * Declared without static, unlike the three nested classes after it, so an instance holds a
     * hidden reference to the outer bean, and Java serialization writes that outer bean too.
     */
    public class UserLevelBean implements Serializable {
        public String currentLevel;//等级状态
        public String dedicatedCustomerId;
    }

    public static class SpecialEvent implements Serializable {
        public String eventName;
        public String eventDesc;
        public String eventUrl;
    }

    public static class UserFreezes implements Serializable {
        public String freezeNoticeImgUrl;//冻解冻接口新增，弹窗文案内容url
        public String enableFreeze;
    }

    /**
     * Has its own ownLine, separate from the top-level ownLine field; nothing in this class copies
     * one to the other.
     */
    public static class UserPageDisplay implements Serializable {
        public String displayImgUrl;
        public String displayTitle;
        public String displayUrl;
        public String ownLine;
        public String ownLineTip;
        public String ownLineApplyUrl;
    }
}
