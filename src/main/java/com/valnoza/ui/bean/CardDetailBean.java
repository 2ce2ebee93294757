/*
 * Holds the display and purchase data for one card offer as plain public fields: text and image
 * values for the card face, prices kept as strings, integer settings for auto-pay, coupons,
 * deposit and invitation, and three nested lists. Nothing here validates or computes. Callers read
 * and write the fields directly, and toString gives a one-line text dump of most of them.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization writes every field, including the
 * three lists. Their element objects must be serializable when that happens, or writing fails with
 * NotSerializableException.
 */
public class CardDetailBean implements Serializable {

    public int ableAutoPay;
    public int ableHuabeiFQ;
    public String autoPayDescPopText;
    public String autoPayDescPopTitleText;
    public String autoPayPopText;
    public String autoPayPopTitleText;
    public String cardBackgroundImg;
    public String cardBottomDesc;
    public String cardBottomText;
    /**
     * Money values such as cardDepositAmount, cardOriginPrice, cardPrice and totalPrice are
     * Strings, so any arithmetic on them needs parsing first.
     */
    public String cardDepositAmount;
    public String cardImage;
    public String cardName;
    public String cardOriginPrice;
    public String cardOriginPriceShow;
    public String cardPreDayPriceShow;
    public String cardPrice;
    public String cardRedTip;
    public int cardTemplateId;
    public String cardTopText;
    public String cardUserContractKeyWord;
    /**
     * defaultCouponsAmount is an int and defaultCouponsAmountShow is a separate string, so setting
     * one does not update the other.
     */
    public int defaultCouponsAmount;
    public String defaultCouponsAmountShow;
    public int defaultCouponsId;
    public String fontColor;
    public String invitationCode;
    public int purchaseNeedDeposit;
    public int selectAbleAutoPay;
    public int showCoupons;
    public int showDeposit;
    public int showHuabeiFreeze;
    public int showInvitation;
    public String totalPrice;
    public String userDepositName;
    /**
     * The lists are null until set, and in that case toString prints them as null.
     */
    public List<CardBenefitBean> cardBenefitList;
    public List<HuabeiBean> huabeiList;
    public List<PromotionBean> promotionList;
    public String picOnCardUrl;//背景图片
    public String cardNewTip; //新增福利提示信息
    public String cardBenefitTitle;//福利栏-标题
    public String cardBenefitDetail;//福利栏-说明

    @Override
    public String toString() {
        // Builds the text by concatenation. Some string fields are wrapped in quote marks and
        // others are printed bare, and a null string shows as null without quotes.
        return "CardDetailBean{" +
                "ableAutoPay=" + ableAutoPay +
                ", ableHuabeiFQ=" + ableHuabeiFQ +
                ", autoPayDescPopText='" + autoPayDescPopText + '\'' +
                ", autoPayPopText='" + autoPayPopText + '\'' +
                ", cardBackgroundImg='" + cardBackgroundImg + '\'' +
                ", cardBottomDesc='" + cardBottomDesc + '\'' +
                ", cardBottomText='" + cardBottomText + '\'' +
                ", cardDepositAmount=" + cardDepositAmount +
                ", cardImage='" + cardImage + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardOriginPrice=" + cardOriginPrice +
                ", cardOriginPriceShow='" + cardOriginPriceShow + '\'' +
                ", cardPreDayPriceShow='" + cardPreDayPriceShow + '\'' +
                ", cardPrice=" + cardPrice +
                ", cardRedTip='" + cardRedTip + '\'' +
                ", cardTemplateId=" + cardTemplateId +
                ", cardUserContractKeyWord='" + cardUserContractKeyWord + '\'' +
                ", defaultCouponsAmount=" + defaultCouponsAmount +
                ", defaultCouponsAmountShow='" + defaultCouponsAmountShow + '\'' +
                ", defaultCouponsId=" + defaultCouponsId +
                ", fontColor='" + fontColor + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", purchaseNeedDeposit=" + purchaseNeedDeposit +
                ", selectAbleAutoPay=" + selectAbleAutoPay +
                ", showCoupons=" + showCoupons +
                ", showDeposit=" + showDeposit +
                ", showHuabeiFreeze=" + showHuabeiFreeze +
                ", showInvitation=" + showInvitation +
                ", totalPrice=" + totalPrice +
                ", userDepositName='" + userDepositName + '\'' +
                ", cardBenefitList=" + cardBenefitList +
                ", huabeiList=" + huabeiList +
                ", promotionList=" + promotionList +
                '}';
    }
}
