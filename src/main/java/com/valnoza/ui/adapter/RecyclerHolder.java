/*
 * Holds the nested RecyclerView of one list row for reuse.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerHolder {
    RecyclerView recyclerView;
}
