/*
 * Models a shopping cart on three levels: cart totals, a list of VendorsBean, and inside each
 * vendor a list of SortedBean items, plus a separate InvalidProductsBean list. Counts and prices
 * repeat at several levels with different types, e.g. actualTotalPrice is a String on the cart but
 * a double on a vendor. The only logic sits in two static checks on SortedBean, which scan size
 * lists and return true when no size reports stock above zero.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ListCartInfoBean implements Serializable {

    /**
     * checkNum and num exist on both the cart and each vendor; nothing here recomputes one from
     * the other, so a change to items has to update each level on its own.
     */
    public int checkNum;
    public int num;
    public String totalPrice;
    public String actualTotalPrice;
    public String preferentialPrice;
    public List<VendorsBean> vendors;
    public String titleScroll;
    public InvalidProductsBean invalidProducts;

    /**
     * One shop's group of items with its own counts and totals; preferentialPrice is a String here
     * but a double on each SortedBean.
     */
    public static class VendorsBean implements Serializable {

        public String vendorsId;
        public String shopName;
        public String vendorCategory;
        public int checkNum;
        public int num;
        public String totalPrice;
        public String preferentialPrice;
        public double actualTotalPrice;
        public List<SortedBean> sorted;

        /**
         * One cart line; prices are strings except preferentialPrice, and selection appears both
         * as the int isCheck and the boolean isSelected.
         */
        public static class SortedBean implements Serializable {
            public String cartDetailNum;
            public String shoppingCartId;
            public String newSalePrice;
            public String oldSalePrice;
            public String marketPrice;
            public String productName;
            public String productId;
            public int brandId;
            public String productPictureUrl;
            public String productDetailUrl;
            public int stockState;
            public String stockLabel;
            public String productSize;
            public int hasNew;
            public double preferentialPrice;
            public int isCheck;
            public int productNum;
            public String price;
            public String cutPrice;
            public String brandName;
            public int productType;
            public SeckillPromotionBean seckillPromotion;
            public int qualityType;
            public CartItemPriceLabelBean cartItemPriceLabel;
            /**
             * Reuses CartItemDetailBean.FirstRowTagBean for its price tags.
             */
            public List<CartItemDetailBean.FirstRowTagBean> priceTags;
            public boolean isSelected;
            public int stockNumLimitMax;
            public int skuId;
            /**
             * skuInfo and saleSkuInfo feed isCurrentSkuStock, which reads newStock from the sale
             * list and stock from this one.
             */
            public List<SkuInfoBean> skuInfo;
            public List<SaleSkuInfoBean> saleSkuInfo;

            /**
             * Same fields as SaleSkuInfoBean but a separate type, so a list of one cannot stand in
             * for the other; both carry skuId and sku_id as two separate ints.
             */
            public static class SkuInfoBean implements Serializable{
                public int productId;
                public int skuId;
                public int sku_id;
                public String size;
                public int stock;
                public int sort;
                public int delay;
                public int allStock;
                public String cartShowName;
                public boolean isSelected;
                public int newStock;
            }

            public static class SaleSkuInfoBean implements Serializable{
                public int productId;
                public int skuId;
                public int sku_id;
                public String size;
                public int stock;
                public int sort;
                public int delay;
                public int allStock;
                public String cartShowName;
                public boolean isSelected;
                public int newStock;
            }

            /**
             * Returns true when CommonUtils.isNotEmpty rejects both lists; otherwise false as soon
             * as a sale entry has newStock above zero, else the result of isSkuStock on skuInfo.
             * Example: sale newStock [0, 0] with skuInfo stock [3] gives false; sale newStock [0]
             * with an empty skuInfo gives true.
             */
            public static boolean isCurrentSkuStock(List<SaleSkuInfoBean> saleSkuInfo ,List<SkuInfoBean> skuInfo){
                if(!CommonUtils.isNotEmpty(saleSkuInfo) && !CommonUtils.isNotEmpty(skuInfo)){
                    return true;
                }

                // saleSkuInfo can still be null here when skuInfo passed the check above, so the
                // loop is guarded.
                if (saleSkuInfo != null) {
                    Iterator<SaleSkuInfoBean> iterator = saleSkuInfo.iterator();
                    while (iterator.hasNext()){
                        SaleSkuInfoBean saleSkuInfoBean = iterator.next();
                        if(saleSkuInfoBean.newStock > 0){
                            return false;
                        }
                    }
                }

                return isSkuStock(skuInfo);
            }

            /**
             * True when the list is rejected or no entry has stock above zero; false at the first
             * entry with positive stock. Only stock is read, not newStock or allStock.
             */
            public static boolean isSkuStock(List<SkuInfoBean> skuInfo){
                if(!CommonUtils.isNotEmpty(skuInfo)){
                    return true;
                }

                Iterator<SkuInfoBean> iterator = skuInfo.iterator();
                while (iterator.hasNext()){
                    SkuInfoBean saleSkuInfoBean = iterator.next();
                    if(saleSkuInfoBean.stock > 0){
                        return false;
                    }
                }
                return true;
            }



            /**
             * countDown is a long, unlike the int counts elsewhere in this class.
             */
            public static class SeckillPromotionBean implements Serializable {
                public long countDown;
                public String promotionContent;
                public String seckillLabel;
            }

            public static class CartItemPriceLabelBean implements Serializable{
                public String cutPriceLabel;
                public String promotionPictureUrl;
                public String userDiscountLabel;
            }
        }
    }


    /**
     * Items kept apart from the vendors, with their own count in num.
     */
    public static class InvalidProductsBean implements Serializable {

        public int num;
        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable {
            public String shoppingCartId;
            public String productName;
            public String brandName;
            public String productPictureUrl;
            public String stockLabel;
            public int productId;
            public int skuId;
            public String invalidLabel;
            public boolean isSelected;
        }
    }

}
