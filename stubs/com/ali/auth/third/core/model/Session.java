// Stand-in for Alibaba's sign-in (com.ali.auth.third, part of Baichuan, not on Maven Central): class
// com.ali.auth.third.core.model.Session, a signed-in Taobao user (handed out only after a sign-in that a test set signed in, see AlibcLogin).
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
}
