/*
 * A RecyclerView adapter that shows a JSON string as a flat list of rows, one for each node of a
 * JsonTreeModel built in the constructor. The row count and each row's node come from the model.
 * Binding fills the label and value columns and wires both columns so that a tap goes to the
 * model's onNodeClick and a long press goes to an optional JsonNodeListener. The expand, collapse,
 * edit and export methods only delegate to the model.
 */
package com.valnoza.widget.jsonview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.other.networkwatcher.NetworkWatcherConfig;

import org.json.JSONObject;

public class JsonAdapter extends RecyclerView.Adapter<JsonAdapter.JsonItemViewHolder> {
    /**
     * Holds the node list and its state; every public operation here goes through it.
     */
    JsonTreeModel treeModel;
    /**
     * Stays null until setNodeListener is called, so the long-press handler checks it first.
     */
    JsonNodeListener nodeListener;

    class JsonItemViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView valueView;

        JsonItemViewHolder(View view) {
            super(view);
            labelView = (TextView) view.findViewById(R.id.tv_left);
            valueView = (TextView) view.findViewById(R.id.tv_right);
        }
    }

    public JsonAdapter(String jsonString) {
        // The model is given this adapter before setJson parses the string, so the reference is
        // already set while it loads.
        this.treeModel = new JsonTreeModel(this);
        this.treeModel.setJson(jsonString);
    }

    public JsonItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout params.
        return new JsonItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_json_item_view, parent, false));
    }

    public void collapseAll() {
        this.treeModel.collapseAll();
    }

    public void bindItemViewHolder(final JsonItemViewHolder itemViewHolder, int position) {
        final JsonNode node = this.treeModel.getNode(position);
        // Containers and hidden nodes without a value show no value column
        itemViewHolder.valueView.setVisibility(node.value == null && (node.container || node.hidden) ? View.GONE : View.VISIBLE);
        // Holders are recycled, so the handlers bound for an earlier node are dropped before the
        // new ones are set.
        itemViewHolder.labelView.setOnClickListener(null);
        itemViewHolder.valueView.setOnClickListener(null);
        itemViewHolder.labelView.setText(this.treeModel.getLabelText(node));
        itemViewHolder.valueView.setText(this.treeModel.getValueText(node));
        // Both branches set both the line limit and the ellipsis, because a recycled view may
        // still carry the settings of the other branch.
        if (NetworkWatcherConfig.verbose) {
            itemViewHolder.valueView.setMaxLines(1);
            itemViewHolder.valueView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            itemViewHolder.valueView.setMaxLines(Integer.MAX_VALUE);
            itemViewHolder.valueView.setEllipsize(null);
        }

        // The listener captures this position's node, so a tap on either column acts on that node
        // even after the holder moves on.
        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                treeModel.onNodeClick(node);
            }
        };

        View.OnLongClickListener rightLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (nodeListener != null) {
                    // A listener exception is printed rather than thrown, so a faulty listener
                    // cannot crash the touch handling.
                    try {
                        nodeListener.onNodeLongClick(node);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns true even with no listener, which consumes the long press, so no tap
                // follows it.
                return true;
            }
        };

        itemViewHolder.labelView.setOnClickListener(rightClick);
        itemViewHolder.valueView.setOnClickListener(rightClick);

        itemViewHolder.labelView.setOnLongClickListener(rightLongClick);
        itemViewHolder.valueView.setOnLongClickListener(rightLongClick);
    }

    public void toggleNode(JsonNode node) {
        this.treeModel.toggleNode(node);
    }

    public void setNodeValue(JsonNode node, Object newValue) {
        this.treeModel.setNodeValue(node, newValue);
    }

    public void setNodeField(JsonNode node, String keyName, Object newValue) {
        this.treeModel.setNodeField(node, keyName, newValue);
    }

    /**
     * Java picks this overload when the argument's static type is JSONObject and the Object
     * version otherwise.
     */
    public void setNodeField(JsonNode node, String keyName, JSONObject newObjectValue) {
        this.treeModel.setNodeField(node, keyName, newObjectValue);
    }

    public void setNodeListener(JsonNodeListener nodeListener) {
        this.nodeListener = nodeListener;
    }

    public void expandAll() {
        this.treeModel.expandAll();
    }

    public String toJsonString() {
        return this.treeModel.toJsonString();
    }

    @Override
    public int getItemCount() {
        // Rows match the model's node count, so anything the model leaves out of that count is
        // never bound.
        return this.treeModel.getNodeCount();
    }

    @Override
    public void onBindViewHolder(JsonItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public JsonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
