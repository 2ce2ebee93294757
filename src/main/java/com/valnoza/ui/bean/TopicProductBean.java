package com.valnoza.ui.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnoza.other.alipay.Base64Encoder;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class TopicProductBean implements Serializable {

    /**
     *
     postingProductId	编码	否	ID	否	否	商品ID
     productId	编码	否	ID	否	否	商品ID
     postingPartId	编码	否	ID	否	否	商品所属楼层ID
     stocknum	编码	否	ID	否	否	库存

     productName	文本	否	文本	否	否	商品名称
     productThumbnailUrl	文本	否	文本	否	否	商品缩略图URL
     brandName	文本	否	文本	否	否	商品品牌名称
     stocknum	数值	否	数值	否	否	商品库存
     singleRentPriceText	文本	否	文本	是	否	烊品价格文本（如 :￥147）
     singleRentPriceUnitText	文本	否	文本	是	否	单次租价格单位
     singleRentPriceCrossedText	文本	否	文本	是	否	单次租价格删除线文本（如：598）
     productLink	文本	是	文本	是	否	点击跳转链接地址(优先级高，跳转至地址详情)
     singleRentPromotionTag	文本	是	文本	是	否	单次租优惠标签(如：53折)
     */

    public String postingProductId;
    public String productId;
    public String productThumbnailUrl;
    public String brandName;
    public String productName;
    public String postingPartId;
    public String sort;
    public String singleRentPriceText;
    public String singleRentPriceUnitText;
    public String singleRentPriceCrossedText;
    public String singleRentPromotionTag;
    public String stocknum;
    public String path;
    public String productLink;

    //编辑页需要
    public String xIndex;
    public String yIndex;

    public static String uploadProductData(String urlParam, List<TopicProductBean> uploadList) {
        // Returns null when urlParam is null or there is nothing to report.
        if(urlParam == null || !CommonUtils.isNotEmpty(uploadList)){
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("urlParam", urlParam);
        JsonArray jsonArray = new JsonArray();
        for (TopicProductBean bean : uploadList) {
            // Each product becomes {pid, path, isStock}. isStock carries the stocknum string
            // unchanged.
            JsonObject obj = new JsonObject();
            obj.addProperty("pid",bean.productId);
            obj.addProperty("path",bean.path);
            obj.addProperty("isStock",bean.stocknum);
            jsonArray.add(obj);
        }
        jsonObject.add("exposedPidInfo", jsonArray);
        String info = jsonObject.toString();
        // The whole object {"urlParam":..., "exposedPidInfo":[...]} is Base64-encoded from its
        // bytes in the platform default charset.
        String result = Base64Encoder.encode(info.getBytes());
        return result;
    }
}
