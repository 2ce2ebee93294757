/*
 * Single int resource ID for the array resource ysf_dialog_items_queue.
 */
package com.qiyukf.unicorn;

public final class R$array {

    public static final int ysf_dialog_items_queue = 2131689488;
}
