/*
 * Serializable holder grouping quality tags under one title.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class QualityTagInfoBean implements Serializable {

    public String title;
    public List<QualityTagBean> tags;

}
