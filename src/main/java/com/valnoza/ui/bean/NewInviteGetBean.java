/*
 * Serializable invitation page data: code, rules, links, share title, subtitle and picture, a
 * scroll-text list, plus nested detail and highlighted-text blocks.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class NewInviteGetBean implements Serializable {

    public String desc;
    public String link;
    public String invitationCode;
    public String invitationRewardRule;
    public String invitationCodePageRule;
    public UserInvitationDetailVOBean userInvitationDetailVO;
    public InvitationEveryPageTextBean invitationEveryPageText;
    public String invitationStrategyUrl;
    public String invitationMethodPicUrl;
    public String linkCopy;
    public String shareWxMomentTitle;
    public String shareWxMomentSubtitle;
    public String shareWxMomentPic;
    public List<String> invitationScrollText;

    /**
     * These four strings reuse field names from InviteGetBean, but the two classes share no types.
     */
    public String bannerImage;
    public String fullReduction;
    public String price;
    public String momentShareText;

    /**
     * The record title plus three int values for numbers and money amounts.
     */
    public static class UserInvitationDetailVOBean implements Serializable{

        public String invitationRecordTitle;
        public int invitationNumbers;
        public int invitationMoneyAmount;
        public int notSettleMoney;
    }

    /**
     * content with a list of len/start int pairs, declared here as len before start.
     */
    public static class InvitationEveryPageTextBean implements Serializable{

        public String content;
        public List<HighlightingsBean> highlightings;

        public static class HighlightingsBean implements Serializable{

            public int len;
            public int start;
        }
    }
}
