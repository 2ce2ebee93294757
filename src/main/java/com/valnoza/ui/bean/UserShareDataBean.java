/*
 * Holds a user's share card: identity, avatar, follow state and body figures as ints, a size, the
 * share link and share image data.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserShareDataBean implements Serializable {
    public int uid;
    public String headImg;
    public String mobile;
    public String nickname;
    public int isFollow;
    public String frequentSize;
    public int height;
    public int weight;
    public String shareLink;
    public InviteGetBean newShareImage;
}
