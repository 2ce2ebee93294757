/*
 * Assembles a member center view: the user's profile and points, order statistics, and a list of
 * MemberCenterActivityBean items.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PointItemMainBean implements Serializable {
    public UserInfoBean userInfo;
    public UserOrderStatBean userOrderStat;
    public List<MemberCenterActivityBean> normalItems;

    /**
     * Both nested classes are non-static inner classes, so instances made with new need an
     * enclosing PointItemMainBean.
     */
    public class UserOrderStatBean implements Serializable {
        public String clothesInBoxesUsedAmountPrice;
        public String clothesCountInBoxesUsed;
    }

    public class UserInfoBean implements Serializable {
        public String nickname;
        public String headImg;
        public String pointAvailable;
        public String pointLevel;
        public String levelName;

    }
}
