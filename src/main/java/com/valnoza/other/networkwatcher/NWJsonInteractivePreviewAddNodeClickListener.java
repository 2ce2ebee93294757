/*
 * Parses the text typed into the dialog as JSON and, when it is an object with exactly one
 * top-level key, adds that key and its value under the given node through the activity's
 * jsonAdapter. An object value goes to updateObject and must hold only flat values, an array value
 * is refused, and any other value goes to updateField. On success the trimmed input is copied to
 * the clipboard, the activity's modified flag is set and editDialog is cancelled. Rejections
 * return early with the dialog still open.
 */
package com.valnoza.other.networkwatcher;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.jsonview.JsonNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class NWJsonInteractivePreviewAddNodeClickListener implements View.OnClickListener {

    /**
     * Reaches the activity that holds mActivity, jsonAdapter, modified and editDialog; every
     * branch below reads them through this chain.
     */
    final JsonNodeDialogListener dialogListener;
    final EditText newEditText;
    final JsonNode node;

    NWJsonInteractivePreviewAddNodeClickListener(final JsonNodeDialogListener dialogListener, final EditText newEditText, final JsonNode node) {
        this.dialogListener = dialogListener;
        this.newEditText = newEditText;
        this.node = node;
    }

    @Override
    public void onClick(final View view) {
        // Trimming here also trims what is later copied to the clipboard.
        final String json = this.newEditText.getText().toString().trim();
        Object newJson = null;
        try {
            // nextValue reads only the first JSON value and ignores anything after it, so "{"a":1}
            // extra" still parses as the object.
            newJson = new JSONTokener(json).nextValue();
        }
        catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.dialogListener.activity.mActivity, "Json格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Input that is an array or a bare value is dropped with no message.
        if (newJson != null && newJson instanceof JSONObject) {
            final JSONObject imbedJsonObject = (JSONObject) newJson;
            // names() returns null for an empty object, so both checks mean the input was {}.
            if (imbedJsonObject.names() == null || imbedJsonObject.names().length() == 0) {
                Toast.makeText(this.dialogListener.activity.mActivity, "不能为空", Toast.LENGTH_SHORT).show();

                return;
            }
            if (imbedJsonObject.names().length() > 1) {
                Toast.makeText(this.dialogListener.activity.mActivity, "一级key键个数不能大于1", Toast.LENGTH_SHORT).show();
                return;
            }
            // The single top-level key becomes the new child's key, and newJson is replaced by its
            // value, e.g. {"k":{"a":1}} gives key "k" and the object {"a":1}.
            final String newKey = imbedJsonObject.names().optString(0);
            newJson = imbedJsonObject.opt(newKey);
            if (newJson != null) {
                if (newJson instanceof JSONObject) {
                    final JSONObject newJsonObject = (JSONObject) newJson;
                    // An inner {} has null names and falls to the else branch with its own toast.
                    if (newJsonObject.names() != null) {
                        //value中不允许再嵌套JsonObject或JsonArray
                        for (int i = 0; i < newJsonObject.names().length(); ++i) {
                            final String key = newJsonObject.names().optString(i);
                            final Object value = newJsonObject.opt(key);
                            // For example {"k":{"a":[1]}} or {"k":{"a":{"b":2}}} is stopped here
                            // before anything is changed.
                            if (value instanceof JSONObject || value instanceof JSONArray) {
                                Toast.makeText(this.dialogListener.activity.mActivity, "不支持value为2级JsonObject或者JsonArray", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The whole input text, key included, is copied, not just the value.
                        CommonUtils.copyToClipboard(this.dialogListener.activity.mActivity, json);
                        this.dialogListener.activity.jsonAdapter.updateObject(this.node, newKey, (JSONObject) newJson);
                        Toast.makeText(this.dialogListener.activity.mActivity, "添加节点成功", Toast.LENGTH_SHORT).show();
                        this.dialogListener.activity.modified = true;
                        this.dialogListener.activity.editDialog.cancel();
                    }
                    else {
                        Toast.makeText(this.dialogListener.activity.mActivity, "Json Object不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (newJson instanceof JSONArray) {
                    Toast.makeText(this.dialogListener.activity.mActivity, "不支持value为JsonArray的操作", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Strings, numbers, booleans and JSONObject.NULL reach this branch, since none
                    // of them is a JSONObject or JSONArray.
                    CommonUtils.copyToClipboard(this.dialogListener.activity.mActivity, json);
                    this.dialogListener.activity.jsonAdapter.updateField(this.node, newKey, newJson);
                    Toast.makeText(this.dialogListener.activity.mActivity, "添加节点成功", Toast.LENGTH_SHORT).show();
                    this.dialogListener.activity.modified = true;
                    this.dialogListener.activity.editDialog.cancel();
                }
            }
        }
    }
}
