/*
 * Shows a user's outfit photo posts in a RecyclerView and lets them delete one through a popup.
 * getItemViewType marks each ProductCommentBean as an empty placeholder row (isEmptyViewHolder
 * set) or a UserPhotoHolder row, and onCreateViewHolder and onBindViewHolder follow the same 0/1
 * split. Tapping a photo opens a one-item popup; choosing it sends an analytics click event,
 * passes the bean to the listener and closes the popup. The adapter only reports the choice and
 * never removes the bean from its list itself.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.UserPhotoHolder;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.popup.ActionPopup;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的穿搭晒图
 */
public class NewPersonLookAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ProductCommentBean> productComments;
    private OnPersonLookSelectListener listener;
    //显示模式
    private boolean isCompact;
    /**
     * Each tap creates a new popup and overwrites this reference; the item click handler closes
     * the popup through this field.
     */
    private ActionPopup popupMenu;

    public NewPersonLookAdapter(Activity activity, List<ProductCommentBean> productComments, boolean isCompact, OnPersonLookSelectListener listener) {
        this.activity = activity;
        this.productComments = productComments;
        this.listener = listener;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never reached
        // with it.
        return productComments == null ? 0 : productComments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a placeholder row with no photo; every other bean is type 0 and gets a
        // UserPhotoHolder.
        return productComments.get(position).isEmptyViewHolder ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows (type 1) have nothing to bind, so only photo rows are filled.
        if (getItemViewType(position) == 0) {
            UserPhotoHolder userPhotoHolder = (UserPhotoHolder) holder;
            final ProductCommentBean product = productComments.get(position);
            // The compact flag fixed at construction selects holder mode 1; otherwise mode 2 is
            // used.
            if (isCompact) {
                userPhotoHolder.setMode(1);
            } else {
                userPhotoHolder.setMode(2);
            }
            // The click listener is set again on every bind, so a recycled holder opens the menu
            // for the bean now at this position, captured as the final product.
            userPhotoHolder.setPhotoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteMenu(view, product);
                }
            });
            userPhotoHolder.bind(activity, product, true);
        }
    }

    private void showDeleteMenu(View view, final ProductCommentBean product) {
        // The menu has a single entry, the localized delete label, so any item click in this popup
        // means delete.
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(activity, R.layout.list_new_person_look_menu_item, R.id.text,
                Collections.singletonList(ResourceUtils.getString(R.string.yies_delete)));
        popupMenu = new ActionPopup(activity, 2, mAdapter);
        // The popup is sized 100 by 50 dp, converted to pixels with the application instance.
        popupMenu.setup(CommonUtils.dip2px(YiApplication.getInstance(), 100.0F), CommonUtils.dip2px(YiApplication.getInstance(), 50.0F), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The analytics event is sent first, then the optional listener receives the
                // chosen bean, and the popup is closed last.
                trackDeleteClick();
                if (listener != null) {
                    listener.onSelect(product);
                }
                popupMenu.dismiss();
            }
        });
        popupMenu.setVerticalGravity(4);
        popupMenu.setHorizontalGravity(2);
        popupMenu.show(view);
    }

    /**
     * 埋点-删除晒图
     */
    private static void trackDeleteClick() {
        // A JSONException from building the properties is swallowed, so a failed event never stops
        // the listener call that follows in the click handler.
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", "删除晒图");
            properties.put("$title", "MineSharePhotoController");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must match getItemViewType: type 1 inflates the empty layout, and any other type
        // inflates the photo item layout.
        if (viewType == 1) {
            return new NewPersonLookAdapter.EmptyViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_person_look_userphoto_empty, parent, false));
        }
        return new UserPhotoHolder(LayoutInflater.from(activity).inflate(R.layout.list_person_look_userphoto_item, parent, false));
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnPersonLookSelectListener {
        void onSelect(ProductCommentBean product);
    }
}
