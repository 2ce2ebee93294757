/*
 * Serializable result with ret_code, ret_msg and applyNo, all strings; the first two keep their
 * underscore names.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class NewLoanResultBean implements Serializable {

    public String ret_code;
    public String ret_msg;
    public String applyNo;
}
