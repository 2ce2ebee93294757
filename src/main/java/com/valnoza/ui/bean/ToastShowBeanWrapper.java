/*
 * Wraps one ToastShowBean under the field name pointToastVO.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ToastShowBeanWrapper implements Serializable {
    public ToastShowBean pointToastVO;
}
