/*
 * Serializable paging state: current page, page size, item counts and total page count.
 */
package com.valnoza.ui.main.common.topic.bean;

import java.io.Serializable;

public class PageBean implements Serializable {

    //当前页码
    public int page;
    //每页数量
    public int count;
    //当前页面服饰总数
    public int clothesCount;
    //总条数
    public int totleNum;
    //总页数
    public int totlePage;

}
