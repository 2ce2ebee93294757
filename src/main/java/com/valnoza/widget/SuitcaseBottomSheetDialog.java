/*
 * Shows a bottom sheet listing the user's box slots, with a stock-lock row and a submit button.
 * setData must run before show and before any setter that touches views, because it inflates the
 * content and assigns every view field. setData sizes the sheet to 70% of the screen height and
 * then builds the list in order: an optional coupon row, one row per product, filler rows for
 * products taking extra slots, one divider before the extended slots, and empty slots up to the
 * total. Clicks are forwarded to the listeners supplied through the setters. show scrolls the list
 * to its end when extended slots exist.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新衣衣箱
 */

public class SuitcaseBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener{
    /**
     * Only the theme is applied here; the content view and all view fields exist only after
     * setData.
     */
    public SuitcaseBottomSheetDialog(@NonNull Context context,int theme){
        super(context,theme);
    }

    public interface ProductClickListener{
        void onProductClick(UserClosetBean.UserClosetItemsBean bean);
    }

    /**
     * stockBoxLayout is assigned in setData, so these two accessors need setData to have run
     * first.
     */
    public int getStockBoxVisibility(){
        return stockBoxLayout.getVisibility();
    }

    public void setStockBoxVisibility(int visibility){
        stockBoxLayout.setVisibility(visibility);
    }

    public void setSubmitClickListener(View.OnClickListener view){
        submitClickListener=view;
    }

