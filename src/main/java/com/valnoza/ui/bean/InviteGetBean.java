/*
 * Serializable invitation page data: strings for banner, price, link, code and share image, plus
 * two highlight-text blocks and an InvitationInfoBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class InviteGetBean implements Serializable {

    public String bannerImage;
    public String fullReduction;
    public InvitationHighLightTextBean invitationCodeText;
    public InvitationHighLightTextBean invitationScanQrText;
    public String price;
    public String desc;
    public String link;
    public String momentShareText;
    public String invitationCode;
    public String shareBackgroundImage;//分享的背景图片
    public InvitationInfoBean invitationInfo;

    /**
     * The nested classes here are non-static, so each instance is tied to an enclosing
     * InviteGetBean instance.
     */
    public class InvitationHighLightTextBean implements Serializable {
        public String content;
        public List<HighlightingVOSBean> highlightingVOS;
    }

    /**
     * start and len are ints, a position paired with a length rather than a start and an end.
     */
    public class HighlightingVOSBean implements Serializable {
        public int start;
        public int len;
    }

    /**
     * The counts and invitationMoneyAmount are ints here, while price on the outer class is a
     * string.
     */
    public class InvitationInfoBean implements Serializable {
        public int invitationNumbers;
        public String invitationRewardRule;
        public int invitationMoneyAmount;
        public String invitationRecordTitle;
        public String invitationStepImage;
        public String invitationStepTitle;
    }


}
