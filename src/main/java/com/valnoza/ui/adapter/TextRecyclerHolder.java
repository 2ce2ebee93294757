/*
 * Holds two texts and a nested RecyclerView belonging to one row.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

class TextRecyclerHolder {
    TextView firstText;
    TextView secondText;
    RecyclerView recyclerView;
}
