/*
 * Holds the views of one box card plus a nested vertical product list. The holder's own details
 * list is the exact list handed to its BoxProductAdapter. BoxListAdapter refills that list and
 * notifies the adapter to show each box's products.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxDetailInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BoxViewHolder extends RecyclerView.ViewHolder{

    /**
     * Read only for its context when building the nested adapter.
     */
    final BoxListAdapter owner;
    public TextView titleText;
    public FrameLayout courierLayout;
    public ImageView companyLogo;
    public TextView companyNameText;
    public TextView boxCodeText;
    public TextView courierStateText;
    public TextView hintText;
    public RecyclerView detailList;
    public BoxProductAdapter detailAdapter;
    /**
     * Shared by reference with detailAdapter. Replacing this field instead of mutating it would
     * leave the nested adapter on the old list.
     */
    public List<BoxDetailInfoBean> details;
    public TextView actionButton;
    public TextView feedbackButton;
    public TextView appointmentButton;
    public TextView statusButton;
    public RelativeLayout bottomLayout;
    public ImageView arrowIcon;

    public BoxViewHolder(BoxListAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;
        titleText = (TextView)itemView.findViewById(R.id.text_title);
        companyNameText = (TextView)itemView.findViewById(R.id.text_company_name);
        boxCodeText = (TextView)itemView.findViewById(R.id.text_box_code);
        courierStateText = (TextView)itemView.findViewById(R.id.text_courier_state);
        arrowIcon = (ImageView)itemView.findViewById(R.id.img_arrow);
        companyLogo = (ImageView)itemView.findViewById(R.id.image_company_logo);
        courierLayout = (FrameLayout)itemView.findViewById(R.id.layout_courier);
        hintText = (TextView)itemView.findViewById(R.id.text_hint);
        detailList = (RecyclerView)itemView.findViewById(R.id.list_details);
        actionButton = (TextView)itemView.findViewById(R.id.btn_open);
        feedbackButton = (TextView)itemView.findViewById(R.id.btn_feedback);
        appointmentButton = (TextView)itemView.findViewById(R.id.btn_appoint);
        statusButton = (TextView)itemView.findViewById(R.id.btn_appointment_status);
        bottomLayout = (RelativeLayout)itemView.findViewById(R.id.layout_bottom);

        // Vertical and not reversed, so products show in list order from top to bottom.
        detailList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling, so scroll gestures on the inner list are handled by the
        // outer list.
        detailList.setNestedScrollingEnabled(false);
        details = new ArrayList<>();
        // Created once per holder and reused across binds. Only the contents of details change.
        detailAdapter = new BoxProductAdapter(owner.context, details);
        detailList.setAdapter(detailAdapter);

    }
}
