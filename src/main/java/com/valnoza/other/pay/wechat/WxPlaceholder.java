package com.valnoza.other.pay.wechat;

/**
 * 微信占位类
 */

class WxPlaceholder {
}
