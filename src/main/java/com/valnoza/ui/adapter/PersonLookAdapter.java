/*
 * Shows a RecyclerView list of ProductCommentBean entries. Beans flagged isEmptyViewHolder render
 * as a placeholder row, and all others render as CommentHolder2 rows. Each comment row gets a
 * NewPersonLookPopupClickListener built from this adapter and its bean. showPopup builds a
 * one-item delete popup and stores it in the popup field. Choosing that item goes through
 * PersonLookItemClickListener, which tracks the event, passes the bean to the
 * OnCommentSelectListener and dismisses the stored popup.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.CommentHolder2;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.popup.ItemPopupWindow;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonLookAdapter extends RecyclerView.Adapter {
    private Activity activity;
    OnCommentSelectListener listener;
    private List<ProductCommentBean> beans;
    /**
     * Holds the most recent window built by showPopup; PersonLookItemClickListener dismisses it
     * through this field.
     */
    ItemPopupWindow popup;
    private boolean viewStyle;

    public PersonLookAdapter(Activity activity, List<ProductCommentBean> beans, boolean viewStyle, OnCommentSelectListener listener) {
        this.activity = activity;
        this.beans = beans;
        this.listener = listener;
        this.viewStyle = viewStyle;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever requested from it.
        return beans == null ? 0 : beans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a placeholder bean and type 0 a comment; onCreateViewHolder and
        // onBindViewHolder both rely on these two values.
        return beans.get(position).isEmptyViewHolder ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data, so only type 0 rows are cast to CommentHolder2 and
        // bound.
        if (getItemViewType(position) == 0) {
            CommentHolder2 hot = (CommentHolder2) holder;
            final ProductCommentBean bean = beans.get(position);

            // viewStyle true maps to holder type 1, false to type 2.
            hot.setType(viewStyle ? 1 : 2);
            hot.setClickListener(new NewPersonLookPopupClickListener(this, bean));
            hot.bind(activity, bean, true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ?
                new EmptyViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.common_empty_top, parent, false)) :
                new CommentHolder2(LayoutInflater.from(activity).inflate(R.layout.item_mine_comment2, parent, false));
    }

    /**
     * Each call replaces the popup field with a new window anchored to view; the item listener
     * captures bean so that tapping delete reports this exact comment.
     */
    final void showPopup(View view, ProductCommentBean bean) {
        // The popup list has a single entry, the localized delete string, so any item click means
        // delete.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.popup_window_item, R.id.tv_content, Collections.singletonList(ResourceUtils.getString(R.string.delete)));
        this.popup = new ItemPopupWindow(activity, 2, adapter);
        // The popup is 100dp wide and 50dp tall, converted to pixels with the application context.
        this.popup.setSize(
                CommonUtils.dp2px(YiApplication.getInstance(), 100.0F),
                CommonUtils.dp2px(YiApplication.getInstance(), 50.0F),
                new PersonLookItemClickListener(this, bean));
        this.popup.setGravity(4);
        this.popup.setDirection(2);
        this.popup.show(view);
    }

    static void trackDeleteEvent() {
        sendDeleteEvent();
    }

    private static void sendDeleteEvent() {
        // Builds the $AppClick properties with an element type and the page title. If building
        // them throws JSONException, the exception is swallowed and nothing is tracked.
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", "删除晒图");
            properties.put("$title", "MineSharePhotoController");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }
}
