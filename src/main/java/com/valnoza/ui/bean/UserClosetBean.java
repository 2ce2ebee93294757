/*
 * Holds a user's box response: server time and reservation end, box metadata, three item lists,
 * deposit, order restriction, member card price, a coupon sale offer and showExtraBtn. The static
 * helpers work on UserClosetItemsBean lists: they total box slots, count selected items or total
 * their slots, join selected skuIds, and sum selected prices. They also find items with no stock
 * or whose isCurrentSkuStock check returns true, restore selection from saved skuIds, and convert
 * metadata and items into BoxParaBean and BoxClothInfoBean. Selection state lives only in each
 * item's singleRentSelect flag, which resetSelectRentUserCloset sets and the selection helpers
 * read.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserClosetBean implements Serializable {

    /**
     * systemNow and reserveEndTime are strings; no helper in this class reads them.
     */
    public String systemNow;
    public String reserveEndTime;
    public String pendingOrderId;

    public UserBoxMetaBean userBoxMeta;

    public List<UserClosetItemsBean> canRentUserClosetItems;
    public List<UserClosetItemsBean> needWaitUserClosetItems;
    public List<UserClosetItemsBean> userBoxItems;
    public DepositInfoBean depositInfo;
    public OrderRestriction orderRestriction;  //是否有逾期订单用户限制下单的
    public String newMemberCardPrice; //会员价
    public AddClothCouponSale addClothCouponSale; //智能搭配券
    public String showExtraBtn;  //1显示智能搭配 2显示续租 其它不显示

    public class DelayPopup implements Serializable {
        public String title;
        public String content;
    }

    /**
     * Every field is a string; newBoxMetaToOldBoxPara reads delayDays, estimatedShippingDate,
     * estimatedShippingDateDesc and delayDescUrl from it.
     */
    public class UserBoxMetaBean implements Serializable {
        public String userAddClothCouponCount; //智能搭配券剩余张数
        public String boxButtonUrl;	//管理衣箱按钮跳转链接
        public String boxButtonText; //管理衣箱按钮文案
        public String stockLockRemainingMillis; //库存锁定剩余时间 无则不填
        public String stockLockBtn;    //库存锁定按钮文案 （变量{remainingTime}，用实时时间替换）
        public String userBoxSlotCount;
        public String delayDays;
        public String delayDescUrl;
        public String estimatedShippingDate; //预计发货
        public String estimatedShippingDateDesc; //预计发货
        public DelayPopup delayPopup; //延期弹层文案
        public String orderBtnText; //延期按钮文案
        public String extendedBoxSlotCount; //额外衣箱坑位数
        public String extendedBoxSlotText; //额外衣箱坑位文案
        public String extendedBoxSlotIcon; //额外衣箱坑位icon
        public String promoBannerImg; //banner图片文件
        public String promoBannerUrl; //链接图片文件
    }

    /**
     * One item row. boxSlot is a numeric string read by the slot totals, and singleRentSelect is
     * the selection flag. skuId, productId, availableStock, skuList and skuName feed the selection
     * and availability helpers.
     */
    public class UserClosetItemsBean implements Serializable {

        public String availableStock;
        public String boxSlot; //必填
        public String boxSlotDesc; //文案，必填
        public String marketPrice;
        public String path;
        public String productId;
        public String productName;
        public String singleRentPriceText;
        public String singleRentPriceUnitText;
        public String skuId;
        public String id;
        public String skuName;
        public String thumbPic;
        public String brandName;
        public String userBoxItemId;
        public String productLevelDesc;
        public String inUserBox; //文案，必填
        public String delayDesc;
        public String delayText;
        public String delayDescUrl;
        public boolean lastAvailable = false;  //是否星标
        public boolean isAvailable = false;   //false不可选 true可选
        public int itemType = 0;             //0可租 1可购买
        public boolean singleRentSelect = false;
        /**
         * Passed together with skuName to NewSkuBean.isCurrentSkuStock by the availability
         * helpers.
         */
        public List<NewSkuBean> skuList; //可选尺寸，判断当前的尺寸是否缺货用的
        public String sizeUrl; //商品尺码跳转链接。有可跳转，为空表示无可跳转
        public String restrictionDesc;//限制下单提示
    }

    public class OrderRestriction implements Serializable {
        public String canUserOrder;             //1.可以下单，其他值不下
        public String reasonType;
        public String reasonMessage;
        public String greyTextMsg;
        public String abnormalOrderId;
        public UnlockCouponBean unlockCoupon;
        public class UnlockCouponBean implements Serializable{
            public boolean hasUnlockCoupon;
            public String reasonText;
            public String highlightText;
            public String itemId;
        }
    }

    /**
     * All fields are strings; none is read by the helpers in this class.
     */
    public class AddClothCouponSale implements Serializable{

        public String userLevel;
        public String imgUrl;
        public String bigImgUrl;
        public String itemId;
        public String itemNumber;
        public String promotionId;
        public String price;
        public String moneyPrice;
        public String saleTime; //有效的购买时间，单位 天
        public String saleEnd; //失效的时间（秒）
        public String isShow; //是否展示出来 1 or 0
        public String isEntity;
        public String itemTitle;
        public String itemDesc;
        public String itemDescStandard;
        public String usagDescStandard;
        public String itemType;
        public String itemDeviceType;
        public String itemCouponType;
        public String itemValue;


        public String itemExchange;
        public String itemValidDays;
        public String itemStock;
    }

    /**
     * 获取衣箱库存
     *
     * @param userClosetBean 用户衣箱
     */
    public static int getUserBoxCount(List<UserClosetBean.UserClosetItemsBean> userClosetBean) {
        int ret = 0;
        if (CommonUtils.isNotEmpty(userClosetBean)) {
            // Sums boxSlot over every item, selected or not: slots "2" and "1" give 3. The +=
            // narrows each long from toLong back to int.
            for (UserClosetBean.UserClosetItemsBean itemsBean : userClosetBean) {
                //计算sku
                ret += NumberUtils.toLong(itemsBean.boxSlot);
            }
        }
        return ret;
    }

    /**
     * 获取用户选择租赁的衣箱数量
     */
    public static int getSingleRentSelectCount(List<UserClosetBean.UserClosetItemsBean> items) {
        // Counts selected items, each as one regardless of its boxSlot.
        int num = 0;
        if (CommonUtils.isNotEmpty(items)) {
            for (UserClosetItemsBean item : items) {
                if (item.singleRentSelect) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 获取用户选择租赁的衣箱占用坑位数
     */
    public static int getSingleRentSelectSeat(List<UserClosetBean.UserClosetItemsBean> items) {
        // Adds the boxSlot of each selected item instead of counting it: selected items with slots
        // "1" and "2" give 2 from getSingleRentSelectCount but 3 here.
        int num = 0;
        if (CommonUtils.isNotEmpty(items)) {
            for (UserClosetItemsBean item : items) {
                if (item.singleRentSelect) {
                    num += NumberUtils.toInt(item.boxSlot);
                }
            }
        }
        return num;
    }

    /**
     * 获取用户单一租赁选择的item
     */
    public static String getSingleRentSelectSkuList(List<UserClosetBean.UserClosetItemsBean> items) {
        StringBuffer skuIds = new StringBuffer();
        if (CommonUtils.isNotEmpty(items)) {
            for (UserClosetItemsBean itemsBean : items) {
                if (itemsBean.singleRentSelect) {
                    skuIds.append(itemsBean.skuId).append(",");
                }
            }
        }
        //去掉末尾的","
        String result = skuIds.toString();
        // With nothing selected, the empty string is returned before the trailing comma is cut;
        // otherwise skuIds 11 and 12 give "11,12".
        if (TextUtils.isEmpty(result)) return result;
        result = result.substring(0, skuIds.length() - 1);
        return result;
    }

    /**
     * 获取用选择单品商品购买的数量，金钱
     */
    public static String getSingleRentSelectItem(List<UserClosetItemsBean> items) {
        // themeLong counts selected items while mAmount sums their singleRentPriceText as
        // BigDecimal, which keeps decimal prices exact.
        int themeLong = 0;
        BigDecimal mAmount = new BigDecimal(0);
        if (CommonUtils.isNotEmpty(items)) {
            for (UserClosetBean.UserClosetItemsBean itemsBean : items) {
                if (itemsBean.singleRentSelect) {
                    themeLong++;
                    // A null or non-numeric price makes the BigDecimal constructor throw; the
                    // catch skips that price, yet the item was already counted.
                    try {
                        mAmount = mAmount.add(new BigDecimal(itemsBean.singleRentPriceText));
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Returns "count,total": selected prices "99" and "49.5" give "2,148.5". With no selected
        // item it returns null, not "0,0".
        if (themeLong > 0) {
            return themeLong + "," + mAmount.toString();
        }
        return null;
    }

    /**
     * 获取用户租赁时状态不可用的购物车skuIds
     */
    public static String getSelectNoAvailableSkuIds(List<UserClosetItemsBean> items) {
        StringBuffer skuIds = new StringBuffer();
        if (CommonUtils.isNotEmpty(items)) {
            // An item counts as available only when availableStock parses above 0 and
            // isCurrentSkuStock returns false; the && skips the size check when stock is 0 or
            // less. Every other item, selected or not, has its skuId listed.
            for (UserClosetItemsBean itemsBean : items) {
                //优先判断库存，再根据尺码判定
                if (NumberUtils.toInt(itemsBean.availableStock) > 0 && !NewSkuBean.isCurrentSkuStock(itemsBean.skuList, itemsBean.skuName)) {
                } else {
                    skuIds.append(itemsBean.skuId).append(",");
                }
            }
        }
        //去掉末尾的","
        if (skuIds.length() == 0) return "";
        String result = skuIds.substring(0, skuIds.length() - 1);
        return result;
    }


    /**
     * 获取用户租赁时状态不可用的购物车productId
     */
    public static List<String> getSelectNoAvailableProductIds(List<UserClosetItemsBean> items) {
        // Applies the same availability test as getSelectNoAvailableSkuIds but collects
        // productIds; an item repeated in the list adds its id again, and no matching item yields
        // an empty list.
        List<String> productIds = new ArrayList<>();
        if (CommonUtils.isNotEmpty(items)) {
            for (UserClosetItemsBean itemsBean : items) {
                //优先判断库存，再根据尺码判定
                if (NumberUtils.toInt(itemsBean.availableStock) > 0 && !NewSkuBean.isCurrentSkuStock(itemsBean.skuList, itemsBean.skuName)) {
                } else {
                    productIds.add(itemsBean.productId);
                }
            }
        }
        return productIds;
    }

    /**
     * 重新恢复购物车选项
     */
    public static void resetSelectRentUserCloset(List<UserClosetItemsBean> userClosetItemsBeanList, List<String> selectSkuIds) {
        // If either list is null or empty, nothing changes, so flags set earlier stay as they
        // were.
        if (!CommonUtils.isNotEmpty(userClosetItemsBeanList)) return;
        if (!CommonUtils.isNotEmpty(selectSkuIds)) return;
        List<String> afterSelect = new ArrayList<>();
        for (UserClosetBean.UserClosetItemsBean bean : userClosetItemsBeanList) {
            // Example: saved ["a", "b"] and items a and c select a, clear c, and leave
            // selectSkuIds as ["a"], dropping b because no item has it.
            if (selectSkuIds.contains(bean.skuId)) {
                bean.singleRentSelect = true;
                afterSelect.add(bean.skuId);
            } else {
                bean.singleRentSelect = false;
            }
        }
        // selectSkuIds is rewritten in place, so it must support clear and addAll; its new order
        // follows the item list.
        selectSkuIds.clear();
        selectSkuIds.addAll(afterSelect);
    }

    /**
     * 将新的衣箱信息转换为旧的BoxParaBean模型
     */
    public static BoxParaBean newBoxMetaToOldBoxPara(UserBoxMetaBean userBoxMetaBean) {
        // Copies four fields only; delayDays becomes the int boxDelay through NumberUtils.toInt,
        // and every other BoxParaBean field keeps its default.
        if (userBoxMetaBean == null) return null;
        BoxParaBean bean = new BoxParaBean();
        bean.boxDelay = NumberUtils.toInt(userBoxMetaBean.delayDays);
        bean.estimatedShippingDate = userBoxMetaBean.estimatedShippingDate;
        bean.estimatedShippingDateDesc = userBoxMetaBean.estimatedShippingDateDesc;
        bean.delayDescUrl = userBoxMetaBean.delayDescUrl;
        return bean;
    }

    /**
     * 将新的衣箱商品列表转换为旧的BoxClothInfoBean模型
     */
    public static List<BoxClothInfoBean> newBoxToOldBox(List<UserClosetItemsBean> canRentUserClosetItems) {
        // A null or empty list gives an empty list. Otherwise each item maps one to one, with
        // skuId, productId and userBoxItemId parsed to int and skuName stored as size.
        List<BoxClothInfoBean> retBoxs = new ArrayList<>();
        if (CommonUtils.isNotEmpty(canRentUserClosetItems)) {
            for (UserClosetBean.UserClosetItemsBean itemsBean : canRentUserClosetItems) {
                BoxClothInfoBean bean = new BoxClothInfoBean();
                bean.brandName = itemsBean.brandName;
                bean.skuId = NumberUtils.toInt(itemsBean.skuId);
                bean.thumbPic = itemsBean.thumbPic;
                bean.brandName = itemsBean.brandName;
                bean.size = itemsBean.skuName;
                bean.productId = NumberUtils.toInt(itemsBean.productId);
                bean.productName = itemsBean.productName;
                bean.boxId = NumberUtils.toInt(itemsBean.userBoxItemId);
                bean.delayDesc = itemsBean.delayDesc;
                bean.marketPrice = itemsBean.marketPrice;
                retBoxs.add(bean);
            }
        }
        return retBoxs;
    }
}
