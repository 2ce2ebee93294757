/*
 * Holds one selectable display item: id, name, description, image and a selected flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ShowInfoBean implements Serializable {

    public int id;
    public String name;
    public String desc;
    public boolean select;
    public String imageUrl;
}
