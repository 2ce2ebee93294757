/*
 * Serializable row of filter options, with an int giving its row type.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DressFilterRowBean implements Serializable {
    public List<CustomizedBean> filterList;
    public int rowType;
}
