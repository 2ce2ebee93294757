/*
 * When the card dismiss listener fires, the drag view of CollectFlipActivity is made visible
 * again, and nothing else changes.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.view.collection.CardDismissListener;

class CollectionCardCallback implements CardDismissListener {
        final CollectFlipActivity activity;

        CollectionCardCallback(CollectFlipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            activity.dragView.setVisibility(View.VISIBLE);
        }
    }
