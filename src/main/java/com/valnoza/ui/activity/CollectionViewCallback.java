/*
 * Collection dismiss listener for CollectFlipActivity whose onDismiss is empty, so dismissing the
 * collection view changes no activity state.
 */
package com.valnoza.ui.activity;

import com.valnoza.ui.view.collection.CollectionDismissListener;

class CollectionViewCallback implements CollectionDismissListener {
        final CollectFlipActivity activity;

        CollectionViewCallback(CollectFlipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
        }
    }
