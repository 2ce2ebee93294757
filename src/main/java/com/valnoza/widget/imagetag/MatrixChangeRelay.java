/*
 * Relays each matrix change from the photo view to its SuperTagImageView so the tags are laid out
 * again.
 */
package com.valnoza.widget.imagetag;

import android.graphics.RectF;

import com.valnoza.widget.photoview.OnMatrixChangeListener;

class MatrixChangeRelay implements OnMatrixChangeListener {

    final SuperTagImageView view;

    MatrixChangeRelay(SuperTagImageView view) {
        this.view = view;
    }

    @Override
    public void onMatrixChanged(RectF rect) {

        // The rectangle is not passed on; only a re-layout is triggered.
        view.layoutTags();
    }
}
