/*
 * Shows a list of scenes by name. A row's selected look follows the bean's isSelected flag. Rows
 * are recycled through a holder kept in each view's tag. The caller changes isSelected and
 * refreshes the list to move the highlight.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SceneBean;

import java.util.List;

/**
 * 场景适配器
 */
public class SceneAdapter extends BaseAdapter{

    private List<SceneBean> scenes;
    private Context context;

    public SceneAdapter(Context context, List<SceneBean> scenes){
        this.context = context;
        this.scenes = scenes;
    }

    @Override
    public int getCount() {
        // A null scene list counts as empty.
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneViewHolder viewHolder;
        if(convertView == null){
            // A row is inflated only when no reusable view is passed in.
            convertView = View.inflate(context, R.layout.ll_category_scene, null);
            viewHolder = new SceneViewHolder();
            viewHolder.sceneNameText = (TextView) convertView.findViewById(R.id.tvScene);
            viewHolder.sceneIcon = (ImageView) convertView.findViewById(R.id.ivScene);
            viewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rlSelect);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (SceneViewHolder) convertView.getTag();
        }

        SceneBean sceneBean = scenes.get(position);
        viewHolder.sceneNameText.setText(sceneBean.sceneName);
        // The selected state is set on the wrapper layout, so its background can change by state.
        // It is set on every bind so reused rows never keep another scene's highlight.
        viewHolder.selectLayout.setSelected(sceneBean.isSelected);

        return convertView;
    }

    /**
     * Holds the child views found for one row, kept in its tag.
     */
    private  class SceneViewHolder{
        private TextView sceneNameText;
        private ImageView sceneIcon;
        private RelativeLayout selectLayout;
    }
}
