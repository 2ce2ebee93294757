package com.valnoza.widget.jsonview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.widget.jsonview.JsonAdapter;

/**
 * A vertical list showing a JSON text as a tree (JsonAdapter's rows).
 */
public class JsonRecyclerView extends RecyclerView {

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void bindJson(String json) {
        setAdapter(new JsonAdapter(json));
    }
}
