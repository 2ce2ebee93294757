package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.UserWalletInfoBean;

import com.valnoza.ui.event.product.UserWalletEvent;
/**
 * EventBus event, posted and received as UserWalletEvent.
 */
public class UserWalletInfoEvent extends UserWalletEvent {
    public UserWalletInfoEvent(boolean success, String text, UserWalletInfoBean wallet) {
        super(success, text, wallet);
    }
}
