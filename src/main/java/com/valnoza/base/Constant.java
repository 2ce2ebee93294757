package com.valnoza.base;

/**
 * 全局常量
 */
public class Constant {

    /** startActivityForResult 的请求码，各值互不相同，以便 onActivityResult 区分结果 */
    public static class Code {
        /** 写商品评价，评价成功后刷新页面（0x1f5） */
        public static final int WRITE_PRODUCT_COMMENT = 501;
        /** 购买详情 */
        public static final int BUY_DETAIL = 502;
        /** 购买记录整行进入售后 */
        public static final int BUY_AFTERSALE_BACK = 503;
        /** 购买记录退款按钮进入售后 */
        public static final int BUY_AFTERSALE_REFUND = 504;
        /** 穿着记录退款按钮进入售后 */
        public static final int WEAR_AFTERSALE_REFUND = 505;
    }
}
