/*
 * Shows followed brands in two columns, with an extra first cell that opens brand following.
 * Position 0 is bound as that entry, and each later position p shows brands.get(p - 1). Each cell
 * is sized from the screen width in bindHolder, and brand images are requested at a fixed pixel
 * size. A tap opens the follow screen, a login flow, or the brand page. The context must be an
 * Activity, because the click handlers cast it to one.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.FollowBrandActivity;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CircleImageView;

import java.util.List;

public class WishBrandAdapter extends RecyclerView.Adapter {

    Context context;
    private List<BrandBean> brands;
    private int itemWidth, imageSize;

    public WishBrandAdapter(Context context, List<BrandBean> brands) {
        this.context = context;
        this.brands = brands;
        // Two cells share the screen width minus 1dp, e.g. (1080 - 3) / 2 = 538px on a 1080px
        // screen at 3x density.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(context, 1f)) / 2;
        // Requested image size in pixels, twice the 95dp conversion, e.g. 2 * 285 = 570px at 3x
        // density.
        imageSize = 2 * CommonUtils.dpToPx(YiApplication.getInstance(), 95f);
    }

    public BrandHolder createHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(context, R.layout.list_wishbrand_item, null);
        return new BrandHolder(view);
    }

    public void bindHolder(BrandHolder holder, int position) {

        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        params.width = itemWidth;
        // Keeps a 186:174 width-to-height ratio; a 540px width gives a height of 540 * 174 / 186 =
        // 505px after integer division.
        params.height = itemWidth * 174 / 186;
        holder.contentLayout.setLayoutParams(params);

        // Position 0 is the entry for following more brands.
        if (position == 0) {
            // Clears every field a recycled brand cell may have set, so the add entry shows only
            // the bell background.
            holder.brandImage.setImageDrawable(null);
            holder.brandImage.setBackgroundResource(R.mipmap.add_bell);
            holder.brandImage.setFillColor(0);
            holder.brandName.setText("");
            holder.logoImage.setImageDrawable(null);
            holder.logoImage.setVisibility(View.GONE);
            holder.newTag.setVisibility(View.GONE);
            holder.brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users go straight to the follow screen; everyone else is sent to
                    // login with a target to return to afterwards.
                    if (AppConfig.getInstance().isLoggedIn()) {
                        context.startActivity(new Intent(
                                context, FollowBrandActivity.class
                        ));
                    } else {
                        ActivityNavigator.openLoginWithUrl((Activity) context, "http://www.shop.example?jumpNativeType=13");
                    }
                }
            });
        } else {
            final BrandBean brand = brands.get(position - 1);
            // Removes the bell background that a recycled add-entry cell may still carry.
            holder.brandImage.setBackgroundResource(0);

            // The NEW tag shows only when newArrival parses to 1.
            holder.newTag.setVisibility(NumberUtils.toInt(brand.newArrival) == 1 ? View.VISIBLE : View.GONE);
            holder.brandName.setText(brand.brandName);
            GlideImageLoader.loadSeatTypeCircleImage(context, ImageUrlUtils.getSizedUrl(brand.imagePath, imageSize, imageSize), holder.brandImage);
            // A logoColor of "1" puts a fixed fill color behind the image and shows logoImgUrl. A
            // value of "2" shows blackLogoImage with no fill. Any other value, including null or
            // empty, hides the logo.
            if (!TextUtils.isEmpty(brand.logoColor) && "1".equals(brand.logoColor)) {
                holder.brandImage.setFillColor(Color.parseColor("#21616161"));
                holder.logoImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(context, brand.logoImgUrl, android.R.color.transparent, holder.logoImage);
            } else if (!TextUtils.isEmpty(brand.logoColor) && "2".equals(brand.logoColor)) {
                holder.brandImage.setFillColor(0);
                holder.logoImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(context, brand.blackLogoImage, android.R.color.transparent, holder.logoImage);
            } else {
                holder.brandImage.setFillColor(0);
                holder.logoImage.setVisibility(View.GONE);
            }
            holder.brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openBrand((Activity) context, String.valueOf(brand.id), brand.brandName);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null brand list gives zero cells, so even the add entry is not shown; otherwise one
        // extra cell is added for the add entry.
        return brands == null ? 0 : brands.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BrandHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class BrandHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentLayout;
        private CircleImageView brandImage;
        private TextView newTag, brandName;
        private ImageView logoImage;

        public BrandHolder(View view) {
            super(view);

            brandImage = (CircleImageView) view.findViewById(R.id.civBrand);
            newTag = (TextView) view.findViewById(R.id.tvBrandNew);
            brandName = (TextView) view.findViewById(R.id.tvBrandName);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rlBrandContent);
            logoImage = view.findViewById(R.id.ivBrandLogo);
        }
    }
}
