/*
 * Serializable holder for a recommended size and its explanatory text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RecommendSizeInfoBean implements Serializable {
    public String recommendContent;
    public String recommendSize;

}
