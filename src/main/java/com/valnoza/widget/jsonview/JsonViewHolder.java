/*
 * Holds a JSON row's key and value text views, looked up once by resource id when the holder is
 * made, together with the adapter passed in.
 */
package com.valnoza.widget.jsonview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class JsonViewHolder extends RecyclerView.ViewHolder {
    final JsonAdapter adapter;
    TextView keyView;
    TextView valueView;

     JsonViewHolder(JsonAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.keyView = (TextView)view.findViewById(2131756913);
        this.valueView = (TextView)view.findViewById(2131756914);
    }
}
