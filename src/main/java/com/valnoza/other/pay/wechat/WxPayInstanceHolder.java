/*
 * Holds the single WxPayManager, created when this class first initializes.
 */
package com.valnoza.other.pay.wechat;

class WxPayInstanceHolder {
    static final WxPayManager INSTANCE = new WxPayManager();
}
