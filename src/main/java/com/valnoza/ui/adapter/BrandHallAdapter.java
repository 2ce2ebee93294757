/*
 * Builds one list of brand-hall rows from five data lists: a look-book pager, curated brand-hall
 * collections, a banner pager, a two-way brand switch, a horizontal tag filter, and then the brand
 * list of section headers and brand items. getCount and getItemViewType place every row using the
 * same offsets: the look-book flag, the brand-hall count, the banner flag and the tag flag.
 * getView calls getItemViewType to choose the layout, then subtracts those offsets again to index
 * the right list. The lists are held by reference, so changes to them need notifyDataSetChanged.
 * Clicks on the switch, filter tags and brand items go to the setters' listeners or to
 * ActivityNavigator.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.ui.bean.BrandHallBean;
import com.valnoza.ui.bean.BrandLookBookBean;
import com.valnoza.ui.bean.BrandTagBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class BrandHallAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection {

    /**
     * Used for inflation, resources, Glide and navigation; the casts to Activity in getView need
     * this to be an Activity.
     */
    Context context;
    private List<BrandBean> brands;
    private List<BrandHallBean> brandHalls;
    private List<BrandBannerBean> banners;
    private List<BrandLookBookBean> lookBooks;
    private List<BrandTagBean> tags;
    private LayoutInflater inflater;

    /**
     * Called after the switch row's first option is highlighted; may stay null, in which case only
     * the colours change.
     */
    private View.OnClickListener normalBrandClickListener;
    private View.OnClickListener gownBrandClickListener;
    /**
     * Called with the clicked view after a filter tag's selected flag is toggled; may stay null.
     */
    private View.OnClickListener filterClickListener;

    /**
     * When true, a brand item opens the brand page by id; when false, it opens a search for the
     * brand name.
     */
    boolean openByBrandId = true;

    public void setNormalBrandClickListener(View.OnClickListener normalBrandClickListener) {
        this.normalBrandClickListener = normalBrandClickListener;
    }

    public void setOpenByBrandId(boolean openByBrandId) {
        this.openByBrandId = openByBrandId;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Returns true only for the argument 2, the value getItemViewType gives section-header
        // rows (brand.type 1), so those are the rows the pinned list can pin.
        return position == 2;
    }

    public void setGownBrandClickListener(View.OnClickListener gownBrandClickListener) {
        this.gownBrandClickListener = gownBrandClickListener;
    }

    public void setFilterClickListener(View.OnClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public BrandHallAdapter(Context context, List<BrandBean> brands, List<BrandHallBean> brandHalls, List<BrandBannerBean> banners, List<BrandLookBookBean> lookBooks, List<BrandTagBean> tags) {
        this.context = context;
        this.brands = brands;
        this.brandHalls = brandHalls;
        this.banners = banners;
        this.lookBooks = lookBooks;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts brand rows and brand-hall rows, plus one row each for a non-empty banner list,
        // look-book list and tag list, plus the brand-switch row that is always present; e.g. 10
        // brands, 2 halls, banners and look books but no tags gives 10+2+1+1+0+1 = 15.
        return brands.size() + brandHalls.size() + (CommonUtils.isNotEmpty(banners) ? 1 : 0) + (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) + (hasTags() ? 1 : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Eight view types, 0 through 7, are returned below; a row whose mapped type matches none
        // of the branches falls back to the base class's type.
        return 8;
    }

    // Row order: look book, brand halls, banner, brand switch, tag filter, then brand sections and items
    @Override
    public int getItemViewType(int position) {
        // With look books present, row 0 is the look-book pager (type 6); otherwise this test
        // never passes.
        if (position < (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0)) {
            return 6;
        } else if (position < brandHalls.size() + (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0)) {
            // Brand-hall rows are shifted down by the look-book row. NumberUtils maps the
            // collection type: 0 gives the horizontal RecyclerView row and 1 the ViewPager row,
            // and any other value falls through to the base type.
            int type = NumberUtils.mapCollectionType(brandHalls.get(position - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0)).collectionType);
            if (type == 0) {
                return 0;
            } else if (type == 1) {
                return 1;
            }
        } else if (position == brandHalls.size() + (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) + (CommonUtils.isNotEmpty(banners) ? 1 : 0) - 1) {
            return 5;
        } else if (position == brandHalls.size() + (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) + (CommonUtils.isNotEmpty(banners) ? 1 : 0)) {
            // The brand switch row follows the banner; e.g. with a look book, 2 halls and a banner
            // it is row 4.
            return 4;
        } else if (position == brandHalls.size() + (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) + (CommonUtils.isNotEmpty(banners) ? 1 : 0) + (hasTags() ? 1 : 0)) {
            // With no tags this index equals the switch row's, which the previous branch already
            // takes, so type 7 appears only when tags exist; in the example above it is row 5.
            return 7;
        } else {
            // Removes every header row, including the always-present switch row (the final 1), so
            // row 6 in the example maps to brands.get(0).
            int brandPosition = position - brandHalls.size() - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) - (CommonUtils.isNotEmpty(banners) ? 1 : 0) - (hasTags() ? 1 : 0) - 1;
            BrandBean brand = brands.get(brandPosition);
            // Type 1 brands become pinned section headers and type 0 brands clickable items; other
            // values fall through to the base type.
            if (brand.type == 1) {
                return 2;
            } else if (brand.type == 0) {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    private boolean hasTags() {
        return CommonUtils.isNotEmpty(tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch reuses convertView only through its own holder class, which works because
        // the list recycles views per view type.
        if (getItemViewType(position) == 0) {
            BrandHallOneHolder holder;
            BrandHallBean bean = brandHalls.get(position - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0));
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typeone_item, null);
                holder = new BrandHallOneHolder();
                holder.zhTitle = (TextView) convertView.findViewById(R.id.tvBrandHallTitleZH);
                holder.enTitle = (TextView) convertView.findViewById(R.id.tvBrandHallTitleEN);
                holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.rvBrandHall);
                // The layout manager and the shared itemDecoration are set only when the row is
                // inflated, so recycled rows do not stack decorations.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.addItemDecoration(itemDecoration);
                convertView.setTag(holder);
            } else {
                holder = (BrandHallOneHolder) convertView.getTag();
            }
            holder.zhTitle.setText(bean.collectionZhName);
            holder.enTitle.setText(bean.collectionEnName);
            // A new inner adapter is built on every bind, so a recycled RecyclerView shows this
            // collection's items.
            holder.recyclerView.setAdapter(new BrandHallHeaderOneAdapter(context, bean.collectionItems));
        } else if (getItemViewType(position) == 1) {
            BrandHallTwoHolder holder;
            BrandHallBean bean = brandHalls.get(position - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0));
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typetwo_item, null);
                holder = new BrandHallTwoHolder();
                holder.enTitle = (TextView) convertView.findViewById(R.id.tvBrandHallTitleEN);
                holder.zhTitle = (TextView) convertView.findViewById(R.id.tvBrandHallTitleZH);
                holder.pager = (ViewPager) convertView.findViewById(R.id.vpBrandHall);
                holder.indicator = (CirclePageIndicator) convertView.findViewById(R.id.cpiBrandHall);
                convertView.setTag(holder);
            } else {
                holder = (BrandHallTwoHolder) convertView.getTag();
            }
            holder.zhTitle.setText(bean.collectionZhName);
            holder.enTitle.setText(bean.collectionEnName);
            holder.pager.setAdapter(new BrandHallHeaderPageAdapter(context, bean.collectionItems));
            // The indicator is attached only when there are items; with an empty or null list it
            // is left untouched.
            if (CommonUtils.isNotEmpty(bean.collectionItems)) {
                holder.indicator.setViewPagerNoCheck(holder.pager, bean.collectionItems.size());
            }
        } else if (getItemViewType(position) == 2) {
            // Same offset arithmetic as in getItemViewType, turning the list row into an index
            // into brands.
            position = position - brandHalls.size() - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) - (CommonUtils.isNotEmpty(banners) ? 1 : 0) - (hasTags() ? 1 : 0) - 1;
            SectionHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typethree_item, null);
                holder = new SectionHolder();
                holder.sectionText = (TextView) convertView.findViewById(R.id.tvSection);
                convertView.setTag(holder);
            } else {
                holder = (SectionHolder) convertView.getTag();
            }
            holder.sectionText.setText(brands.get(position).brandName);
        } else if (getItemViewType(position) == 3) {
            position = position - brandHalls.size() - (CommonUtils.isNotEmpty(lookBooks) ? 1 : 0) - (CommonUtils.isNotEmpty(banners) ? 1 : 0) - (hasTags() ? 1 : 0) - 1;
            BrandItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typefour_item, null);
                holder = new BrandItemHolder();
                holder.photo = (CircleImageView) convertView.findViewById(R.id.civPhoto);
                holder.brandNameText = (TextView) convertView.findViewById(R.id.tvItem);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
                holder.logoImage = (ImageView) convertView.findViewById(R.id.ivBrandLogo);
                convertView.setTag(holder);
            } else {
                holder = (BrandItemHolder) convertView.getTag();
            }
            final BrandBean brand = brands.get(position);
            holder.brandNameText.setText(brand.brandName);
            // 32 dp in pixels, passed as both width and height to request a square, sized cover
            // URL for the circular photo.
            int w = CommonUtils.dpToPx(context, 32);
            GlideImageLoader.loadCircleImage(context, ImageUrlUtils.buildSizedUrl(brand.coverImgUrl, w, w),R.mipmap.seat_circle, holder.photo);
            // logoColor "1" darkens the photo with a translucent black fill and overlays
            // logoImgUrl. "2" keeps the photo clear and overlays blackLogoImage. Any other value,
            // including empty or null, hides the logo.
            if (!TextUtils.isEmpty(brand.logoColor) && "1".equals(brand.logoColor)) {
                holder.photo.setFillColor(Color.parseColor("#33000000"));
                holder.logoImage.setVisibility(View.VISIBLE);
                // Needs the context to be an Activity; the logo is loaded at a fixed 38 by 12 dp
                // with a transparent placeholder.
                Glide.with((Activity) context)
                    .load(brand.logoImgUrl)
                    .apply(RequestOptions.placeholderOf(android.R.color.transparent).override(CommonUtils.dpToPx(context, 38), CommonUtils.dpToPx(context, 12)))
                    .into(holder.logoImage);
            } else if (!TextUtils.isEmpty(brand.logoColor) && "2".equals(brand.logoColor)) {
                holder.photo.setFillColor(Color.TRANSPARENT);
                holder.logoImage.setVisibility(View.VISIBLE);
                Glide.with((Activity) context)
                        .load(brand.blackLogoImage)
                        .apply(RequestOptions.placeholderOf(android.R.color.transparent).override(CommonUtils.dpToPx(context, 38), CommonUtils.dpToPx(context, 12)))
                        .into(holder.logoImage);
            } else {
                holder.logoImage.setVisibility(View.GONE);
                holder.photo.setFillColor(Color.TRANSPARENT);
            }
            // A fresh listener is set on each bind, capturing the final brand, so a recycled row
            // opens the brand it now shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openByBrandId) {
                        ActivityNavigator.openBrand((Activity) context, String.valueOf(brand.id), "");
                    } else {
                        ActivityNavigator.openSearchGownResult((Activity) context, String.valueOf(brand.brandName));
                    }
                }
            });
        } else if (getItemViewType(position) == 4) {
            final NormalBrandHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typefive_item, null);
                holder = new NormalBrandHolder();
                holder.gownBrandText = (TextView) convertView.findViewById(R.id.tvGownBrand);
                holder.normalBrandText = (TextView) convertView.findViewById(R.id.tvNormalBrand);
                convertView.setTag(holder);
            } else {
                holder = (NormalBrandHolder) convertView.getTag();
            }
            // Listeners are rebound on each bind; which option is highlighted lives only in the
            // text colours of the views, not in adapter state.
            bindNormalGownBrand(holder);
        } else if (getItemViewType(position) == 7) {
            // The inner adapter is built once, at inflation; a reused row is rebound to the
            // current tags list.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typeeight_item, null);
                // The filterHolder field is overwritten here and on reuse below; the tag click
                // handler reads this field at click time, so it notifies the most recently bound
                // filter row.
                filterHolder = new FilterHolder();
                filterHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.rcFilter);
                convertView.setTag(filterHolder);
                filterHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                filterHolder.recyclerView.setAdapter(SlimAdapter.create()
                        .register(R.layout.list_home_brand_filter_item, new SlimInjector<BrandTagBean>() {
                            @Override
                            public void onInject(final BrandTagBean tag, IViewInjector helper) {
                                helper.text(R.id.filterName, tag.filterName);
                                helper.selected(R.id.filterName, tag.selected);
                                helper.visibility(R.id.ivFilterClose, tag.selected ? View.VISIBLE : View.GONE);
                                helper.clicked(R.id.rootView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggles the flag on the BrandTagBean inside tags itself,
                                        // then redraws the tag list so the selected look and close
                                        // icon update before the outside listener runs.
                                        tag.selected = !tag.selected;
                                        filterHolder.recyclerView.getAdapter().notifyDataSetChanged();
                                        if (filterClickListener != null) {
                                            filterClickListener.onClick(v);
                                        }
                                    }
                                });
                            }
                        }).updateData(tags));
            } else {
                filterHolder = (FilterHolder) convertView.getTag();
                ((SlimAdapter) filterHolder.recyclerView.getAdapter()).updateData(tags);
            }
        } else if (getItemViewType(position) == 5 || getItemViewType(position) == 6) {
            // Banner (type 5) and look-book (type 6) rows share one layout and holder; only the
            // pager height and adapter differ.
            BannerHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_brandhall_typesix_typeseven_item, null);
                holder = new BannerHolder();
                holder.pager = (ViewPager) convertView.findViewById(R.id.vpBrandHall);
                convertView.setTag(holder);
            } else {
                holder = (BannerHolder) convertView.getTag();
            }
            // The cast requires the pager's parent in that layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.pager.getLayoutParams();
            params.width = ResourceUtils.getScreenWidth();
            // Height is 88/375 of the screen width with integer division; a 1080 px screen gives
            // 1080*88/375 = 253 px.
            params.height = ResourceUtils.getScreenWidth() * 88 / 375;
            holder.pager.setLayoutParams(params);
            if (getItemViewType(position) == 5) {
                params.width = ResourceUtils.getScreenWidth();
                params.height = ResourceUtils.getScreenWidth() * 88 / 375;
                holder.pager.setLayoutParams(params);
                // A new pager adapter over the whole banners list is created on every bind.
                holder.pager.setAdapter(new BrandBannerPageAdapter(context, banners));
            } else {
                params.width = ResourceUtils.getScreenWidth();
                // Look books use a 160 to 375 ratio, so a 1080 px screen gives 460 px (460.8
                // truncated).
                params.height = ResourceUtils.getScreenWidth() * 160 / 375;
                holder.pager.setLayoutParams(params);
                holder.pager.setAdapter(new BrandLookBookPageAdapter(context, lookBooks));
            }
        }
        return convertView;
    }

    /**
     * Keeps the filter row's holder between getView calls and for the tag click handler; null
     * until a filter row is first inflated.
     */
    private FilterHolder filterHolder;

    /**
     * Text colours mark which of the two options was tapped: the tapped one turns colorBlack and
     * the other text_light, then the matching outside listener, if set, gets the click.
     */
    private void bindNormalGownBrand(NormalBrandHolder holder) {
        holder.normalBrandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.normalBrandText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.gownBrandText.setTextColor(context.getResources().getColor(R.color.text_light));
                if (normalBrandClickListener != null) {
                    normalBrandClickListener.onClick(v);
                }
            }
        });
        holder.gownBrandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.gownBrandText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.normalBrandText.setTextColor(context.getResources().getColor(R.color.text_light));
                if (gownBrandClickListener != null) {
                    gownBrandClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Shared by every type-0 row: the first child gets a 24 dp left inset and every child a 10 dp
     * right gap, so three items have 24 dp before the first and 10 dp after each.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = CommonUtils.dpToPx(context, 24);
            }
            outRect.right = CommonUtils.dpToPx(context, 10);
        }
    };

    /**
     * Holder for type-0 rows: the title views and the horizontal RecyclerView, found once at
     * inflation.
     */
    static class BrandHallOneHolder {
        RecyclerView recyclerView;
        TextView zhTitle;
        TextView enTitle;
    }

    /**
     * Holder for type-1 rows, pairing the pager with its page indicator.
     */
    static class BrandHallTwoHolder {
        ViewPager pager;
        CirclePageIndicator indicator;
        TextView zhTitle;
        TextView enTitle;
    }

    /**
     * Holder for type-3 brand rows; photo draws the cover with an optional fill and logoImage
     * overlays the brand logo.
     */
    static class BrandItemHolder {
        CircleImageView photo;
        TextView brandNameText;
        LinearLayout itemLayout;
        ImageView logoImage;
    }

    static class SectionHolder {
        TextView sectionText;
    }

    static class NormalBrandHolder {
        TextView normalBrandText;
        TextView gownBrandText;
    }

    static class BannerHolder {
        ViewPager pager;
    }

    static class FilterHolder {
        RecyclerView recyclerView;
    }
}
