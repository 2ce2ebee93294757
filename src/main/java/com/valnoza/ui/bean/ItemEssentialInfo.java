/*
 * Serializable item summary; productId is an int while the level name, names, size, picture and
 * path are strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ItemEssentialInfo implements Serializable {

    public int productId;
    public String productLevelName;
    public String productName;
    public String brandName;
    public String size;
    public String thumbPic;
    public String path;
}
