/*
 * Holds the views of one cart product row and fills them from a CartItemDetailBean in bind. The
 * thumbnail is requested at the owning adapter's thumbSize in both dimensions with the adapter's
 * shared transformation, and the original price is struck through. Two tag areas are filled: a
 * horizontal RecyclerView of first-row tags through the adapter's createTagAdapter, and a single
 * text of colored second-row tags. Because holders are recycled, every branch of bind sets each
 * view's state, including the empty cases.
 */
package com.valnoza.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.SpanBuilder;
import com.valnoza.utils.SpanTextBuilder;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.span.DiscountSpan;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class CartItemHolder extends RecyclerView.ViewHolder {

    final CartItemAdapter adapter;

    private ImageView productImage;

    private TextView nameText;

    private UbuntuTextView priceText;

    private TextView sizeText;

    private UbuntuTextView originalPriceText;

    private RecyclerView firstRowTags;

    private TextView secondRowText;

    private View itemContainer;


    public CartItemHolder(CartItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        productImage = (ImageView) itemView.findViewById(R.id.iv_recommend_avatar);
        nameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        priceText = (UbuntuTextView) itemView.findViewById(R.id.tv_recommend_price);
        sizeText = (TextView) itemView.findViewById(R.id.tv_product_size);
        originalPriceText = (UbuntuTextView) itemView.findViewById(R.id.tv_recommend_retailprice);

        firstRowTags = (RecyclerView) itemView.findViewById(R.id.rv_product_tag_fill_type1_list);

        secondRowText = (TextView) itemView.findViewById(R.id.tv_product_textTag);

        itemContainer = itemView.findViewById(R.id.ll_product_item_container);
    }


    public void bind(final CartItemDetailBean bean) {

        // A new listener capturing this bean is set on every bind, replacing the one left by the
        // row's previous item.
        itemContainer.setOnClickListener(new ShoppingCarProductDetailClickListener(this, bean));

        ImageLoader2.loadImage(adapter.context, OssImageUrlBuilder.buildOssImageUrl(bean.productPicUrl, adapter.thumbSize,adapter.thumbSize), adapter.imageTransformation, productImage);

        nameText.setText(bean.productName);

        priceText.setText(bean.salePrice);

        // setFlags replaces the paint's flags with exactly these two, so strike-through and
        // anti-aliasing hold whatever flags the view had before.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        SpannableString ss1 = new SpannableString(bean.originalPrice);

        // The span covers the whole string, from index 0 to its length.
        ss1.setSpan(new DiscountSpan(), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        originalPriceText.setText(ss1);

        sizeText.setText(bean.productSize);

        List<CartItemDetailBean.FirstRowTagBean> firstRowTagBeanList = bean.firstRowTag;

        if (CommonUtils.isNotEmpty(firstRowTagBeanList)) {
            firstRowTags.setVisibility(View.VISIBLE);

            // A new tag adapter and layout manager are set on each bind, so a recycled row never
            // shows the previous item's tags.
            SlimAdapter itemAdapterManager = adapter.createTagAdapter(firstRowTagBeanList);

            //设置layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false);
            firstRowTags.setLayoutManager(layoutManager);

            firstRowTags.setAdapter(itemAdapterManager);

        } else {
            // Hidden with GONE rather than left empty, so the row takes no space for first-row
            // tags.
            firstRowTags.setVisibility(View.GONE);
        }


        List<CartItemDetailBean.SecondRowTagBean> secondRowTagList = bean.secondRowTag;


        if (CommonUtils.isNotEmpty(secondRowTagList)) {
            SpanBuilder spanBuilder = SpanTextBuilder.getBuilder("");


            for (CartItemDetailBean.SecondRowTagBean tagBean : secondRowTagList) {

                // Tags lacking text or color are skipped, since Color.parseColor cannot read an
                // empty color. Example: tags ("New","#FF0000"), ("","#00FF00"), ("Hot","#0000FF")
                // give "New  Hot  ", each kept tag given its color via setForegroundColor before
                // the two-space separator is appended.
                if (TextUtils.isEmpty(tagBean.tagText) || TextUtils.isEmpty(tagBean.tagColor))
                    continue;
                spanBuilder.append(tagBean.tagText).setForegroundColor(Color.parseColor(tagBean.tagColor)).append("  ");
            }

            SpannableStringBuilder builder = spanBuilder.create();
            secondRowText.setText(builder);

        } else {
            // Cleared so a recycled row does not keep the previous item's tag text.
            secondRowText.setText("");
        }
    }
}
