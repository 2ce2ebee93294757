package com.valnoza.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Plain holder with no constructor; recyclerView stays null until assigned.
 */
class RecyclerHolder {
    RecyclerView recyclerView;
}
