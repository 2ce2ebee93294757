/*
 * Carries one tag's numeric id, text, rate, group, an isShow int and a hasSelected flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class TagInfoBean implements Serializable {
    public int tagId;
    public String tag;
    public int rate;
    public int group;
    public int isShow;
    public boolean hasSelected;
}
