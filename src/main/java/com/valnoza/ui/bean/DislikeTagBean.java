/*
 * Serializable wrapper around a list of disliked tags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DislikeTagBean implements Serializable{

    public List<TagBean> dislikeTagList;
}
