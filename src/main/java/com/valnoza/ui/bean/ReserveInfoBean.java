/*
 * Immutable reserve info: a countdown in seconds, two display flags and an order id. All fields
 * are final and set once by the constructor, so changing a value needs a new instance.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * reserve info
 */
public class ReserveInfoBean implements Serializable {

    public final long countdownInSec;
    public final boolean showCountdown;
    public final boolean showExtraBtn;
    public final String orderId;

    public ReserveInfoBean(long countdownInSec, boolean showCountdown, boolean showExtraBtn, String orderId) {
        this.countdownInSec = countdownInSec;
        this.showCountdown = showCountdown;
        this.showExtraBtn = showExtraBtn;
        this.orderId = orderId;
    }

}
