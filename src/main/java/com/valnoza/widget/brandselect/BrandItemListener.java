package com.valnoza.widget.brandselect;

import com.valnoza.ui.bean.BrandBean;

/**
 * the callback of list item clicks in brand select layout
 */
public interface BrandItemListener {

    /**
     * item click publish with brand info
     *
     * @param position
     * @param brand
     */
    void onBrandSelected(int position, BrandBean brand);
}
