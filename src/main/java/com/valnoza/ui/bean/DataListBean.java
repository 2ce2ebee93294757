/*
 * Serializable holder for one filter entry's id, name and image URL.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DataListBean implements Serializable{
    public String filterId;
    public String filterName;
    public String imageUrl;
}
