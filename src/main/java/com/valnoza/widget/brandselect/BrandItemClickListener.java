/*
 * Forwards list item clicks to the owning BrandSelectFrameLayout's itemListener, passing the
 * clicked position and the brands entry at that position.
 */
package com.valnoza.widget.brandselect;

import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandSelectFrameLayout owner;

    BrandItemClickListener(final BrandSelectFrameLayout brandSelectFrameLayout) {
        this.owner = brandSelectFrameLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is ignored when no listener is set, and the position must be a valid index
        // into brands.
        if (owner.itemListener != null) {
            owner.itemListener.onBrandSelected(position, owner.brands.get(position));
        }
    }
}
