/*
 * Callback pair for a confirm-or-cancel choice, passing no arguments.
 */
package com.valnoza.ui.contract;

public interface ActionListener {

    public void onConfirm();

    public void onCancel();
}
