/*
 * Holds the four strings a share needs: title, description, image URL and link.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * <p/>
 * 分享数据结构
 */
public class CollectionShareInfo implements Serializable {
    public String title;
    public String desc;
    public String imgUrl;
    public String link;
}
