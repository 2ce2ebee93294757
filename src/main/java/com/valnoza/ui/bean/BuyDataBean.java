/*
 * Holds a serializable pair of the member flag string and its buy list items, set together through
 * the only constructor.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class BuyDataBean implements Serializable {
    public String isMember;
    public List<BuyBean> buyListItems;

    public BuyDataBean(String isMember, List<BuyBean> buyListItems) {
        this.isMember = isMember;
        this.buyListItems = buyListItems;
    }


}
