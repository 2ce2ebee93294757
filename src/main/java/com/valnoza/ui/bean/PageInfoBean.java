/*
 * Holds paging counters in snake_case int fields: current page, page size, total items and total
 * pages.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PageInfoBean implements Serializable {

    public int page_number;
    public int page_size;
    public int total_item;
    public int total_page;
}
