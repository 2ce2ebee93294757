package com.valnoza.widget;

/**
 * Receives the four-box code: null after the first digit, and the joined digits after the fourth.
 */
public interface OnCodeCompleteListener {

    void onCodeComplete(String code);

}
