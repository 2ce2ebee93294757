/*
 * Carries a url, a method name and a body as three plain strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 描述: 抓取json的信息
 */
public class JsonFetchBean implements Serializable {

    public String url;
    public String method;
    public String body;
}
