/*
 * Shows a promotion overlay made of a title, a tip line and a banner image, all of which start
 * fully transparent. setData fills the banner through Picasso and the tip text from an
 * OrderPromotionBean. A tap anywhere on the overlay hides it. A tap on the banner first opens the
 * promotion URL with a slide-in transition and then hides it. hidePopup makes the view gone and
 * transparent and returns the children to their starting alpha and translation.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.OrderPromotionBean;
import com.valnoza.utils.NoticeJumpHelper;

public class SuitAddedPopupView extends RelativeLayout{

    public SuitAddedPopupView(Context context){
        this(context,null);
    }

    public SuitAddedPopupView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public SuitAddedPopupView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        // The one- and two-argument constructors chain here, so every construction path inflates
        // the layout and wires both click listeners.
        initView(context);
    }

    private void initView(Context context){
        inflate(context,R.layout.rl_suit_added_popup,this);
        if(context instanceof Activity)
            activity=(Activity)context;
        titleView=(TextView)findViewById(R.id.tvTitle);
        tipView=(TextView)findViewById(R.id.tvTip);
        bannerView=(ImageView)findViewById(R.id.ivBanner);
        tipView.setAlpha(0);
        titleView.setAlpha(0);
        bannerView.setAlpha(0);
        setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                hidePopup();
            }
        });
        bannerView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // This reads the stored promotion and activity, both of which are set elsewhere:
                // setData stores the promotion, and activity is only assigned when the inflating
                // context is an Activity.
                NoticeJumpHelper.openUrl(activity,promotionBean.promotionUrl);
                activity.overridePendingTransition(R.anim.slide_bottom_in,android.R.anim.fade_out);
                hidePopup();
            }
        });
    }

    private void hideSelf(){
        setVisibility(GONE);
        setAlpha(0);
    }

    private void resetViews(){
        // Running animations are cancelled first, so an in-flight animator cannot later overwrite
        // the alpha and translation values reset below.
        tipView.animate().cancel();
        titleView.animate().cancel();
        bannerView.animate().cancel();
        tipView.setAlpha(0);
        titleView.setAlpha(0);
        bannerView.setAlpha(0);
        titleView.setTranslationY(0);
        bannerView.setTranslationY(0);
    }

    public void hidePopup(){
        hideSelf();
        resetViews();
    }

    public void setData(OrderPromotionBean bean){
        // A null bean is ignored and the previous promotion stays. An empty image URL leaves the
        // banner's current drawable in place.
        if(bean==null)
            return;
        this.promotionBean=bean;
        if(!TextUtils.isEmpty(bean.promotionImg)){
            Picasso.with(getContext()).load(bean.promotionImg).into(bannerView);
        }
        tipView.setText(bean.promotionText);
    }

    private TextView titleView;
    private TextView tipView;
    private ImageView bannerView;

    private Activity activity;
    private OrderPromotionBean promotionBean;
}
