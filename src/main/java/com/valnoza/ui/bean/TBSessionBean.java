/*
 * Keeps a session's nickname, avatar URL and openId; the constructor takes them as name, url,
 * openId and stores name into nick and url into avatarUrl.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class TBSessionBean implements Serializable {

    public String avatarUrl;
    public String nick;
    public String openId;

    public TBSessionBean(String name, String url, String openId) {
        nick = name;
        avatarUrl = url;
        this.openId = openId;
    }
}
