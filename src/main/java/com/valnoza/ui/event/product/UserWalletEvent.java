/*
 * Bundles a success flag with a text string and a UserWalletInfoBean, while the base result and
 * message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.UserWalletInfoBean;

public class UserWalletEvent extends BaseResultEvent {

    private String text;
    private UserWalletInfoBean wallet;

    public UserWalletEvent(boolean success, String text, UserWalletInfoBean wallet) {
        super(success);
        this.text = text;
        this.wallet = wallet;
    }

    public String getText() {
        return text;
    }

    public UserWalletInfoBean getWallet() {
        return wallet;
    }

    /**
     * Returns the same string as getText.
     */
    public String getTag() {
        return text;
    }

    /**
     * Returns the same object as getWallet.
     */
    public UserWalletInfoBean getWalletInfo() {
        return wallet;
    }
}
