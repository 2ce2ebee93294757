/*
 * Holds a box exception as serializable data: two time strings and the list of affected products,
 * each with a reason and description text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 盒子异常信息
 */
public class BoxExceptionBean implements Serializable {

    public String orderAddTime;
    public String addTime;
    public List<BoxExceptionProductBean> productList;

    /**
     * Non-static inner class, so each instance needs an enclosing BoxExceptionBean.
     */
    public class BoxExceptionProductBean implements Serializable {

        public String brandName;
        public String productName;
        public String reason;
        public String desc;
        public String size;
        public String thumbPic;
        public String productId;
        public List<String> accessories;
    }
}
