package com.valnoza.widget.brandselect;

/**
 * Listener for brand header clicks.
 */
public interface BrandHeaderListener {
}
