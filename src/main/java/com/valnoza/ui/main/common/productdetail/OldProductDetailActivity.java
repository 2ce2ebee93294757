/*
 * Shows one product's details, loaded by the id in the launching intent, and lets the user pick a
 * SKU, add it to the cart, share to WeChat, open the brand page or go to payment. onCreate reads
 * the id and builds the views, then loadData queues a product-detail request and a cart-list
 * request whose listeners receive this activity; bindProductInfo fills the screen only once
 * productInfo, a non-empty skus list and shareInfo are all set. The SKU list slides over the
 * content by animating translationY, using the listHeight that setupListView measures.
 * reportAction sends product events for viewing, liking, sharing and leaving by the back key.
 */
package com.valnoza.ui.main.common.productdetail;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.utils.AppMarketUtils;
import com.valnoza.utils.GuideHelper;
import com.valnoza.utils.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.network.RequestManager;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.main.common.brand.BrandActivity;
import com.valnoza.ui.main.common.login.LoginActivity;
import com.valnoza.ui.main.common.pay.PayActivity;
import com.valnoza.ui.main.common.productdetail.adapter.ProductPictureAdapter;
import com.valnoza.ui.main.common.productdetail.adapter.ProductSkuAdapter;
import com.valnoza.ui.main.common.productdetail.request.ProductDetailRequest;
import com.valnoza.ui.main.common.productdetail.bean.ProductInfoBean;
import com.valnoza.ui.main.common.productdetail.bean.ProductShareBean;
import com.valnoza.ui.main.common.productdetail.listener.ProductDetailListener;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.home.bean.SkuBean;
import com.valnoza.ui.main.me.collection.request.AddCollectionRequest;
import com.valnoza.ui.main.me.collection.request.RemoveCollectionRequest;
import com.valnoza.ui.main.me.collection.bean.CollectionBean;
import com.valnoza.ui.main.suitcase.request.AddToCartRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OldProductDetailActivity extends BaseActivity implements View.OnClickListener,
    ProductDetailListener {

    private Button shareButton;
    private ListView skuListView;
    private Button expandButton;
    private RelativeLayout contentLayout;
    private ViewPager picturePager;
    private CirclePageIndicator pictureIndicator;
    /**
     * Measured pixel height of the SKU list, written by setupListView and used both for the
     * container height and for the slide distance; 0 until the first bind.
     */
    private int listHeight;
    /**
     * True while the SKU list is slid up; each toggleSkuList call flips it so the next call
     * animates the other way.
     */
    private boolean listExpanded;
    private RelativeLayout serviceLayout;
    private RelativeLayout collectLayout;
    // product_info
    private TextView brandText;
    private TextView productNameText;
    private TextView countryText;
    private TextView priceText;
    private TextView typeText;
    private TextView colorText;
    private TextView materialText;
    private LinearLayout vipLayout;
    private LinearLayout brandLayout;
    private Button buyButton;
    private Button addCartButton;
    TextView cartCountText;
    private TextView tipAnchor;
    TextView vipTipText;
    View vipTipAnchor;

    // 选择sku相关
    int selectedIndex = 0;
    /**
     * This and the other package-private fields can be read and written by classes in this
     * package, not only by this activity.
     */
    CheckBox checkBox;
    List<SkuBean> skus;
    ProductInfoBean productInfo;
    List<CartBean> cartItems;
    private int productId;
    private List<CollectionBean> collections;
    private ProductPictureAdapter pictureAdapter;

    ProductShareBean shareInfo;
    ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_product);

        initTitleBar();

        // A missing extra yields the default 0.
        productId = getIntent().getIntExtra("productid", 0);
        // Closes before initViews, so no view lookups or requests happen for an id of 0.
        if (productId == 0) {
            finish();
            return;
        }

        initViews();
        loadData();
    }

    /**
     * Built by the field initializer when the activity object is constructed, so it exists before
     * onCreate runs.
     */
    Handler handler = new ProductDetailHandler(this);// 定义Handler对象

    private void initViews() {
        skuListView = (ListView) findViewById(R.id.old_lv_skulist);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_common_container);
        picturePager = (ViewPager) findViewById(R.id.vp_product_detail);
        pictureIndicator = (CirclePageIndicator) findViewById(R.id.vp_maker_photo_pager_indicator);
        serviceLayout = (RelativeLayout) findViewById(R.id.rl_online_service);
        collectLayout = (RelativeLayout) findViewById(R.id.rl_collect_it);
        brandText = (TextView) findViewById(R.id.tv_product_brand);
        productNameText = (TextView) findViewById(R.id.tv_product_name);
        countryText = (TextView) findViewById(R.id.tv_product_brand_country);
        priceText = (TextView) findViewById(R.id.tv_product_market_price);
        typeText = (TextView) findViewById(R.id.tv_product_type);
        colorText = (TextView) findViewById(R.id.tv_product_col);
        materialText = (TextView) findViewById(R.id.tv_product_material);
        vipLayout = (LinearLayout) findViewById(R.id.ll_vip_shopping);
        brandLayout = (LinearLayout) findViewById(R.id.rl_product_brand);
        buyButton = (Button) findViewById(R.id.bt_buy_now);
        addCartButton = (Button) findViewById(R.id.bt_add_shopping);
        shareButton = (Button) findViewById(R.id.tv_share);
        expandButton = (Button) findViewById(R.id.bt_choose_sku);

        checkBox = (CheckBox) findViewById(R.id.cb_product_detail_collect);
        cartCountText = (TextView) findViewById(R.id.tv_card_count);
        tipAnchor = (TextView) findViewById(R.id.tv_tip_anchor_add);
        vipTipText = (TextView) findViewById(R.id.tv_vip_buyer_tip);
        vipTipAnchor = findViewById(R.id.tv_anchor_vip);

        brandLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        // Both lists start empty, so a bind before the cart list arrives shows a count of 0.
        cartItems = new ArrayList<CartBean>();
        collections = new ArrayList<CollectionBean>();

        int is_vip = UserPrefs.getInstance(context).getInt("is_vip");

        // 是否是第一次加入购物袋，显示不同的tip
        if (!AppSettingsStore.getInstance(context).getBoolean("is_first_join")
                && is_vip != 1) {
            View view = new View(context);
            GuideHelper.showAddCartTip(context, view,
                    tipAnchor);
            AppSettingsStore.getInstance(context).putBoolean("is_first_join", true);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bt_choose_sku:
                toggleSkuList();
                break;
            case R.id.tv_share:
                // Action 4 is reported before the dialog opens, so it is sent even if the share is
                // cancelled.
                reportAction(4, productId);
                showShareDialog();
                break;
            case R.id.rl_product_brand:
                intent = new Intent(context,
                        BrandActivity.class);
                intent.putExtra("productbean", productInfo);
                startActivity(intent);
                break;

            case R.id.bt_buy_now:
                // Logged-in users go straight to PayActivity with no extras; others get
                // LoginActivity with request code 1287, and onActivityResult only hands results to
                // the superclass.
                if (YiApplication.getInstance().isLogin()) {
                    intent = new Intent(context,
                            PayActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context,
                            LoginActivity.class);
                    startActivityForResult(intent, 1287);
                }

                break;

            case R.id.bt_add_shopping:
                // Does nothing until SKUs have loaded; then the SKU at selectedIndex is sent.
                if (ListUtils.isNotEmpty(skus)) {
                    addSkuToCart(selectedIndex);
                }
                break;

            case R.id.rl_online_service:
                AppMarketUtils.startOnlineService(context);
                break;

            case R.id.rl_collect_it:
                // This layout reports action 3 and opens the app market; it does not call
                // collectProduct.
                reportAction(3, productId);
                AppMarketUtils
                        .openAppMarket(context);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Only the back key reports action 5; the event still reaches the superclass so the
        // default back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportAction(5, productId);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int is_vip = UserPrefs.getInstance(context).getInt("is_vip");

        // Checked on every resume so the VIP block is hidden once is_vip reads 1; nothing in this
        // activity makes it visible again.
        if (is_vip == 1) {
            vipLayout.setVisibility(View.GONE);
        }
    }

    final void toggleSkuList() {
        // Slide distance is 52 dp in pixels plus the list height plus the title bar, e.g. at
        // density 2 with listHeight 300 and a 50 px title bar: 104 + 300 + 50 = 454 px.
        int linYHeight = ListUtils.dp2px(context, 52);
        int titleHeight = ListUtils.getTitleBarHeight(context);
        int distance = linYHeight + listHeight + titleHeight;

        // Expanded lists animate from -distance back to 0 over 400 ms; collapsed ones animate from
        // 0 up to -distance.
        if (listExpanded) {
            ObjectAnimator moveDown = ObjectAnimator
                    .ofFloat(skuListView, "translationY", -distance, 0);
            moveDown.setDuration(400);
            moveDown.start();

            listExpanded = false;
        } else {
            ObjectAnimator moveUp = ObjectAnimator
                    .ofFloat(skuListView, "translationY", 0, -distance);
            moveUp.setDuration(400);
            moveUp.start();

            listExpanded = true;
        }
    }

    final void bindProductInfo() {

        // Returns without touching any view until all three inputs are present, so calling it
        // early is a no-op and it can run again as data changes.
        if (productInfo != null && ListUtils.isNotEmpty(skus) && shareInfo != null) {

            int is_vip = UserPrefs.getInstance(context).getInt("is_vip");

            if (is_vip == 1) {
                vipLayout.setVisibility(View.GONE);
            }

            brandText.setText(productInfo.brand_name);
            productNameText.setText(productInfo.product_name);
            countryText.setText(productInfo.brand_country);
            typeText.setText(productInfo.type_name);
            colorText.setText(productInfo.color_name);
            materialText.setText(productInfo.material_name);
            // 去掉小数点+两位
            int price = new Double(productInfo.market_price).intValue();
            priceText.setText(price + getString(R.string.old_price_symbol));

            // The badge shows the number of cart entries, or "0" when the list is empty; it is
            // made visible in both branches.
            if (ListUtils.isNotEmpty(cartItems)) {
                cartCountText.setVisibility(View.VISIBLE);
                cartCountText.setText(cartItems.size() + "");

                // 三个以上提示vip购买
                int is_vip_buyer = UserPrefs.getInstance(context).getInt("is_vip");
                // The threshold of 3 uses CartBean.getNum rather than the list size, and the
                // is_add_three flag limits this VIP tip to one showing for non-VIP users.
                if (!AppSettingsStore.getInstance(context).getBoolean(
                        "is_add_three")
                        && CartBean.getNum(cartItems) >= 3 && is_vip_buyer != 1) {

                    GuideHelper.showVipBuyTip(context, vipTipAnchor,
                            vipTipText);
                    AppSettingsStore.getInstance(context).putBoolean(
                            "is_add_three", true);
                }
            } else {
                cartCountText.setVisibility(View.VISIBLE);
                cartCountText.setText("0");
            }

            // The adapter is made only on the first successful bind, so later binds keep the
            // pager's current page.
            if (pictureAdapter == null) {
                pictureAdapter = new ProductPictureAdapter(context, productInfo);
                picturePager.setAdapter(pictureAdapter);
                // 开始的时候，从中间显示
                if (productInfo.picture.size() > 0) {
                    // Starts at the largest multiple of the picture count not above 20000, e.g. 3
                    // pictures: 20000 - 20000 % 3 = 20000 - 2 = 19998, and 19998 % 3 is 0; the
                    // size check avoids a modulo by zero.
                    picturePager.setCurrentItem(20000 - 20000 % productInfo.picture.size());
                }
                pictureIndicator.setViewPager(picturePager, productInfo.picture.size());
            }

            // 收藏
            checkBox.setOnCheckedChangeListener(new CollectCheckedChangeListener(this));

            // Runs on every bind, so the SKU adapter and the measured listHeight are rebuilt each
            // time.
            setupListView();

        }
    }

    private void setupListView() {

        // The activity is passed as the adapter's ProductDetailListener, and the list is measured
        // only after this adapter is set.
        skuListView.setAdapter(new ProductSkuAdapter(context, skus,
                this));
        listHeight = ViewUtils.getListViewHeight(skuListView);
        Display display = getWindowManager().getDefaultDisplay();

        // The cast holds only while contentLayout sits in a FrameLayout; another parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout
                .getLayoutParams();
        // The container becomes the screen height plus listHeight, e.g. 1920 + 300 = 2220 px, the
        // same listHeight that toggleSkuList adds to its slide distance.
        params.height = display.getHeight() + listHeight;
        params.width = display.getWidth();
        contentLayout.setLayoutParams(params);

        skuListView.setOnItemClickListener(new SkuItemClickListener(this));
    }

    @Override
    public void onToggleClick(int index) {
        toggleSkuList();
    }

    private void showShareDialog() {

        // The dialog and its layout are built once and reused by later share taps.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);

            View layView = View.inflate(context,
                    R.layout.share_product, null);

            RelativeLayout wxLayout = (RelativeLayout) layView
                    .findViewById(R.id.rl_wechat);
            RelativeLayout timeLayout = (RelativeLayout) layView
                    .findViewById(R.id.rl_frients);

            wxLayout.setOnClickListener(new WechatShareClickListener(this));
            timeLayout.setOnClickListener(new TimelineShareClickListener(this));
            shareDialog.setContentView(layView);
        }
        // Avoids calling show on a dialog that is already on screen.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * isTimeline selects WXSceneTimeline when true and WXSceneSession otherwise; the message is a
     * web page link built from shareInfo.
     */
    private void shareToWeixin(final boolean isTimeline) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Without WeChat installed only a toast is shown and no request is built.
        if (ListUtils.isWXAppInstalled(api)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareInfo.title;
            msg.description = shareInfo.desc;
            // The thumbnail is decoded from the launcher icon, then turned into bytes for
            // thumbData.
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_launcher);
            msg.thumbData = ListUtils.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A transaction string from ListUtils tags this request.
            req.transaction = ListUtils.buildTransaction("text");
            req.message = msg;
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            ToastUtils.showShort(context, getString(R.string.weixin_not_installed));
        }

    }

    @Override
    public void loadData() {

        // Both requests are queued together with caching off, so each load uses fresh responses;
        // action 1 is reported on every call.
        super.loadData();

        RequestManager.getInstance(context).add(
                new ProductDetailRequest(new ProductDetailResponseListener(this)).setProductId(
                        productId).setShouldCache(false));
        RequestManager.getInstance(context).add(new CartListRequest(new CartListResponseListener(this))
                .setShouldCache(false));

        // 商品浏览
        reportAction(1, productId);
    }

    private void addSkuToCart(int index) {
        // Sends skus[index].sku_id with the token from ListUtils.getToken; onClick only checks
        // that skus is non-empty before passing selectedIndex.
        RequestManager.getInstance(context).add(new AddToCartRequest(new AddCartResponseListener(this))
                .setSkuId(skus.get(index).sku_id).setToken(ListUtils.getToken(context))
                .setShouldCache(false));
    }

    private void collectProduct(int id, CheckBox box) {

        // The checkbox goes to the response listener together with this activity.
        RequestManager.getInstance(context).add(new AddCollectionRequest(new AddCollectionResponseListener(this, box))
                .setProductId(id).setShouldCache(false));
    }

    private void uncollectProduct(int id, CheckBox box) {

        // Mirrors collectProduct with the remove request, again handing the checkbox to the
        // listener.
        RequestManager.getInstance(context)
                .add(new RemoveCollectionRequest(new RemoveCollectionResponseListener(this, box))
                        .setProductId(id).setShouldCache(false));

    }

    /**
     * 上报商品动作
     *
     * @param action 1：浏览、3：点击喜欢、4：分享、5：退出
     */
    private void reportAction(int action, int product_id) {

        // Queued without a response listener, so the outcome of each report is not handled here.
        RequestManager.getInstance(context).add(
                new HomeEventRequest().setAction(action)
                        .setProductId(product_id));

    }

}
