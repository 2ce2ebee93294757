/*
 * Serializable leaderboard row with an int ranking and an int isYgirl, string ids, names and
 * links, and an integer x/y pair like the one in ImageTagBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class LeaderBoardBean implements Serializable {

    public int ranking;
    public String headImg;
    public String uid;
    public String nickname;
    public String anonymous;
    public String picture;
    public String reviewId;
    public String productId;
    public String productLink;
    public String productName;
    public int isYgirl;
    public int xIndex, yIndex;
}
