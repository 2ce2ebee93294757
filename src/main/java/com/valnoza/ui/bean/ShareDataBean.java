/*
 * Holds a user's share data: contact, profile and follow fields, height, weight and usual size.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ShareDataBean implements Serializable {
    public String mobile;
    public String shareLink;
    public int weight;
    public int uid;
    public int height;
    public String headImg;
    public String nickname;
    public int isFollow;
    public String frequentSize;
}
