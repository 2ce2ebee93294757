/*
 * Serializable membership contract display data; every field, including showContract and
 * forceShow, is held as a string, so callers compare text rather than booleans.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class MemberContractBean implements Serializable {
    public String showContract;
    public String btnType;
    public String forceShow;
    public String memberContract;
    public String jumpLink;
    public String btnText;
    public String memberProtocolUrl;// address of the membership agreement page
}
