/*
 * Serializable message summary; msgCount is a string, not an int.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String msgType;
    public String msgCount;
    public String msgName;
    public String senderAvatar;
}
