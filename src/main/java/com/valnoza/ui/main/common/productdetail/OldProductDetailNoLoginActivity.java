/*
 * Shows one product's details to a visitor who may not be signed in, and sends them to the login
 * screen before cart, buy or list actions. onCreate reads the product id, binds the views and
 * requests the product detail. bindProductInfo then fills the texts, the picture pager and the SKU
 * list from the productInfo and skuList fields. The SKU list is raised and lowered by a
 * translationY animation whose state lives in skuListExpanded. Login is launched with request code
 * 1285, and a successful return from it reloads the cart and collection lists.
 */
package com.valnoza.ui.main.common.productdetail;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Display;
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
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.RequestManager;
import com.valnoza.ui.main.common.brand.BrandActivity;
import com.valnoza.ui.main.common.login.LoginActivity;
import com.valnoza.ui.main.common.pay.PayActivity;
import com.valnoza.ui.main.common.productdetail.adapter.ProductPictureAdapter;
import com.valnoza.ui.main.common.productdetail.adapter.ProductSkuAdapter;
import com.valnoza.ui.main.common.productdetail.bean.ProductInfoBean;
import com.valnoza.ui.main.common.productdetail.bean.ProductShareBean;
import com.valnoza.ui.main.common.productdetail.listener.ProductDetailListener;
import com.valnoza.ui.main.common.productdetail.request.ProductDetailRequest;
import com.valnoza.ui.main.home.bean.SkuBean;
import com.valnoza.ui.main.me.collection.bean.CollectionBean;
import com.valnoza.ui.main.me.collection.request.AddCollectionRequest;
import com.valnoza.ui.main.me.collection.request.CollectionListRequest;
import com.valnoza.ui.main.me.collection.request.RemoveCollectionRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.request.AddToCartRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.utils.AppMarketUtils;
import com.valnoza.utils.GuideHelper;
import com.valnoza.utils.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.List;

/**
 * The product detail page for non-login user.
 */
public class OldProductDetailNoLoginActivity extends BaseActivity implements View.OnClickListener, ProductDetailListener {

    private int productId;
    private ListView skuListView;
    /**
     * True while the SKU list is slid up. toggleSkuList flips it as each animation starts, not
     * when the animation ends.
     */
    private boolean skuListExpanded;
    private RelativeLayout contentLayout;
    private ViewPager picturePager;
    private CirclePageIndicator pageIndicator;
    private RelativeLayout cartLayout;
    private RelativeLayout consultLayout;
    private TextView brandNameText;
    private TextView productNameText;
    private TextView brandCountryText;
    private TextView marketPriceText;
    private TextView typeNameText;
    private TextView colorNameText;
    private TextView materialNameText;
    private ProductPictureAdapter pictureAdapter;
    private LinearLayout vipBannerLayout;
    private LinearLayout brandLayout;
    private Button buyButton;
    private Button closeButton;
    private Button shareButton;
    private Button collectButton;
    /**
     * Measured height of the SKU list in pixels, set by initSkuList. It is 0 until then, so a
     * toggle before binding slides only by the fixed offsets.
     */
    private int listHeaderHeight;
    private TextView tipAnchorText;

    /**
     * bindProductInfo reads this and does nothing while it is null. The brand click also passes it
     * on as it stands.
     */
    ProductInfoBean productInfo;
    List<SkuBean> skuList;

    /**
     * shareToWeChat reads the url, title and desc from this, so it must be set before a share
     * option is tapped.
     */
    ProductShareBean shareInfo;

    List<CartBean> cartList;
    List<CollectionBean> collectionList;

    CheckBox collectCheckBox;
    TextView discountHintText;

