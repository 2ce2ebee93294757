package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function：配件信息
 */
public class AccessoriesInfoBean implements Serializable {
    /**
     * title : 标题
     * desc : 描述
     */

    public String title;
    /**
     * Paired with title. Both are plain strings, with no formatting applied here.
     */
    public String desc;
}
