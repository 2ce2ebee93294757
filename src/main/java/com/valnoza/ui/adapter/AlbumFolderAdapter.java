/*
 * Adapts a list of photo folders for an AdapterView, where each folder is a list of picture beans.
 * getView shows a folder's first picture as the cover, plus a name and the picture count. The
 * cover is loaded by Picasso from a MediaStore content URI built from the picture's imageId.
 * Recycled rows keep their FolderViewHolder in the view tag, and the row at position 0 always
 * takes its name from a string resource.
 */
package com.valnoza.ui.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.SelectPictureBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

/**
 * @描述 选择相册适配器
 */

public class AlbumFolderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each inner list is one folder: element 0 supplies the cover and name, and the list size is
     * the count. A null outer list yields zero rows.
     */
    private List<List<SelectPictureBean>> folders;

    public AlbumFolderAdapter(Context context, List<List<SelectPictureBean>> folders) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (folders == null) ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            // No parent is passed, so the layout_ attributes on item_album's root are not applied
            // when inflating here.
            convertView = inflater.inflate(R.layout.item_album, null);
            holder = new FolderViewHolder(this);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_album_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_album_img_size);
            // Storing the holder in the tag lets later calls reuse the looked-up views instead of
            // searching the tree again.
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        List<SelectPictureBean> folder = folders.get(position);

        // For a null or empty folder none of the row's views are set, so a recycled row keeps what
        // it showed before.
        if (CommonUtils.isNotEmpty(folder)) {
            SelectPictureBean bean = folder.get(0);
            try {
                // The URI is the external images URI with imageId appended, e.g. id 42 gives
                // .../images/media/42. Exceptions are only printed, so the name and count still
                // bind.
                Picasso.with(context).load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bean.imageId))
                        .centerCrop().fit().error(R.drawable.ic_camera).placeholder(R.drawable.ic_camera).into(holder.cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == 0) {
                holder.name.setText(context.getString(R.string.album_folder_my));
            } else {
                holder.name.setText(bean.name);
            }
            // The count is the folder size followed by "张", e.g. 12 pictures gives "12张".
            holder.count.setText(folder.size() + "张");
        }
        return convertView;
    }

}
