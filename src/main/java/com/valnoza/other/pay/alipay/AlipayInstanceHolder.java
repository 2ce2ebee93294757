/*
 * Holds the single AlipayManager, created when this class first initializes.
 */
package com.valnoza.other.pay.alipay;

class AlipayInstanceHolder {
    static final AlipayManager INSTANCE = new AlipayManager();
}
