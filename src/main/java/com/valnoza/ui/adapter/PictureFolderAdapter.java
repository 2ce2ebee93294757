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
 * Each item is one folder, given as its list of pictures. The first item is shown as "all
 * pictures".
 */
public class PictureFolderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<List<SelectPictureBean>> folders;
    private Context context;

    public PictureFolderAdapter(Context context, List<List<SelectPictureBean>> folders){
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file.
     * You can also create an entirely new View and populate it with the data from the desired position.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureFolderViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_selectpicturefolder, null);
            viewHolder = new PictureFolderViewHolder();
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.ivPicture);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.tvNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureFolderViewHolder) convertView.getTag();
        }

        List<SelectPictureBean> folder = folders.get(position);
        // An empty folder binds nothing, so the row keeps whatever a reused view last showed.
        if(CommonUtils.isNotEmpty(folder)){
            //获取图片对象
            SelectPictureBean cover = folder.get(0);
            try{
                // The folder's first picture is the cover, loaded from the external media store by
                // its image id. Any exception is only logged, so one bad image does not stop the
                // list.
                Picasso.with(context).load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cover.imageId))
                        .centerCrop().fit().error(R.mipmap.seat_normal).placeholder(R.mipmap.seat_normal).into(viewHolder.cover);
            }catch (Exception e){
                e.printStackTrace();
            }

            //设置名字文本
            if(position == 0){
                viewHolder.nameText.setText(context.getString(R.string.yies_select_picture_all));
            } else {
                viewHolder.nameText.setText(cover.name);
            }

            //设置数量据文本
            viewHolder.countText.setText(folder.size() + "张");
        }
        return convertView;
    }

    private class PictureFolderViewHolder {
        private ImageView cover;
        private TextView nameText;
        private TextView countText;
    }
}
