/*
 * Turns a click on a node of a JSON tree into an edit dialog, reusing the single editDialog held
 * by the preview activity. Each click first resets the shared views, then sets them up for one of
 * three cases. A leaf can have its value changed or be deleted, an expandable node can get a new
 * child key, and any other node only shows the tip text. The save button serializes the whole tree
 * from its root, squeezes the text with stripDoubleSpaces and hands it to
 * activity.saveEditJsonStr. Listeners for the buttons a case shows are attached anew on each
 * click.
 */
package com.valnoza.other.networkwatcher;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.jsonview.JsonNode;
import com.valnoza.widget.jsonview.JsonNodeClickListener;
import com.valnoza.widget.jsonview.JsonUtils;

class JsonNodeDialogListener implements JsonNodeClickListener {
    final NWJsonInteractivePreviewActivity activity;

    JsonNodeDialogListener(NWJsonInteractivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(final JsonNode node) {
        Button closeButton = (Button) activity.editDialog.findViewById(R.id.dialog_editjson_nodedescribe);
        TextView titleText = (TextView) activity.editDialog.findViewById(R.id.dialog_editjson_title1);
        TextView nodeType = (TextView) activity.editDialog.findViewById(R.id.dialog_nodetype);
        final Button deleteNodeBtn = (Button) activity.editDialog.findViewById(R.id.dialog_editjson_delete_node_btn);
        LinearLayout editNodeLayout = (LinearLayout) activity.editDialog.findViewById(R.id.dialog_editjson_edit_node_layout);
        Button nodeATypeAdd = (Button) activity.editDialog.findViewById(R.id.dialog_editjson_nodeatype_add);
        TextView nodeAType = (TextView) activity.editDialog.findViewById(R.id.dialog_editjson_tip);
        final EditText nodeAvalue = (EditText) activity.editDialog.findViewById(R.id.dialog_editjson_editnodevalue);
        final EditText naTidvalue = (EditText) activity.editDialog.findViewById(R.id.dialog_editjson_naTidvalue);

        // The dialog views survive between clicks, so the old text, the numeric input type and the
        // colour left by a previous node are cleared here first.
        nodeType.setText("");
        nodeAvalue.setText("");
        naTidvalue.setText("");
        nodeAvalue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        nodeType.setTextColor(activity.getResources().getColor(R.color.json_null));
        // When the parent is a collapsed container, the title names the node inside it: a parent
        // items and a node 0 give items[0]. Otherwise the node's own raw value is used.
        String parent = node.parent.container && !node.parent.expanded ? node.parent.rawValue + "[" + node.rawValue + "]" : (String) node.rawValue;
        titleText.setText(parent + " 节点操作");
        if (node.isLeaf()) {
            editNodeLayout.setVisibility(View.VISIBLE);
            nodeATypeAdd.setVisibility(View.VISIBLE);
            naTidvalue.setVisibility(View.GONE);
            nodeAType.setVisibility(View.GONE);
            nodeATypeAdd.setText("修改新值");
            // Shows the current value, or a placeholder text when its string form is empty.
            nodeType.setText(TextUtils.isEmpty(node.value.toString()) ? "空值" : node.value.toString());

            // Numbers get a signed decimal keyboard. The label colour follows the value type:
            // booleans share the array colour, and anything that is not a number, boolean or
            // string gets the null colour.
            if (node.value instanceof Number) {
                nodeAvalue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                nodeType.setTextColor(JsonUtils.numberColor);
            } else if (node.value instanceof Boolean) {
                nodeType.setTextColor(JsonUtils.arrayColor);
            } else if (node.value instanceof String) {
                nodeType.setTextColor(JsonUtils.stringColor);
            } else {
                nodeType.setTextColor(JsonUtils.nullColor);
            }
            deleteNodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.showShort("删除操作触发");
                    // After deleting, the activity redraws from its stored realObj and realJsonStr
                    // through showEditNodeDialog.
                    node.delete();
                    activity.showEditNodeDialog(activity.realObj, activity.realJsonStr);
                }
            });
            nodeATypeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String newValue = nodeAvalue.getText().toString();
                    // Empty input is rejected. A number node needs text that passes
                    // CommonUtils.isNumber and a boolean node needs text that passes
                    // CommonUtils.isBoolean, while a string node accepts any text. The accepted
                    // text goes to setValue as a string.
                    if (!TextUtils.isEmpty(newValue)) {
                        if (node.value instanceof Number && !CommonUtils.isNumber(newValue)) {
                            CommonUtils.showShort("请输入正确的新值");
                            return;
                        }
                        if (node.value instanceof Boolean && !CommonUtils.isBoolean(newValue)) {
                            CommonUtils.showShort("请输入正确的新值");
                            return;
                        }
                        node.setValue(newValue);
                        activity.showEditNodeDialog(activity.realObj, activity.realJsonStr);
                    } else {
                        CommonUtils.showShort("请输入正确的新值");
                    }
                }
            });
        } else if (node.isExpandable()) {
            editNodeLayout.setVisibility(View.GONE);
            nodeAType.setVisibility(View.GONE);
            naTidvalue.setVisibility(View.VISIBLE);
            nodeATypeAdd.setVisibility(View.VISIBLE);
            nodeATypeAdd.setText("添加节点");
            nodeATypeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String nodeKey = naTidvalue.getText().toString();
                    if (!TextUtils.isEmpty(nodeKey)) {
                        // Appends a child with the typed key and an empty value. The key is not
                        // checked against existing children, so a repeated key adds a second
                        // child.
                        JsonNode newNode = new JsonNode(nodeKey, "", true);
                        node.children.add(newNode);
                        CommonUtils.showShort("添加节点成功,保存成功后可查看");
                    } else {
                        CommonUtils.showShort("请输入正确的节点名称");
                    }
                }
            });
        } else {
            // A node that is neither a leaf nor expandable gets no edit field and no action
            // button, only the tip text.
            editNodeLayout.setVisibility(View.GONE);
            nodeAType.setVisibility(View.VISIBLE);
            naTidvalue.setVisibility(View.GONE);
            nodeATypeAdd.setVisibility(View.GONE);
        }
        // Serializes the whole tree from the root, with newlines and double spaces outside string
        // values removed, then closes the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showShort("保存json串操作触发");
                // Uses node.root, so the saved JSON covers the whole tree whichever node was
                // clicked.
                activity.saveEditJsonStr(stripDoubleSpaces(node.root.toJson(false).replace("\n", "")));
                if (activity.editDialog != null) {
                    activity.editDialog.dismiss();
                }
            }
        });
        // The dialog is shown only after every view and listener above has been set up.
        activity.editDialog.show();
    }

    /**
     * Copies the JSON text while tracking whether the scan is inside a string literal, so spaces
     * there are left alone. Outside strings, each pair of adjacent spaces is dropped. For example,
     * {  "a":   1} becomes {"a": 1}, because the third space has no partner and is kept.
     */
    private static String stripDoubleSpaces(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                // Inside a string, a backslash copies the next character too, so an escaped quote
                // does not end the string.
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                sb.append(c);
            } else if (c == ' ' && i + 1 < json.length() && json.charAt(i + 1) == ' ') {
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
