package com.valnoza.utils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 列表对话框的选择回调：MaterialDialog.ListCallback 的另一个名字
 */
public interface ItemSelectionCallback extends MaterialDialog.ListCallback {
}
