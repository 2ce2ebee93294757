package com.valnoza.ui.event.other;

import java.io.Serializable;

/**
 * What a push notification (or a shopapp:// link, or the Qiyu entry) asks the app to open. It travels
 * from the push receivers and the welcome screen to MainActivity as an intent extra under JPUSHEVENT.
 * type: the push type (MainActivity switches on it); alert: the notification text; url: the page to
 * open; productId: the product to show.
 */
public class JPushEvent implements Serializable {
    public static final String JPUSHEVENT = "JPushEvent";
    private static final long serialVersionUID = 1L;

    private int type;
    private String alert;
    private String url;
    private String productId;

    public JPushEvent(int type) {
        this.type = type;
    }

    public JPushEvent(int type, String productId) {
        this.type = type;
        this.productId = productId;
    }

    public JPushEvent(int type, String alert, String url) {
        this.type = type;
        this.alert = alert;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getAlert() {
        return alert;
    }

    public String getUrl() {
        return url;
    }

    public String getProductId() {
        return productId;
    }
}
