/*
 * Shows a single product's detail page, inside a two-column recycler whose header view holds the
 * picture pager, the product fields, the size (SKU) grid and related items. loadData sends the
 * product request, plus a cart request when the user is logged in. onCartResult counts the
 * responses and calls bindProductData only when every expected response has succeeded. SKU
 * selection is kept as the sku grid's tag, and back-in-stock reminders are kept in a local
 * ReminderDatabase that also reports to the server. Bottom-bar clicks lead to login, the cart, a
 * share dialog or the app market, and most of them record a HomeEventRequest event.
 */
package com.valnoza.ui.main.common.productdetail;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Produce;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.net.RequestManager;
import com.valnoza.net.StringCallback;
import com.valnoza.other.SpaceItemDecoration;
import com.valnoza.ui.event.other.CategoryParamEvent;
import com.valnoza.other.event.EventBusHelper;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.category.adapter.CategoryGridAdapter;
import com.valnoza.ui.main.category.request.SkuStockRequest;
import com.valnoza.ui.main.common.login.LoginActivity;
import com.valnoza.ui.main.common.pay.PayActivity;
import com.valnoza.ui.main.common.productdetail.adapter.ProductPictureAdapter;
import com.valnoza.ui.main.common.productdetail.adapter.RelatedProductAdapter;
import com.valnoza.ui.main.common.productdetail.bean.ProductInfoBean;
import com.valnoza.ui.main.common.productdetail.bean.ProductShareBean;
import com.valnoza.ui.main.common.productdetail.request.ProductDetailRequest;
import com.valnoza.ui.main.common.suitcase.SuitcaseActivity;
import com.valnoza.ui.main.common.webview.CommonWVActivity;
import com.valnoza.ui.main.home.adapter.SkuGridAdapter;
import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.home.bean.SkuBean;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.ui.main.me.reminder.request.ReminderRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.request.AddToCartRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.util.GuideHelper;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.util.db.ReminderDatabase;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.HorizontalListView;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "productid" extra. A value of 0 means the extra is missing, and the activity
     * then finishes without loading.
     */
    private int productId;
    /**
     * Opened by the web button in CommonWVActivity. It is not assigned in this class.
     */
    String webUrl;

    //商品信息
    ProductInfoBean productInfo;
    List<SkuBean> skuList;
    /**
     * Filled elsewhere. The share options in the popup do nothing while this is null.
     */
    ProductShareBean shareBean;
    /**
     * Decides whether bindProductData shows the web button.
     */
    boolean showShopButton;

    //选购
    CategoryGridAdapter categoryAdapter;
    List<ProductBean> similarList;
    private ProductPictureAdapter imageAdapter;

    //关联搭配
    List<ProductBean> relatedList;
    private RelatedProductAdapter relatedAdapter;

    //购物车
    List<CartBean> cartList;

    /**
     * Adapter over skuList. The SKU selected in the grid is held separately, as the grid's tag
     * (see selectSku).
     */
    SkuGridAdapter skuAdapter;
    /**
     * Created lazily by showPopupMenu and reused for every later showing.
     */
    ShareDialog popupMenu;

    //View
    private View headerView;
    private HeaderAndFooterRecycleView recyclerView;
    private LinearLayout suitcaseLayout;
    private LinearLayout shareLayout;
    private LinearLayout addToSuitcaseLayout;
    private Button buyButton;
    TextView cartCountText;
    private RelativeLayout backLayout;
    TextView cartTipAnchorText;
    private TextView tipAnchorView;
    View cartAnchorView;

    private CanScrollViewPager imagePager;
    private TextView statusTagText;
    private TextView nameText;
    private TextView priceText;
    private TextView marketPriceText;
    private TextView brandText;
    private TextView typeText;
    private TextView colorText;
    private TextView materialText;

    private TextView brandEnNameText;
    private TextView brandCountryText;
    private TextView brandProfileText;

    private CirclePageIndicator pageIndicator;
    GridView skuGridView;

    private LinearLayout homeLayout;

    private LinearLayout relatedContainer;
    private LinearLayout singleRelatedLayout;
    private LinearLayout multiRelatedLayout;

    private ImageView relatedImage;
    private TextView relatedBrandText;
    private TextView relatedNameText;

    private HorizontalListView relatedListView;

    private LinearLayout moreLayout;
    private LinearLayout brandProfileLayout;

    private Button webButton;

    //标记
    int flag = 0;
    /**
     * Counts successful responses for the current load. It is reset to 0 by loadData and after
     * each bind, and onCartResult binds when it reaches 2.
     */
    private int clickCount = 0;
    /**
     * Optional "reason" extra. It is sent only with the event recorded when buying (type 15).
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before the intent is read, so it cannot depend on productId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initData();
        // The extra defaults to 0 when absent, so a missing id and an id of 0 are treated alike:
        // the activity closes.
        productId = getIntent().getIntExtra("productid", 0);
        reason = getIntent().getStringExtra("reason");
        if (productId == 0) {
            finish();
            return;
        }
        // The views must exist before initAdapters attaches the header, and both must exist before
        // loadData, whose callbacks bind into them.
        initViews();
        initAdapters();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for another product. Views and adapters stay as they are, and only
        // the data is reloaded.
        productId = intent.getIntExtra("productid", 0);
        reason = intent.getStringExtra("reason");
        if (productId == 0) {
            finish();
            return;
        }
        // Clearing the adapter makes the next bindProductData rebuild the picture pager for the
        // new product's pictures, instead of only notifying the old adapter.
        imageAdapter = null;
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflated with no parent because initAdapters hands it to the recycler as its header. All
        // header widgets below are looked up on this view, not on the activity.
        headerView = View.inflate(context, R.layout.header_product_detail, null);
        recyclerView = (HeaderAndFooterRecycleView) findViewById(R.id.recyclerview);

        suitcaseLayout = (LinearLayout) findViewById(R.id.product_detail_bottom_suitcase_layout);
        shareLayout = (LinearLayout) findViewById(R.id.product_detail_bottom_share_layout);
        addToSuitcaseLayout = (LinearLayout) findViewById(R.id.product_detail_bottom_addtosuitcase_layout);
        buyButton = (Button) findViewById(R.id.product_detail_bottom_buy_button);
        cartCountText = (TextView) findViewById(R.id.product_detail_cart_count_text);
        backLayout = (RelativeLayout) findViewById(R.id.product_detail_back_layout);
        cartTipAnchorText = (TextView) findViewById(R.id.activity_product_detail_suitcase_anchor_text);
        tipAnchorView = (TextView) findViewById(R.id.activity_home_nav_tag_anchor_text);
        cartAnchorView = findViewById(R.id.product_detail_cart_count_anchor_text);

        imagePager = (CanScrollViewPager) headerView.findViewById(R.id.product_detail_image_viewpager);
        statusTagText = (TextView) headerView.findViewById(R.id.product_detail_tag_text);
        nameText = (TextView) headerView.findViewById(R.id.product_detail_name_text);
        priceText = (TextView) headerView.findViewById(R.id.product_detail_price_text);
        marketPriceText = (TextView) headerView.findViewById(R.id.product_detail_market_price_text);
        brandText = (TextView) headerView.findViewById(R.id.product_detail_brand_text);
        typeText = (TextView) headerView.findViewById(R.id.product_detail_type_text);
        colorText = (TextView) headerView.findViewById(R.id.product_detail_color_text);
        materialText = (TextView) headerView.findViewById(R.id.product_detail_material_text);
        brandEnNameText = (TextView) headerView.findViewById(R.id.product_detail_brand_en_name_text);
        brandCountryText = (TextView) headerView.findViewById(R.id.product_detail_brand_country_text);
        brandProfileText = (TextView) headerView.findViewById(R.id.product_detail_brand_profile_text);
        pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.product_detail_image_indicator);
        skuGridView = (GridView) headerView.findViewById(R.id.product_detail_sku_gridview);
        webButton = (Button) headerView.findViewById(R.id.product_detail_web_button);

        homeLayout = (LinearLayout) headerView.findViewById(R.id.product_detail_home_layout);

        relatedContainer = (LinearLayout) headerView.findViewById(R.id.product_detail_related_container);
        brandProfileLayout = (LinearLayout) headerView.findViewById(R.id.product_detail_brand_profile_layout);
        moreLayout = (LinearLayout) headerView.findViewById(R.id.product_detail_more_layout);
        singleRelatedLayout = (LinearLayout) headerView.findViewById(R.id.product_detail_related_single_layout);
        multiRelatedLayout = (LinearLayout) headerView.findViewById(R.id.product_detail_related_multi_layout);
        relatedImage = (ImageView) headerView.findViewById(R.id.product_detail_related_single_image);
        relatedBrandText = (TextView) headerView.findViewById(R.id.product_detail_related_single_brand_text);
        relatedNameText = (TextView) headerView.findViewById(R.id.product_detail_related_single_name_text);
        relatedListView = (HorizontalListView) headerView.findViewById(R.id.product_detail_related_multi_hlv);

        suitcaseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        addToSuitcaseLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        marketPriceText.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        webButton.setOnClickListener(this);

        // Draws the market price as underlined text, because it also acts as a link to
        // PayActivity.
        marketPriceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //教程
        int isVip = UserPrefs.getInstance(context).getInt("is_vip");
        // The join guide is shown once: the is_first_join flag is set right after showing it, and
        // the guide is skipped for users whose stored is_vip is 1.
        if (!AppSettingsStore.getInstance(context).getBoolean("is_first_join") && isVip != 1) {
            final View view = new View(context);
            GuideHelper.showJoinGuide(context, view, tipAnchorView);
            AppSettingsStore.getInstance(context).putBoolean("is_first_join", true);
        }
    }

    private void initAdapters() {
        // The list starts empty and backs the two-column grid. moreLayout is shown only when it
        // has entries.
        similarList = new ArrayList<>();
        categoryAdapter = new CategoryGridAdapter(context, similarList);

        recyclerView.setHeaderView(headerView);
        recyclerView.setFootView(new View(context));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addDecoration(new SpaceItemDecoration(ListUtils.dip2px(context, 10.0F)));
        recyclerView.setAdapter(categoryAdapter);
        skuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Out-of-stock SKUs cannot be selected; tapping one opens the reminder dialog.
                // Tapping an in-stock SKU toggles it, so a second tap on the selected SKU clears
                // the selection.
                SkuBean skuBean = skuList.get(position);
                if (skuBean.stocknum > 0) {
                    if (skuBean.isSelected) {
                        clearSelection(skuGridView);
                    } else {
                        selectSku(skuGridView, skuBean);
                    }
                } else {
                    showReminderDialog(skuBean);
                }
            }
        });

        // These lists are created after the click listeners are set, but before any click can
        // happen. The adapters keep these same list objects, so later code must refill the lists
        // rather than replace them.
        cartList = new ArrayList<>();
        skuList = new ArrayList<>();
        relatedList = new ArrayList<>();
        skuAdapter = new SkuGridAdapter(context, skuList);
        skuGridView.setAdapter(skuAdapter);
        relatedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another detail screen for the tapped related product. No "reason" extra is
                // passed, so events recorded there carry none.
                ProductBean productBean = relatedList.get(position);
                int rproductId = productBean.product_id;
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("productid", rproductId);
                startActivity(intent);
            }
        });
        // Attaches an empty scroll listener, which overrides none of its callbacks.
        recyclerView.addScrollListener(new RecyclerView.OnScrollListener() {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_bottom_suitcase_layout:
                // Request code 1287 is shared by every login redirect here. onActivityResult
                // reloads the cart only for that code and RESULT_OK.
                boolean isLogin = YiApplication.getInstance().isLogin();
                if (isLogin) {
                    startActivity(new Intent(context, SuitcaseActivity.class));
                } else {
                    final Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 1287);
                }
                break;
            case R.id.product_detail_bottom_buy_button:
                if (YiApplication.getInstance().isLogin()) {
                    // The tag can still point to an SKU that was deselected (clearSelection leaves
                    // it in place), so isSelected must also be checked.
                    SkuBean skuBean = (SkuBean) skuGridView.getTag();
                    if (skuBean != null && skuBean.isSelected) {
                        requestAddToSuitcase(skuBean.sku_id);
                        // Needs productInfo, which is set only once the detail request has
                        // succeeded.
                        recordProductEventWithReason(15, productInfo.product_id, reason);
                    } else {
                        // Scrolls back to the header, where the SKU grid is, and asks the user to
                        // pick an SKU.
                        recyclerView.scrollToItem(0);
                        ToastUtils.show(context, getString(R.string.product_detail_need_sku));
                    }
                } else {
                    final Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 1287);
                }
                break;
            case R.id.product_detail_bottom_addtosuitcase_layout:
                // Records event type 4 and opens the WeChat share popup.
                recordProductEvent(4, productId);
                showPopupMenu();
                break;
            case R.id.product_detail_bottom_share_layout:
                // Records event type 3 and opens the app market through AppMarketUtils.
                recordProductEvent(3, productId);
                AppMarketUtils.open(context);
                break;
            case R.id.product_detail_back_layout:
                // Records the same event type 5 that onKeyUp records for the hardware back key.
                recordProductEvent(5, productId);
                finish();
                break;
            case R.id.product_detail_market_price_text:
                boolean islogin = YiApplication.getInstance().isLogin();
                if (islogin) {
                    startActivity(new Intent(context, PayActivity.class));
                } else {
                    final Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 1287);
                }
                break;
            case R.id.product_detail_home_layout:
                // Posts the brand-based CategoryParamEvent before starting MainActivity, so the
                // event is already on the bus when that screen starts.
                EventBusHelper.getInstance().post(categoryParamChangeEvent());
                startActivity(new Intent(context, MainActivity.class));
                break;
            case R.id.product_detail_web_button:
                Intent intent = new Intent(context, CommonWVActivity.class);
                intent.putExtra("title", getString(R.string.wv_share));
                intent.putExtra("url", webUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * 取消选择
     */
    private void clearSelection(GridView gridView) {
        // Leaves the tag pointing at the now unselected SKU. Readers of the tag therefore check
        // isSelected.
        SkuBean preSelected = (SkuBean) gridView.getTag();
        if (preSelected != null) {
            preSelected.isSelected = false;
        }
        BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
        if (adapter != null) {
            // Redraws the grid so the selection highlight disappears.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择sku
     */
    private void selectSku(GridView gridView, SkuBean skuBean) {
        // Keeps at most one SKU selected: the previous tag holder is unselected before the new SKU
        // is marked and stored as the tag.
        SkuBean preSelected = (SkuBean) gridView.getTag();
        if (preSelected != null) {
            preSelected.isSelected = false;
        }
        skuBean.isSelected = true;
        gridView.setTag(skuBean);
        BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 绑定商品信息
     */
    private void bindProductData() {
        // Syncs the SKU reminder flags with the local database before the SKU grid is redrawn at
        // the end of this method.
        refreshReminders();
        int isVip = UserPrefs.getInstance(context).getInt("is_vip");
        if (isVip == 1) {
            marketPriceText.setVisibility(View.GONE);
        }

        //设置标签
        if (productInfo.stocknum <= 0) {
            //无货
            statusTagText.setVisibility(View.VISIBLE);
            statusTagText.setBackgroundResource(R.drawable.status_bg_empty);
            statusTagText.setText(getString(R.string.product_detail_empty));
        } else if (productInfo.is_star == 1) {
            statusTagText.setVisibility(View.VISIBLE);
            statusTagText.setBackgroundResource(R.drawable.status_bg_normal);
            statusTagText.setText(getString(R.string.main_new_shop_recommend));
        } else if (productInfo.is_top == 1) {
            //置顶
            statusTagText.setVisibility(View.VISIBLE);
            statusTagText.setBackgroundResource(R.drawable.status_bg_normal);
            statusTagText.setText(getString(R.string.product_detail_top));
        } else if (productInfo.is_new == 1) {
            statusTagText.setVisibility(View.VISIBLE);
            statusTagText.setBackgroundResource(R.drawable.status_bg_normal);
            statusTagText.setText(getString(R.string.is_new));
        } else {
            statusTagText.setVisibility(View.GONE);
        }
        //商品名称
        if (productInfo.product_name.length() <= 10) {
            nameText.setText(productInfo.product_name);
        } else {
            String substring01 = productInfo.product_name.substring(0, 7);
            String substring02 = productInfo.product_name.substring(7);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(substring01).append("\n").append(substring02);
            nameText.setText(stringBuffer.toString());
        }
        //价格
        double priceValue = new Double(productInfo.market_price).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        priceText.setText("￥" + df.format(priceValue));
        brandText.setText(productInfo.brand_name);
        typeText.setText(productInfo.type_name);
        colorText.setText(productInfo.color_name);
        materialText.setText(productInfo.material_name);
        brandCountryText.setText(productInfo.brand_country);

        if (TextUtils.isEmpty(productInfo.brand_profile)) {
            brandProfileLayout.setVisibility(View.GONE);
        } else {
            brandProfileLayout.setVisibility(View.VISIBLE);
            brandProfileText.setText(productInfo.brand_profile);
        }
        webButton.setVisibility(showShopButton ? View.VISIBLE : View.GONE);

        //行李箱数目
        if (ListUtils.isNotEmpty(cartList)) {
            cartCountText.setVisibility(View.VISIBLE);
            // Shows the number of cart entries. The guide check below uses CartBean.getNum over
            // the same list instead.
            cartCountText.setText("" + cartList.size());
            //显示气泡
            int isVip1 = UserPrefs.getInstance(context).getInt("is_vip");
            // The suitcase guide appears at most once: is_add_three is set after showing it, and
            // VIP users never see it.
            if (!AppSettingsStore.getInstance(context).getBoolean("is_add_three") && CartBean.getNum(cartList) >= 3 && isVip1 != 1) {
                GuideHelper.showSuitcaseGuide(context, cartAnchorView, cartTipAnchorText);
                AppSettingsStore.getInstance(context).putBoolean("is_add_three", true);
            }
        } else {
            // An empty cart still shows the badge, with the count 0.
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText("0");
        }

        // With no related items the section is hidden. With one, a single card with a Picasso
        // image is shown. With more than one, a horizontal list is shown and its height is set
        // after the adapter is attached.
        if (!ListUtils.isNotEmpty(relatedList)) {
            relatedContainer.setVisibility(View.GONE);
        } else if (relatedList.size() == 1) {
            relatedContainer.setVisibility(View.VISIBLE);
            singleRelatedLayout.setVisibility(View.VISIBLE);
            multiRelatedLayout.setVisibility(View.GONE);
            ProductBean productBean = relatedList.get(0);
            relatedBrandText.setText(productBean.brand_en_name);
            relatedNameText.setText(productBean.product_name);
            // Picasso shows img_default while the thumbnail loads and also if the load fails.
            Picasso.with(context).load(productBean.thumb_pic).placeholder(R.drawable.img_default).error(R.drawable.img_default).into(relatedImage);
        } else {
            relatedContainer.setVisibility(View.VISIBLE);
            singleRelatedLayout.setVisibility(View.GONE);
            multiRelatedLayout.setVisibility(View.VISIBLE);
            relatedAdapter = new RelatedProductAdapter(context, relatedList);
            relatedListView.setAdapter(relatedAdapter);
            ViewUtils.setListViewHeight(relatedListView);
        }

        moreLayout.setVisibility(ListUtils.isNotEmpty(similarList) ? View.VISIBLE : View.GONE);
        // Only the first bind for each product builds the picture pager; later binds, e.g. after
        // adding to the cart, just notify the existing adapter.
        if (imageAdapter == null) {
            int size = productInfo.picture.size();
            // One picture means no paging: swiping is disabled and the page indicator is hidden.
            if (size == 1) {
                imageAdapter = new ProductPictureAdapter(context, productInfo);
                imagePager.setAdapter(imageAdapter);
                imagePager.setCanScroll(false);
                pageIndicator.setVisibility(View.GONE);
            } else if (size == 2) {
                // Two pictures [a, b] become [a, b, a, b] in productInfo's own list. The indicator
                // is still told there are 2 pages.
                productInfo.picture.add(productInfo.picture.get(0));
                productInfo.picture.add(productInfo.picture.get(1));
                imageAdapter = new ProductPictureAdapter(context, productInfo);
                imagePager.setAdapter(imageAdapter);
                // Starts at 20000 minus 20000 modulo the list size, which is a multiple of the
                // size. With the four entries it is 20000; in the branch below, three pictures
                // give 19998.
                imagePager.setCurrentItem(20000 - (20000 % productInfo.picture.size()));
                pageIndicator.setViewPager(imagePager, 2);
                imagePager.setCanScroll(true);
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                imageAdapter = new ProductPictureAdapter(context, productInfo);
                imagePager.setAdapter(imageAdapter);
                imagePager.setCurrentItem(20000 - (20000 % productInfo.picture.size()));
                pageIndicator.setViewPager(imagePager, productInfo.picture.size());
                imagePager.setCanScroll(true);
                pageIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            imageAdapter.notifyDataSetChanged();
        }
        // Redraws the SKU grid in every bind, so stock and reminder changes show up, then
        // recomputes the grid's height through ViewUtils.
        skuAdapter.notifyDataSetChanged();
        ViewUtils.setGridViewHeight(skuGridView, 4);
    }

    /**
     * 弹出分享菜单
     */
    private void showPopupMenu() {
        // The dialog and its click handlers are built only on the first call. Later calls only
        // show it again if it is not already showing.
        if (popupMenu == null) {
            popupMenu = new ShareDialog(context);
            View contentView = View.inflate(context, R.layout.dialog_pop_menu, null);
            RelativeLayout wechat = (RelativeLayout) contentView.findViewById(R.id.pop_menu_wechat_layout);
            RelativeLayout wechatFriend = (RelativeLayout) contentView.findViewById(R.id.pop_menu_wechat_friend_layout);

            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while shareBean is null, and the popup then stays open.
                    if (shareBean != null) {
                        shareToWeChat(false);
                        popupMenu.dismiss();
                    }
                }
            });
            wechatFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareBean != null) {
                        shareToWeChat(true);
                        popupMenu.dismiss();
                    }
                }
            });
            popupMenu.setView(contentView);
        }
        if (!popupMenu.isShowing()) {
            popupMenu.show();
        }
    }

    /**
     * 微信分享
     */
    private void shareToWeChat(boolean isFriend) {
        // The API object is created on every share, and the user is told when WeChat is not
        // available.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!ListUtils.isWXAvailable(api)) {
            ToastUtils.showTip(context, getString(R.string.no_wx));
        } else {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareBean.url;

            WXMediaMessage wxMediaMessage = new WXMediaMessage(webPage);
            wxMediaMessage.title = shareBean.title;
            wxMediaMessage.description = shareBean.desc;
            // The thumbnail is always the app launcher icon, not a product picture.
            wxMediaMessage.thumbData = ListUtils.bitmapToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ListUtils.buildTransaction("text");
            req.message = wxMediaMessage;
            // true posts to the timeline (WXSceneTimeline), false sends to a chat
            // (WXSceneSession).
            req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    /**
     * sku提醒
     */
    private void showReminderDialog(final SkuBean skuBean) {
        final ShareDialog skuDialog = new ShareDialog(context);
        View skuView = View.inflate(context, R.layout.dialog_sku, null);
        ((TextView) skuView.findViewById(R.id.dialog_sku_text)).setVisibility(View.VISIBLE);
        Button remindeButton = (Button) skuView.findViewById(R.id.dialog_sku_button);

        remindeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path runs only for SKUs that were out of stock when tapped. If the stock
                // has become positive since, the button just closes the dialog.
                if (skuBean.stocknum > 0) {
                    skuDialog.dismiss();
                } else {
                    // The local database is toggled first, then setReminder reports to the server
                    // and rolls the local change back if that request fails.
                    if (skuBean.isReminder) {
                        removeReminder(skuBean.sku_id);
                    } else {
                        addReminder(skuBean.sku_id, skuBean.product_id);
                    }
                    setReminder(skuDialog, skuBean);
                    skuDialog.dismiss();
                }
            }
        });
        skuDialog.setView(skuView);
        // The label reflects the reminder state at the moment the dialog opens, for example the
        // cancel text when isReminder is already true.
        remindeButton.setText(skuBean.isReminder ? getString(R.string.sku_remind_cancel) : getString(R.string.sku_remind));
        skuDialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Records event type 5 for the back key, matching the back button in the layout, and
            // then lets the default handling run.
            recordProductEvent(5, productId);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1287:
                    // A login that returns OK only refreshes the cart list and its count. The
                    // detail view is not bound again.
                    reloadSuitcase();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the VIP check from bindProductData, because the VIP status may have changed
        // while another screen was in front.
        int isVip = UserPrefs.getInstance(context).getInt("is_vip");
        if (isVip == 1) {
            marketPriceText.setVisibility(android.view.View.GONE);
        }
        // Reminder flags are re-read on every resume, so changes made on other screens show up in
        // the SKU grid.
        refreshReminders();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * 更新sku状态
     */
    private void refreshReminders() {
        // Opens the database for a single query and closes it right away. updateSkuReminder then
        // sets the flags on skuList from the stored rows.
        ReminderDatabase reminderDatabase = new ReminderDatabase(context);
        List<ReminderSkuBean> reminderList = reminderDatabase.queryAll();
        reminderDatabase.close();
        SkuBean.updateSkuReminder(skuList, reminderList);
        skuAdapter.notifyDataSetChanged();
    }

    /**
     * 处理请求结果，商品和行李箱都返回后再绑定数据
     */
    private void onCartResult(boolean bReload) {
        // When logged in, loadData sends two requests, so the bind waits until the second success.
        // For example, product success makes the count 1, cart success makes it 2, then it binds
        // and resets to 0. When logged out, only the product request is sent, so its success binds
        // immediately.
        if (bReload) {
            clickCount++;
            if (YiApplication.getInstance().isLogin()) {
                if (clickCount == 2) {
                    showContentView();
                    bindProductData();
                    clickCount = 0;
                }
            } else {
                showContentView();
                bindProductData();
                clickCount = 0;
            }
        } else {
            // Any single failed response shows the error view. The count is left as it is until
            // the next loadData resets it.
            showErrorView();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Resets the response count so that responses from an earlier load are not added to this
        // one.
        clickCount = 0;
        RequestManager.getInstance(context).add(new ProductDetailRequest(new StringCallback() {
            @Override
            public void onSuccess(Object object) {
                // The callback delivers the result as Object, and it is cast to ProductInfoBean
                // here.
                productInfo = (ProductInfoBean) object;
                onCartResult(true);
            }

            @Override
            public void onFailure(Object object) {
                onCartResult(false);
            }
        }).setProductId(productId).setCache(false));

        if (YiApplication.getInstance().isLogin()) {
            RequestManager.getInstance(context).add(new CartListRequest(new StringCallback() {
                @Override
                public void onSuccess(Object object) {
                    List<CartBean> tempList = (List<CartBean>) object;
                    // The list is refilled in place because cartList is the same object the
                    // binding code reads. A null or empty response leaves it empty.
                    cartList.clear();
                    if (ListUtils.isNotEmpty(tempList)) {
                        cartList.addAll(tempList);
                    }
                    onCartResult(true);
                }

                @Override
                public void onFailure(Object object) {
                    onCartResult(false);
                }
            }).setCache(false));
        }
        // Records event type 1 on every load, including the reload that follows a successful add
        // to cart.
        recordProductEvent(1, productId);
    }

    /**
     * 加入行李箱
     */
    private void requestAddToSuitcase(int skuId) {
        // The loading dialog blocks the screen until the request completes. Both callbacks dismiss
        // it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        RequestManager.getInstance(context).add(new AddToCartRequest(new StringCallback() {
            @Override
            public void onSuccess(Object object) {
                loadingDialog.dismiss();
                // A successful add reloads both the product and the cart. The existing picture
                // adapter is kept, so the pager is not rebuilt.
                loadData();
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.dismiss();
            }
        }).setSkuId(skuId).setClientId(ListUtils.getClientId(context)).setCache(false));
    }

    private void checkSkuStock(final ShareDialog dialog, final SkuBean skuBean) {
        RequestManager.getInstance(context).add(new SkuStockRequest(new StringCallback() {
            @Override
            public void onSuccess(Object object) {
                // The result is unboxed from Object, so the callback must deliver an Integer.
                int stock = (int) object;
                // The item is added only when stock is positive. A zero stock or a failed request
                // leaves the dialog open with no message.
                if (stock > 0) {
                    dialog.dismiss();
                    addToSuitcase(skuBean.sku_id);
                }
            }

            @Override
            public void onFailure(Object object) {
            }
        }).setSkuId(skuBean.sku_id).setCache(false));
    }

    /**
     * 设置提醒
     */
    private void setReminder(final ShareDialog dialog, final SkuBean skuBean) {
        // Captures the reminder state before the server call. Since the local database has already
        // been toggled, a failure restores the opposite of the toggle: re-adding a removed
        // reminder, or removing an added one.
        final boolean wasReminder = skuBean.isReminder;
        RequestManager.getInstance(context).add(new ReminderRequest(new StringCallback() {
            @Override
            public void onSuccess(Object object) {
                // On success, the SKU flags are re-read from the database, where the toggle was
                // already stored.
                refreshReminders();
            }

            @Override
            public void onFailure(Object object) {
                if (wasReminder) {
                    addReminder(skuBean.sku_id, skuBean.product_id);
                } else {
                    removeReminder(skuBean.sku_id);
                }
                refreshReminders();
            }
        }).setSkuId("" + skuBean.sku_id).setCache(false));
    }

    /**
     * 添加到行李箱
     */
    private void addToSuitcase(int skuId) {
        // Goes through the same path as the buy button: loading dialog, request, then a full
        // reload on success.
        requestAddToSuitcase(skuId);
    }

    /**
     * 事件纪录
     */
    private void recordProductEvent(int status, int productId) {
        // The status value is sent unchanged as the event type, and no response callback is
        // registered.
        RequestManager.getInstance(context).add(new HomeEventRequest().setType(status).setProductId(productId));
    }

    private void recordProductEventWithReason(int status, int productId, String reason) {
        // Same as recordProductEvent, plus the reason, which may be null when the intent had no
        // "reason" extra.
        RequestManager.getInstance(context).add(new HomeEventRequest().setType(status).setProductId(productId).setReason(reason));
    }

    /**
     * 重新获取购物车
     */
    private void reloadSuitcase() {
        RequestManager.getInstance(context).add(new CartListRequest(new StringCallback() {
            @Override
            public void onSuccess(Object object) {
                List<CartBean> tempList = (List<CartBean>) object;
                // Stays 0 when the response is null or empty, so the badge then reads 0.
                int i = 0;
                cartList.clear();
                if (ListUtils.isNotEmpty(tempList)) {
                    cartList.addAll(tempList);
                    i = tempList.size();
                }
                // Only the badge text is updated here. The count guide in bindProductData is not
                // re-checked.
                cartCountText.setText("" + i);
            }

            @Override
            public void onFailure(Object object) {
            }
        }).setCache(false));
    }

    /**
     * 移除提醒
     */
    private void removeReminder(int skuId) {
        // Non-positive ids are skipped, so no delete is attempted for them.
        if (skuId > 0) {
            ReminderDatabase reminderDatabase = new ReminderDatabase(context);
            reminderDatabase.delete(skuId);
            reminderDatabase.close();
        }
    }

    /**
     * 添加提醒
     */
    private void addReminder(int skuId, int productId) {
        // Unlike removeReminder, this does not check the SKU id before inserting.
        ReminderSkuBean reminderSkuBean = new ReminderSkuBean(skuId, productId);
        ReminderDatabase reminderDatabase = new ReminderDatabase(context);
        reminderDatabase.insert(reminderSkuBean);
        reminderDatabase.close();
    }

    /**
     * As an Otto producer, this supplies the current event to subscribers when they register on
     * the bus. The event is also posted directly from the home button.
     */
    @Produce
    public CategoryParamEvent categoryParamChangeEvent() {
        // Builds the event from the value 6 and the brand id as a string. It reads productInfo, so
        // it needs the detail response to have arrived.
        return new CategoryParamEvent(6, "" + productInfo.brand_id);
    }
}
