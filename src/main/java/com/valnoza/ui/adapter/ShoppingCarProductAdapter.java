/*
 * Shows the products of a shopping-car order as rows in a RecyclerView, with one ProductHolder per
 * CartItemDetailBean in the list given to the constructor. RecyclerView calls onCreateViewHolder
 * and onBindViewHolder, which pass straight on to createProductHolder and bindProductHolder. bind
 * then fills the image, name, prices, size and quantity, adds two kinds of tags, and sets a click
 * that opens the product's detail URL. First-row tags become a nested horizontal list built by
 * createTagAdapter, while second-row tags are joined into one coloured line of text. The image
 * transformation and size are worked out once in the constructor and shared by every row.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.span.CurrencySymbolSpan;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class ShoppingCarProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CartItemDetailBean> products;
    /**
     * Built once and reused for every row image: it center-crops first, then rounds the corners by
     * 4 dp, so the rounding applies to the cropped picture.
     */
    private MultiTransformation imageTransformation;
    private int imageSize;
    private DecimalFormat countFormat = new DecimalFormat("0");

    public ShoppingCarProductAdapter(Context context, List<CartItemDetailBean> products) {
        this.context = context;
        this.products = products;
        imageTransformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 4.0F), 0));
        // Pixel edge length used both for the size requested in the image URL and for the image
        // load, taken from 50 dp.
        imageSize = CommonUtils.dpToPx(YiApplication.getInstance(), 50.0F);
    }

    /**
     * Builds a fresh SlimAdapter for one row's first-row tags. Each tag button takes its text
     * colour from tagColor and a translucent form of that colour for its background. tagColor must
     * be a non-null '#RRGGBB' string: Color.parseColor throws IllegalArgumentException on text it
     * cannot parse, and adding alpha digits to a value that already has eight digits does not give
     * a valid colour.
     */
    private SlimAdapter createTagAdapter(List<CartItemDetailBean.FirstRowTagBean> tags) {
        return SlimAdapter.create().register(R.layout.list_product_tag_item,
                new net.idik.lib.slimadapter.SlimInjector<CartItemDetailBean.FirstRowTagBean>() {
            @Override
            public void onInject(CartItemDetailBean.FirstRowTagBean data, IViewInjector injector) {
                QMUIRoundButton tagButton = (QMUIRoundButton) injector.findViewById(R.id.tvTag);
                // The cast requires the tvTag button's background to be a RoundButtonDrawable, or
                // it throws ClassCastException.
                RoundButtonDrawable drawable = (RoundButtonDrawable) tagButton.getBackground();
                // background uses the tag colour at about 10% alpha
                drawable.setColor(Color.parseColor(data.tagColor.replace("#", "#1A")));
                tagButton.setTextColor(Color.parseColor(data.tagColor));
                tagButton.setText(data.tagText);
            }
        }).updateData(tags);
    }

    public class ProductHolder extends RecyclerView.ViewHolder {

        private ImageView productImage;
        private TextView productName;
        private UbuntuTextView salePrice;
        private TextView sizeText;
        private UbuntuTextView linePrice;
        private RecyclerView tagList;
        private TextView refundDesc;
        private TextView productNumber;
        private View itemLayout;

        public ProductHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ivDress);
            productName = itemView.findViewById(R.id.tvProductName);
            salePrice = itemView.findViewById(R.id.tvSalePrice);
            sizeText = itemView.findViewById(R.id.tvSize);
            linePrice = itemView.findViewById(R.id.tvLinePrice);
            tagList = itemView.findViewById(R.id.rvSaleProductTags);
            refundDesc = itemView.findViewById(R.id.tvRefundDesc);
            productNumber = itemView.findViewById(R.id.tvProductNumber);
            itemLayout = itemView.findViewById(R.id.llItem);
        }

        /**
         * Every view is set on each call, including in the empty-tag branches, so a recycled
         * holder keeps nothing from its previous product.
         */
        public void bind(CartItemDetailBean data) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Product types 2 and 3 open the detail URL as a web page, and every other
                    // type hands it to NoticeJumpHelper. That second path needs context to be an
                    // Activity, or the cast throws. Both branches do nothing when the URL is
                    // empty.
                    if (data.productType == 2 || data.productType == 3) {
                        if (TextUtils.isEmpty(data.productDetailUrl)) return;
                        ActivityNavigator.openWebPage(context, data.productDetailUrl);
                    } else {
                        if (!TextUtils.isEmpty(data.productDetailUrl)) {
                            NoticeJumpHelper.openUrl((Activity) context, data.productDetailUrl);
                        }
                    }
                }
            });
            // Requests the picture at imageSize by imageSize pixels through buildSizedUrl, then
            // applies the shared crop-and-round transformation.
            GlideImageLoader.loadDefaultImageWithTransform(context,
                    ImageUrlUtils.buildSizedUrl(data.productPicUrl, imageSize, imageSize),
                    imageTransformation,
                    productImage);
            productName.setText(data.productName);
            salePrice.setText(data.salePrice);
            // setFlags replaces the paint's whole flag set, so the strike-through and anti-alias
            // flags become the only ones.
            linePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            SpannableString originPrice = new SpannableString(data.originalPrice);
            // The currency span covers the whole original price, from index 0 to its length.
            // originalPrice must not be null, because building a SpannableString from null throws.
            originPrice.setSpan(new CurrencySymbolSpan(), 0, originPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            linePrice.setText(originPrice);
            sizeText.setText(data.productSize);
            // For example, buyNum 2 is shown as '× 2'.
            productNumber.setText("× " + data.buyNum);
            List<CartItemDetailBean.FirstRowTagBean> firstRowTagBeans = data.firstRowTag;
            if (CommonUtils.isNotEmpty(firstRowTagBeans)) {
                tagList.setVisibility(View.VISIBLE);
                SlimAdapter adapter = createTagAdapter(firstRowTagBeans);
                // A new layout manager and a new adapter are set on every bind, so the nested list
                // never shows an earlier product's tags.
                tagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                tagList.setAdapter(adapter);
            } else {
                tagList.setVisibility(View.GONE);
            }
            List<CartItemDetailBean.SecondRowTagBean> secondRowTagBeans = data.secondRowTag;
            if (CommonUtils.isNotEmpty(secondRowTagBeans)) {
                // Each second-row tag that has both text and colour is appended with its colour,
                // then followed by two spaces. For example, tags A and B give 'A  B  '. A tag
                // missing either field is skipped.
                SpannableBuilder.Builder builder = SpannableBuilder.create("");
                for (CartItemDetailBean.SecondRowTagBean secondRowTagBean : secondRowTagBeans) {
                    if (!TextUtils.isEmpty(secondRowTagBean.tagText)
                            && !TextUtils.isEmpty(secondRowTagBean.tagColor)) {
                        builder.append(secondRowTagBean.tagText).foregroundColor(Color.parseColor(secondRowTagBean.tagColor)).append("  ");
                    }
                }
                SpannableStringBuilder desc = builder.build();
                refundDesc.setText(desc);
            } else {
                // Cleared when there are no second-row tags, so a recycled row does not keep an
                // earlier product's text.
                refundDesc.setText("");
            }
        }
    }

    @NonNull
    public ProductHolder createProductHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_shopping_car_order_product_item, null);
        return new ProductHolder(view);
    }

    public void bindProductHolder(@NonNull ProductHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        // A null product list gives zero rows.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // createProductHolder is the only holder factory, so every holder is a ProductHolder and
        // this cast holds.
        bindProductHolder((ProductHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

}
