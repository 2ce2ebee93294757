// Stand-in for Alibaba's sign-in (com.ali.auth.third, part of Baichuan, not on Maven Central): class
// com.ali.auth.third.core.model.Session, a signed-in Taobao user (never handed out here).
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
}
