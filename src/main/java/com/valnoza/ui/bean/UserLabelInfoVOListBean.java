/*
 * Describes one user label: its image, link, name, add time and display size, with width and
 * height kept as text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class UserLabelInfoVOListBean implements Serializable{
    public String userLabelImage;
    public String addTime;
    public String link;
    public String userLabelName;
    public String labelHeight;
    public String labelWidth;
}