    /**
     * A null meta or an empty icon URL gives the built-in icon and fixed text, which is how
     * regular empty slots are drawn. Otherwise the meta's icon and text mark an extended slot.
     * Tapping either kind dismisses the dialog.
     */
    private View createEmptySlotView(UserClosetBean.UserBoxMetaBean meta){
        View itemView=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_userproduct_empty,null);
        ImageView icon=(ImageView)itemView.findViewById(R.id.ivExtendIcon);
        TextView text=(TextView)itemView.findViewById(R.id.tvExtendText);
        String desc;
        if(meta==null||TextUtils.isEmpty(meta.extendedBoxSlotIcon)){
            icon.setBackgroundResource(R.mipmap.icon_empty_suitcase);
            desc="该衣位可添加一件单品";
        }else{
            Picasso.with(getContext()).load(meta.extendedBoxSlotIcon).into(icon);
            desc=meta.extendedBoxSlotText;
        }
        text.setText(desc);
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dismiss();
            }
        });
        return itemView;
    }

    private View createProductView(final UserClosetBean.UserClosetItemsBean bean){
        View itemView=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_userproduct,null);
        ImageView thumb=(ImageView)itemView.findViewById(R.id.ivProductThumb);
        QMUIRoundLinearLayout liftView=(QMUIRoundLinearLayout)itemView.findViewById(R.id.llProductReturn);
        TextView qs=(TextView)itemView.findViewById(R.id.tvQS);
        TextView name=(TextView)itemView.findViewById(R.id.tvProductName);
        TextView brand=(TextView)itemView.findViewById(R.id.tvBrandName);
        TextView size=(TextView)itemView.findViewById(R.id.tvProductSize);
        TextView tagOne=(TextView)itemView.findViewById(R.id.tvProductTagOne);
        TextView tagTwo=(TextView)itemView.findViewById(R.id.tvProductTagTwo);
        RelativeLayout itemDelete=(RelativeLayout)itemView.findViewById(R.id.rlProductDelete);

        // Thumbnails get 6dp rounded corners, converted to pixels through the application context.
        MultiTransformation display=new MultiTransformation<>(new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(),6.0F),0));
        GlideImageLoader.loadDefaultImageWithTransform(getContext(),bean.thumbPic,display,thumb);
        name.setText(bean.productName);
        brand.setText(bean.brandName);
        if(TextUtils.isEmpty(bean.productLevelDesc)){
            qs.setVisibility(View.GONE);
        }else{
            qs.setVisibility(View.VISIBLE);
            qs.setText(bean.productLevelDesc);
        }
        String skuName=SkuBean.getSkuSize(bean.skuName);
        size.setText(skuName);

        // The return marker is shown only when the parsed stock is not positive, for example "0"
        // shows it and "2" hides it.
        if(NumberUtils.toInt(bean.availableStock)>0){
            liftView.setVisibility(View.GONE);
        }else{
            liftView.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(bean.restrictionDesc)){
            tagOne.setVisibility(View.VISIBLE);
            tagOne.setText(bean.restrictionDesc);
        }else{
            tagOne.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.delayDesc)){
            tagTwo.setVisibility(View.VISIBLE);
            tagTwo.setText(bean.delayDesc);
        }else{
            tagTwo.setVisibility(View.GONE);
        }

        // Only the delete area reports the bean to productClickListener; a tap elsewhere on the
        // row is not handled here.
        itemDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(productClickListener!=null){
                    productClickListener.onProductClick(bean);
                }
            }
        });
        return itemView;
    }

    /**
     * Filler row for each extra slot a single product occupies beyond its first, labelled with
     * that product's boxSlotDesc.
     */
    private View createQsView(String tips){
        View itemView=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_userproduct_qs,null);
        TextView title=(TextView)itemView.findViewById(R.id.tvQSText);
        title.setText(tips);
        return itemView;
    }

    /**
     * The coupon row is added at the top only when box meta exists, the user is logged in and the
     * extended slot count is not positive. It returns whether the row was added.
     */
    private boolean addCouponView(){
        UserClosetBean.UserBoxMetaBean meta=closetData.userBoxMeta;
        if(meta==null){
            return false;
        }
        if(!AppConfig.getInstance().isLoggedIn()||NumberUtils.toInt(meta.extendedBoxSlotCount)>0){
            return false;
        }
        View itemView=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_usercoupon,null);
        TextView title=(TextView)itemView.findViewById(R.id.tvUserCouponTitle);
        TextView num=(TextView)itemView.findViewById(R.id.tvCouponNum);

        if(TextUtils.isEmpty(meta.boxButtonText)){
            title.setVisibility(View.GONE);
        }else{
            title.setVisibility(View.VISIBLE);
            title.setText(meta.boxButtonText);
        }
        if(NumberUtils.toInt(meta.userAddClothCouponCount)>0){
            // The span colours as many leading characters as the count string has. For example,
            // "3" colours one character and "12" colours two.
            SpannableString spannableString=new SpannableString(getContext().getString(R.string.yies_newsuitcase_usercoupon,meta.userAddClothCouponCount));
            ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#ff544b"));
            spannableString.setSpan(foregroundColorSpan,0,meta.userAddClothCouponCount.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num.setText(spannableString);
            num.setTextColor(Color.parseColor("#333333"));
            num.setBackground(null);
        }else{
            // With no coupons the badge switches to "GO" in white on a drawable background instead
            // of coloured count text.
            num.setText("GO");
            num.setTextColor(Color.parseColor("#ffffff"));
            num.setBackground(getContext().getResources().getDrawable(R.drawable.invite_hot_shape));
        }
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(couponClickListener!=null){
                    couponClickListener.onClick(v);
                }
            }
        });

        userBoxLayout.addView(itemView);
        return true;
    }

    private View createDividerCouponView(String count){
        View itemView=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_dividercoupon,null);
        TextView title=(TextView)itemView.findViewById(R.id.tvCouponTitle);
        // The label is formatted with the raw extended slot count string from the box meta.
        title.setText(getContext().getString(R.string.yies_newsuitcase_coupon_user,count));
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(dividerCouponClickListener!=null){
                    dividerCouponClickListener.onClick(v);
                }
            }
        });
        return itemView;
    }

    /**
     * Builds the slot rows, with slot counting every row that occupies a slot. Example with
     * normal=3 and extended=2, item A (boxSlot 1) and item B (boxSlot 2): A makes slot 1; B makes
     * slot 2; B's filler makes slot 3, which equals normal, so the divider follows. The while loop
     * then adds two extended empty slots, 4 and 5. The divider appears exactly once when extended
     * > 0 and normal ≥ 1, because slot rises by one and is compared after every increment.
     */
    private void fillSlots(){
        UserClosetBean.UserBoxMetaBean meta=closetData.userBoxMeta;
        if(meta==null){
            return;
        }
        int extended=NumberUtils.toInt(meta.extendedBoxSlotCount);
        // Stored for show, which scrolls to the extended slots only when this is positive. It
        // stays 0 if box meta is null.
        extendedSlotCount=extended;
        int normal=NumberUtils.toInt(meta.userBoxSlotCount);
        int slot=0;
        if(CommonUtils.isNotEmpty(closetData.userBoxItems)){
            for(UserClosetBean.UserClosetItemsBean bean : closetData.userBoxItems){
                userBoxLayout.addView(createProductView(bean));
                slot++;
                if(extended>0&&slot==normal){
                    userBoxLayout.addView(createDividerCouponView(meta.extendedBoxSlotCount));
                }
                // boxSlot is parsed as a double and truncated, so "2.0" gives 2. Values of 1 or
                // less add no filler rows.
                int boxSlot=(int)NumberUtils.toDouble(bean.boxSlot);
                for(int i=0;i<boxSlot-1;i++){
                    userBoxLayout.addView(createQsView(bean.boxSlotDesc));
                    slot++;
                    if(extended>0&&slot==normal){
                        userBoxLayout.addView(createDividerCouponView(meta.extendedBoxSlotCount));
                    }
                }
            }
        }
        // remaining regular slots stay plain, extended slots use the box meta's icon and text
        while(slot<normal+extended){
            slot++;
            UserClosetBean.UserBoxMetaBean slotMeta;
            if(slot<=normal){
                slotMeta=null;
            }else{
                slotMeta=closetData.userBoxMeta;
            }
            userBoxLayout.addView(createEmptySlotView(slotMeta));
            if(extended>0&&slot==normal){
                userBoxLayout.addView(createDividerCouponView(meta.extendedBoxSlotCount));
            }
        }
    }

    /**
     * Each call re-inflates and replaces the whole content, so views built by an earlier call are
     * discarded.
     */
    public void setData(UserClosetBean data){
        closetData=data;
        View view=LayoutInflater.from(getContext()).inflate(R.layout.ll_newbox_bottom,null);
        setContentView(view);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT&&getWindow()!=null){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The sheet frame behind the content is made transparent so only the content's own
        // background shows.
        View bottomSheet=getDelegate().findViewById(R.id.design_bottom_sheet);
        if(bottomSheet!=null){
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        QMUIRoundLinearLayout container=(QMUIRoundLinearLayout)findViewById(R.id.llNewBoxBottom);
        ViewGroup.LayoutParams layoutParams=container.getLayoutParams();
        // For example, a 2000px-tall screen gives a 1400px container.
        layoutParams.height=ResourceUtils.getScreenHeight()*7/10;
        container.setLayoutParams(layoutParams);

        newSuitcaseTipView=(BubbleTextView)findViewById(R.id.btvNewSuitcaseTip);

        // The tip appears only when the stored "guideNewCloset" flag reads false. The flag is then
        // written as true so the tip does not reappear on later calls.
        if(!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideNewCloset")){
            DefaultInfoPrefs.getInstance().putBoolean("guideNewCloset",true);
            newSuitcaseTipView.setVisibility(View.VISIBLE);
        }

        // After setContentView the content's parent is the sheet frame. measure(0,0) measures with
        // an unspecified size, so the peek height is the content's full natural height.
        BottomSheetBehavior mDialogBehavior=BottomSheetBehavior.from((View)view.getParent());
        view.measure(0,0);
        mDialogBehavior.setPeekHeight(view.getMeasuredHeight());

        userBoxScrollView=(NestedScrollView)findViewById(R.id.nsvUserBox);

        closeView=(ImageView)findViewById(R.id.ivClose);
        submitButton=(QMUIRoundButton)findViewById(R.id.btnSubmit);
        userBoxLayout=(LinearLayout)findViewById(R.id.llUserBox);
        stockBoxLayout=(LinearLayout)findViewById(R.id.llStockBox);
        stockBoxText=(TextView)findViewById(R.id.tvStockBox);

        closeView.setOnClickListener(this);
        newSuitcaseTipView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        stockBoxLayout.setOnClickListener(this);

        // Old rows are cleared before rebuilding, and the coupon row is added before fillSlots so
        // it sits at the top.
        userBoxLayout.removeAllViews();
        addCouponView();
        fillSlots();
        // The stock row is shown only when stockLockBtn equals "true", ignoring case. With no
        // remaining time or a finished countdown it shows the default text unselected. Otherwise
        // it is selected and its text is left to setStockBoxText.
        if(closetData.userBoxMeta!=null&&"true".equalsIgnoreCase(closetData.userBoxMeta.stockLockBtn)){
            stockBoxLayout.setVisibility(View.VISIBLE);
            long stockLockTime=NumberUtils.toLong(closetData.userBoxMeta.stockLockRemainingMillis);
            if(stockLockTime<=0||CountdownManager.getInstance().isFinished()){
                stockBoxText.setText(getContext().getString(R.string.yies_newsuitcase_stock));
                stockBoxLayout.setSelected(false);
            }else{
                stockBoxLayout.setSelected(true);
            }
        }else{
            stockBoxLayout.setVisibility(View.GONE);
        }

        if(AppConfig.getInstance().isLoggedIn()){
            // orderRestriction is read only for logged-in users. Ordering is shown as possible
            // when canUserOrder is 1, when reasonType is 6, or when reasonType is 13 with an
            // unlock coupon present.
            int canUserOrder=NumberUtils.toInt(closetData.orderRestriction.canUserOrder);
            int reasonType=NumberUtils.toInt(closetData.orderRestriction.reasonType);
            if(canUserOrder==1||reasonType==6||(reasonType==13&&closetData.orderRestriction.unlockCoupon!=null&&closetData.orderRestriction.unlockCoupon.hasUnlockCoupon)){
                submitButton.setText("寄送衣箱");
                submitButton.setSelected(true);
            }else{
                // When ordering is blocked, the meta's orderBtnText is used if present, otherwise
                // a fixed fallback label.
                if(closetData.userBoxMeta==null||TextUtils.isEmpty(closetData.userBoxMeta.orderBtnText)){
                    submitButton.setText("暂时无法下单");
                }else{
                    submitButton.setText(closetData.userBoxMeta.orderBtnText);
                }
                submitButton.setSelected(false);
            }
        }else{
            // Logged-out users always see the enabled send label.
            submitButton.setText("寄送衣箱");
            submitButton.setSelected(true);
        }
    }

    public void setProductClickListener(ProductClickListener productClickListener){
        this.productClickListener=productClickListener;
    }

    public void setStockBoxText(String text){
        stockBoxText.setText(text);
    }

    public void setStockBoxSelected(boolean select){
        stockBoxLayout.setSelected(select);
    }

    public void setCouponClickListener(View.OnClickListener couponClickListener){
        this.couponClickListener=couponClickListener;
    }

    public void setStockClickListener(View.OnClickListener stockClickListener){
        this.stockClickListener=stockClickListener;
    }

    public void setDividerCouponClickListener(View.OnClickListener dividerCouponClickListener){
        this.dividerCouponClickListener=dividerCouponClickListener;
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btvNewSuitcaseTip:
                newSuitcaseTipView.setVisibility(View.GONE);
                break;
            case R.id.btnSubmit:
                if(submitClickListener==null){
                    break;
                }
                submitClickListener.onClick(v);
                break;
            case R.id.llStockBox:
                if(stockClickListener==null)
                    break;
                stockClickListener.onClick(v);
                break;
        }
    }

    @Override
    public void show(){
        // The listener is added before super.show so it sees the first layout pass. The null
        // checks skip this when setData has not built the views.
        if(extendedSlotCount>0&&userBoxScrollView!=null&&userBoxLayout!=null){
            userBoxScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override
                public void onGlobalLayout(){
                    // Early layout passes can report zero height, so the listener waits for a real
                    // height before removing itself, which makes it run once.
                    if(userBoxScrollView.getHeight()<=0){
                        return;
                    }
                    ViewUtils.removeLayoutListener(userBoxScrollView,this);
                    // Scrolls so the list's end, where the extended slots sit, is visible. For
                    // example, content 1200 and viewport 800 gives a scroll of 400.
                    // NestedScrollView clamps a negative target to 0 when the content is shorter
                    // than the viewport.
                    userBoxScrollView.scrollTo(0,userBoxLayout.getMeasuredHeight()-userBoxScrollView.getHeight());
                }
            });
        }
        super.show();
    }

    private UserClosetBean closetData;

    ProductClickListener productClickListener;

    private QMUIRoundButton submitButton;
    NestedScrollView userBoxScrollView;
    LinearLayout userBoxLayout;

    private LinearLayout stockBoxLayout;
    private TextView stockBoxText;

    private BubbleTextView newSuitcaseTipView;
    private ImageView closeView;

    /**
     * Written by fillSlots and read by show.
     */
    private int extendedSlotCount;

    private View.OnClickListener couponClickListener;
    private View.OnClickListener stockClickListener;
    private View.OnClickListener dividerCouponClickListener;
    private View.OnClickListener submitClickListener;
}
