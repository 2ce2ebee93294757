/*
 * A two-method contract for showing and hiding a panel.
 */
package com.valnoza.ui.fragment;

interface PanelController {
	void showPanel();
	void hidePanel();
}
