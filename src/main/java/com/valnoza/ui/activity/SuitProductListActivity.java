/*
 * Shows a paged list of suit bundles. Each row holds up to two product cards, a bundle price and a
 * struck-through total. Its Buy button opens a bottom dialog where one in-stock size is picked per
 * product, and then SuitProductSaleInfoActivity starts with the chosen SKU ids. Every list request
 * goes through ApiRequests tagged with mActivity.toString() and a count code: 1 for the first
 * load, 2 for pull-to-refresh, 3 for load-more. Results come back as SuitProductListEvent on the
 * main thread and are dispatched by that code. The chosen size for each size list is kept as that
 * RecyclerView's tag.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.MainSizeAdapter;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.SuitProductBean;
import com.valnoza.ui.bean.SuitProductListBean;
import com.valnoza.ui.event.product.EmptyEvent;
import com.valnoza.ui.event.product.SuitProductListEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.ThreadMode;

public class SuitProductListActivity extends BaseActivity {

  LoadMoreRecycleView loadMoreRecycleView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private SlimAdapter slimAdapter;
  /**
   * Raw list so it can hold SuitProductList rows or the lock object; SlimAdapter chooses the
   * layout by item type, so lock renders the empty-list layout.
   */
  private List dataList;
  /**
   * Paging info from the last successful response, null until then; page is bumped before a
   * load-more request and rolled back if it fails.
   */
  PageBean pageBean;
  /**
   * Set by a successful EmptyEvent; while true, onResume reloads page 1.
   */
  private boolean needRefresh;
  /**
   * Used only as the placeholder entry put into dataList when a response has no bundles.
   */
  private final Object lock = new Object();

  /**
   * Created on the first showSizeDialog call and reused, together with its inflated view and
   * recyclers, for every bundle.
   */
  ShareDialog sizeDialog;
  private View sizeDialogView;
  /**
   * Size list of the first product in a bundle; rightSizeRecycler holds the second product's
   * sizes.
   */
  RecyclerView leftSizeRecycler;
  RecyclerView rightSizeRecycler;

  /**
   * Consumes the selection: if the tag holds a selected SkuBean, it unflags it, clears the tag and
   * returns its sku_id. Otherwise it shows a "select a size" toast and returns -1, which callers
   * treat as a reason to stop.
   */
  int takeSelectedSkuId(RecyclerView rvSizes) {
    SkuBean selectedSizeBean = (SkuBean) rvSizes.getTag();
    if (selectedSizeBean != null && selectedSizeBean.isSelected) {
      clearSelection(rvSizes);
      selectedSizeBean.isSelected = false;
      rvSizes.setTag(null);
      return selectedSizeBean.sku_id;
    }
    ToastUtils.showTipToast(mActivity,
        ResourceUtils.getString(R.string.yies_category_select_size_null));
    return -1;
  }

  private void initViews() {
    setTitle(getString(R.string.yies_suit_product_list));
    setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    loadMoreRecycleView = (LoadMoreRecycleView) findViewById(R.id.lmrSuitProduct);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    loadMoreRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
    dataList = new ArrayList();
    slimAdapter = createSlimAdapter();
    slimAdapter.updateData(dataList);
    loadMoreRecycleView.setAdapter(slimAdapter);
    loadMoreRecycleView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {

      @Override
      public void onLoadMore() {
        // No successful load yet, so there is nothing to page past.
        if (pageBean == null) {
          loadMoreRecycleView.showNoMore();
        } else if (pageBean.page >= pageBean.totalPage) {
          loadMoreRecycleView.showNoMore();
        } else {
          // The pre-increment stores the requested page in pageBean, e.g. page 2 of 5 becomes 3;
          // count 3 routes the reply to the load-more branch.
          ApiRequests.getInstance()
              .requestSuitProducts(++pageBean.page, 10,
                  mActivity.toString(), 3);
        }
      }
    });

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        // Count 2 marks the reply as a pull-to-refresh so the spinner gets stopped.
        ApiRequests.getInstance().requestSuitProducts(1, 10,
            mActivity.toString(), 2);
      }
    });
    // Registered before the first request is sent so its result event can be received; onDestroy
    // unregisters.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    getDefaultData();
  }

  /**
   * Height is 1.25 times half the screen width left after subtracting 71dp, e.g. 1080px wide at
   * density 3: (1080 − 213) / 2 ≈ 433, × 1.25 ≈ 541px. Applied to both row images on every bind.
   */
  void adjustImageHeight(View image) {
    int imageHeight = (int) ((ScreenUtils.getInstance().getScreenWidth() - CommonUtils
        .dpToPx(mActivity, 71.0F)) / 2 * 1.25F);
    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
    layoutParams.height = imageHeight;
    image.setLayoutParams(layoutParams);
  }

  /**
   * 选中某个尺码
   */
  void selectSize(RecyclerView rvSizes, SkuBean sizeBean) {
    // The tag is the only record of which size is chosen in this list, so the previous bean is
    // unflagged before the new one is flagged and stored. The whole adapter is refreshed because
    // the old and new positions aren't tracked.
    SkuBean selectedSizeBean = (SkuBean) rvSizes.getTag();
    if (selectedSizeBean != null) {
      selectedSizeBean.isSelected = false;
    }

    sizeBean.isSelected = true;
    rvSizes.setTag(sizeBean);

    RecyclerView.Adapter mainSizeAdapter = rvSizes.getAdapter();
    if (mainSizeAdapter != null) {
      mainSizeAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_suitproduct_list);
    initViews();

    NoticeJumpHelper.showNoticeById(mActivity, 45);
  }

  @Override
  protected void onDestroy() {
    // Pairs with the register call in initViews so events stop reaching a destroyed activity.
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // needRefresh comes from RefreshSuitProductListResult.
    if (needRefresh) {
      getDefaultData();
    }
  }

  /**
   * 通知组合购买数据刷新的结果
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void RefreshSuitProductListResult(EmptyEvent event) {
    // Unlike list results, this event is not filtered by note, so any successful EmptyEvent marks
    // the list for reload.
    if (event.isSuccess()) {
      needRefresh = true;
    }
  }

  /**
   * 请求组合商品列表结果
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void SuitProductListResult(SuitProductListEvent event) {
    // Each request carries this activity's toString() as its note, so replies meant for other
    // screens or instances are ignored.
    if (!mActivity.toString().equals(event.getNote())) {
      return;
    }
    // First load: replaces the whole list; an empty result shows the placeholder row and stops
    // load-more.
    if (event.getCount() == 1) {
      if (event.isSuccess()) {
        SuitProductListBean data = event.getProducts();

        this.pageBean = data.pageInfo;
        dataList.clear();
        if (CommonUtils.isNotEmpty(data.suitProductList)) {
          dataList.addAll(data.suitProductList);
        } else {
          dataList.add(lock);
          loadMoreRecycleView.showNoMore();
        }
        slimAdapter.notifyDataSetChanged();
        endNetAssessData();
      } else {
        refreshData();
      }
    } else if (event.getCount() == 3) {
      if (event.isSuccess()) {
        SuitProductListBean data = event.getProducts();
        this.pageBean = data.pageInfo;
        if (CommonUtils.isNotEmpty(data.suitProductList)) {
          dataList.addAll(data.suitProductList);
        }
        slimAdapter.notifyDataSetChanged();
      } else if (pageBean != null) {
        pageBean.page--;
      }
      loadMoreRecycleView.showPullToLoad();
    } else if (event.getCount() == 2) {
      if (event.isSuccess() && event.getProducts() != null) {
        SuitProductListBean data = event.getProducts();
        this.pageBean = data.pageInfo;
        dataList.clear();
        if (CommonUtils.isNotEmpty(data.suitProductList)) {
          loadMoreRecycleView.hideFooter();
          dataList.addAll(data.suitProductList);
        } else {
          dataList.add(lock);
          loadMoreRecycleView.showNoMore();
        }
        slimAdapter.notifyDataSetChanged();
      }
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void getDefaultData() {
    // Starts over from page 1 with count 1; pageBean is not reset here but is replaced when the
    // reply succeeds.
    super.getDefaultData();
    loadMoreRecycleView.hideFooter();
    ApiRequests.getInstance().requestSuitProducts(1, 10,
        mActivity.toString(), 1);
  }

  /**
   * Two registrations keyed by item type: SuitProductList rows get the bundle layout, and any
   * other object (the lock placeholder) gets the empty layout.
   */
  private SlimAdapter createSlimAdapter() {
    return SlimAdapter.create().register(R.layout.list_item_suitproduct,
        new net.idik.lib.slimadapter.SlimInjector<SuitProductListBean.SuitProductList>() {
          @Override
          public void onInject(final SuitProductListBean.SuitProductList data,
              IViewInjector injector) {
            ImageView ivProductPicture1 = (ImageView) injector.findViewById(R.id.ivProductPicture1);
            ImageView ivProductPicture2 = (ImageView) injector.findViewById(R.id.ivProductPicture2);
            TextView tvProductName1 = (TextView) injector.findViewById(R.id.tvProductName1);
            TextView tvProductName2 = (TextView) injector.findViewById(R.id.tvProductName2);
            TextView tvBrandEnName1 = (TextView) injector.findViewById(R.id.tvBrandEnName1);
            TextView tvBrandEnName2 = (TextView) injector.findViewById(R.id.tvBrandEnName2);
            TextView tvMarketPrice1 = (TextView) injector.findViewById(R.id.tvMarketPrice1);
            TextView tvMarketPrice2 = (TextView) injector.findViewById(R.id.tvMarketPrice2);
            TextView tvSuitPrice = (TextView) injector.findViewById(R.id.tvSuitPrice);
            TextView tvSalePrice = (TextView) injector.findViewById(R.id.tvSalePrice);
            LinearLayout llSuitProduct1 = (LinearLayout) injector.findViewById(R.id.llSuitProduct1);
            LinearLayout llSuitProduct2 = (LinearLayout) injector.findViewById(R.id.llSuitProduct2);
            FrameLayout fmBuy = (FrameLayout) injector.findViewById(R.id.fmBuy);
            // Passes the first two entries of suitProduct, or null where missing; showSizeDialog
            // does nothing when the first is null.
            fmBuy.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                showSizeDialog(
                    data.virtualPid,
                    data.suitProduct.size() > 0 ? data.suitProduct.get(0) : null,
                    data.suitProduct.size() > 1 ? data.suitProduct.get(1) : null);
              }
            });
            adjustImageHeight(ivProductPicture1);
            adjustImageHeight(ivProductPicture2);
            // With one product, the second card is blanked; with none, both are.
            if (CommonUtils.isNotEmpty(data.suitProduct)) {
              bindSuitProduct(data.suitProduct.size() > 0 ? data.suitProduct.get(0) : null,
                  llSuitProduct1, ivProductPicture1,
                  tvProductName1,
                  tvBrandEnName1, tvMarketPrice1);
              bindSuitProduct(data.suitProduct.size() > 1 ? data.suitProduct.get(1) : null,
                  llSuitProduct2, ivProductPicture2,
                  tvProductName2,
                  tvBrandEnName2, tvMarketPrice2);
            } else {
              bindSuitProduct(null, llSuitProduct1, ivProductPicture1, tvProductName1,
                  tvBrandEnName1, tvMarketPrice1);
              bindSuitProduct(null, llSuitProduct2, ivProductPicture2, tvProductName2,
                  tvBrandEnName2, tvMarketPrice2);
            }

            // Prices are truncated by the int cast, e.g. "199.9" shows as ¥199. tvSuitPrice shows
            // salePrice and tvSalePrice shows marketPrice.
            tvSuitPrice.setText("¥" + (int) NumberUtils.parseDouble(data.salePrice));
            tvSalePrice.setText("¥" + (int) NumberUtils.parseDouble(data.marketPrice));
            // setFlags replaces the paint's flags with strike-through plus anti-alias; it is set
            // on every bind along with the text.
            tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
          }
        }).register(R.layout.list_item_suitproduct_empty, new net.idik.lib.slimadapter.SlimInjector<Object>() {
      // The placeholder row has nothing to bind.
      @Override
      public void onInject(Object data, IViewInjector injector) {

      }
    });
  }

  /**
   * Row views are recycled, so the null branch must reset image, texts and click listener, or an
   * earlier row's product would stay visible and clickable.
   */
  private void bindSuitProduct(final SuitProductBean suitProduct,
      LinearLayout llSuitProduct,
      ImageView ivProductPicture,
      TextView tvProductName,
      TextView tvBrandEnName,
      TextView tvMarketPrice) {
    if (suitProduct == null) {
      ivProductPicture.setImageResource(R.mipmap.seat_normal);
      tvProductName.setText("");
      tvBrandEnName.setText("");
      tvMarketPrice.setText("");
      llSuitProduct.setOnClickListener(null);
    } else {
      GlideImageLoader.loadImage(mActivity, suitProduct.thumb_pic, R.color.common_bg_light,
          ivProductPicture);
      tvProductName.setText(suitProduct.product_name);
      tvBrandEnName.setText(suitProduct.brand_en_name);
      tvMarketPrice.setText("¥ " + (int) NumberUtils.parseDouble(suitProduct.market_price));

      llSuitProduct.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // product_id is parsed from a string before opening the detail screen with the product's
          // path.
          ActivityNavigator.openProductDetail(mActivity,
              NumberUtils.parseInt(suitProduct.product_id),
              "",suitProduct.path);
        }
      });
    }
  }

  /**
   * Builds a fresh MainSizeAdapter each time the dialog opens. Taps select only sizes with stock >
   * 0, and the first in-stock size is preselected. If none has stock, the tag stays null and Buy
   * shows the select-size toast.
   */
  private void bindSizeList(SuitProductBean mainProduct, RecyclerView rvSizeList) {
    final MainSizeAdapter mainSizeAdapter = new MainSizeAdapter(mActivity,
        mainProduct.sku_info);
    rvSizeList.setAdapter(mainSizeAdapter);
    mainSizeAdapter.setListener(new AdapterClickListener() {
      @Override
      public void onClickFromAdapter(View v, int position) {
        SkuBean sizeBean = mainProduct.sku_info.get(position);
        if (sizeBean.stock > 0) {
          selectSize(rvSizeList, sizeBean);
        }
      }
    });
    // Must run before the tag is cleared, because clearSelection reads the tag to unflag the bean
    // left selected by an earlier bundle.
    clearSelection(rvSizeList);
    rvSizeList.setTag(null);
    for (SkuBean sizeBean : mainProduct.sku_info) {
      if (sizeBean.stock > 0) {
        selectSize(rvSizeList, sizeBean);
        break;
      }
    }
    mainSizeAdapter.notifyDataSetChanged();
  }

  void showSizeDialog(final String vPid, final SuitProductBean mainProduct, final SuitProductBean subProduct) {
    if (mainProduct == null) {
      return;
    }
    // Layout managers and the shared decoration are set up once, so repeated opens don't stack
    // extra item decorations.
    if (sizeDialog == null) {
      sizeDialog = new ShareDialog(mActivity);
      sizeDialogView = View.inflate(mActivity, R.layout.suit_product_btm_dlg, null);
      leftSizeRecycler = (RecyclerView) sizeDialogView.findViewById(R.id.rvSize);
      rightSizeRecycler = (RecyclerView) sizeDialogView.findViewById(R.id.rvSize1);
      leftSizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity,
          LinearLayoutManager.HORIZONTAL, false));
      leftSizeRecycler.addItemDecoration(itemDecoration);
      rightSizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity,
          LinearLayoutManager.HORIZONTAL, false));
      rightSizeRecycler.addItemDecoration(itemDecoration);
      sizeDialog.setContentView(sizeDialogView);
    }
    // Views are looked up and listeners reset on every open, so the Buy listener captures the
    // current bundle's products and vPid.
    RelativeLayout rlClose = (RelativeLayout) sizeDialogView.findViewById(R.id.rlClose);
    View divider = sizeDialogView.findViewById(R.id.divider);
    RelativeLayout top_panel = (RelativeLayout) sizeDialogView.findViewById(R.id.top_panel1);
    ImageView product_image = (ImageView) sizeDialogView.findViewById(R.id.product_image);
    TextView product_name = (TextView) sizeDialogView.findViewById(R.id.product_name);
    TextView product_en_name = (TextView) sizeDialogView.findViewById(R.id.product_en_name);
    ImageView product_image1 = (ImageView) sizeDialogView.findViewById(R.id.product_image1);
    TextView product_name1 = (TextView) sizeDialogView.findViewById(R.id.product_name1);
    TextView product_en_name1 = (TextView) sizeDialogView.findViewById(R.id.product_en_name1);
    TextView tvBuy = (TextView) sizeDialogView.findViewById(R.id.tvBuy);
    rlClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sizeDialog.isShowing()) {
          sizeDialog.dismiss();
        }
      }
    });
    bindSizeList(mainProduct, leftSizeRecycler);
    product_name.setText(mainProduct.product_name);
    product_en_name.setText(mainProduct.brand_en_name);
    GlideImageLoader.loadDefaultImage(mActivity, mainProduct.thumb_pic, product_image);
    // A bundle with one product hides the second panel and divider; the right recycler keeps its
    // old adapter but is not read because subProduct is null.
    top_panel.setVisibility(subProduct == null ? View.GONE : View.VISIBLE);
    divider.setVisibility(subProduct == null ? View.GONE : View.VISIBLE);
    if (subProduct != null) {
      bindSizeList(subProduct, rightSizeRecycler);
      product_name1.setText(subProduct.product_name);
      product_en_name1.setText(subProduct.brand_en_name);
      GlideImageLoader.loadDefaultImage(mActivity, subProduct.thumb_pic, product_image1);
    }

    tvBuy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Not logged in: opens login and leaves the dialog open.
        if (!AppConfig.getInstance().isLoggedIn()) {
          ActivityNavigator.openLoginWithUrl(mActivity, "");
        } else {
          int selectSkuId = -1;
          String skuIds = "";
          if (mainProduct != null) {
            // SKU ids join in order, e.g. main 101 and second 205 give "101,205", one product
            // gives "101". If the second lookup returns -1, the first selection has already been
            // consumed.
            selectSkuId = takeSelectedSkuId(leftSizeRecycler);
            if (selectSkuId == -1) {
              return;
            } else {
              skuIds = "" + selectSkuId;
            }
          }

          if (subProduct != null) {
            selectSkuId = takeSelectedSkuId(rightSizeRecycler);
            if (selectSkuId == -1) {
              return;
            } else {
              skuIds = skuIds + "," + selectSkuId;
            }
          }

          // The next screen receives the ids under "product_skuIds" and the bundle's virtual pid
          // under "product_vPid".
          Intent intent = new Intent(mActivity, SuitProductSaleInfoActivity.class);
          intent.putExtra("product_skuIds", skuIds);
          intent.putExtra("product_vPid",vPid);
          mActivity.startActivity(intent);
          if (sizeDialog.isShowing()) {
            sizeDialog.dismiss();
          }
        }
      }
    });
    // Rebinding while already visible just refreshes contents without calling show again.
    if (!sizeDialog.isShowing()) {
      sizeDialog.show();
    }
  }

  /**
   * 清除所有选中
   */
  private void clearSelection(RecyclerView rvSizes) {
    // Unflags the tagged bean and redraws but leaves the tag set; callers that need it gone null
    // it themselves.
    SkuBean selectedSizeBean = (SkuBean) rvSizes.getTag();
    if (selectedSizeBean != null) {
      selectedSizeBean.isSelected = false;
    }
    RecyclerView.Adapter mainSizeAdapter = rvSizes.getAdapter();
    if (mainSizeAdapter != null) {
      mainSizeAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 设置间距
   */
  private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
    // Adds a 5dp gap to the right of every size item; mActivity is read when offsets are computed,
    // not when the field is initialised.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      outRect.right = CommonUtils.dpToPx(mActivity, 5.0F);
    }
  };

}
