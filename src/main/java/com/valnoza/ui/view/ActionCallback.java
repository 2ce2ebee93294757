/*
 * Single no-argument callback whose execute method runs some action.
 */
package com.valnoza.ui.view;

/**
 * 行为回调
 */
public interface ActionCallback {

    void execute();

}
