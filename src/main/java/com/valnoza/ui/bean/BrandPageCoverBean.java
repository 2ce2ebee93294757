/*
 * Holds serializable header data for a brand page: name, logos, tag, cover, profile, follow state
 * and a nested link block.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description :品牌店铺首页
 */

public class BrandPageCoverBean implements Serializable {

    public String brandName;
    public String blackLogoImage;
    public String logoColor;
    public String brandTag;
    public String logoImgUrl;
    public String coverImg;
    public String profile;
    public String productLevelName;
    public String isFollow;
    public BrandPageLink brandLinks;

    /**
     * Non-static inner class grouping the brand's main URL with its list of icon links.
     */
    public class BrandPageLink implements Serializable
    {

        public String brandUrl;
        public List<BrandPageLinkIcons> brandLinkIcons;
    }
}
