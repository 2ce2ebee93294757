/*
 * Collects paging counters and flags as plain int fields, each left at 0 until assigned; isBottom
 * and searchBar are ints rather than booleans.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PageBean implements Serializable {

    public int page;
    public int count;
    public int totalPage;
    public int totalNum;
    public int clothesCount;
    public int isBottom;
    public int totalSize;
    public int searchBar;
    public int pageSize;
    public int pageNumber;
}
