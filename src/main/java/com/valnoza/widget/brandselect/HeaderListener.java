/*
 * Marker interface declaring no methods.
 */
package com.valnoza.widget.brandselect;

public interface HeaderListener {
}
