/*
 * Single callback that hands a loaded ShoppingCarBoughtOrderBean to whoever implements it.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;

public interface BoughtOrderCallback {

    void onBoughtOrderLoaded(ShoppingCarBoughtOrderBean boughtOrderBean);

}
