/*
 * Holds the single LayoutCountManager, built when this holder class is first initialized.
 */
package com.fentenor;

class LayoutCountHolder {

    static final LayoutCountManager instance = new LayoutCountManager();

}
