/*
 * Reacts to the preview switch by inverting the shared NetworkWatcherFlags.enabled flag and then
 * rebinding the JSON list. The isChecked argument is not read.
 */
package com.valnoza.other.networkwatcher;

import android.widget.CompoundButton;

class ModifiedToggleListener implements CompoundButton.OnCheckedChangeListener {
    final NWJsonInteractivePreviewActivity activity;

    ModifiedToggleListener(NWJsonInteractivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NetworkWatcherFlags.enabled = !NetworkWatcherFlags.enabled;
        activity.jsonAdapter.notifyDataSetChanged();
    }
}
