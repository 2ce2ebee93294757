/*
 * Serializable holder for an agreement popup: its title, content, button text and a list of
 * key/value entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ProtocalInfoBean implements Serializable {
    public String title;
    public String content;
    public String popviewBtn;

    public List<ProtocalsBean> protocals;

    /**
     * ProtocalsBean is a non-static inner class, so each entry instance is tied to an enclosing
     * ProtocalInfoBean instance.
     */
    public class ProtocalsBean implements Serializable {
        public String key;
        public String value;

    }
}
