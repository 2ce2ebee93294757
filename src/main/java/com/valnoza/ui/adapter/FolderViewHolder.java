/*
 * Caches one album row's cover, name and count views; AlbumFolderAdapter.getView fills them in and
 * reads them back.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {

    final AlbumFolderAdapter adapter;
    ImageView cover;
    TextView name;
    TextView count;

    FolderViewHolder(AlbumFolderAdapter adapter) {
        this.adapter = adapter;
    }
}
