/*
 * Holds a serializable promotion entry for a buy list. Its flags and countdown are stored as
 * strings, and it carries nested promotion details. A static check tells whether any entry needs a
 * countdown.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class BuyBean implements Serializable {

    public String promotionId;
    public String title;
    public String subTitle;
    public String url;
    public String coverUrl;
    public String searchKey;
    public String showAlpha;
    public String enableCountdown;
    public String sneakpeek;
    public String userSubscribed;
    public String countdownSeconds;
    public BuyPromotionBean promotionInfo;

    /**
     * Returns true as soon as one entry's enableCountdown parses to 1, and false for empty input;
     * any other parsed value does not count.
     */
    public static boolean isCountDown(List<BuyBean> promotions) {
        if (!CommonUtils.isListNotEmpty(promotions))
            return false;
        for (BuyBean promotion : promotions) {
            if (1 == NumberUtils.parseInt(promotion.enableCountdown))
                return true;
        }
        return false;
    }

}
