/*
 * One notification with content, a highlight, a link and sender fields; isRead is an int and
 * msgTime a long.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class NotificationMessageBean implements Serializable{

    public String content;
    public String highlight;
    public int id;
    public int isRead;
    public String linkUrl;
    public long msgTime;
    public int receiverUid;
    public String senderAvatar;
    public String senderName;
    public String thumbnail;
}
