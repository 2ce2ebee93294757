package com.valnoza.ui.bean;

import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.List;

/**
 * Product detail. Prices and flags are strings, so compare them as text, for example isNew "1" or
 * "0" and isStar "1" or "2".
 */
public class DressDetailBean implements Serializable{

    public String productId;
    public String isNew; //是否是new款 1:是 0:不是
    public String productName; //名称

    public String discountedPrice;
    public String brandId; //品牌id
    public String brandName; //品牌名字
    public String brandProfile; //品牌简语
    public String thumbPic; //缩略图
    public String colorId; //颜色id
    public String colorName; //颜色名字
    public String typeId; //类型id
    public String typeName; //类型名字
    public String materialId; //材质id
    public String materialName; //材质名字
    public String marketPrice; //原价
    public String isStar; //1是 2否，是否收藏
    public String salePrice; //售价
    public String rentPrice; //租价
    public String deposit; //押金
    public String rentBeginDate; //主要为了判断可租赁状态

    public String tag;//标签,逗号分割
    /**
     * Kept as a raw Gson JsonArray, so callers have to read its elements themselves.
     */
    public JsonArray sizeInfo; //尺码
    public List<SkuBean> skuInfo; //sku
    public List<String> picture;//img地址json串

    public String sizeUrl;//尺码表地址,有可能为空

    public String infoUrl;//商品详情地址
    public String images;//长图地址
    public ShareBean shareInfo;//分享

    public String reduce; //满减
    public String multiReduct;//达到多少件
    public String reduceType; //1满减 2多件优惠
    public String partnerDeliveryText; // 独立设计师标签
}
