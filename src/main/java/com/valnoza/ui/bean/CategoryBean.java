/*
 * Groups a parent category name and weight with its child entries, each holding a picture URL, a
 * jump URL and a name.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    public String parentCategory;
    public int weight;

    public List<ChildCategoryBean> childCategory;

    public static class ChildCategoryBean implements Serializable{
        public String picUrl;
        public String jumpUrl;
        public String name;
    }
}
