/*
 * Holds a serializable button description pairing its label text with a target URL.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class BtnContentBean implements Serializable {
    public String text;
    public String url;
}
