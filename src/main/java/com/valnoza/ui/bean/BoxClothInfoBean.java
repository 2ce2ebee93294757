/*
 * Holds one item in a box and provides static helpers that work on a list of such items. The
 * helpers build a comma-joined string of selected sku ids, add up market prices and slot counts,
 * clear selection, and collect thumbnails or box ids. The isSelect flag is the only state they
 * share: resetBoxClothes clears it, and the id and slot helpers read it, so the order of calls
 * decides what counts as selected. Numeric fields stored as strings are parsed through
 * NumberUtils.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 盒子中商品信息
 */
public class BoxClothInfoBean implements Serializable {

    /**
     * Selection flag stored on the item itself. The static list helpers read and overwrite it in
     * place.
     */
    public boolean isSelect = false;

    public String path;
    public String size;
    public int productId;
    public int boxId;
    public String brandId;
    public String productLevelName;
    public String thumbPic;
    public String size_url;
    public String productName;
    public String brandName;
    public String boxSlot;
    public String marketPrice;
    public String boxSlotDesc;
    public List<String> accessories;

    public String isNormal;//是否商品可正常发货(1:可以;2:不可以)
    public String delayDesc;//商品发货时间文案
    public String delayDescText;//商品发货时间文案文字
    public String delayDescUrl;//商品发货时间文案跳转（相对地址）
    public String totalStock;

    public List<SkuBean> sku_info;

    public int stockNum;
    public int skuId;

    public int isAlive;//商品是否可下架(0:可以;1:不可以)

    public int delay;//发货时延(0:无时延;1:有时延)

    /**
     * Joins the skuId of each selected item with commas; for example, selected skuIds 11 and 42
     * give "11,42". A list that CommonUtils.isListNotEmpty rejects gives null, but a list with
     * nothing selected gives an empty string.
     */
    public static String getSelectClothesBoxIds(List<BoxClothInfoBean> box_contents) {
        if (!CommonUtils.isListNotEmpty(box_contents)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            if (boxClothInfoBean.isSelect) {
                buffer.append(boxClothInfoBean.skuId).append(",");
            }
        }
        String ids = buffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        // Drops the trailing comma; the buffer length equals the length of ids at this point.
        return ids.substring(0, buffer.length() - 1);
    }

    /**
     * Adds marketPrice as doubles and truncates only once at the end, so 9.5 + 9.5 gives 19, not
     * 18.
     */
    public static int getBoxAllMarketPrice(List<BoxClothInfoBean> box_contents) {
        if (!CommonUtils.isListNotEmpty(box_contents))
            return 0;
        double marketPrice = 0;
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            marketPrice += NumberUtils.parseDouble(boxClothInfoBean.marketPrice);
        }
        return (int) marketPrice;
    }

    /**
     * Counts only selected items and skips a parsed boxSlot of zero or below.
     */
    public static int getSelectClothesSlot(List<BoxClothInfoBean> box_contents) {
        if (!CommonUtils.isListNotEmpty(box_contents)) {
            return 0;
        }
        int slotNum = 0;
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            if (boxClothInfoBean.isSelect) {
                int boxslot = NumberUtils.parseInt(boxClothInfoBean.boxSlot);
                if (boxslot > 0)
                    slotNum += boxslot;
            }
        }
        return slotNum;
    }

    public static void resetBoxClothes(List<BoxClothInfoBean> box_contents) {
        if (!CommonUtils.isListNotEmpty(box_contents)) {
            return;
        }
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            boxClothInfoBean.isSelect = false;
        }
    }

    /**
     * Counts every item whether or not it is selected, parses boxSlot as a double and truncates
     * it, and maps only -1 to zero; for example, "2", "-1", "1.5" give 2 + 0 + 1 = 3.
     */
    public static int getClothesBox(List<BoxClothInfoBean> box_contents) {
        if (!CommonUtils.isListNotEmpty(box_contents))
            return 0;
        int clothesBox = 0;
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            int boxSlot = (int) NumberUtils.parseDouble(boxClothInfoBean.boxSlot);
            if (boxSlot == -1) {
                boxSlot = 0;
            }
            clothesBox += boxSlot;
        }
        return clothesBox;
    }

    /**
     * Only a null list returns the empty result early. Entries are added one per item in order,
     * including null thumbPic values.
     */
    public static List<String> getClothesThumbPic(List<BoxClothInfoBean> box_contents) {
        List<String> clothesFilenames = new ArrayList<>();
        if (box_contents == null) {
            return clothesFilenames;
        }
        for (BoxClothInfoBean boxClothInfoBean : box_contents) {
            clothesFilenames.add(boxClothInfoBean.thumbPic);
        }
        return clothesFilenames;
    }

    /**
     * 获取选中boxId
     *
     * @param boxList
     * @param boxIds
     */
    public static void getSelectBoxID(List<BoxClothInfoBean> boxList, List<String> boxIds) {
        if (CommonUtils.isListNotEmpty(boxList) && boxIds != null) {
            for (BoxClothInfoBean rb : boxList) {
                boxIds.add(String.valueOf(rb.boxId));
            }
        }
    }

}
