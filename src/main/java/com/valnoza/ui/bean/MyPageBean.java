/*
 * Serializable data for a user page, made of point-mall, label, member, level-benefit and welcome
 * blocks plus a UserInfoBean.UserPageDisplay. Most nested classes are static, but
 * UserWelcomeInfoVO, MemberBenefits and UpLevelByCouponBean are inner classes bound to an
 * enclosing instance.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class MyPageBean implements Serializable {

    public PointMallInfoVOBean pointMallInfoVO;
    public UserLabelInfoVOBean userLabelInfoVO;
    public UserMemberInfoVOBean userMemberInfoVO;
    public UserLevelBenefitVOBean userLevelBenefitVO;
    public UserWelcomeInfoVO userWelcomeInfoVO;
    public UserInfoBean.UserPageDisplay userPageDisplay;

    /**
     * Non-static, so an instance needs an enclosing MyPageBean.
     */
    public class UserWelcomeInfoVO implements Serializable {
        public String welcomePageUrl;
    }

    public static class PointMallInfoVOBean implements Serializable {

        public String pointMallText;
        public String pointMallUrl;
    }



    /**
     * remainderDays is a string while remind and renewCouponNumber are ints.
     */
    public static class UserMemberInfoVOBean implements Serializable {

        public String remainderDays;
        public int remind;
        public int renewCouponNumber;
    }

    /**
     * Level data with mostly string fields, an int memberStatus, a list of image URLs and two
     * nested blocks.
     */
    public static class UserLevelBenefitVOBean implements Serializable{

        public String levelImage;
        public String levelName;
        public String userBenefitUrl;
        public String userLevelContent;
        public String currentLevel;
        public String totalPoint;
        public String upLevelAdvance;
        public MemberBenefits memberBenefits;
        public int memberStatus;
        public String cardTip;
        public List<String> benefitImageUrl;
        public UpLevelByCouponBean upLevelByCoupon;

        /**
         * Non-static inner class, so an instance needs an enclosing UserLevelBenefitVOBean; all
         * three values are strings.
         */
        public class MemberBenefits implements Serializable {

            public String saleDiscount;
            public String userBoxSlotCount;
            public String birthdayGift;
        }


        /**
         * Also non-static; the image, text and URL for upLevelByCoupon are plain strings.
         */
        public class UpLevelByCouponBean implements Serializable {
            public String upLevelImage;
            public String upLevelContent;
            public String upLevelUrl;
        }
    }

    /**
     * Wraps the label list so it arrives as one object.
     */
    public static class UserLabelInfoVOBean implements Serializable{
        public List<UserLabelInfoVOListBean> userLabelVOList;
    }


}
