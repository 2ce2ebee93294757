/*
 * A product tag: its display name and an integer type.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SaleProductTagBean implements Serializable{

    /**
     * 标签名称
     */
    public String tagName;
    /**
     * 标签类型
     */
    public int tagType;
}
