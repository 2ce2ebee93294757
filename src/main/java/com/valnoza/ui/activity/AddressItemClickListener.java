/*
 * Returns a chosen address to the caller: a tap on a list row puts the matching entry from the
 * activity's addresses into a result intent, sets RESULT_OK and closes the activity.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Intent intent = new Intent();
        // The entry is cast to Serializable so that putExtra can store it under the "address" key
        // for the caller to read back.
        intent.putExtra("address", (Serializable) activity.addresses.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

}
