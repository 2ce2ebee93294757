/*
 * Serializable page of notifications: a name, a PageBean and a list of NotificationMessageBean
 * entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class NotificationDetailBean implements Serializable{

    public String msgName;
    public PageBean pageInfo;
    public List<NotificationMessageBean> messages;
}
