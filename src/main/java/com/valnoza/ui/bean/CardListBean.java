/*
 * Wraps a list of card detail entries together with one result URL string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CardListBean implements Serializable{
    public List<CardDetailBean> cardDetailList;
    public String weexReasultUrl;
}
