/*
 * Callback that receives the position of a clicked picture.
 */
package com.valnoza.ui.adapter;

public interface PictureClickListener {
    void onPictureClick(int position);
}
