/*
 * Shows a list of inner products in a Material bottom sheet 310dp tall, with a close icon and
 * dismissal when any list item is tapped. The constructor keeps the hosting Activity and the list.
 * onCreate inflates the layout, resizes the sheet container and clears its background, then wires
 * a RecyclerView to the adapter and the close icon to this dialog's onClick. The list is read only
 * when onCreate runs, so it must be supplied before the dialog is first shown.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.NewProductDetailInnerAdapter;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class ProductBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {


    private List<InnerProductBean> innerProductList;

    private Activity activity;

    public ProductBottomSheetDialog(@NonNull Context context, int themeResId, List<InnerProductBean> innerProductList) {
        super(context, themeResId);
        // The cast requires an Activity context; an application or other non-Activity context
        // throws ClassCastException here. The Activity is later handed to the adapter.
        activity = (Activity) context;
        this.innerProductList = innerProductList;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so other views never reach this
        // method.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_bottom_sheet_dialog_layout);

        // The dialog window fills the screen; the visible height is set separately on the sheet
        // container below.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // design_bottom_sheet is the container that BottomSheetDialog wraps around the content, so
        // it exists only after setContentView has run.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // Fixes the sheet at 310dp, converted to pixels for the current density.
        layoutParams.height = CommonUtils.dpToPx(getContext(), 310);
        bottomSheet.setLayoutParams(layoutParams);
        // The same container is fetched again through the AppCompat delegate and null-checked
        // before its background is made transparent, so only the inflated layout's own background
        // shows.
        bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        ImageView ivClose = findViewById(R.id.ivClose);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 20dp below the last row only, so the final item does not sit against the
                // sheet's bottom edge; the adapter is set before any layout pass, so getAdapter()
                // is not null here.
                int position = parent.getChildLayoutPosition(view);
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = CommonUtils.dpToPx(YiApplication.getInstance(), 20);
                }
            }
        });
        NewProductDetailInnerAdapter newProductDetailInnerAdapter = new NewProductDetailInnerAdapter(activity, innerProductList, false, false, null);
        // Tapping any product row closes the sheet.
        newProductDetailInnerAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setAdapter(newProductDetailInnerAdapter);

        ivClose.setOnClickListener(this);
    }
}
