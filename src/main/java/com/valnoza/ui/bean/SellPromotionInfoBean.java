/*
 * Describes one promotion: its id, name, description, two subtitles and cover image link.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SellPromotionInfoBean implements Serializable {
    public int promotionId;
    public String promotionName;
    public String promotionDesc;
    public String rightSubtitle;
    public String leftSubtitle;
    public String coverUrl;
}
