/*
 * Holds the main product record for the detail page. It covers ids and names for the product,
 * brand, material, type and color, prices as Strings, boxed Long timestamps, stock and status
 * ints, and pictures. It also carries video, a type list, tag counts, single-rent display text, a
 * buyer comment, and sale, share and favor counts. Most of it is plain fields; the only method
 * builds inner ProductTypeListBean rows.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class ProductInfoBean implements Serializable {


    /**
     * 商品id
     */
    public int product_id;
    /**
     * 商品名称
     */
    public String product_name;
    /**
     * 品牌 ID
     */
    public int brand_id;
    /**
     * 品牌名称
     */
    public String brand_name;
    public String brand_profile;
    /**
     * 材质ID
     */
    public int material_id;
    /**
     * 材料名称
     */
    public String material_name;
    /**
     * 品类ID
     */
    public int type_id;
    /**
     * 品类名称
     */
    public String type_name;
    /**
     * Declared as a String rather than an int flag.
     */
    public String hasRel;
    /**
     * 上市时间
     */
    public Long sale_time;
    /**
     * 商品颜色ID
     */
    public int color_id;
    /**
     * 商品颜色名称
     */
    public String color_name;
    /**
     * 单价
     */
    public String salePrice;
    /**
     * A String here but a double in ProductBean, so the two cannot be copied across without
     * parsing.
     */
    public String market_price;
    /**
     * 促销文案
     */
    public String promotionText;
    public String promotionUrl;
    public String promotionEndTime;
    /**
     * 服务器时间
     */
    public Long server_time;
    public int stocknum;
    public int is_new;
    public int is_alive;

    /**
     * 等级名称
     */
    public String productLevelName;

    public int is_top;

    /**
     * 商品图片
     */
    public List<String> picture;

    public int box_num;
    public int is_star;
    /**
     * A primitive long that defaults to 0, while sale_time and server_time are boxed Longs that
     * stay null when unset.
     */
    public long duration;
    /**
     * 品牌产地
     */
    public String brand_country;
    public double slot;

    /**
     * 缩略图
     */
    public String thumb_pic;
    /**
     * 性别
     */
    public int sex;
    public String promotionType;
    public String newSalePrice;
    public String reductionPrice;
    public String elementString;

    /**
     * 晒单分享标识
     */
    public int hasSharePhoto;
    public String remark;
    /**
     * 标签链接
     */
    public String tagUrl;

    public String path;

    public ProductVideoBean video;

    public List<ProductTypeListBean> typeList;

    public List<ProductTageBean> productTageCountViews;

    /**
     * 单租标签
     */
    public String singleRentPromotionTag;
    /**
     * 单租价格
     */
    public String singleRentPriceText;

    /**
     * 单租价格单位
     */
    public String singleRentPriceUnitText;

    /**
     * 是否显示商品的价格
     */
    public int presaleDisplay;

    /**
     * 单租图片
     */
    public String singleRentDetailPicUrl;

    /**
     * 单租跳转链接
     */
    public String singleRentDetailJumpUrl;
    /**
     * 单租订单金额小计文本及单租邮费文本
     */
    public String singleRentOrderPostageHighlightText;

    /**
     * 买家评论
     */
    public BuyerCommentBean buyerComment;
    /**
     * 已售数量
     */
    public String saledNum;
    /**
     * 商品分享的次数
     */
    public int shareCount;
    /**
     * 关注人数
     */
    public int favorCount;
    /**
     * 商品评价得分
     */
    public String feedBackScore;
    /**
     * 商品评价人数
     */
    public String feedBackCount;
    /**
     * 单租上新提醒标签
     */
    public String preheatTag;
    /**
     * 单租订单金额小计文本及单租邮费文本
     */
    public String singleRentOrderPostageText;

    /**
     * 是否预热
     */
    public int isPreHeat;
    /**
     * A client flag defaulting to false, like ProductBean.isWish; nothing in this class sets it.
     */
    public boolean isWish = false;
    /**
     * 是否被推至优选
     */
    public int priorityChoice;

    /**
     * 下架
     */
    public String soldOut;

    /**
     * ProductTypeListBean is an inner class and needs an enclosing instance; this method supplies
     * this, which is why it is an instance method rather than static.
     */
    public ProductTypeListBean addProductTypeList(String title, String content, String url) {
        return new ProductTypeListBean(title, content, url);
    }


    /**
     * ProductVideoBean and ProductTypeListBean are inner, non-static classes, so serializing one
     * also writes out the enclosing ProductInfoBean.
     */
    public class ProductVideoBean implements Serializable {
        public String videoCoverPicture;
        public String videoTime;
        public String videoUrl;
    }

    public class ProductTypeListBean implements Serializable {
        public String title;
        public String content;
        public String url;

        public ProductTypeListBean(String title, String content, String url) {
            this.title = title;
            this.content = content;
            this.url = url;
        }
    }
}
