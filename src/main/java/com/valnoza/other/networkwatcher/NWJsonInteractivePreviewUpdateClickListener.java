/*
 * Replaces a leaf node's value with the trimmed text from updateEditText, converted to match the
 * type of the node's current value, and passes it to jsonAdapter.updateValue. After the update it
 * sets the activity's modified flag, shows a toast and cancels editDialog. Non-leaf nodes and
 * empty input do nothing.
 */
package com.valnoza.other.networkwatcher;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valnoza.widget.jsonview.JsonNode;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

class NWJsonInteractivePreviewUpdateClickListener implements View.OnClickListener {

    final JsonNodeDialogListener dialogListener;
    final JsonNode node;
    final EditText updateEditText;

    NWJsonInteractivePreviewUpdateClickListener(final JsonNodeDialogListener dialogListener, final JsonNode node, final EditText updateEditText) {
        this.dialogListener = dialogListener;
        this.node = node;
        this.updateEditText = updateEditText;
    }

    @Override
    public void onClick(final View view) {
        // Emptiness is checked before trimming, so whitespace-only input passes and becomes "",
        // which fails to parse for a number and gives false for a boolean.
        if (this.node.isLeaf() && !TextUtils.isEmpty(this.updateEditText.getText())) {
            final String newString = this.updateEditText.getText().toString().trim();
            // For any other value type the text is stored as a String, so typing 42 on a string
            // node stores "42".
            Object newObject = newString;
            if (this.node.value instanceof Number) {
                // parse returns a Long for a whole number that fits and a Double otherwise, so "3"
                // becomes a Long even when the old value was a Double.
                try {
                    // Uses a NumberFormat with '.' as the decimal mark, which parses a leading
                    // number: "3.5" gives 3.5, "7x" gives 7, and "x7" is rejected, which leaves
                    // the dialog open.
                    newObject = NumberFormat.getInstance(Locale.US).parse(newString);
                }
                catch (ParseException ex) {
                    return;
                }
            }
            else if (this.node.value instanceof Boolean) {
                // Only "true", in any letter case, gives true; any other text such as "yes" gives
                // false.
                newObject = Boolean.valueOf(newString);
            }
            this.dialogListener.activity.jsonAdapter.updateValue(this.node, newObject);
            this.dialogListener.activity.modified = true;
            Toast.makeText(this.dialogListener.activity.mActivity, "修改成功", Toast.LENGTH_SHORT).show();
            this.dialogListener.activity.editDialog.cancel();
        }
    }
}
