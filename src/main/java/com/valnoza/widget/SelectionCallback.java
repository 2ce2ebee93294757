package com.valnoza.widget;

/**
 * Receives an item choice by type and position, plus close and reset events.
 */
public interface SelectionCallback {

    void onItemSelected(String type, int position);

    void onClose();

    void onReset();
}