    TextView titleText;
    View maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_product_detail_no_login);
        initEnvironment();

        // A missing extra yields 0, which is treated as no product: the activity closes before any
        // view is bound or request sent.
        productId = getIntent().getIntExtra("productid", 0);
        if (productId == 0) {
            finish();
            return;
        }

        initViews();
        loadData();
    }

    private void initViews() {
        skuListView = (ListView) findViewById(R.id.lv_old_product_detail_sku);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_product_detail);
        picturePager = (ViewPager) findViewById(R.id.vp_old_product_detail_picture);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_old_product_detail);

        cartLayout = (RelativeLayout) findViewById(R.id.rl_old_product_detail_cart);
        consultLayout = (RelativeLayout) findViewById(R.id.rl_old_product_detail_consult);

        brandNameText = (TextView) findViewById(R.id.tv_old_product_detail_brand_name);
        productNameText = (TextView) findViewById(R.id.tv_old_product_detail_product_name);
        brandCountryText = (TextView) findViewById(R.id.tv_old_product_detail_brand_country);
        marketPriceText = (TextView) findViewById(R.id.tv_old_product_detail_market_price);
        typeNameText = (TextView) findViewById(R.id.tv_old_product_detail_type_name);
        colorNameText = (TextView) findViewById(R.id.tv_old_product_detail_color_name);
        materialNameText = (TextView) findViewById(R.id.tv_old_product_detail_material_name);

        vipBannerLayout = (LinearLayout) findViewById(R.id.ll_old_product_detail_vip_banner);
        brandLayout = (LinearLayout) findViewById(R.id.ll_old_product_detail_brand);
        buyButton = (Button) findViewById(R.id.btn_old_product_detail_buy);
        closeButton = (Button) findViewById(R.id.btn_old_product_detail_close);
        shareButton = (Button) findViewById(R.id.btn_old_product_detail_share);
        collectButton = (Button) findViewById(R.id.btn_old_product_detail_collect);
        collectCheckBox = (CheckBox) findViewById(R.id.cb_old_product_detail_collection);
        discountHintText = (TextView) findViewById(R.id.tv_old_product_detail_discount_hint);
        tipAnchorText = (TextView) findViewById(R.id.tv_product_detail_tip_anchor);

        titleText = (TextView) findViewById(R.id.tv_name);
        maskView = findViewById(R.id.v_old_product_detail_mask);

        brandLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);

        // The guide shows only while the "is_first_join" flag is false and the user is not a VIP.
        // Setting the flag to true right after showing it keeps the guide from appearing on later
        // visits.
        int isVip = UserPrefs.getInstance(context).getInt("is_vip");
        if (!AppSettingsStore.getInstance(context).getBoolean("is_first_join") && isVip != 1) {
            //引导
            View guideView = new View(context);
            GuideHelper.showGuide(context, guideView, tipAnchorText);
            AppSettingsStore.getInstance(context).putBoolean("is_first_join", true);
        }

    }

    @Override
    public void onClick(View v) {
        // Cart, buy and collect need a signed-in user. Otherwise they open the login screen with
        // request code 1285, which onActivityResult matches.
        switch (v.getId()) {
            case R.id.btn_old_product_detail_share:
                showShareDialog();
                break;

            case R.id.btn_old_product_detail_collect:
                if (YiApplication.getInstance().isLogin()) {
                    // When signed in, the collect button slides the SKU list instead of changing
                    // the collection.
                    toggleSkuList();
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 1285);
                }
                break;

            case R.id.btn_old_product_detail_buy:
                if (YiApplication.getInstance().isLogin()) {
                    startActivity(new Intent(context, PayActivity.class));
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 1285);
                }

                break;

            case R.id.btn_old_product_detail_close:
                finish();
                break;

            case R.id.ll_old_product_detail_brand:
                Intent intent = new Intent(context, BrandActivity.class);
                // productInfo is passed as a serialized extra, so BrandActivity gets whatever has
                // been loaded by the time of the tap.
                intent.putExtra("productbean", productInfo);
                startActivity(intent);
                break;

            case R.id.rl_old_product_detail_cart:
                if (YiApplication.getInstance().isLogin()) {
                    AppMarketUtils.openCart(context);
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 1285);
                }
                break;

            case R.id.rl_old_product_detail_consult:
                AppMarketUtils.openConsult(context);
                break;

            default:
                break;
        }
    }

    /**
     * Slides the SKU list vertically by the list height plus 52 dp plus the status bar height. For
     * example, if these add up to 480 px, an expand animates translationY from 0 to -480 and a
     * collapse from -480 back to 0, each over 400 ms. The start values are fixed, so a tap during
     * a running animation makes the list jump to that start point.
     */
    final void toggleSkuList() {
        int headerHeight = listHeaderHeight + ListUtils.dip2px(context, 52.0F)
                + ListUtils.getStatusBarHeight(context);

        if (skuListExpanded) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(skuListView, "translationY", -headerHeight, 0);
            animator.setDuration(400);
            animator.start();
            skuListExpanded = false;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(skuListView, "translationY", 0, -headerHeight);
            animator.setDuration(400);
            animator.start();

            skuListExpanded = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen refreshes data. A cancelled login leaves
        // the screen as it was.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1285) {
                refreshCartAndCollection();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is only ever hidden here, never shown again, so it stays gone for the rest of
        // the activity's life once the user counts as a VIP.
        if (UserPrefs.getInstance(context).getInt("is_vip") == 1) {
            vipBannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Can be called more than once. The picture adapter is built only on the first call, so the
     * pager keeps its page. The checkbox listener and the SKU adapter are replaced on every call.
     */
    final void bindProductInfo() {

        if (productInfo != null) {
            brandNameText.setText(productInfo.brand_name);
            productNameText.setText(productInfo.product_name);
            brandCountryText.setText(productInfo.brand_country);
            typeNameText.setText(productInfo.type_name);
            colorNameText.setText(productInfo.color_name);
            materialNameText.setText(productInfo.material_name);

            // The price is cut toward zero before display, so 199.9 shows as 199 followed by the
            // unit string.
            int price = new Double(productInfo.market_price).intValue();
            marketPriceText.setText(price + getString(R.string.product_detail_price_unit));
            discountHintText.setVisibility(View.GONE);

            if (pictureAdapter == null) {
                pictureAdapter = new ProductPictureAdapter(context, productInfo);

                picturePager.setAdapter(pictureAdapter);
                // The start page is the largest multiple of the picture count not above 20000, far
                // from both ends of the pager. With 3 pictures, 20000 % 3 is 2, so paging starts
                // at 19998. An empty picture list starts at page 0.
                int center = productInfo.picture.isEmpty() ? 0 : 20000 - 20000 % productInfo.picture.size();
                picturePager.setCurrentItem(center);

                // The indicator gets the real picture count rather than the pager's page count, so
                // that it can map each large pager position back to one picture.
                pageIndicator.setViewPager(picturePager, productInfo.picture.size());
            }

            // The listener holds this activity and receives check changes after binding. The
            // data-driven setText calls above do not trigger it.
            collectCheckBox.setOnCheckedChangeListener(new CollectCheckListener(this));

            initSkuList();
        }
    }

    /**
     * The list must be measured after its adapter is set, because the measured height depends on
     * the rows. The content layout is then made taller than the screen by that height. With a 1920
     * px display and a 600 px list, the layout becomes 2520 px tall, which leaves room for the
     * list to be moved up into view.
     */
    private void initSkuList() {
        skuListView.setAdapter(new ProductSkuAdapter(context, skuList, this));

        listHeaderHeight = ViewUtils.getListViewHeight(skuListView);

        Display display = getWindowManager().getDefaultDisplay();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = display.getHeight() + listHeaderHeight;
        params.width = display.getWidth();
        contentLayout.setLayoutParams(params);

        skuListView.setOnItemClickListener(new SkuItemClickListener(this));
    }

    @Override
    public void onSkuItemClick(int position) {
        toggleSkuList();
    }

    ShareDialog shareDialog;

    /**
     * The dialog and its two click targets are built once and reused. The isShowing check keeps a
     * second tap from calling show on a dialog that is already visible.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            View shareView = View.inflate(context, R.layout.dialog_voucher_share, null);

            RelativeLayout weChatWayLayout = (RelativeLayout) shareView.findViewById(R.id.rl_voucher_share_wechat_way);
            RelativeLayout weChatTimeLayout = (RelativeLayout) shareView.findViewById(R.id.rl_voucher_share_wechat_time);

            weChatWayLayout.setOnClickListener(new ShareToFriendListener(this));
            weChatTimeLayout.setOnClickListener(new ShareToTimelineListener(this));

            shareDialog.setContentView(shareView);
        }

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Sends a webpage share through the WeChat SDK. The boolean chooses the scene: true posts to
     * the timeline, false to a single chat. If WeChat is not installed, only a toast is shown and
     * no request is built.
     */
    private void shareToWeChat(boolean toTimeline) {
        IWXAPI weChatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!ListUtils.isWeChatInstalled(weChatApi)) {
            ToastUtils.showToast(context, getString(R.string.wechat_not_installed));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareInfo.title;
            msg.description = shareInfo.desc;
            // The thumbnail is always the launcher icon decoded from resources, not a product
            // picture.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = ListUtils.bitmapToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is built from "text", so each request carries its own id for
            // matching the SDK's reply.
            req.transaction = ListUtils.buildTransaction("text");
            req.message = msg;
            req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            weChatApi.sendReq(req);
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        // The detail request runs without a loading indicator. Its result goes to
        // ProductDetailCallback, which holds this activity.
        RequestManager.getInstance(context).addRequest(new ProductDetailRequest(new ProductDetailCallback(this)).setProductId(productId).setShowLoading(false));
    }

    /**
     * position indexes skuList directly, so it must be a valid row index of the current list.
     */
    private void addToCart(int position) {
        RequestManager.getInstance(context).addRequest(new AddToCartRequest(new AddToCartCallback(this)).setSkuId(skuList.get(position).sku_id)
                .setUserId(ListUtils.getUserId(context)).setShowLoading(false));
    }

    /**
     * The checkbox is handed to the callback along with the request, so the callback can act on
     * the box that started the change.
     */
    private void addToCollection(int productId, CheckBox checkBox) {
        RequestManager.getInstance(context).addRequest(new AddCollectionRequest(new AddCollectionCallback(this, checkBox)).setProductId(productId).setShowLoading(false));
    }

    /**
     * Mirrors addToCollection, passing the same checkbox through to the remove callback.
     */
    private void removeFromCollection(int productId, CheckBox checkBox) {
        RequestManager.getInstance(context).addRequest(new RemoveCollectionRequest(new RemoveCollectionCallback(this, checkBox)).setProductId(productId).setShowLoading(false));
    }

    /**
     * Queues two separate requests, one for the cart list and one for the collection list, each
     * with its own callback and no loading indicator. Nothing here sets the order in which their
     * results arrive.
     */
    private void refreshCartAndCollection() {
        RequestManager.getInstance(context).addRequest(new CartListRequest(new CartListCallback(this)).setShowLoading(false));
        RequestManager.getInstance(context).addRequest(new CollectionListRequest(new CollectionListCallback(this)).setShowLoading(false));
    }

}
