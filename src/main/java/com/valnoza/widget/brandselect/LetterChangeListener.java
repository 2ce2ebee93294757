/*
 * Callback receiving a letter string together with its position.
 */
package com.valnoza.widget.brandselect;

public interface LetterChangeListener {
    void onLetterChanged(String letter, int letterPosition);
}
