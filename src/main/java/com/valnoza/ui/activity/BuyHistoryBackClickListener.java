/*
 * Closes the purchase history screen when the attached view is clicked, by finishing the activity
 * it holds.
 */
package com.valnoza.ui.activity;

import android.view.View;

class BuyHistoryBackClickListener implements View.OnClickListener {
    final BuyHistoryActivity activity;

    BuyHistoryBackClickListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
