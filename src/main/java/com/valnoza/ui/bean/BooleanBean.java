/*
 * Wraps a single success flag. Unlike the other beans, it is not Serializable.
 */
package com.valnoza.ui.bean;

/**
 * Function：boolean
 */

public class BooleanBean {
	public boolean isSuccess;
}
