/*
 * Holds a serializable brand showcase: banners, curated brand collections and editor picks, each
 * as a list.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 品牌精选
 */

public class BrandCollectionBean implements Serializable{
    public List<BrandBannerBean> brandBanner;// banner区域
    public List<BrandHallBean> brandCollection;// 品牌精选
    public List<BrandLookBookBean> lookbook;// 编辑推荐

}
