/*
 * Serializable holder for one quality tag: its text, id, group, show flag, rate and a local
 * selected state.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * quality
 */
public class QualityTagBean implements Serializable {

    public String tag;
    public int tagId;
    public int group;
    public int isShow;
    public int rate;
    public boolean hasSelected;
}
