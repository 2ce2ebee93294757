package com.valnoza.ui.event.api;

import com.valnoza.ui.event.product.UserWalletEvent;
import com.valnoza.ui.bean.UserWalletInfoBean;

/**
 * EventBus event, posted and received as UserWalletEvent.
 */
public class UserWalletInfoEvent extends UserWalletEvent {
    public UserWalletInfoEvent(boolean a0, String a1, UserWalletInfoBean a2) {
        super(a0, a1, a2);
    }
}
