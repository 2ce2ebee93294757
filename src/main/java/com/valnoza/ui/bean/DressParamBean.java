/*
 * Serializable set of selected ids: one size id and four ordered level ids.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DressParamBean implements Serializable {

    public String sizeId;
    public String firstId;
    public String secondId;
    public String thirdId;
    public String fouthId;
}
