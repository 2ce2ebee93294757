/*
 * Holds serializable promotion details: id, name, subtitle, description, left and right highlight
 * texts with subtitles, preview and subscribe flags, and cover URL, all strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class BuyPromotionBean implements Serializable {
    public String promotionId;
    public String promotionName;
    public String promotionSubtitle;
    public String promotionDesc;
    public String leftHighlight;
    public String leftSubtitle;
    public String rightHighlight;
    public String rightSubtitle;
    public String sneakpeek;
    public String userSubscribed;
    public String coverUrl;
}
