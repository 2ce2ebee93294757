/*
 * Gathers the app's server calls behind one stateless singleton. Each public method asks ApiClient
 * for an ApiService, calls one endpoint, sometimes reshapes the reply with an Rx map, and hands
 * the observable to an ApiResultHelper subscribe variant with an RxLifecycle transformer and a
 * ResultCallback. Variants that take a provider end with the caller's lifecycle. The Simple
 * variants have none and report through EventBus events, AppConfig lists or prefs. Report methods
 * build a payload string in a map, then upload it under a list label in a flatMap. Signed
 * multipart uploads join their text values in case-insensitive key order and append a
 * login-dependent key.
 */
package com.valnoza.network.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ReportConstant;
import com.valnoza.other.share.ShareHelper;
import com.valnoza.ui.activity.NewStyleCollectionActivity;
import com.valnoza.ui.activity.RecommendActivity;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.FavorStyleBean;
import com.valnoza.ui.bean.GoldProductBean;
import com.valnoza.ui.bean.GownDepositRefundListBean;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.OrderCourierInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.ReparationDetailListBean;
import com.valnoza.ui.bean.SaleProductBean;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.TopicProductBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.ui.event.other.CustomizedFilterEvent;
import com.valnoza.ui.event.product.BrandCollectionEvent;
import com.valnoza.ui.event.product.FavorStyleEvent;
import com.valnoza.ui.event.product.GownDepositRefundEvent;
import com.valnoza.ui.event.product.MessageEvent;
import com.valnoza.ui.event.product.OrderCourierInfoEvent;
import com.valnoza.ui.event.product.ReparationDetailEvent;
import com.valnoza.ui.event.product.WishInfoEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.BitmapUtils;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.sign.DigestUtils;
import com.valnoza.utils.sign.SignUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 封装成远程Api访问的方法
 */
public class ApiRequest {
    /**
     * Private, so the only instance is the one SingletonHolder creates. The class has no instance
     * fields, so sharing the instance across screens carries no per-call state.
     */
    private ApiRequest() {
    }

    /**
     * Returns the holder's instance. The JVM initialises SingletonHolder once, when this method
     * first touches it, so no locking is written here.
     */
    public static ApiRequest getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reads getUserBindInfo through subscribeData. The provider's transformer ends the
     * subscription with the caller's lifecycle, so a closed screen gets no late callback.
     */
    public void loadAccountInfo(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserBindInfo(), provider, callback);
    }

    /**
     * Loads the wishlist filter data with no arguments. Like every provider-taking loader here, it
     * is bound to the caller's lifecycle.
     */
    public void loadWishlistFilters(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getWishlistFilters(), provider, callback);
    }

    /**
     * Sends orderId to getOrderDetailInfo as given. There is no check for an empty or null id
     * before the call.
     */
    public void loadOrderDetailById(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderDetailInfo(orderId), provider,
                callback);
    }

    /**
     * Loads the user's coupon list with no arguments through subscribeData.
     */
    public void loadCouponList(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponList(), provider, callback);
    }

    /**
     * Sends the record id to addFavorShare. subscribeField hands the callback only the reply's
     * productShareRecordId field, not the whole data object.
     */
    public void loadShareRecord(String productShareRecordId, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).addFavorShare(productShareRecordId),
                provider, "productShareRecordId", callback);
    }

    /**
     * Loads the brand list with no arguments. The ids-taking loadByIdList calls the getBrandList
     * overload that takes a list.
     */
    public void loadBrandList(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBrandList(), provider, callback);
    }

    /**
     * Sends productId to getFavorShareList, and the callback gets that endpoint's data.
     */
    public void loadProductStock(String productId, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFavorShareList(productId), provider,
                callback);
    }

    /**
     * 地址列表
     */
    public void loadAddressList(LifecycleTransformer provider, ResultCallback callback) {
        // Does its own parsing instead of using subscribeData: the map below turns the raw
        // JsonObject into a List of AddressBean, so subscribeOn hands the callback the parsed
        // list.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getAddressList()
                .map(new Func1<JsonObject, List<AddressBean>>() {
            @Override
            public List<AddressBean> call(JsonObject object) {
                try {
                    // The Gson tree is printed and reparsed with org.json so optInt and
                    // optJSONArray can read it leniently. A missing code reads as 0 and ends as an
                    // error.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code == 100) {
                        // Code 100 parses the data array with the shared Gson and a TypeToken. A
                        // TypeToken is used because a bare List class would lose the AddressBean
                        // element type.
                        return (List<AddressBean>) ApiClient.gson.fromJson(json.optJSONArray("data").toString(),
                                new TypeToken<List<AddressBean>>() {
                                }.getType());
                    }
                    // Code 102 returns null to the callback instead of a list. Any code other than
                    // 100 and 102 becomes an error carrying the server's msg text.
                    if (code != 102) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return null;
                } catch (Exception e) {
                    // Every failure, including the msg error just thrown, is rewrapped with only
                    // its message. The callback therefore always sees a RuntimeException, and a
                    // parse failure that has no message arrives with a null message.
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    /**
     * Sends orderId to getOrderStatus through subscribeMessage, so the callback works with the
     * reply's message rather than its data.
     */
    public void loadOrderStatus(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getOrderStatus(orderId), provider,
                callback);
    }

    /**
     * Reads getInvitationSharePageInfo, the same endpoint getShareAppletInfo uses. The callback
     * gets the share page data.
     */
    public void loadCategoryList(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getInvitationSharePageInfo(), provider, callback);
    }

    public void loadFavoriteCheck(String productId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends productId to getCiZuOrderDetail and hands its data to the callback.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCiZuOrderDetail(productId), provider,
                callback);
    }

    /**
     * Reads getRecoTopic with no arguments through subscribeData.
     */
    public void loadHomeBanner(LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRecoTopic(), provider, callback);
    }

    public void loadRentContract(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // subscribeField passes only the contract field of the order's reply. loadDefaultContract
        // reads the same field name without an order id.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getContentContract(orderId), provider,
                "contract", callback);
    }

    public void loadProductDetail(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductDetail with no arguments. The String-taking loadProductDetail overload
        // reaches getCourierAppointment instead, so the argument list decides the endpoint.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getProductDetail(), provider,
                callback);
    }

    public void loadCustomerService(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the id to getCustomerService. The overload without an id calls ApiService's
        // loadCustomerService endpoint instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCustomerService(id), provider,
                callback);
    }

    public void loadLogisticsInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Takes no order id and gives the callback only the isSuccess field. The orderId overload
        // near the end of the class uses subscribeData on a different endpoint.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getLogisticsInfo(), provider,
                "isSuccess", callback);
    }

    public void loadCheckoutResult(String tradeNo, LifecycleTransformer provider, ResultCallback callback) {
        // Queries the checkout result for tradeNo. The overload without arguments calls
        // ApiService's loadCheckoutResult instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCheckoutResult(tradeNo), provider,
                callback);
    }

    public void loadCouponDetail(LifecycleTransformer provider, ResultCallback callback) {
        // Loads coupon detail with no arguments. The Object-taking overload sends an id to a
        // different endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponDetail(), provider, callback);
    }

    public void loadCityList(String nationId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends nationId to getCityList through subscribeMessage. The overload without nationId
        // reads getConsignCategoryList instead.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getCityList(nationId), provider,
                callback);
    }

    public void loadRadioShortList(LifecycleTransformer provider, ResultCallback callback) {
        // Loads the radio short list with no arguments. The roomID overload calls a separate
        // endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRadioShortList(), provider,
                callback);
    }

    public void loadRecommendCategories(String typeId, LifecycleTransformer provider, ResultCallback callback) {
        // Every argument of getShortListByType is fixed except typeId, including the
        // RADIO_SHORT_LIST label, so calls differ only by type.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getShortListByType(1, 100, typeId, "-1", 2, 2, "0", 1, 1, "RADIO_SHORT_LIST"), provider, callback);
    }

    public void loadSearchHistory(LifecycleTransformer provider, ResultCallback callback) {
        // Calls closeCartTitleScroll with a single space as its argument. The callback gets the
        // reply's message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).closeCartTitleScroll(" "), provider,
                callback);
    }

    public void loadRentDates(String productId, LifecycleTransformer provider, ResultCallback callback) {
        // Receives the available days as Long values and swaps them for RentDay objects built by
        // RentDay.getGownDate, so the callback gets ready-made days.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).searchAvailableDays(productId)
                .map(new Func1<ResultEntityImpl<List<Long>>, ResultEntityImpl<List<RentDay>>>() {
            @Override
            public ResultEntityImpl<List<RentDay>> call(ResultEntityImpl<List<Long>> result) {
                // Any code other than 100 fails the stream with the server's msg before
                // conversion, so getGownDate only sees a successful reply's data.
                if (result.code != 100) {
                    throw new RuntimeException(result.msg);
                }
                // The new entity carries only code and the converted data. The reply's msg and any
                // other envelope fields are not copied across.
                ResultEntityImpl<List<RentDay>> rentDays = new ResultEntityImpl<>();
                rentDays.code = result.code;
                rentDays.data = RentDay.getGownDate(result.data);
                return rentDays;
            }
        }), provider, callback);
    }

    public void loadMemberInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getMemberInfo with no arguments, bound to the caller's lifecycle.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getMemberInfo(), provider, callback);
    }

    public void loadAddressDetail(String addressId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends addressId to getAddressDetail and hands its data to the callback.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAddressDetail(addressId), provider,
                callback);
    }

    public void loadBrandDetail(String brandId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends brandId to getBrandDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBrandDetail(brandId), provider,
                callback);
    }

    public void loadTopicDetail(String topicId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends topicId to getTopicDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTopicDetail(topicId), provider,
                callback);
    }

    public void loadProductSizeInfo(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the product id to getProductSizeInfo. Its siblings below do the same for rent,
        // sale, pay and refund info.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductSizeInfo(id), provider,
                callback);
    }

    public void loadProductRentInfo(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the id to getProductRentInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductRentInfo(id), provider,
                callback);
    }

    public void loadProductSaleInfo(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the id to getProductSaleInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductSaleInfo(id), provider,
                callback);
    }

    public void loadOrderPayInfo(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the order id to getOrderPayInfo, and the callback gets the pay data.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderPayInfo(id), provider,
                callback);
    }

    public void loadOrderRefundInfo(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the order id to getOrderRefundInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderRefundInfo(id), provider,
                callback);
    }

    public void loadTypeRecommend(int typeId, int typeClickRate, int typeClickTime, LifecycleTransformer provider,
            ResultCallback callback) {
        // typeId is boxed with Integer.valueOf for the endpoint, while the two click figures go as
        // plain ints.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getTypeRecommend(Integer.valueOf(typeId), typeClickRate, typeClickTime), provider, callback);
    }

    public void loadBrandProductList(int page, int pageSize, int type, String first, String second, String third,
            String fourth, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the boxed paging triple and four filter strings to getBrandProductList under the
        // fixed BRAND_V3 label. The label is not a parameter of this method.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getBrandProductList(Integer.valueOf(page), Integer.valueOf(pageSize), Integer.valueOf(type), first,
                        second, third, fourth, "BRAND_V3"), provider, callback);
    }

    public void loadFilteredProductList(int page, int pageSize, int type, String first, String second, String third,
            String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth,
            String eleventh, String twelfth, String thirteenth, String fourteenth, HashMap<String, String> params,
            LifecycleTransformer provider, ResultCallback callback) {
        // Forwards fourteen positional filter strings plus the params map. The order here must
        // match getFilteredProductList's declaration, since nothing binds them by name.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getFilteredProductList(Integer.valueOf(page), Integer.valueOf(pageSize), Integer.valueOf(type), first,
                        second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth,
                        thirteenth, fourteenth, params), provider, callback);
    }

    public void loadPagedRecords(int page, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Boxes page and pageSize for getPagedRecords. A four-argument overload further down calls
        // getSharePhotoList instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getPagedRecords(Integer.valueOf(page), Integer.valueOf(pageSize)), provider, callback);
    }

    public void loadCategoryProductList(int page, int pageSize, CategoryParamBean categoryParamBean, final int mode,
            final HashMap<Integer, List<ProductBean>> productCache, LifecycleTransformer provider,
            ResultCallback callback) {
        // Each comma-separated id field of the bean becomes a list for getCategoryInfo, and the
        // reply's map uses mode and productCache to decide between deduplicating and clearing the
        // caller's cache.
        List sizeIds;
        // An empty or null string gives null, not an empty list. "3,7" gives ["3", "7"] and "3,7,"
        // gives the same, because split drops trailing empties, but ",3" keeps a leading "".
        // Arrays.asList returns a fixed-size view.
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        List typeIds;
        // typeID is split the same way as sizeID, with the same null result for an empty string.
        if (!TextUtils.isEmpty(categoryParamBean.typeID)) {
            try {
                typeIds = Arrays.asList(categoryParamBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                typeIds = null;
            }
        } else {
            typeIds = null;
        }
        List sceneIds;
        // sceneID follows the same split rule. An id with spaces, such as "3, 7", keeps the space
        // in " 7", since nothing trims here.
        if (!TextUtils.isEmpty(categoryParamBean.sceneID)) {
            try {
                sceneIds = Arrays.asList(categoryParamBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sceneIds = null;
            }
        } else {
            sceneIds = null;
        }
        List seasonIds;
        // seasonID follows the same split rule and ends up in the last list slot of
        // getCategoryInfo.
        if (!TextUtils.isEmpty(categoryParamBean.seasonID)) {
            try {
                seasonIds = Arrays.asList(categoryParamBean.seasonID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                seasonIds = null;
            }
        } else {
            seasonIds = null;
        }
        List filterIds;
        // filterID follows the same split rule.
        if (!TextUtils.isEmpty(categoryParamBean.filterID)) {
            try {
                filterIds = Arrays.asList(categoryParamBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                filterIds = null;
            }
        } else {
            filterIds = null;
        }
        List tagIds;
        // tagID follows the same split rule.
        if (!TextUtils.isEmpty(categoryParamBean.tagID)) {
            try {
                tagIds = Arrays.asList(categoryParamBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                tagIds = null;
            }
        } else {
            tagIds = null;
        }
        List colorIds;
        // colorID follows the same split rule. The lists reach the endpoint in the order size,
        // type, scene, filter, tag, colour, season, not in the order built here.
        if (!TextUtils.isEmpty(categoryParamBean.colorID)) {
            try {
                colorIds = Arrays.asList(categoryParamBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                colorIds = null;
            }
        } else {
            colorIds = null;
        }
        // Keyword is null and source 0 here, with seatID and the product_list label.
        // searchFullDress calls the same endpoint with its keyword, source and
        // search_fulldress_list instead. The dislike tags and defect ids are read from AppConfig
        // at call time.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getCategoryInfo(page, pageSize, categoryParamBean.stockFirst, categoryParamBean.order,
                        categoryParamBean.showContent, categoryParamBean.isShortList, null, 0, sizeIds, typeIds,
                        sceneIds, filterIds, tagIds, colorIds, seasonIds, categoryParamBean.seatID,
                        AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds(),
                        "product_list")
                .map(new Func1<ResultEntityImpl<CategoryInfoBean>, ResultEntityImpl<CategoryInfoBean>>() {
            @Override
            public ResultEntityImpl<CategoryInfoBean> call(ResultEntityImpl<CategoryInfoBean> result) {
                // A reply without data passes through untouched and leaves productCache as it was.
                if (result.data == null) {
                    return result;
                }
                // 加载更多时按需去掉已展示过的商品，否则清空缓存
                if (mode == 3 && CommonUtils.isNotEmpty(result.data.productList)) {
                    // Dedup runs only when the server's isDuplicateRemoval parses to 1.
                    // ProductBean.duplicateRemoval gets the shared cache and this page's list and
                    // works on them in place.
                    if (NumberUtils.parseInt(result.data.isDuplicateRemoval) == 1) {
                        ProductBean.duplicateRemoval(productCache, result.data.productList);
                    }
                    // With mode 3 and a non-empty page the cache is never cleared, whatever the
                    // flag says.
                    return result;
                }
                // Every other case clears the caller-owned cache: any other mode, or mode 3 with
                // an empty or null product list.
                productCache.clear();
                return result;
            }
        }), provider, callback);
    }

    public void loadWishInfo(int page, int pageSize, CategoryParamBean categoryParamBean, String first,
            final int mode, String second, String third, final String tag) {
        // Has no provider: the request outlives the screen, and the result comes only as a
        // WishInfoEvent carrying mode and tag. A subscriber can match the event to its request by
        // them.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class)
                .getWishList(Integer.valueOf(page), Integer.valueOf(pageSize), categoryParamBean.stockFirst, first,
                        Integer.valueOf(0), second, third, categoryParamBean.sizeID, categoryParamBean.typeID,
                        categoryParamBean.seasonID, null), new ResultCallback<WishInfoBean>() {
            @Override
            public void onNext(WishInfoBean wishInfoBean) {
                // Success posts the bean with true. The failure branch posts false with null data,
                // so subscribers must check the flag before reading the bean.
                EventBus.getDefault().post(new WishInfoEvent(true, mode, wishInfoBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new WishInfoEvent(false, mode, null, tag));
            }
        });
    }

    public void loadWishList(int page, int pageSize, CategoryParamBean categoryParamBean, String first,
            String second, String third, LifecycleTransformer provider, ResultCallback callback) {
        // Makes the same getWishList call as loadWishInfo, but with the product_wish_list label in
        // the last slot and a lifecycle-bound callback instead of an event. The boxed 0 is the
        // fifth argument.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getWishList(Integer.valueOf(page), Integer.valueOf(pageSize), categoryParamBean.stockFirst, first,
                        Integer.valueOf(0), second, third, categoryParamBean.sizeID, categoryParamBean.typeID,
                        categoryParamBean.seasonID, "product_wish_list"), provider, callback);
    }

    public void loadSearchProducts(int page, int pageSize, String keyword, int source,
            CategoryParamBean categoryParamBean, LifecycleTransformer provider, ResultCallback callback) {
        // Only order and stock-first come from the bean. The seven filter list slots are null
        // here, unlike loadSearchProductsFiltered, which fills them all from the same bean.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .searchProductsByKeyword(keyword, source, page, pageSize, categoryParamBean.order,
                        categoryParamBean.stockFirst, null, null, null, null, null, null, null,
                        AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()), provider,
                callback);
    }

    public void loadDiyListByKeyword(int page, int pageSize, String keyword, LifecycleTransformer provider,
            ResultCallback callback) {
        // Only keyword is set among getDiyProductList's optional slots. The map below returns the
        // whole reply as a JSONObject for codes 100 and 110.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .getDiyProductList(page, pageSize, null, null, null, null, null, null, null, null, null, keyword,
                        null, null, null, null, null, null, null)
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    // The reply is reread with org.json so the callback gets a JSONObject it can
                    // walk freely. Codes 100 and 110 count as success, and any other code becomes
                    // an error with the server's msg.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    // Any exception, the code error included, is rewrapped as a RuntimeException
                    // holding only the message text, so its original type does not reach the
                    // callback.
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadFullDressList(int page, int pageSize, String totalCategory, CategoryParamBean categoryParamBean,
            LifecycleTransformer provider, ResultCallback callback) {
        // Splits the size ids with the same rule as loadCategoryProductList. The rest of the bean
        // is read directly below.
        List sizeIds;
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        List customizedIds;
        // customizedID is split like sizeID, and an empty value gives null.
        if (!TextUtils.isEmpty(categoryParamBean.customizedID)) {
            try {
                customizedIds = Arrays.asList(categoryParamBean.customizedID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                customizedIds = null;
            }
        } else {
            customizedIds = null;
        }
        // Calls getFullDressList under fulldress_list with the third argument fixed to "0", then
        // totalCategory, the bean's rent date and the two id lists.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getFullDressList(page, pageSize, "0", totalCategory, categoryParamBean.rentDate, sizeIds,
                        customizedIds, "fulldress_list"), provider, callback);
    }

    public void loadShortList(int page, int pageSize, String first, String second, String third, String fourth,
            String fifth, String sixth, int type, HashMap<String, String> params, LifecycleTransformer provider,
            ResultCallback callback) {
        // Passes six positional strings, the boxed type, the SHORT_LIST label and the params map,
        // in that order.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getShortList(page, pageSize, first, second, third, fourth, fifth, sixth, Integer.valueOf(type),
                        "SHORT_LIST", params), provider, callback);
    }

    public void loadDiyProductList(int page, int pageSize, String stockSort, String diySeat, String diyKey,
            String diyValue, String diyType, String sortWay, String keyword, LifecycleTransformer provider,
            ResultCallback callback) {
        // Fills the diy slots for stock sort, seat, key, value, type, sort way and keyword. The
        // other parameters of getDiyProductList stay null.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .getDiyProductList(page, pageSize, stockSort, null, null, diySeat, diyKey, diyValue, diyType, sortWay,
                        keyword, null, null, null, null, null, null, null, null)
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    // Same 100/110 rule as loadDiyListByKeyword: the callback gets the whole
                    // JSONObject on success.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    // Same rewrapping as above, so only the message text of a failure survives.
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadDiyProductListWithChannel(int page, int pageSize, String sortWay, String whereType,
            String stockSort, String diySeat, String first, String second, String third, String fourth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Uses the trailing four slots of getDiyProductList for the channel strings, together with
        // sort way, where type, stock sort and seat. The slots the other diy loaders fill are null
        // here.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .getDiyProductList(page, pageSize, stockSort, sortWay, whereType, null, null, null, diySeat, null,
                        null, null, null, null, null, first, second, third, fourth)
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    // Another copy of the 100/110 check. A change to the success codes has to be
                    // made in each copy.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadConsignmentList(int page, int pageSize, HashMap<String, String> params,
            LifecycleTransformer provider, ResultCallback callback) {
        // CONSIGNMENT_SELLER is fixed as the first argument. subscribeField then hands the
        // callback only the reply's oid field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class)
                .getConsignmentList("CONSIGNMENT_SELLER", page, pageSize, params), provider, "oid", callback);
    }

    public void loadCollectionList(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Reads one page of getCollectionList with the second argument fixed to 0.
        // loadFirstCollectionPage asks for (1, 1) instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getCollectionList(Integer.valueOf(page), Integer.valueOf(0)), provider, callback);
    }

    public void deleteAddress(int addressId, ResultCallback callback) {
        // Has no provider, so the delete finishes and calls back even if the screen has closed.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).deleteAddress(addressId), callback);
    }

    public void loadBrandCollection(final int type, final String tag) {
        // Reports through BrandCollectionEvent instead of a callback, and runs without a
        // lifecycle.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getBrandCollectionPage(),
                new ResultCallback<BrandCollectionBean>() {
            @Override
            public void onNext(BrandCollectionBean brandCollectionBean) {
                // type and tag travel with the event in both outcomes, so a receiver can tell
                // which request it answers.
                EventBus.getDefault().post(new BrandCollectionEvent(true, brandCollectionBean, type, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new BrandCollectionEvent(false, null, type, tag));
            }
        });
    }

    public void loadRecommendFeed(int page, String updateCount, LifecycleTransformer provider,
            ResultCallback callback) {
        // updateCount goes as text next to the RECOMMEND_FEED label. The AppConfig dislike tags
        // and defect ids are read per call, so a change affects only later pages.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getHomeList(page, "RECOMMEND_FEED", AppConfig.getInstance().getDislikeTags(), updateCount,
                        AppConfig.getInstance().getDefectIds()), provider, callback);
    }

    public void updateAddress(int addressId, String phone, String isDefault, String cityId, Integer addressDetailId,
            String receiverName, String fullAddress, LifecycleTransformer provider, ResultCallback callback) {
        // Sends a fixed 0 between cityId and addressDetailId. subscribeOn gets the provider cast
        // to Observable.Transformer and hands the callback the endpoint's reply as it stands.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .updateAddress(Integer.valueOf(addressId), phone, isDefault, cityId, 0, addressDetailId, receiverName,
                        fullAddress), (Observable.Transformer) provider, callback);
    }

    public void loadUpdateInfo(long time, LifecycleTransformer provider, ResultCallback callback) {
        // Sends time to getUpdateInfo through subscribeMessage, so the callback gets the message
        // text.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getUpdateInfo(time), provider,
                callback);
    }

    public void loadUserInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getUserInfo with no arguments. getUserInfo and loadRecommendations further down
        // make the identical call.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserInfo(), provider, callback);
    }

    public void loadInviteInfo(ResultCallback callback) {
        // Has no provider: the invite info arrives even after the screen closes. loadInvite makes
        // the same call bound to a lifecycle.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getInviteInfo(), callback);
    }

    public void buildWeChatShare(WebShareBean webShareBean, LifecycleTransformer provider, ResultCallback callback) {
        // Builds a SendMessageToWX.Req inside the stream. shareType "1" gives an image request,
        // "2" a mini-program request, and anything else a webpage request, each with its own
        // compressor.
        ApiResultHelper.subscribeOn(Observable.just(webShareBean).map(new Func1<WebShareBean, SendMessageToWX.Req>() {
            @Override
            public SendMessageToWX.Req call(WebShareBean bean) {
                try {
                    // The literal-first equals lets a null shareType fall through to the webpage
                    // path instead of throwing.
                    if ("1".equals(bean.shareType)) {
                        // fileType 1 composes the local image with the share_screenshot resource
                        // and extraStr. Any other fileType downloads bean.image through Glide,
                        // whose submit().get() blocks, so this map must not run on the main
                        // thread.
                        bean.bmpAry = BitmapUtils.compressToBytes(bean.fileType == 1
                                ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                                BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                        R.mipmap.share_screenshot), bean.extraStr)
                                : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit()
                                .get());
                        // The bytes are written into bean.bmpAry before the request is built, so
                        // the caller's bean changes as a side effect. false is the flag
                        // buildWeChatTimelineShare passes as true.
                        return ShareHelper.buildImageReq(bean, false);
                    }
                    if ("2".equals(bean.shareType)) {
                        // Mini-program shares compress their cover with compressToSmallBytes
                        // rather than the full-size compressor.
                        bean.bmpAry = BitmapUtils.compressToSmallBytes(bean.fileType == 1
                                ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                                BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                        R.mipmap.share_screenshot), bean.extraStr)
                                : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit()
                                .get());
                        return ShareHelper.buildMiniProgramReq(bean);
                    }
                    // The fallback path uses the thumbnail compressor for a webpage share.
                    bean.bmpAry = BitmapUtils.compressToThumbBytes(bean.fileType == 1
                            ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                            BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                    R.mipmap.share_screenshot), bean.extraStr)
                            : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit().get());
                    return ShareHelper.buildWebpageReq(bean, false);
                } catch (Exception e) {
                    // Wrapping keeps the checked exceptions from Glide's get() inside the stream,
                    // so download and decode failures reach the callback's error path.
                    throw new RuntimeException(e);
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadAliAuthFreezeInfo(Integer amount, LifecycleTransformer provider, ResultCallback callback) {
        // Unboxes amount with intValue, so a null amount throws on the caller's thread before any
        // request. The payment type label is fixed.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .getPayInfo("ALI_AUTH_FREEZE", amount.intValue()), (Observable.Transformer) provider, callback);
    }

    public void bindPushId(String id) {
        // Sends the given id, CommonUtils' registration id and the constant 2. No lifecycle is
        // involved, and the caller gets no callback.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                .bindPushId(id, CommonUtils.getRegistrationId(), 2), new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
                // Only success writes the jpushadd flag. A failed bind leaves it as it was.
                DefaultInfoPrefs.getInstance().putBoolean("jpushadd", true);
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadTypedPage(String type, int page, int pageSize, int source, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends type, paging and source to getTypedPage through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getTypedPage(type, page, pageSize, source), provider, callback);
    }

    public void loadSearchProductsByTag(String keyword, int source, int page, int pageSize,
            CategoryParamBean categoryParamBean, LifecycleTransformer provider, ResultCallback callback) {
        // Fills only the tag and size slots of searchProductsByKeyword. Type, brand, colour, scene
        // and filter stay null.
        List tagIds;
        // tagID is split first here, but it still lands in the tag slot after size in the
        // endpoint's argument list.
        if (!TextUtils.isEmpty(categoryParamBean.tagID)) {
            try {
                tagIds = Arrays.asList(categoryParamBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                tagIds = null;
            }
        } else {
            tagIds = null;
        }
        List sizeIds;
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        // The endpoint takes keyword, source, page, pageSize, in that order, which differs from
        // this method's own parameter order.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .searchProductsByKeyword(keyword, source, page, pageSize, categoryParamBean.order,
                        categoryParamBean.stockFirst, null, null, null, null, sizeIds, tagIds, null,
                        AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()), provider,
                callback);
    }

    public void loadCommentList(String id, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id and paging to getCommentList. The orderId overload further down reads a cart
        // order detail instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCommentList(id, page, pageSize),
                provider, callback);
    }

    public void loadPromotionProductList(String id, int page, int pageSize, String first, String second,
            String third, HashMap<String, String> params, String fourth, String fifth, LifecycleTransformer provider,
            ResultCallback callback) {
        // The fixed PROMOTION_PRODUCT_LIST label goes fifth, between first and second, and params
        // sits before fourth and fifth. The endpoint order differs from this method's parameters.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getPromotionProductList(id, page, pageSize, first, "PROMOTION_PRODUCT_LIST", second, third, params,
                        fourth, fifth), provider, callback);
    }

    public void loadPayInfo(String type, int amount, LifecycleTransformer provider, ResultCallback callback) {
        // Hands the callback the whole payment reply as a JSONObject when the code is 100 or 110.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getPayInfo(type, amount)
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    // Same reread-and-check as the diy loaders. Only the message text of a failure
                    // reaches the callback.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadPayParams(String type, int amount, String first, String second, LifecycleTransformer provider,
            ResultCallback callback) {
        // Returns the whole reply as a JSONObject with no code check, so the callback must read
        // code itself.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getPayParams(type, amount, first, second)
                .map(new Func1<JsonObject, Object>() {
            @Override
            public Object call(JsonObject object) {
                try {
                    // Only a parse failure becomes an error here, rewrapped with its message.
                    return new JSONObject(object.toString());
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void submitPayment(String type, int amount, String first, String second, String third,
            LifecycleTransformer provider, ResultCallback callback) {
        // amount is boxed for submitPayment. The raw reply goes through subscribeOn with the cast
        // provider.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .submitPayment(type, Integer.valueOf(amount), first, second, third), (Observable.Transformer) provider,
                callback);
    }

    public void reportEvent(String id, LifecycleTransformer provider) {
        // Fire-and-forget: the callback ignores both outcomes, but the provider still ends the
        // request with the caller's lifecycle.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).reportEvent(id), provider,
                new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void loadOrderList(String type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the order type to getOrderList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderList(type), provider,
                callback);
    }

    public void loadSizeRecommendTypeA(String id, Integer first, Integer second, Integer third, String fourth,
            String fifth, LifecycleTransformer provider, ResultCallback callback) {
        // Fixes the type argument to "A". loadSizeRecommendTypeB is the same with "B".
        loadSizeRecommend(id, first, second, third, "A", fourth, fifth, provider, callback);
    }

    /**
     * The single-rent order preview (generateOrder): order and deposit type, the skus, the delivery
     * and return address ids and the rent dates; null values are left out of the query.
     */
    public void loadSizeRecommend(String orderType, String depositType, String skuList, String addressId, String startTime,
            String endTime, String reverseAddressId, LifecycleTransformer provider, ResultCallback callback) {
        // Unlike the other loadSizeRecommend overloads, this one calls generateOrder, so the
        // argument types decide which endpoint a caller reaches.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .generateOrder(orderType, depositType, skuList, addressId, startTime, endTime, reverseAddressId), provider, callback);
    }

    public void loadSizeRecommend(String id, Integer first, Integer second, Integer third, String type,
            String fourth, String fifth, LifecycleTransformer provider, ResultCallback callback) {
        // type sits between the three Integers and the trailing strings. The typed wrappers supply
        // it as "A" or "B".
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSizeRecommend(id, first, second, third, type, fourth, fifth), provider, callback);
    }

    public void loadCustomizedFilter(String showcaseId, final String tag) {
        // Has no lifecycle. The filter data comes as a CustomizedFilterEvent tagged with the
        // caller's tag, with true and the bean, or false and null.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getProductFilters(showcaseId),
                new ResultCallback<CustomizedFilterBean>() {
            @Override
            public void onNext(CustomizedFilterBean customizedFilterBean) {
                EventBus.getDefault().post(new CustomizedFilterEvent(true, customizedFilterBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new CustomizedFilterEvent(false, null, tag));
            }
        });
    }

    public void loadReviewList(String id, String type, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id, type and paging to getReviewList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getReviewList(id, type, page, pageSize),
                provider, callback);
    }

    public void sendVerifyCode(String key, String phone, int type, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends key, phone and type and reads the data. The phone-only sendVerifyCode overload
        // uses sendVerification through subscribeMessage instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).sendVerifyCode(key, phone, type),
                provider, callback);
    }

    public void loadShareList(String id, String type, int page, String extra, LifecycleTransformer provider,
            ResultCallback callback) {
        // page is boxed for getShareList, and extra goes last.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getShareList(id, type, Integer.valueOf(page), extra), provider, callback);
    }

    public void submitShare(String id, String type, int count, String first, String second,
            LifecycleTransformer provider, ResultCallback callback) {
        // Sends id, type, count and two strings to submitShare through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitShare(id, type, count, first, second), provider, callback);
    }

    public void loginWithCode(String phone, String code, LifecycleTransformer provider, ResultCallback callback) {
        // Logs in with phone and code through subscribeMessage, so the callback gets the message
        // text and not the user data.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).loginWithCode(phone, code), provider,
                callback);
    }

    public void createOrder(String first, String second, LifecycleTransformer provider, String field,
            ResultCallback callback) {
        // The caller names which reply field to extract, and subscribeField hands that field alone
        // to the callback.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).createOrder(first, second), provider,
                field, callback);
    }

    public void reportProductClick(String first, String second, ResultCallback callback) {
        // Labels the click productClick and has no lifecycle, so the report completes even after
        // the screen closes. reportProductView delegates here.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                .reportClick(first, second, "productClick"), callback);
    }

    /**
     * Cuts each price bound at the decimal point before sending. Values without a point, and empty
     * or null ones, pass unchanged.
     */
    public void loadPriceRangeList(String id, String minValue, String maxValue, int type, LifecycleTransformer provider,
            ResultCallback callback) {
        // 只取小数点前的整数部分
        String min = !TextUtils.isEmpty(minValue) && minValue.contains(".") ? minValue.split("\\.")[0] : minValue;
        // max gets the same cut as min, and the cut truncates rather than rounds: "1200.00" sends
        // "1200" and "99.99" sends "99".
        String max = !TextUtils.isEmpty(maxValue) && maxValue.contains(".") ? maxValue.split("\\.")[0] : maxValue;
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPriceRangeList(id, min, max, type),
                provider, callback);
    }

    public void loadOrderPreview(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends three strings to getOrderPreview through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderPreview(first, second, third),
                provider, callback);
    }

    public void submitOrderInfo(String first, String second, String third, LifecycleTransformer provider, String field,
            ResultCallback callback) {
        // As in createOrder, the caller chooses the reply field the callback receives.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).submitOrderInfo(first, second, third),
                provider, field, callback);
    }

    public void loadCouponsForOrder(String first, String second, String third, String fourth,
            LifecycleTransformer provider, ResultCallback callback) {
        // The fifth slot of getCouponsForOrder is always null. loadCouponsForOrderDefault also
        // passes null as the fourth.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getCouponsForOrder(first, second, third, fourth, null), provider, callback);
    }

    public void submitReturn(String first, String second, String third, String fourth, String fifth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Submits five strings to submitReturn, and the callback gets the reply's message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class)
                .submitReturn(first, second, third, fourth, fifth), provider, callback);
    }

    public void submitSaleInfo(String first, String second, String third, String fourth, String fifth, String sixth,
            LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitSaleInfo(first, second, third, fourth, fifth, sixth)
                .map(new Func1<ResultEntityImpl<ToastShowBeanWrapper>, ResultEntityImpl<ToastShowBeanWrapper>>() {
            @Override
            public ResultEntityImpl<ToastShowBeanWrapper> call(ResultEntityImpl<ToastShowBeanWrapper> result) {
                // A successful reply without data gets an empty ToastShowBeanWrapper, so the
                // callback receives an object instead of null.
                if (result.code == 100 && result.data == null) {
                    result.data = new ToastShowBeanWrapper();
                }
                return result;
            }
        }), provider, callback);
    }

    public void submitProfile(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Adds a constant 1 after the twelve profile strings.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class)
                .submitProfile(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh,
                        twelfth, 1), provider, callback);
    }

    public void submitReturnReason(final String reasonId, final String orderId, final String review,
            final List<String> imagePaths, LifecycleTransformer provider, ResultCallback callback) {
        // Uploads reason id, order id, text and images as one signed multipart request. The map
        // compresses the images and the flatMap signs the fields and makes the call, so nothing
        // runs until the stream is subscribed.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, Map<String, RequestBody>>() {
            @Override
            public Map<String, RequestBody> call(String ignored) {
                Map<String, RequestBody> files = new HashMap<>();
                // A null or empty path list sends no file parts, and the request is still made.
                if (CommonUtils.isNotEmpty(imagePaths)) {
                    for (String path : imagePaths) {
                        // Each path is decoded through ImageCompressor and re-encoded to bytes, so
                        // all compressed images are held in memory until the upload is built.
                        byte[] bytes = BitmapUtils.toByteArray(ImageCompressor.getBitmap(path));
                        // The key embeds "; filename=" so the part header carries the path as its
                        // filename. Two equal paths share one key, and only the last survives in
                        // the HashMap.
                        files.put("files[]\"; filename=\"" + path,
                                RequestBody.create(MediaType.parse("multipart/form-data"), bytes));
                    }
                }
                return files;
            }
        }).flatMap(new Func1<Map<String, RequestBody>, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(Map<String, RequestBody> files) {
                // One timestamp feeds both the timestamp part and the signed values, so the sent
                // and signed values match.
                String timestamp = String.valueOf(System.currentTimeMillis());
                RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "Android");
                RequestBody version = RequestBody.create(MediaType.parse("text/plain"),
                        CommonUtils.getVersionName(YiApplication.getInstance()));
                RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),
                        AppConfig.getInstance().getDeviceToken());
                RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getUid());
                RequestBody timestampBody = RequestBody.create(MediaType.parse("text/plain"), timestamp);
                // A null region is sent as an empty string, and the signed value below uses the
                // same substitution.
                RequestBody regionId = RequestBody.create(MediaType.parse("text/plain"),
                        AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance().getRegion());
                RequestBody channelId = RequestBody.create(MediaType.parse("text/plain"),
                        AppConfig.getInstance().getChannel());
                // Empty optional fields become null parts and are also left out of the signed set,
                // so the signature covers only fields that have a value.
                RequestBody reasonIdBody = !TextUtils.isEmpty(reasonId)
                        ? RequestBody.create(MediaType.parse("text/plain"), reasonId) : null;
                RequestBody orderIdBody = !TextUtils.isEmpty(orderId)
                        ? RequestBody.create(MediaType.parse("text/plain"), orderId) : null;
                RequestBody reviewBody = !TextUtils.isEmpty(review)
                        ? RequestBody.create(MediaType.parse("text/plain"), review) : null;
                // 签名：参数按key忽略大小写排序后拼接值，再追加签名密钥
                TreeMap<String, String> signParams = new TreeMap<>(new Comparator<String>() {
                    // Keys compare in lower case, so the fixed keys sort as androidchannelId,
                    // device, deviceId, regionId, timestamp, uid, version, and the optional keys
                    // fall in among them alphabetically.
                    @Override
                    public int compare(String left, String right) {
                        return left.toLowerCase().compareTo(right.toLowerCase());
                    }
                });
                // Each value put here must equal the part built above. Changing one side without
                // the other breaks the signature.
                signParams.put("device", "Android");
                signParams.put("version", CommonUtils.getVersionName(YiApplication.getInstance()));
                signParams.put("deviceId", AppConfig.getInstance().getDeviceToken());
                signParams.put("uid", AppConfig.getInstance().getUid());
                signParams.put("timestamp", timestamp);
                signParams.put("regionId",
                        AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance().getRegion());
                signParams.put("androidchannelId", AppConfig.getInstance().getChannel());
                // Optional values are added only when non-empty, matching the null parts above.
                if (!TextUtils.isEmpty(reasonId)) {
                    signParams.put("reasonId", reasonId);
                }
                if (!TextUtils.isEmpty(orderId)) {
                    signParams.put("orderId", orderId);
                }
                if (!TextUtils.isEmpty(review)) {
                    signParams.put("review", review);
                }
                // Only values are joined, in key order and with no separators. Channel c, device
                // Android, deviceId d, region r, timestamp 1000, uid 42 and version v give
                // "cAndroiddr100042v" before the key is appended.
                StringBuffer buffer = new StringBuffer();
                for (String key : signParams.keySet()) {
                    buffer.append(signParams.get(key));
                }
                // The appended key is the signed auth code when logged in and the signed uid
                // otherwise, so the same fields sign differently after login. getBytes uses the
                // default charset.
                String sign = SignUtils2.sign(buffer.append(AppConfig.getInstance().isLoggedIn()
                        ? AppConfig.getInstance().getSignedAuthCode()
                        : AppConfig.getInstance().getSignedUid()).toString().getBytes());
                RequestBody signBody = RequestBody.create(MediaType.parse("text/plain"), sign);
                // The upload call is made inside flatMap, so its reply joins this stream and
                // reaches subscribeMessage.
                return ApiClient.createService(ApiService.class).uploadReturnReason(platform, version, deviceId, uid,
                        signBody, timestampBody, regionId, channelId, reasonIdBody, orderIdBody, reviewBody, files);
            }
        }), provider, callback);
    }

    public void reportInnerProducts(final String id, final List<InnerProductBean> products,
            LifecycleTransformer provider) {
        // Builds the payload from the related-report URL for id and the inner products, then
        // uploads it as product_inner. Both outcomes are ignored.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                // Payload building runs inside map, so it happens at subscription rather than when
                // this method is called.
                return InnerProductBean.uploadProductData(ReportConstant.getInstance().getRelatedReportUrl(id),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                // The product_inner label tells the upload endpoint which list the payload
                // describes.
                return ApiClient.createService(ApiService.class).uploadReportData("product_inner", data);
            }
        }), provider, new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void reportShortListProducts(final String id, final List<ProductBean> products,
            LifecycleTransformer provider, ResultCallback callback) {
        // Same two steps with the short-list report URL for id, and the caller's callback sees the
        // upload's message.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getShortListReportUrl(id),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                // Uploads under the product_short_list label.
                return ApiClient.createService(ApiService.class).uploadReportData("product_short_list", data);
            }
        }), provider, callback);
    }

    public void submitForm(String id, Map<String, String> params, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id and the form map to submitForm, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitForm(id, params), provider,
                callback);
    }

    public void reportFullDressProducts(final List<ProductBean> products, LifecycleTransformer provider) {
        // Builds the payload from the full-dress report URL and uploads it as fulldress_list,
        // ignoring the outcome.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getFullDressReportUrl(), products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("fulldress_list", data);
            }
        }), provider, new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadProductsByIds(List<String> ids, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the id list to getProductsByIds through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductsByIds(ids), provider,
                callback);
    }

    public void reportBrandListProducts(final List<ProductListBean> products, final String reportUrl,
            LifecycleTransformer provider, ResultCallback callback) {
        // Uses the caller's reportUrl and uploadProductDataForNew, the ProductListBean variant,
        // and uploads as brand_list.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductDataForNew(reportUrl, products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("brand_list", data);
            }
        }), provider, callback);
    }

    public void submitBatchOrder(List<String> ids, String first, String second, String third, String fourth,
            LifecycleTransformer provider, ResultCallback callback) {
        // The fifth slot of submitBatchOrder is null. fourth goes sixth.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitBatchOrder(ids, first, second, third, null, fourth), provider, callback);
    }

    public void reportPostingProducts(final List<TopicPartBean> allParts, final List<TopicPartBean> visibleParts,
            LifecycleTransformer provider, ResultCallback callback) {
        // When either list is null nothing is sent and the callback is never called.
        if (visibleParts != null && allParts != null) {
            ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
                @Override
                public String call(String ignored) {
                    List products = new ArrayList<>();
                    for (TopicPartBean bean : visibleParts) {
                        // Only visible parts whose partType is "1", compared ignoring case, are
                        // looked up. pos 2 and locationPos 0 pick the first product of the third
                        // entry in allParts.
                        if ("1".equalsIgnoreCase(bean.partType)) {
                            // pos must index allParts and locationPos that entry's products, or
                            // the lookup throws inside the map and the callback gets an error.
                            products.add(allParts.get(bean.pos).products.get(bean.locationPos));
                        }
                    }
                    // With no product parts the map yields null, and the flatMap below returns
                    // null instead of an upload call.
                    if (products.size() == 0) {
                        return null;
                    }
                    return TopicProductBean.uploadProductData(ReportConstant.getInstance().getPostingReportUrl(),
                            products);
                }
            }).flatMap(new Func1<String, Observable<ResultEntity>>() {
                @Override
                public Observable<ResultEntity> call(String data) {
                    if (data == null) {
                        return null;
                    }
                    // Uploads under posting_product_list. reportCanBuyPostingProducts differs only
                    // in URL and label.
                    return ApiClient.createService(ApiService.class).uploadReportData("posting_product_list", data);
                }
            }), provider, callback);
        }
    }

    public void loadRemoteStrings() {
        // Has no lifecycle. The fetched strings replace AppConfig's shared remoteStrings list.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getRemoteStrings(),
                new ResultCallback<List<String>>() {
            @Override
            public void onNext(List<String> list) {
                // A null list keeps the old contents, and a failure changes nothing.
                if (list != null) {
                    // The list is cleared and refilled in place, so holders of the list see the
                    // new contents, and for a moment none.
                    AppConfig.remoteStrings.clear();
                    AppConfig.remoteStrings.addAll(list);
                }
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadPagedMessages(int page, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Sends paging to getPagedMessages through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPagedMessages(page, pageSize),
                provider, callback);
    }

    public void loadSearchProductsFiltered(int page, int pageSize, String keyword, int source,
            CategoryParamBean categoryParamBean, LifecycleTransformer provider, ResultCallback callback) {
        // Splits all seven filter fields of the bean, in the same way as loadCategoryProductList.
        // This is the only search here that also sends brand ids.
        List typeIds;
        if (!TextUtils.isEmpty(categoryParamBean.typeID)) {
            try {
                typeIds = Arrays.asList(categoryParamBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                typeIds = null;
            }
        } else {
            typeIds = null;
        }
        List brandIds;
        // brandID follows the same comma split, and an empty value gives null.
        if (!TextUtils.isEmpty(categoryParamBean.brandID)) {
            try {
                brandIds = Arrays.asList(categoryParamBean.brandID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                brandIds = null;
            }
        } else {
            brandIds = null;
        }
        List colorIds;
        // colorID follows the same split.
        if (!TextUtils.isEmpty(categoryParamBean.colorID)) {
            try {
                colorIds = Arrays.asList(categoryParamBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                colorIds = null;
            }
        } else {
            colorIds = null;
        }
        List sceneIds;
        // sceneID follows the same split.
        if (!TextUtils.isEmpty(categoryParamBean.sceneID)) {
            try {
                sceneIds = Arrays.asList(categoryParamBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sceneIds = null;
            }
        } else {
            sceneIds = null;
        }
        List sizeIds;
        // sizeID follows the same split.
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        List tagIds;
        // tagID follows the same split.
        if (!TextUtils.isEmpty(categoryParamBean.tagID)) {
            try {
                tagIds = Arrays.asList(categoryParamBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                tagIds = null;
            }
        } else {
            tagIds = null;
        }
        List filterIds;
        // filterID follows the same split.
        if (!TextUtils.isEmpty(categoryParamBean.filterID)) {
            try {
                filterIds = Arrays.asList(categoryParamBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                filterIds = null;
            }
        } else {
            filterIds = null;
        }
        // The lists go in the order type, brand, colour, scene, size, tag, filter, followed by
        // AppConfig's dislike tags and defect ids.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .searchProductsByKeyword(keyword, source, page, pageSize, categoryParamBean.order,
                        categoryParamBean.stockFirst, typeIds, brandIds, colorIds, sceneIds, sizeIds, tagIds,
                        filterIds, AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
                provider, callback);
    }

    public void loadFeedbackList(int page, int pageSize, String id, LifecycleTransformer provider,
            ResultCallback callback) {
        // Most slots of getFeedbackList are fixed or null. Paging comes first, the
        // userOrderFeedback label sits in the middle, and id is the last argument.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getFeedbackList(page, pageSize, null, null, 1, 1, "userOrderFeedback", null, null, 0, null, null,
                        null, null, null, null, null, null, null, null, null, id), provider, callback);
    }

    public void searchByPicture(int page, int pageSize, String imageUrl, CategoryParamBean categoryParamBean,
            LifecycleTransformer provider, ResultCallback callback) {
        // Only size and tag ids are split for the picture search.
        List sizeIds;
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        List tagIds;
        if (!TextUtils.isEmpty(categoryParamBean.tagID)) {
            try {
                tagIds = Arrays.asList(categoryParamBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                tagIds = null;
            }
        } else {
            tagIds = null;
        }
        // The pictureSearch label fills the third slot and imageUrl the fourth. loadPictureSearch
        // leaves the label slot null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .searchByPicture(page, pageSize, "pictureSearch", imageUrl, sizeIds, tagIds), provider, callback);
    }

    public void loadLiveDetail(int id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the int id to getLiveDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveDetail(id), provider, callback);
    }

    public void loadLiveProducts(int id, String type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id and type to getLiveProducts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveProducts(id, type), provider,
                callback);
    }

    public void loadInvite(LifecycleTransformer provider, ResultCallback callback) {
        // Makes the same getInviteInfo call as loadInviteInfo, but bound to a lifecycle and
        // unwrapped by subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getInviteInfo(), provider, callback);
    }

    public void loadHotWords(ResultCallback callback) {
        // Has no provider, so the hot words arrive even after the screen has closed.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getHotWords(), callback);
    }

    public void buildWeChatTimelineShare(WebShareBean webShareBean, LifecycleTransformer provider,
            ResultCallback callback) {
        // Like buildWeChatShare but with two paths: shareType "1" becomes an image request and
        // anything else a webpage request. Both pass true where buildWeChatShare passes false.
        ApiResultHelper.subscribeOn(Observable.just(webShareBean).map(new Func1<WebShareBean, SendMessageToWX.Req>() {
            @Override
            public SendMessageToWX.Req call(WebShareBean bean) {
                try {
                    if ("1".equals(bean.shareType)) {
                        // Glide's blocking get() also runs here, so this map must run off the main
                        // thread.
                        bean.bmpAry = BitmapUtils.compressToBytes(bean.fileType == 1
                                ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                                BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                        R.mipmap.share_screenshot), bean.extraStr)
                                : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit()
                                .get());
                        // bmpAry is filled before the request is built, as in buildWeChatShare.
                        return ShareHelper.buildImageReq(bean, true);
                    }
                    // There is no mini-program branch, so shareType "2" takes the webpage path
                    // here.
                    bean.bmpAry = BitmapUtils.compressToThumbBytes(bean.fileType == 1
                            ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                            BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                    R.mipmap.share_screenshot), bean.extraStr)
                            : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit().get());
                    return ShareHelper.buildWebpageReq(bean, true);
                } catch (Exception e) {
                    // Checked exceptions from the image load reach the callback as the cause of
                    // this RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadTaskInfo(Integer type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the Integer type to getTaskInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTaskInfo(type), provider, callback);
    }

    public void loadFavorStyle(final String tag) {
        // Reports through FavorStyleEvent with the caller's tag, with no lifecycle binding.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getFavorStyleList(),
                new ResultCallback<FavorStyleBean>() {
            @Override
            public void onNext(FavorStyleBean favorStyleBean) {
                // Success carries the bean. The failure branch posts false with null.
                EventBus.getDefault().post(new FavorStyleEvent(true, favorStyleBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new FavorStyleEvent(false, null, tag));
            }
        });
    }

    public void loadFollowList(String id, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id and paging to getFollowList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFollowList(id, page, pageSize),
                provider, callback);
    }

    public void loadLikeStatus(String id, int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id and type to getLikeStatus through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLikeStatus(id, type), provider,
                callback);
    }

    public void reportDeviceInfo(String uid, LifecycleTransformer provider) {
        // Sends uid with CommonUtils' device info to reportOpenUrl and ignores the outcome. The
        // provider still ends it with the screen.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class)
                .reportOpenUrl(uid, CommonUtils.getDeviceInfo(YiApplication.getInstance())), provider,
                new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void loadSellerProfile(String id, LifecycleTransformer provider, ResultCallback callback) {
        // String.valueOf("1") is just "1", so the seller profile is always asked with that second
        // argument.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSellerProfile(id, String.valueOf("1")),
                provider, callback);
    }

    public void loadSizeRecommendTypeB(String id, Integer first, Integer second, Integer third, String fourth,
            String fifth, LifecycleTransformer provider, ResultCallback callback) {
        // Fixes the type to "B" on the shared getSizeRecommend path.
        loadSizeRecommend(id, first, second, third, "B", fourth, fifth, provider, callback);
    }

    public void loadOrderCourierInfo(String orderId, final String tag) {
        // Reports through OrderCourierInfoEvent with the caller's tag, with no lifecycle binding.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getOrderCourierInfo(orderId),
                new ResultCallback<OrderCourierInfoBean>() {
            @Override
            public void onNext(OrderCourierInfoBean orderCourierInfoBean) {
                // Success carries the courier bean. The failure branch posts false with null.
                EventBus.getDefault().post(new OrderCourierInfoEvent(true, orderCourierInfoBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new OrderCourierInfoEvent(false, null, tag));
            }
        });
    }

    public void loadLiveRoomList(String first, String second, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // subscribeField hands the callback only the liveRoomList field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class)
                .getLiveRoomList(first, second, page, pageSize), provider, "liveRoomList", callback);
    }

    public void loadReplyList(String id, String type, int page, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id, type and page to getReplyList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getReplyList(id, type, page), provider,
                callback);
    }

    public void submitFeedback(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Submits two strings to submitFeedback, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitFeedback(first, second),
                provider, callback);
    }

    public void reportShareResult(String first, String second, ResultCallback callback) {
        // Has no lifecycle, so the share result is reported even if the screen has gone.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                .reportShareResult(first, second), callback);
    }

    public void loadSimilarStyles(String first, String second, String third, int type, LifecycleTransformer provider,
            ResultCallback callback) {
        // type is boxed for getSimilarStyles.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSimilarStyles(first, second, third, Integer.valueOf(type)), provider, callback);
    }

    public void loadCouponsForOrderDefault(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Delegates with a null fourth value. The (String) cast only gives the null a type.
        loadCouponsForOrder(first, second, third, (String) null, provider, callback);
    }

    public void loadReturnPostage(String first, String second, String third, String fourth,
            LifecycleTransformer provider, ResultCallback callback) {
        // The fourth slot of getReturnPostage is null, and the caller's fourth string goes fifth.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getReturnPostage(first, second, third, null, fourth), provider, callback);
    }

    public void submitAddressDefault(String first, String second, String third, String fourth, String fifth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Delegates with a null sixth value.
        submitAddress(first, second, third, fourth, fifth, null, provider, callback);
    }

    public void submitAddress(String first, String second, String third, String fourth, String fifth, String sixth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Sends six strings to submitAddress through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitAddress(first, second, third, fourth, fifth, sixth), provider, callback);
    }

    public void submitSaleOrder(String type, String first, String second, String third, String fourth, String fifth,
            String sixth, LifecycleTransformer provider, ResultCallback callback) {
        // Always sends SALE_ORDER as the order type to getShoppingCartPlaceOrder.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getShoppingCartPlaceOrder("SALE_ORDER", first, second, third, fourth, fifth, sixth)
                .map(new Func1<ResultEntityImpl, Object>() {
            @Override
            public Object call(ResultEntityImpl result) {
                // 110 同样按成功处理
                if (result.code == 110) {
                    // 110 is rewritten to 100 before subscribeData sees the reply, so a 110 reply
                    // reaches the callback exactly as a 100 one would.
                    result.code = 100;
                }
                return result;
            }
        }), provider, callback);
    }

    public void submitRentOrder(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Sends twelve positional strings to submitRentOrder.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitRentOrder(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh,
                        twelfth), provider, callback);
    }

    public void reportLiveProducts(final String id, final List<ProductBean> products, LifecycleTransformer provider,
            ResultCallback callback) {
        // Builds the payload with the short-list report URL for the room id, but uploads it as
        // product_live_list.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getShortListReportUrl(id),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                // The label, not the URL, tells the two uploads apart.
                return ApiClient.createService(ApiService.class).uploadReportData("product_live_list", data);
            }
        }), provider, callback);
    }

    public void reportSearchNormalProducts(final List<ProductBean> products, LifecycleTransformer provider) {
        // Builds from the search report URL, uploads as search_nomal_list, and ignores the
        // outcome.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getSearchNormalReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("search_nomal_list", data);
            }
        }), provider, new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void reportProductList(final List<ProductBean> products, LifecycleTransformer provider,
            ResultCallback callback) {
        // Builds from the product-list report URL and uploads as product_list. The callback gets
        // the message.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getProductListReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("product_list", data);
            }
        }), provider, callback);
    }

    public void reportCanBuyPostingProducts(final List<TopicPartBean> allParts,
            final List<TopicPartBean> visibleParts, LifecycleTransformer provider, ResultCallback callback) {
        // Same flow as reportPostingProducts with the can-buy URL and label. Null lists again mean
        // no call and no callback.
        if (visibleParts != null && allParts != null) {
            ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
                @Override
                public String call(String ignored) {
                    List products = new ArrayList<>();
                    for (TopicPartBean bean : visibleParts) {
                        // Only visible parts with partType "1" are reported, and each index pair
                        // must be valid in allParts.
                        if ("1".equalsIgnoreCase(bean.partType)) {
                            products.add(allParts.get(bean.pos).products.get(bean.locationPos));
                        }
                    }
                    // An empty selection makes the flatMap below return null instead of uploading.
                    if (products.size() == 0) {
                        return null;
                    }
                    return TopicProductBean.uploadProductData(
                            ReportConstant.getInstance().getCanBuyPostingReportUrl(), products);
                }
            }).flatMap(new Func1<String, Observable<ResultEntity>>() {
                @Override
                public Observable<ResultEntity> call(String data) {
                    if (data == null) {
                        return null;
                    }
                    return ApiClient.createService(ApiService.class).uploadReportData("canbuyPosting_product_list",
                            data);
                }
            }), provider, callback);
        }
    }

    public void checkGoldProducts() {
        // Asks getGoldProducts with 0 and, on a reply, opens one of two screens. It has no
        // lifecycle, so it looks for a host activity only when the reply lands.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getGoldProducts(Integer.valueOf(0)),
                new ResultCallback<GoldProductBean>() {
            @Override
            public void onNext(GoldProductBean bean) {
                // The top activity is read when the reply arrives, so the screen opens on whatever
                // is on top then. Nothing opens when the stack is empty or the top is finishing.
                Activity activity = ActivityStack.getTopActivity();
                if (activity != null && !activity.isFinishing()) {
                    // RecommendActivity opens when the nested productList has items.
                    // NewStyleCollectionActivity opens otherwise, including when the bean is null.
                    activity.startActivity(bean != null && CommonUtils.isNotEmpty(bean.productList.productList)
                            ? new Intent(activity, RecommendActivity.class)
                            : new Intent(activity, NewStyleCollectionActivity.class));
                }
            }

            // A failure opens nothing.
            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadPagedOrders(int page, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Sends paging to getPagedOrders through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPagedOrders(page, pageSize),
                provider, callback);
    }

    public void searchFullDress(int page, int pageSize, String keyword, int source,
            CategoryParamBean categoryParamBean, LifecycleTransformer provider, ResultCallback callback) {
        // Same seven splits as loadCategoryProductList, but there is no cache and no reply map.
        List sizeIds;
        if (!TextUtils.isEmpty(categoryParamBean.sizeID)) {
            try {
                sizeIds = Arrays.asList(categoryParamBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sizeIds = null;
            }
        } else {
            sizeIds = null;
        }
        List typeIds;
        if (!TextUtils.isEmpty(categoryParamBean.typeID)) {
            try {
                typeIds = Arrays.asList(categoryParamBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                typeIds = null;
            }
        } else {
            typeIds = null;
        }
        List sceneIds;
        if (!TextUtils.isEmpty(categoryParamBean.sceneID)) {
            try {
                sceneIds = Arrays.asList(categoryParamBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                sceneIds = null;
            }
        } else {
            sceneIds = null;
        }
        List seasonIds;
        if (!TextUtils.isEmpty(categoryParamBean.seasonID)) {
            try {
                seasonIds = Arrays.asList(categoryParamBean.seasonID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                seasonIds = null;
            }
        } else {
            seasonIds = null;
        }
        List filterIds;
        if (!TextUtils.isEmpty(categoryParamBean.filterID)) {
            try {
                filterIds = Arrays.asList(categoryParamBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                filterIds = null;
            }
        } else {
            filterIds = null;
        }
        List tagIds;
        if (!TextUtils.isEmpty(categoryParamBean.tagID)) {
            try {
                tagIds = Arrays.asList(categoryParamBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                tagIds = null;
            }
        } else {
            tagIds = null;
        }
        List colorIds;
        if (!TextUtils.isEmpty(categoryParamBean.colorID)) {
            try {
                colorIds = Arrays.asList(categoryParamBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
                colorIds = null;
            }
        } else {
            colorIds = null;
        }
        // Passes keyword and source, a null seat, and the search_fulldress_list label to the same
        // getCategoryInfo endpoint the category list uses.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getCategoryInfo(page, pageSize, categoryParamBean.stockFirst, categoryParamBean.order,
                        categoryParamBean.showContent, categoryParamBean.isShortList, keyword, source, sizeIds,
                        typeIds, sceneIds, filterIds, tagIds, colorIds, seasonIds, null,
                        AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds(),
                        "search_fulldress_list"), provider, callback);
    }

    public void loadKeywordPage(int page, int pageSize, String keyword, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends paging and keyword to getKeywordPage through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getKeywordPage(page, pageSize, keyword),
                provider, callback);
    }

    public void loadPointDetail(int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type to getPointDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPointDetail(type), provider,
                callback);
    }

    public void loadVipInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getVipInfo through subscribeMessage, so the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getVipInfo(), provider, callback);
    }

    public void loadPromotionConfig(ResultCallback callback) {
        // Has no provider, so the promotion config arrives even without a screen.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getPromotionConfig(), callback);
    }

    public void buildWeiboShare(final WebShareBean webShareBean, LifecycleTransformer provider,
            ResultCallback callback) {
        // There is a single path: the bitmap always uses compressToBytes, whatever shareType says.
        ApiResultHelper.subscribeOn(Observable.just(webShareBean).map(new Func1<WebShareBean, WeiboMultiMessage>() {
            @Override
            public WeiboMultiMessage call(WebShareBean bean) {
                try {
                    // fileType 1 composes the local image with the share_screenshot resource.
                    // Otherwise Glide's blocking get() downloads bean.image, so this must run off
                    // the main thread.
                    Bitmap bitmap = bean.fileType == 1
                            ? CommonUtils.composeShareImage(ImageCompressor.getBitmap(bean.image),
                            BitmapFactory.decodeResource(YiApplication.getInstance().getResources(),
                                    R.mipmap.share_screenshot), bean.extraStr)
                            : Glide.with(YiApplication.getInstance()).asBitmap().load(bean.image).submit().get();
                    // Writes into the outer webShareBean, the same object the map receives, so the
                    // caller's bean gains bmpAry.
                    webShareBean.bmpAry = BitmapUtils.compressToBytes(bitmap);
                    return ShareHelper.buildWeiboMessage(webShareBean);
                } catch (Exception e) {
                    // Image failures reach the callback as the cause of this RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void checkMessageState(final String tag) {
        // Calls fillMyBox without a lifecycle and reports through MessageEvent with the caller's
        // tag. postContractEvent delegates here.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).fillMyBox(),
                new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
                // The event carries only success and tag, not the reply's message.
                EventBus.getDefault().post(new MessageEvent(true, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new MessageEvent(false, tag));
            }
        });
    }

    public void loadTopicProducts(String id, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id and paging to getTopicProducts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTopicProducts(id, page, pageSize),
                provider, callback);
    }

    public void cancelOrder(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Cancels the order through subscribeMessage. cancelSaleOrder uses the three-argument
        // endpoint and PAY_REPLY instead.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).cancelOrder(orderId), provider,
                callback);
    }

    public void cancelDepositStockLocks(LifecycleTransformer provider, ResultCallback callback) {
        // Calls cancelDepositStockLocks with no arguments, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).cancelDepositStockLocks(), provider, callback);
    }

    public void reportBrowse(String first, String second) {
        // Has no lifecycle and ignores both outcomes, so the browse report is sent and forgotten.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).reportBrowse(first, second),
                new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadStyleProducts(String id, String type, int page, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id, type and page to getStyleProducts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getStyleProducts(id, type, page),
                provider, callback);
    }

    public void checkCoupon(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to checkCoupon through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).checkCoupon(first, second), provider,
                callback);
    }

    public void loadReturnPostageDefault(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Delegates with a null fourth value to loadReturnPostage.
        loadReturnPostage(first, second, third, null, provider, callback);
    }

    public void loadSizeChart(String first, String second, String third, String fourth, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends four strings to getSizeChart through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSizeChart(first, second, third, fourth), provider, callback);
    }

    public void loadSaleProduct(String first, String second, String third, String fourth, String fifth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Reads the raw reply and returns only its data as a SaleProductBean, so the callback
        // never sees the envelope.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .getSaleProduct(first, second, third, fourth, fifth)
                .map(new Func1<JsonObject, SaleProductBean>() {
            @Override
            public SaleProductBean call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code == 100) {
                        // Code 100 converts the data object with the shared Gson. A missing data
                        // object throws, and the catch turns that into an error.
                        return ApiClient.gson.fromJson(json.optJSONObject("data").toString(), SaleProductBean.class);
                    }
                    // Code 105 and every other code end alike, as an error with the server's msg.
                    // The catch then rewraps it with the message only.
                    if (code == 105) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    throw new RuntimeException(json.optString("msg"));
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void submitComplaint(String uid, String rentId, String productId, String complaintId, String mobile,
            String complaintRemark, LifecycleTransformer provider, ResultCallback callback) {
        // Sends six strings to submitComplaint through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitComplaint(uid, rentId, productId, complaintId, mobile, complaintRemark), provider, callback);
    }

    public void submitBuyOrder(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth,
            LifecycleTransformer provider, ResultCallback callback) {
        // subscribeField hands the callback only the oid of the new buy order.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class)
                .submitBuyOrder(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh,
                        twelfth), provider, "oid", callback);
    }

    public void reportRelatedProducts(final String id, final List<ProductBean> products, LifecycleTransformer provider,
            ResultCallback callback) {
        // Builds from the related-report URL for id and uploads as product_detail_related.
        // reportBrowsedProducts and uploadShownProducts delegate here.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getRelatedReportUrl(id), products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("product_detail_related", data);
            }
        }), provider, callback);
    }

    public void reportSearchFullDressProducts(final List<ProductBean> products, LifecycleTransformer provider) {
        // Builds from the full-dress search report URL, uploads as search_fulldress_list, and
        // ignores the outcome.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductData(ReportConstant.getInstance().getSearchFullDressReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("search_fulldress_list", data);
            }
        }), provider, new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void reportNewHomeProducts(final List<ProductListBean> products, LifecycleTransformer provider,
            ResultCallback callback) {
        // Uses uploadProductDataForNew with the new-home report URL and uploads as
        // newHomeProductList.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductDataForNew(ReportConstant.getInstance().getNewHomeReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("newHomeProductList", data);
            }
        }), provider, callback);
    }

    public void loadAppConfigList() {
        // Has no lifecycle. The fetched list replaces AppConfig's shared appConfigList.
        // loadAppConfigs delegates here.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getAppConfigList(),
                new ResultCallback<AppConfigListBean>() {
            @Override
            public void onNext(AppConfigListBean bean) {
                // A null bean or list keeps the previous list. Otherwise it is cleared and
                // refilled in place.
                if (bean != null && bean.appConfigList != null) {
                    AppConfig.appConfigList.clear();
                    AppConfig.appConfigList.addAll(bean.appConfigList);
                }
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadLevelInfo(int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type to getLevelInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLevelInfo(type), provider,
                callback);
    }

    public void loadWardrobeStatus(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getWardrobeStatus through subscribeMessage, so the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getWardrobeStatus(), provider,
                callback);
    }

    public void loadGownDepositRefund(final String tag) {
        // Reports through GownDepositRefundEvent with the caller's tag, with no lifecycle.
        // postGownDepositRefundEvent delegates here.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getGownDepositRefundList(),
                new ResultCallback<GownDepositRefundListBean>() {
            @Override
            public void onNext(GownDepositRefundListBean gownDepositRefundListBean) {
                // Success carries the refund list. The failure branch posts false with null.
                EventBus.getDefault().post(new GownDepositRefundEvent(true, gownDepositRefundListBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new GownDepositRefundEvent(false, null, tag));
            }
        });
    }

    public void loadFanList(String id, int page, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id and paging to getFanList through subscribeMessage, not subscribeData.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getFanList(id, page, pageSize),
                provider, callback);
    }

    public void loadLiveRoomDetail(String liveRoomId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends liveRoomId to getLiveRoomDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveRoomDetail(liveRoomId), provider,
                callback);
    }

    public void loadExpressInfo(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getExpressInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getExpressInfo(first, second), provider,
                callback);
    }

    public void loadRentPrice(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends three strings to getRentPrice through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRentPrice(first, second, third),
                provider, callback);
    }

    public void bindPhone(String first, String second, String third, String fourth, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends four strings to bindPhone through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindPhone(first, second, third, fourth),
                provider, callback);
    }

    public void submitRefundAccount(String first, String second, String third, String fourth, String fifth,
            String sixth, LifecycleTransformer provider, ResultCallback callback) {
        // Sends six strings to submitRefundAccount through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitRefundAccount(first, second, third, fourth, fifth, sixth), provider, callback);
    }

    public void reportWishProducts(final List<WishBean> wishes, LifecycleTransformer provider) {
        // Builds the wish payload with WishBean.uploadWishData, uploads as product_wish_list, and
        // ignores the outcome.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return WishBean.uploadWishData(ReportConstant.getInstance().getWishListReportUrl(), wishes);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("product_wish_list", data);
            }
        }), provider, new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void reportDynamicListProducts(final List<ProductListBean> products, LifecycleTransformer provider,
            ResultCallback callback) {
        // Builds the payload from the dynamic-list report URL with uploadProductDataForNew.
        // uploadRentalProducts delegates here.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductBean.uploadProductDataForNew(ReportConstant.getInstance().getDynamicListReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            // The list label is the productListType query parameter of the same URL. If the URL
            // has no such parameter, getQueryParameter yields null as the label.
            @Override
            public Observable<ResultEntity> call(String data) {
                // 列表类型取自上报地址中的 productListType 参数
                return ApiClient.createService(ApiService.class).uploadReportData(
                        Uri.parse(ReportConstant.getInstance().getDynamicListReportUrl())
                                .getQueryParameter("productListType"), data);
            }
        }), provider, callback);
    }

    public void refreshClothesCountInBox() {
        // Has no lifecycle. subscribeSimpleField hands over only the clothesCountInBox field as
        // text, which is parsed below.
        ApiResultHelper.subscribeSimpleField(ApiClient.createService(ApiService.class).getClothesCountInBox(),
                "clothesCountInBox", new ResultCallback<String>() {
            @Override
            public void onNext(String value) {
                int count = NumberUtils.parseInt(value);
                // Only positive counts are stored, so a count of 0 or less leaves AppConfig's
                // earlier count in place. refreshClothesCount delegates here.
                if (count > 0) {
                    AppConfig.getInstance().setClothesCountInBox(count);
                }
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void loadPointRecords(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Sends page to getPointRecords through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPointRecords(page), provider,
                callback);
    }

    public void loadInviteAndHotWords(LifecycleTransformer provider, ResultCallback callback) {
        // Runs both requests and lets subscribeZipped combine them, so the callback gets invite
        // info and hot words together once both finish.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getInviteInfo(),
                ApiClient.createService(ApiService.class).getHotWords(), provider, callback);
    }

    public void loadReparationDetail(final String tag) {
        // Reports through ReparationDetailEvent with the caller's tag, with no lifecycle binding.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getReparationDetailList(),
                new ResultCallback<ReparationDetailListBean>() {
            @Override
            public void onNext(ReparationDetailListBean reparationDetailListBean) {
                // Success carries the list. The failure branch posts false with null.
                EventBus.getDefault().post(new ReparationDetailEvent(true, reparationDetailListBean, tag));
            }

            @Override
            protected void onError(ResultException ex) {
                EventBus.getDefault().post(new ReparationDetailEvent(false, null, tag));
            }
        });
    }

    public void loadUserPosts(String id, int page, int pageSize, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends id and paging to getUserPosts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserPosts(id, page, pageSize),
                provider, callback);
    }

    public void loadLiveStatus(String liveRoomId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends liveRoomId to getLiveStatus through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveStatus(liveRoomId), provider,
                callback);
    }

    public void submitLike(String id, String type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id and type to submitLike, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitLike(id, type), provider,
                callback);
    }

    public void loadSaleOrderPreview(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends three strings to getSaleOrderPreview through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSaleOrderPreview(first, second, third), provider, callback);
    }

    public void submitExchangeOrder(String first, String second, String third, String fourth,
            LifecycleTransformer provider, ResultCallback callback) {
        // subscribeField hands the callback only the new exchange order's oid.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class)
                .submitExchangeOrder(first, second, third, fourth), provider, "oid", callback);
    }

    public void submitRepair(String first, String second, String third, String fourth, String fifth, String sixth,
            LifecycleTransformer provider, ResultCallback callback) {
        // Sends six strings to submitRepair through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .submitRepair(first, second, third, fourth, fifth, sixth), provider, callback);
    }

    public void reportPromotionProducts(final List<SellProductItemBean> products, LifecycleTransformer provider) {
        // Builds with SellProductItemBean.uploadSellProductData from the promotion URL, uploads as
        // product_promotion, and ignores the outcome.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return SellProductItemBean.uploadSellProductData(ReportConstant.getInstance().getPromotionReportUrl(),
                        products);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("product_promotion", data);
            }
        }), provider, new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void reportSharePhotos(final List<ProductCommentBean> comments, LifecycleTransformer provider,
            ResultCallback callback) {
        // Builds with ProductCommentBean.uploadCommentData from the share-photo URL and uploads as
        // sharePhotoList.
        ApiResultHelper.subscribeMessage(Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String ignored) {
                return ProductCommentBean.uploadCommentData(ReportConstant.getInstance().getSharePhotoReportUrl(),
                        comments);
            }
        }).flatMap(new Func1<String, Observable<ResultEntity>>() {
            @Override
            public Observable<ResultEntity> call(String data) {
                return ApiClient.createService(ApiService.class).uploadReportData("sharePhotoList", data);
            }
        }), provider, callback);
    }

    public void loadInviteAndPointRecords(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Zips invite info with one page of point records, so the callback gets both together.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getInviteInfo(),
                ApiClient.createService(ApiService.class).getPointRecords(page), provider, callback);
    }

    public void loadArticleList(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getArticleList with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getArticleList(), provider, callback);
    }

    public void showPointToast(String id) {
        // Has no lifecycle. A successful reply is shown at once through ActivityUtil, and a
        // failure shows nothing.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getPointToast(id),
                new ResultCallback<ToastShowBeanWrapper>() {
            @Override
            public void onNext(ToastShowBeanWrapper toastShowBeanWrapper) {
                // Passes the wrapper's pointToastVO with false to showPoint.
                ActivityUtil.getInstance().showPoint(toastShowBeanWrapper.pointToastVO, false);
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }

    public void deleteComment(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id to deleteComment, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).deleteComment(id), provider,
                callback);
    }

    public void loadOrderTrace(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getOrderTrace. The one-argument loadOrderTrace overload submits an
        // invite code instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderTrace(first, second), provider,
                callback);
    }

    public void loadRenewInfo(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends three strings to getRenewInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRenewInfo(first, second, third),
                provider, callback);
    }

    public void loadTaskList(int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type to getTaskList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTaskList(type), provider, callback);
    }

    public void loadSignInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getSignInfo with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSignInfo(), provider, callback);
    }

    public void submitInviteCode(String inviteCode, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the code to bindInvitationRelationship, and the callback gets the message.
        // loadOrderTrace(code) delegates here.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).bindInvitationRelationship(inviteCode),
                provider, callback);
    }

    public void submitSizeInfo(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Passes second before first, so the endpoint's first parameter receives this method's
        // second argument.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitSizeInfo(second, first),
                provider, callback);
    }

    public void loadRenewPrice(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends three strings to getRenewPrice through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRenewPrice(first, second, third),
                provider, callback);
    }

    public void loadCreditInfo(int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type to getCreditInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCreditInfo(type), provider,
                callback);
    }

    public void loadGiftCount(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getGiftCount with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getGiftCount(), provider, callback);
    }

    public void loadCouponCount(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getCouponCount through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponCount(uid), provider,
                callback);
    }

    public void loadExpressTrace(String orderId, String type, LifecycleTransformer provider, ResultCallback callback) {
        // Returns the whole trace reply as a JSONObject with no code check, so the callback reads
        // code itself.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getExpressTrace(orderId, type)
                .map(new Func1<JsonObject, Object>() {
            @Override
            public Object call(JsonObject object) {
                try {
                    // Only a parse failure becomes an error, with its message.
                    return new JSONObject(object.toString());
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadFreeTryAndFault(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // first goes to the free-try request, second and third to the other request, and the
        // callback gets both results together.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getFreeTryInfo(first),
                ApiClient.createService(ApiService.class).getFaultInfo(second, third), provider, callback);
    }

    public void loadGoldProducts(int type, LifecycleTransformer provider, ResultCallback callback) {
        // type is boxed for getGoldProducts. checkGoldProducts makes the same call with 0 and no
        // lifecycle.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getGoldProducts(Integer.valueOf(type)),
                provider, callback);
    }

    public void loadFeedbackStatus(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getFeedbackStatus with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFeedbackStatus(), provider,
                callback);
    }

    public void loadMerchantDetail(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id to getMerchantDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getMerchantDetail(id), provider,
                callback);
    }

    public void loadOrderDetailUrl(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // subscribeField hands the callback only the orderDetailUrl field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getOrderDetailUrl(first, second),
                provider, "orderDetailUrl", callback);
    }

    public void loadStockId(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // subscribeField hands the callback only the stockId field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getStockId(first, second, third),
                provider, "stockId", callback);
    }

    public void markMessageRead(int id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the int id to markMessageRead, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).markMessageRead(id), provider,
                callback);
    }

    public void loadQuestionState(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getQuestionState with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getQuestionState(), provider,
                callback);
    }

    public void loadUserProfile(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getUserProfile through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserProfile(uid), provider,
                callback);
    }

    public void submitAnswer(String questionId, String answerList, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends the question id and the answer list text, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitAnswer(questionId, answerList),
                provider, callback);
    }

    public void loadRentCheckWithConfig(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Zips the rent check for three strings with the switch config, so the callback gets both
        // together.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getRentCheck(first, second, third),
                ApiClient.createService(ApiService.class).getSwitchConfig(), provider, callback);
    }

    public void loadRecommendFeedList(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Asks for a page of RECOMMEND_FEED with AppConfig's dislike tags and defect ids. Unlike
        // loadRecommendFeed it sends no update count.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getRecommendFeedList(page, "RECOMMEND_FEED", AppConfig.getInstance().getDislikeTags(),
                        AppConfig.getInstance().getDefectIds()), provider, callback);
    }

    public void loadProductQuestions(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getProductQuestions with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductQuestions(), provider,
                callback);
    }

    public void loadLiveRoomProducts(String liveRoomId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends liveRoomId to getLiveRoomProducts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveRoomProducts(liveRoomId),
                provider, callback);
    }

    public void submitReply(String messageId, String content, LifecycleTransformer provider, ResultCallback callback) {
        // Sends messageId and content to submitReply, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitReply(messageId, content),
                provider, callback);
    }

    public void confirmFreeTry(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // Confirms the free try with three strings, and the raw reply goes to the callback through
        // subscribeOn.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).confirmFreeTry(first, second, third),
                (Observable.Transformer) provider, callback);
    }

    public void loadMessageList(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Sends page to getMessageList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getMessageList(page), provider,
                callback);
    }

    public void checkRedPacket(LifecycleTransformer provider, ResultCallback callback) {
        // Reads checkRedPacket with no arguments. openRedPacket is the matching action.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).checkRedPacket(), provider, callback);
    }

    public void loadFreeTryInfo(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getFreeTryInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFreeTryInfo(uid), provider,
                callback);
    }

    /**
     * 上传图片
     */
    public void uploadImage(String fullPath, String imageType, LifecycleTransformer provider, ResultCallback callback) {
        // An empty or null path returns at once without any callback, so a caller waiting on it
        // gets neither success nor error.
        if (TextUtils.isEmpty(fullPath)) {
            return;
        }
        // One timestamp serves the part and the signed value, so both always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "Android");
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"),
                CommonUtils.getVersionName(YiApplication.getInstance()));
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"),
                AppConfig.getInstance().getDeviceToken());
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getUid());
        RequestBody timestampBody = RequestBody.create(MediaType.parse("text/plain"), timestamp);
        // A null region becomes an empty string both here and in the signed set below.
        RequestBody regionId = RequestBody.create(MediaType.parse("text/plain"),
                AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance().getRegion());
        RequestBody channelId = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getChannel());
        // imageType is sent as a part and also signed, so changing it changes the signature.
        RequestBody imageTypeBody = RequestBody.create(MediaType.parse("text/plain"), imageType);
        // 签名：参数按key忽略大小写排序后拼接值，再追加签名密钥
        TreeMap<String, String> signParams = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                // Case-insensitive order gives androidchannelId, device, deviceId, imageType,
                // regionId, timestamp, uid, version for the joined values.
                return left.toLowerCase().compareTo(right.toLowerCase());
            }
        });
        // These values must stay equal to the parts above. A mismatch breaks the signature.
        signParams.put("device", "Android");
        signParams.put("version", CommonUtils.getVersionName(YiApplication.getInstance()));
        signParams.put("deviceId", AppConfig.getInstance().getDeviceToken());
        signParams.put("uid", AppConfig.getInstance().getUid());
        signParams.put("timestamp", timestamp);
        signParams.put("regionId",
                AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance().getRegion());
        signParams.put("androidchannelId", AppConfig.getInstance().getChannel());
        signParams.put("imageType", imageType);
        // Values are joined with no separators in that key order, then the key is appended.
        StringBuffer buffer = new StringBuffer();
        for (String key : signParams.keySet()) {
            buffer.append(signParams.get(key));
        }
        // The appended key is the signed auth code when logged in and the signed uid otherwise.
        String sign = SignUtils2.sign(buffer.append(AppConfig.getInstance().isLoggedIn()
                ? AppConfig.getInstance().getSignedAuthCode()
                : AppConfig.getInstance().getSignedUid()).toString().getBytes());
        RequestBody signBody = RequestBody.create(MediaType.parse("text/plain"), sign);
        // The file is read from fullPath when the request body is written, so it must still exist
        // then. The part is typed multipart/form-data whatever the image format.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fullPath));
        // The callback gets the modifyUserInfo reply's message through subscribeMessage.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class)
                .modifyUserInfo(platform, version, deviceId, uid, signBody, timestampBody, regionId, channelId,
                        imageTypeBody, imageBody), provider, callback);
    }

    public void loadFreeTryConfirm(String uid, String rentId, String address, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends uid, rentId and address to getFreeTryConfirm through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFreeTryConfirm(uid, rentId, address),
                provider, callback);
    }

    public void loadCouponsByType(int type, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type to getCouponsByType through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponsByType(type), provider,
                callback);
    }

    public void clearCache(LifecycleTransformer provider, ResultCallback callback) {
        // Calls clearCache on the server, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).clearCache(), provider, callback);
    }

    public void loadExpressForm(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getExpressForm through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getExpressForm(uid), provider,
                callback);
    }

    public void loadFaultInfo(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getFaultInfo through subscribeData. loadFreeTryAndFault zips the
        // same call with the free-try info.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFaultInfo(first, second), provider,
                callback);
    }

    public void checkRentTime(String uid, String rentId, String productId, LifecycleTransformer provider,
            ResultCallback callback) {
        // Sends uid, rentId and productId to checkRentTime through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).checkRentTime(uid, rentId, productId),
                provider, callback);
    }

    public void loadTokenInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getTokenInfo with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTokenInfo(), provider, callback);
    }

    public void deleteReview(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id to deleteReview, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).deleteReview(id), provider,
                callback);
    }

    public void loadDiscountDetail(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getDiscountDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getDiscountDetail(first, second),
                provider, callback);
    }

    public void loadLineInfo(String first, String second, String third, LifecycleTransformer provider,
            ResultCallback callback) {
        // The endpoint's third value comes from UserPrefs' ownLine entry at call time, not from
        // the arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getLineInfo(first, second, UserPrefs.getInstance().getString("ownLine")), provider, callback);
    }

    public void loadDefaultContract(LifecycleTransformer provider, ResultCallback callback) {
        // Reads the default contract and passes only its contract field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getDefaultContract(), provider,
                "contract", callback);
    }

    public void deleteQuestion(String id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends id to deleteQuestion, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).deleteQuestion(id), provider,
                callback);
    }

    public void loadRentAgreement(String uid, String rentId, LifecycleTransformer provider, ResultCallback callback) {
        // Hands the callback the whole agreement reply as a JSONObject for codes 100 and 110.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getRentAgreement(uid, rentId)
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    // Any other code fails with the server's msg, which the catch rewraps with the
                    // message only.
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadSaleOrderDetail(String type, String first, String second, LifecycleTransformer provider,
            ResultCallback callback) {
        // Always sends SALE_ORDER as the order type, followed by first and second.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSaleOrderDetail("SALE_ORDER", first, second), provider, callback);
    }

    public void openRedPacket(LifecycleTransformer provider, ResultCallback callback) {
        // Reads openRedPacket with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).openRedPacket(), provider, callback);
    }

    public void loadAllAddresses(String nationId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends nationId to getAllAddresses through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAllAddresses(nationId), provider,
                callback);
    }

    public void deleteOrder(String orderId, String deleteType, LifecycleTransformer provider, ResultCallback callback) {
        // For deleteType SALE_ORDER the third value is CNCLE_SALE_ORDER, and any other type sends
        // an empty string. The callback gets the whole JSONObject for codes 100 and 110.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .deleteOrder(orderId, deleteType, "SALE_ORDER".equals(deleteType) ? "CNCLE_SALE_ORDER" : "")
                .map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadMyComments(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getMyComments with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getMyComments(), provider, callback);
    }

    public void loadTryExtension(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getTryExtension through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTryExtension(uid), provider,
                callback);
    }

    public void submitQuestion(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to submitQuestion, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitQuestion(first, second),
                provider, callback);
    }

    public void loadHotSearch(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getHotSearch with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getHotSearch(), provider, callback);
    }

    public void submitNickname(String nickName, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the nickname to modifyNickName, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).modifyNickName(nickName), provider,
                callback);
    }

    public void loadWeddingDate(String uid, String productId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid and productId to getWeddingDate through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getWeddingDate(uid, productId),
                provider, callback);
    }

    public void loadCommentedArticles(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getCommentedArticles through subscribeMessage.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getCommentedArticles(), provider,
                callback);
    }

    public void submitAvatar(String avatar, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the avatar string, and the callback gets the message. uploadImage sends the file
        // itself.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitAvatar(avatar), provider,
                callback);
    }

    public void loadPosterInfo(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getPosterInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPosterInfo(first, second), provider,
                callback);
    }

    public void checkProfileComplete(LifecycleTransformer provider, ResultCallback callback) {
        // Reads checkProfileComplete through subscribeMessage.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).checkProfileComplete(), provider,
                callback);
    }

    public void submitRegion(String regionId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends regionId to submitRegion, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitRegion(regionId), provider,
                callback);
    }

    public void loadCommentConfig(String sessionId, String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends sessionId and uid to getCommentConfig through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCommentConfig(sessionId, uid),
                provider, callback);
    }

    public void loadArticleContent(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getArticleContent with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getArticleContent(), provider,
                callback);
    }

    public void loadOrderStatusInfo(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // subscribeField hands the callback only the orderStatus field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getOrderStatusInfo(orderId), provider,
                "orderStatus", callback);
    }

    public void loadSimilarItems(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // The SIMILAR_ITEM label is fixed as the third argument.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getSimilarItems(first, second, "SIMILAR_ITEM"), provider, callback);
    }

    public void loadQuestionList(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getQuestionList with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getQuestionList(), provider, callback);
    }

    public void submitDeviceToken(String token, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the token to submitDeviceToken, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).submitDeviceToken(token), provider,
                callback);
    }

    public void loadReturnCheck(String orderId, String state, LifecycleTransformer provider, ResultCallback callback) {
        // Sends orderId and state to getReturnCheck through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getReturnCheck(orderId, state),
                provider, callback);
    }

    public void loadNoticeText(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getNoticeText through subscribeMessage.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getNoticeText(), provider, callback);
    }

    public void loadUserCoupons(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid to getUserCoupons through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserCoupons(uid), provider,
                callback);
    }

    public void loadFreeTryStatus(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getFreeTryStatus through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFreeTryStatus(first, second),
                provider, callback);
    }

    public void loadBrandCollectionData(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getBrandCollectionPage through subscribeData. loadBrandCollection makes the same
        // call but posts an event.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBrandCollectionPage(), provider,
                callback);
    }

    public void loadUserRule(String uid, LifecycleTransformer provider, ResultCallback callback) {
        // Reads getCouponTemplate for uid and passes only its userRule field.
        ApiResultHelper.subscribeField(ApiClient.createService(ApiService.class).getCouponTemplate(uid), provider,
                "userRule", callback);
    }

    public void loadThreadList(String first, String second, LifecycleTransformer provider, ResultCallback callback) {
        // Sends two strings to getThreadList through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getThreadList(first, second), provider,
                callback);
    }

    public void loadFirstCollectionPage(LifecycleTransformer provider, ResultCallback callback) {
        // Asks getCollectionList for (1, 1). loadCollectionList sends a page with 0.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class)
                .getCollectionList(Integer.valueOf(1), Integer.valueOf(1)), provider, callback);
    }

    public void loadLiveReplay(String liveRoomId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends liveRoomId to getLiveReplay through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveReplay(liveRoomId), provider,
                callback);
    }

    public void bindPromoCode(String uid, String promoCode, LifecycleTransformer provider, ResultCallback callback) {
        // Sends uid and promoCode to bindPromoCode through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindPromoCode(uid, promoCode), provider,
                callback);
    }

    public void loadNoticesWithFilter(LifecycleTransformer provider, ResultCallback callback) {
        // Zips the first page of one notice with the product filters for "0", so the callback gets
        // both together.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class)
                        .getPagedNotices(Integer.valueOf(1), Integer.valueOf(1)),
                ApiClient.createService(ApiService.class).getProductFilters("0"), provider, callback);
    }

    public void loadShopDetail(String shopId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends shopId to getShopDetail through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getShopDetail(shopId), provider,
                callback);
    }

    /**
     * Lazy holder: its static field is created when getInstance first touches this class, not when
     * ApiRequest itself loads.
     */
    private static class SingletonHolder {
        private static ApiRequest instance = new ApiRequest();
    }

    // ---- Start and home screen requests, under the names their callers use (NewWelcomeActivity,
    // MainActivity, NewHomePageHelper).

    /**
     * The handshake: reports the device and gets the app's start settings. The callback receives the
     * whole envelope, since the caller reads its code (100 ok, 119 logged out, 120 token expired).
     */
    public void loadSearchResult(String imei, int regionVersion, String phoneVersion, String phoneModel,
            String phoneMake, LifecycleTransformer provider, ResultCallback callback) {
        // subscribeOn hands the raw envelope to the callback. regionVersion is boxed to Integer
        // for helloWorld. A loadSearchResult overload with skuId reaches a different endpoint.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class)
                .helloWorld(imei, Integer.valueOf(regionVersion), phoneVersion, phoneModel, phoneMake),
                (Observable.Transformer) provider, callback);
    }

    public void loadAppConfigs() {
        // Only delegates. The shared AppConfig list is updated there.
        loadAppConfigList();
    }

    public void refreshClothesCount() {
        // Only delegates. Non-positive counts are not stored.
        refreshClothesCountInBox();
    }

    public void registerJPush(String registrationId) {
        // The given id is bindPushId's first value, and the SDK registration id is added there.
        bindPushId(registrationId);
    }

    public void refreshHotKeywords() {
        // Only delegates to loadRemoteStrings, which replaces AppConfig.remoteStrings.
        loadRemoteStrings();
    }

    /**
     * User info and the TCP server list together, as ResultPair(first = user, second = servers).
     */
    public void loadCartSummary(LifecycleTransformer provider, ResultCallback callback) {
        // Both requests run, and subscribeZipped gives the callback user info and the server list
        // together once both finish.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getUserInfo(),
                ApiClient.createService(ApiService.class).getTcpServerList(), provider, callback);
    }

    public void loadNoticeList(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getAnalysisExperiments with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAnalysisExperiments(), provider,
                callback);
    }

    /**
     * The full-screen advert of the welcome screen, by its location id.
     */
    public void loadExpressStatus(int vid, LifecycleTransformer provider, ResultCallback callback) {
        // vid is sent as given to getPopupFullScreen, and the callback gets its data.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPopupFullScreen(vid), provider,
                callback);
    }

    /**
     * The pop-up notice of a screen, by its location id.
     */
    public void loadMemberPoints(int vid, LifecycleTransformer provider, ResultCallback callback) {
        // vid is sent to getPopupView. loadPopupNotice makes the identical call.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPopupView(vid), provider, callback);
    }

    public void loadRankingList(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getWishReturnedCountToday with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getWishReturnedCountToday(), provider,
                callback);
    }

    /**
     * Reports whether the user allows push ("1" or "0"); the outcome is not needed.
     */
    public void reportDeviceToken(String status, LifecycleTransformer provider) {
        // Sends the status through pushAction with a callback that ignores both outcomes. The
        // provider still ends it with the screen.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).pushAction(status), provider,
                new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    /**
     * The home page feed (banners, modules, search bar).
     */
    public void loadDefaultFeed(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getHomepage with both arguments null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getHomepage(null, null), provider,
                callback);
    }

    /**
     * Compares the app's version with the newest one; the callback gets the update type.
     */
    public void loadCountByKeyword(String versionCode, LifecycleTransformer provider, ResultCallback callback) {
        // Calls compareVersion with a null second argument. checkVersion makes the identical call.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).compareVersion(versionCode, null),
                provider, callback);
    }

    // ---- Requests under the names the screens call them by, each written from its calls (arguments and
    // the callback's type), through the ApiService endpoint of the same name.

    public void applyCancelContract(LifecycleTransformer provider, ResultCallback callback) {
        // Calls applyCancelContract with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).applyCancelContract(), provider, callback);
    }

    public void bindTaobaoMobile(Object nick, Object avatarUrl, Object openId, String mobile, String code, String p5, LifecycleTransformer provider, ResultCallback callback) {
        // The Object values go through str(), so null stays null rather than becoming "null". p5
        // is passed as given here, while bindTaobaoPhone computes that slot from login state.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindTaobao(str(nick), str(avatarUrl), str(openId), mobile, code, p5), provider, callback);
    }

    public void bindTaobaoPhone(Object nick, Object avatarUrl, Object openId, String phone, String code, LifecycleTransformer provider, ResultCallback callback) {
        // The last value is "1" when the user is logged in and "0" otherwise.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindTaobao(str(nick), str(avatarUrl), str(openId), phone, code, AppConfig.getInstance().isLoggedIn() ? "1" : "0"), provider, callback);
    }

    public void bindUnionIdMobile(String unionId, String mobile, String code, String p3, LifecycleTransformer provider, ResultCallback callback) {
        // The fourth value is passed as given and the fifth is null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindWechat(unionId, mobile, code, p3, null), provider, callback);
    }

    public void bindUnionPhone(String unionId, String phone, String code, LifecycleTransformer provider, ResultCallback callback) {
        // Sends "1" or "0" by login state in the fourth slot, with a null fifth.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindWechat(unionId, phone, code, AppConfig.getInstance().isLoggedIn() ? "1" : "0", null), provider, callback);
    }

    public void bindWeiboMobile(String weiboUid, String mobile, String code, String p3, LifecycleTransformer provider, ResultCallback callback) {
        // Same shape as bindUnionIdMobile on the bindWeibo endpoint: p3 as given and a null fifth.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindWeibo(weiboUid, mobile, code, p3, null), provider, callback);
    }

    public void bindWeiboPhone(String weiboUid, String phone, String code, LifecycleTransformer provider, ResultCallback callback) {
        // Login state picks "1" or "0" for the fourth slot.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).bindWeibo(weiboUid, phone, code, AppConfig.getInstance().isLoggedIn() ? "1" : "0", null), provider, callback);
    }

    public void cancelSaleOrder(String orderId, String p1, LifecycleTransformer provider, ResultCallback callback) {
        // Calls the three-argument cancelOrder with a null third and reads the reply through
        // PAY_REPLY. Codes other than 100 and 110 reach the callback as an ErrorCodeException with
        // their code.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).cancelOrder(orderId, p1, null).map(PAY_REPLY), (Observable.Transformer) provider, callback);
    }

    public void changeSkuSize(String oldSkuId, String skuIds, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the old sku id and the new ids to changeSkuSize through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).changeSkuSize(oldSkuId, skuIds), provider, callback);
    }

    public void checkInvitationCode(String code, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the code to checkInvitationCode through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).checkInvitationCode(code), provider, callback);
    }

    public void checkVersion(String version, LifecycleTransformer provider, ResultCallback callback) {
        // Calls compareVersion with a null second argument, the same call as loadCountByKeyword.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).compareVersion(version, null), provider, callback);
    }

    public void clearWish(LifecycleTransformer provider, ResultCallback callback) {
        // Clears the wishlist, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).clearWishlist(), provider, callback);
    }

    public void createPayOrder(Object cardTemplateId, String payType, String defaultCouponsId, Object invitationCode, Object selectAbleAutoPay, String payInstallmentCode, String p6, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards seven values, Objects included, and the raw reply goes to the callback through
        // subscribeOn.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).createPayOrder(cardTemplateId, payType, defaultCouponsId, invitationCode, selectAbleAutoPay, payInstallmentCode, p6), (Observable.Transformer) provider, callback);
    }

    public void dislikeProduct(Object product_id, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the Object id to dislikeProduct through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).dislikeProduct(product_id), provider, callback);
    }

    public void exchangeCouponCode(String code, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the code to exchangeCouponCode through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).exchangeCouponCode(code), provider, callback);
    }

    public void fetchOrderFlow(String type, String orderNo, ResultCallback callback) {
        // Has no provider, so the order flow arrives even after the screen closes.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).fetchOrderFlow(type, orderNo), callback);
    }

    public void freezeAliAuth(int p0, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the int to freezeAliAuth, and the raw reply goes through subscribeOn.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).freezeAliAuth(p0), (Observable.Transformer) provider, callback);
    }

    public void getAddressList(LifecycleTransformer provider, ResultCallback callback) {
        // Uses getAddressListResult through subscribeData. loadAddressList parses the raw reply
        // itself.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAddressListResult(), provider, callback);
    }

    public void getBoughtOrders(String p0, String p1, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls listOrders, the same endpoint loadSaleOrderList uses.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).listOrders(p0, p1, p2), provider, callback);
    }

    public void getCaiNiaoSendUrl(Object orderNo, Object cainiaoOrderId, LifecycleTransformer provider, ResultCallback callback) {
        // Passes both Object ids through unchanged to the endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCaiNiaoSendUrl(orderNo, cainiaoOrderId), provider, callback);
    }

    public void getCardList(Object invitationCode, Object defaultCouponsId, Object cardTemplateId, Object selectAbleAutoPay, LifecycleTransformer provider) {
        // Fire-and-forget: both outcomes are ignored, and the provider ends it with the screen.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).getCardList(invitationCode, defaultCouponsId, cardTemplateId, selectAbleAutoPay), provider, new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void getCartCouponList(String cartId, String p1, LifecycleTransformer provider, ResultCallback callback) {
        // Calls canUseCoupons with the cart id and p1 through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).canUseCoupons(cartId, p1), provider, callback);
    }

    public void getCartOrderInfo(String cartId, String couponId, String useCoupon, String skuId, String buyNewProduct, String addressId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends six strings to getCartOrderInfo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCartOrderInfo(cartId, couponId, useCoupon, skuId, buyNewProduct, addressId), provider, callback);
    }

    public void getCartPayInfo(String payType, String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Hands the callback the whole JSONObject for codes 100 and 110. Other codes fail with the
        // server's msg.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getCartPayInfo(payType, orderId).map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void getCouponUsageRule(String couponName, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the coupon name to getCouponUsageRule through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponUsageRule(couponName), provider, callback);
    }

    public void getDeliveryReserveTime(String orderInfoId, String p1, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getAvailablePickupTimes with the order id and two strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAvailablePickupTimes(orderInfoId, p1, p2), provider, callback);
    }

    public void getDressHome(int districtId, int showPrice, int isVip, LifecycleTransformer provider, ResultCallback callback) {
        // Sends three ints to getDressHome through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getDressHome(districtId, showPrice, isVip), provider, callback);
    }

    public void getInviteInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getNewShareImage, not the getInviteInfo endpoint that loadInviteInfo and
        // loadInvite use.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getNewShareImage(), provider, callback);
    }

    public void getJiaYiCouponList(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getJiaYiCouponList with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getJiaYiCouponList(), provider, callback);
    }

    public void getLikeProducts(int pageNo, int pageSize, String buyPid, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getBoughtProductList with paging and buyPid.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBoughtProductList(pageNo, pageSize, buyPid), provider, callback);
    }

    public void getMonthlyPayment(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getMonthlyPayment with no arguments through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getMonthlyPayment(), provider, callback);
    }

    public void getProductComments(String productId, int p1, int p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductFeedback, the same endpoint as loadPagedByCode.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductFeedback(productId, p1, p2), provider, callback);
    }

    public void getProductCoupons(String p0, String p1, Object hasNew, String p3, Object promotionPrice, LifecycleTransformer provider, ResultCallback callback) {
        // hasNew must be an Integer or null and promotionPrice a String or null. Any other type
        // fails the cast on the caller's thread before any request.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFreeCouponList(p0, p1, (Integer) hasNew, p3, (String) promotionPrice), provider, callback);
    }

    public void getProductDetail(String productId, String sourcePath, LifecycleTransformer provider, ResultCallback callback, Object p4) {
        // Both getProductDetail overloads send only the id and path to getProductDetail2.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductDetail2(productId, sourcePath), provider, callback);
    }

    public void getProductDetail(String productId, String productPath, LifecycleTransformer provider, ResultCallback callback) {
        // Sends productId and productPath to getProductDetail2.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductDetail2(productId, productPath), provider, callback);
    }

    public void getProductRecommend(String productId, String path, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductDetailRecommend, the same endpoint as loadGroupedOrders.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductDetailRecommend(productId, path, p2), provider, callback);
    }

    public void getRecommendProducts(String productId, String sourcePath, LifecycleTransformer provider, ResultCallback callback) {
        // The id-and-path overload. The int overload below asks for a page instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRecommendProducts(productId, sourcePath), provider, callback);
    }

    public void getRecommendProducts(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Asks getRecommendProducts for a page through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRecommendProducts(page), provider, callback);
    }

    public void getReparationDetailList(String p0) {
        // Has no lifecycle and ignores both outcomes. loadReparationDetail posts an event instead.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).getReparationDetailList(p0), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void getRevertDoneInfo(String orderInfoId, LifecycleTransformer provider, ResultCallback callback) {
        // The one-id overload reads getOrderCourierAppointment. The three-argument overload calls
        // the check endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderCourierAppointment(orderInfoId), provider, callback);
    }

    public void getRevertDoneInfo(String p0, String orderInfoId, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls checkOrderCourierAppointment with three strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).checkOrderCourierAppointment(p0, orderInfoId, p2), provider, callback);
    }

    public void getRevertResult(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends orderId through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).cainiaoBack(orderId), provider, callback);
    }

    public void getSaleProductInfo(String p0, String skuId, String p2, String p3, String orderOid, LifecycleTransformer provider, ResultCallback callback) {
        // BuyClothesActivity: order/saleProductInfo answers a bare JSON envelope; its data is a SaleProductBean.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).getSaleProductInfo(p0, skuId, p2, p3, orderOid).map(new Func1<JsonObject, SaleProductBean>() {
            @Override
            public SaleProductBean call(JsonObject object) {
                // A reply without code reads as 0 and fails. The check reads Gson's tree directly
                // instead of reparsing with org.json.
                int code = object.has("code") ? object.get("code").getAsInt() : 0;
                if (code != 100) {
                    // ErrorCodeException carries the numeric code to the callback, unlike the
                    // RuntimeException wrappers that keep only the text.
                    throw new com.valnoza.network.result.ErrorCodeException(object.has("msg") ? object.get("msg").getAsString() : "", code);
                }
                // Converts data straight from the Gson tree. A code-100 reply with no data gives
                // null.
                return ApiClient.gson.fromJson(object.get("data"), SaleProductBean.class);
            }
        }), provider, callback);
    }

    public void getSearchSuggest(String p0, LifecycleTransformer provider, ResultCallback callback) {
        // Sends p0 to searchSuggest through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).searchSuggest(p0), provider, callback);
    }

    public void getShareAppletInfo(LifecycleTransformer provider, ResultCallback callback) {
        // Reads getInvitationSharePageInfo, the same endpoint loadCategoryList uses.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getInvitationSharePageInfo(), provider, callback);
    }

    public void getShareForGuide(String p0, String p1, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getShareDetail, the same endpoint as loadUserOwnLine.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getShareDetail(p0, p1, p2), provider, callback);
    }

    public void getSudiyiBoxes(String longitude, String latitude, Object courierId, LifecycleTransformer provider, ResultCallback callback) {
        // A null courierId stays null. Any other object goes as its String.valueOf text, so 5
        // becomes "5".
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getExpressBoxList(longitude, latitude, courierId == null ? null : String.valueOf(courierId)), provider, callback);
    }

    public void getUserInfo(LifecycleTransformer provider, ResultCallback callback) {
        // The same getUserInfo call as loadUserInfo.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserInfo(), provider, callback);
    }

    public void getUserPointHistory(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Sends page to getUserPointHistory through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserPointHistory(page), provider, callback);
    }

    public void loadAccountCheck(String durl, String eventId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends durl and eventId through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadAccountCheck(durl, eventId), provider, callback);
    }

    public void loadAddressBook(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends orderId to loadAddressBook through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadAddressBook(orderId), provider, callback);
    }

    public void loadAppLink(int templateId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getCouponListByTemplate with the template id.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCouponListByTemplate(templateId), provider, callback);
    }

    public void loadAppVersion(ResultCallback callback) {
        // Has no provider, and calls getMemberDetail.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getMemberDetail(), callback);
    }

    public void loadBonusRecords(String detailId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getOrderFeedbackDetail with the detail id.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderFeedbackDetail(detailId), provider, callback);
    }

    public void loadBrandById(Integer itemType, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPointItemMain with the Integer item type.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPointItemMain(itemType), provider, callback);
    }

    public void loadBrandFeed(String productId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getSharePageInfo with productId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSharePageInfo(productId), provider, callback);
    }

    public void loadByIdList(List<String> ids, LifecycleTransformer provider, ResultCallback callback) {
        // Calls the list overload of getBrandList. loadBrandList calls the one without arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBrandList(ids), provider, callback);
    }

    public void loadByOrderStatus(Object tradeNo, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object tradeNo through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadByOrderStatus(tradeNo), provider, callback);
    }

    public void loadByParams(Object linkUrl, Map<String, String> params, LifecycleTransformer provider, ResultCallback callback) {
        // Passes linkUrl and the map through unchanged. requestLinkUrl has the same shape on its
        // own endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadByParams(linkUrl, params), provider, callback);
    }

    public void loadCategoryDetail(Object openId, LifecycleTransformer provider, ResultCallback callback) {
        // openId goes through str(), so null stays null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loginWithTaobao(str(openId)), provider, callback);
    }

    public void loadCategoryDetailById(String skuIds, LifecycleTransformer provider, ResultCallback callback) {
        // Sends skuIds through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCategoryDetailById(skuIds), provider, callback);
    }

    public void loadCategoryItems(String p0, String oidList, Object p2, String courierTradeId, LifecycleTransformer provider, ResultCallback callback) {
        // Passes four values, one of them an Object, in the given order.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCategoryItems(p0, oidList, p2, courierTradeId), provider, callback);
    }

    public void loadCheckoutSummary(int loginRequestMode, LifecycleTransformer provider, ResultCallback callback) {
        // Calls myPage with the login request mode. loadUserCouponCheck zips the same call with
        // user info.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).myPage(loginRequestMode), provider, callback);
    }

    public void loadCombinedProducts(String idCode, String name, LifecycleTransformer provider, ResultCallback callback) {
        // Sends idCode and name through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCombinedProducts(idCode, name), provider, callback);
    }

    public void loadCombinedProfile(String p0, String p1, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Sends three strings through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCombinedProfile(p0, p1, p2), provider, callback);
    }

    public void loadConsignBrands(int categoryId, String p1, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getConsignBrandList with categoryId and p1.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getConsignBrandList(categoryId, p1), provider, callback);
    }

    public void loadConsignmentSellerOrder(Object categoryId, Object brandId, Map<String, String> params, LifecycleTransformer provider, ResultCallback callback) {
        // Passes both Object ids and the map through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadConsignmentSellerOrder(categoryId, brandId, params), provider, callback);
    }

    public void loadContractDetail(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadContractDetail with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadContractDetail(), provider, callback);
    }

    public void loadCountsByType(String orderId, String salePrice, int p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls consignmentProductDetail with orderId, salePrice and the int.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).consignmentProductDetail(orderId, salePrice, p2), provider, callback);
    }

    public void loadCouponStatus(String unionid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends unionid to the login endpoint through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loginWithWechat(unionid), provider, callback);
    }

    public void loadCouponStatusByCode(String productId, String path, LifecycleTransformer provider, ResultCallback callback) {
        // Sends productId and path through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCouponStatusByCode(productId, path), provider, callback);
    }

    public void loadFavoriteCount(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadFavoriteCount with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadFavoriteCount(), provider, callback);
    }

    public void loadFavoriteList(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadFavoriteList with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadFavoriteList(), provider, callback);
    }

    public void loadFeaturedItem(int boxId, ResultCallback callback) {
        // Has no provider, and calls getUserCSBoxList with boxId.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getUserCSBoxList(boxId), callback);
    }

    public void loadFilterOptions(String currentUid, int type, int i, int p3, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getFollowOrFanList with uid, type and two ints.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFollowOrFanList(currentUid, type, i, p3), provider, callback);
    }

    public void loadFilteredCoupons(String channel, Object roomID, String templateId, LifecycleTransformer provider, String p4, ResultCallback callback) {
        // provider sits before p4 in this signature, and p4 goes last to the endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadFilteredCoupons(channel, roomID, templateId, p4), provider, callback);
    }

    public void loadFilteredProducts(int page, int limit, int p2, String searchKey, String p4, String searchType, String p6, String p7, String p8, Object p9, Object p10, String p11, String p12, String p13, String p14, String p15, String channelFrom, Map<String, String> extraParams, LifecycleTransformer provider, ResultCallback callback) {
        // p9 and p10 must be Strings or null. extraParams is copied into a fresh HashMap, so it
        // must not be null, and later changes to it do not reach the request.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).searchProductList(page, limit, p2, searchKey, p4, searchType, p6, p7, p8, (String) p9, (String) p10, p11, p12, p13, p14, p15, channelFrom, new java.util.HashMap<>(extraParams)), provider, callback);
    }

    /** 礼服列表: a page of the gown list (stockFirst p2) for the rent date, sizes and filters the screen chose. */
    public void loadFullDressProducts(int page, int size, String p2, Object params, LifecycleTransformer provider, ResultCallback callback) {
        // Any params that is not a CategoryParamBean falls back to a new bean with its default
        // field values, so a null or foreign object does not throw here.
        com.valnoza.ui.bean.CategoryParamBean bean = params instanceof com.valnoza.ui.bean.CategoryParamBean
                ? (com.valnoza.ui.bean.CategoryParamBean) params : new com.valnoza.ui.bean.CategoryParamBean();
        // typeID and rentDate go as text, while the size and customised ids go through splitIds,
        // so "2, 4," sends ["2", "4"]. The last slot is null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getGownProductList(page, size, p2, bean.typeID,
                bean.rentDate, splitIds(bean.sizeID), splitIds(bean.customizedID), null), provider, callback);
    }

    /** "a,b," as ["a", "b"]; null for none. */
    private static List<String> splitIds(String ids) {
        // Null or blank input gives null rather than an empty list.
        if (ids == null || ids.trim().isEmpty()) {
            return null;
        }
        List<String> out = new java.util.ArrayList<>();
        // Each piece is trimmed and blanks are skipped: " a, ,b," gives ["a", "b"]. The result is
        // a growable ArrayList, unlike the Arrays.asList views elsewhere.
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    public void loadGroupedItems(String dressId, String path, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getGownDetail with dressId and path.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getGownDetail(dressId, path), provider, callback);
    }

    public void loadGroupedOrders(String productID, String productPath, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductDetailRecommend, as getProductRecommend does.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductDetailRecommend(productID, productPath, p2), provider, callback);
    }

    public void loadHelpCenter(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getFollowBrandList with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFollowBrandList(), provider, callback);
    }

    public void loadHomeData(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getWishListItemsReturnedToday with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getWishListItemsReturnedToday(), provider, callback);
    }

    public void loadHotSearchWords(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getUserCloset with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserCloset(), provider, callback);
    }

    public void loadItemById(Object id, LifecycleTransformer provider, ResultCallback callback) {
        // id must be an Integer. It is cast and unboxed for deleteUserMessage, so null or another
        // type throws before any request.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).deleteUserMessage((Integer) id), provider, callback);
    }

    public void loadItemsByCode(String orderId, int resultType, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getOrderResultPage with orderId and resultType.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getOrderResultPage(orderId, resultType), provider, callback);
    }

    public void loadItemsWithTag(String cartId, String p1, int qualityType, String num, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the cart id, p1, quality type and num through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadItemsWithTag(cartId, p1, qualityType, num), provider, callback);
    }

    public void loadJsonByCodeAndId(String type, int p1, LifecycleTransformer provider, ResultCallback callback) {
        // DepositActivity.requestPay: the deposit's payment (ms/card/v1/payDeposit), the whole reply as org.json.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).payDeposit(type, p1).map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                // There is no code check: every reply reaches the callback as a JSONObject, and
                // only a parse failure becomes an error.
                try {
                    return new JSONObject(object.toString());
                } catch (org.json.JSONException e) {
                    // Only JSONException is caught, since the org.json constructor declares it.
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), provider, callback);
    }

    public void loadJsonByOrder(String sku_id, String path, LifecycleTransformer provider, ResultCallback callback) {
        // Calls addItemToUserCloset. The callback gets the whole JSONObject for codes 100 and 110.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).addItemToUserCloset(sku_id, path).map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    // Other codes fail with msg, and the catch keeps only the message text.
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    /**
     * PAY_REPLY makes any code other than 100 and 110 reach the callback as an ErrorCodeException
     * with that code.
     */
    public void loadJsonDetail(String payType, String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // The order's payment (ms/order/v1/pay): its callers read the whole reply as org.json (100 pay, 110 paid).
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).payForOrder(payType, orderId).map(PAY_REPLY), provider, callback);
    }

    public void loadLatestReport(Object roomCreator, Object p1, Object p2, LifecycleTransformer provider, ResultCallback callback) {
        // Passes three Objects through unchanged, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).loadLatestReport(roomCreator, p1, p2), provider, callback);
    }

    public void loadLimitedGoods(String phoneNumber, LifecycleTransformer provider, ResultCallback callback) {
        // Calls sendVerification, as sendVerifyCode(phone) does.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).sendVerification(phoneNumber), provider, callback);
    }

    /** CreateOrderActivity's box order (cart ids, address, delivery date, time, session): order/placeOrder. */
    public void loadListByIds(List<String> boxCartIds, String addrId, String date, String time, String sid, LifecycleTransformer provider, ResultCallback callback) {
        // The fifth placeOrder slot is null, and the cart ids go as a list.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).placeOrder(boxCartIds, addrId, date, time, null, sid), provider, callback);
    }

    public void loadListByIds(Object strAccountZFB, String iPrice, String strAccountName, String mobile, String code, LifecycleTransformer provider, ResultCallback callback) {
        // The Object-first overload, on its own endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadListByIds(strAccountZFB, iPrice, strAccountName, mobile, code), provider, callback);
    }

    public void loadLiveSendCoupon(String templateId, String scene, String duration, LifecycleTransformer provider, ResultCallback callback) {
        // Calls sendLiveCoupon with the three strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).sendLiveCoupon(templateId, scene, duration), provider, callback);
    }

    public void loadLogisticsStatus(String itemId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPointItemDetail with itemId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPointItemDetail(itemId), provider, callback);
    }

    public void loadMatchedProducts(Object cardTemplateId, String payType, String defaultCouponsId, Object invitationCode, Object selectAbleAutoPay, String huabeiNum, String p6, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards seven values, and the raw reply goes through subscribeOn.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).loadMatchedProducts(cardTemplateId, payType, defaultCouponsId, invitationCode, selectAbleAutoPay, huabeiNum, p6), (Observable.Transformer) provider, callback);
    }

    public void loadMessageCount(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getSearchTags with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSearchTags(), provider, callback);
    }

    public void loadNewsFeed(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPlaceOrderInfo with orderId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPlaceOrderInfo(orderId), provider, callback);
    }

    public void loadOrderDeliveryState(String postingId, String postingReason, String postingPath, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPosting. loadWithdrawalRecords calls it with three nulls.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPosting(postingId, postingReason, postingPath), provider, callback);
    }

    public void loadOrderDetailBySn(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getRefundDetailInfo with orderId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRefundDetailInfo(orderId), provider, callback);
    }

    /**
     * Fills payOrder's third and sixth to eleventh slots from the Objects through str(), leaving
     * the fourth, fifth and last eight null. loadSearchParamProducts uses other slots of the same
     * endpoint.
     */
    public void loadOrderItems(int p0, int payMethod, Object couponId, Object stockId, Object start, Object finish, Object addrId, Object backTime, Object yqm, LifecycleTransformer provider, ResultCallback callback) {
        // 礼服下单支付: pay/pay with the gown's stock, dates, address and return time; the raw reply (code 100: pay, 110: done)
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).payOrder(p0, payMethod, str(couponId), null, null, str(stockId),
                str(start), str(finish), str(addrId), str(backTime), str(yqm), null, null, null, null, null, null, null, null)
                .map(PAY_REPLY), (Observable.Transformer) provider, callback);
    }

    /** A payment reply read whole as org.json: 100 (pay) and 110 (nothing to pay) pass, other codes fail with theirs. */
    private static final Func1<JsonObject, JSONObject> PAY_REPLY = new Func1<JsonObject, JSONObject>() {
        // Declared after its users, but as a static field it is set when ApiRequest initialises,
        // before any instance method runs. It keeps no state between calls.
        @Override
        public JSONObject call(JsonObject object) {
            try {
                // Unlike the inline 100/110 checks, the error is an ErrorCodeException with the
                // server's code. Only JSONException is caught, so that exception reaches the
                // callback unwrapped.
                JSONObject json = new JSONObject(object.toString());
                int code = json.optInt("code");
                if (code != 100 && code != 110) {
                    throw new com.valnoza.network.result.ErrorCodeException(json.optString("msg"), code);
                }
                return json;
            } catch (org.json.JSONException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    };

    /**
     * Keeps null as null instead of String.valueOf's "null". 12 becomes "12".
     */
    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public void loadOrderRecord(String p0, LifecycleTransformer provider, ResultCallback callback) {
        // Calls saveUserComment with p0, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).saveUserComment(p0), provider, callback);
    }

    public void loadOrderSummary(String feedbackId, String shareUid, String sharePath, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getSharePhotoDetail with three strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSharePhotoDetail(feedbackId, shareUid, sharePath), provider, callback);
    }

    public void loadOrderSummaryList(String uid, Object token, LifecycleTransformer provider, ResultCallback callback) {
        // The token goes through str(), so null stays null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loginWithWeibo(uid, str(token)), provider, callback);
    }

    public void loadOrderTracker(String inviteCode, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the invite code through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadOrderTracker(inviteCode), provider, callback);
    }

    public void loadPageOfProducts(int pageType, LifecycleTransformer provider, ResultCallback callback) {
        // Sends pageType through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPageOfProducts(pageType), provider, callback);
    }

    public void loadPageRange(int pageNumber, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getUserMessages with paging.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserMessages(pageNumber, pageSize), provider, callback);
    }

    public void loadPagedByCode(String p0, int page, int count, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductFeedback, as getProductComments does.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductFeedback(p0, page, count), provider, callback);
    }

    public void loadPagedCollection(String categoryId, String lastId, int p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getTryonList with category, last id and the int.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTryonList(categoryId, lastId, p2), provider, callback);
    }

    public void loadPagedItems(int pageNo, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Sends paging through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPagedItems(pageNo, pageSize), provider, callback);
    }

    public void loadPagedItemsByCode(String type, int page, int size, LifecycleTransformer provider, ResultCallback callback) {
        // Sends type and paging through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPagedItemsByCode(type, page, size), provider, callback);
    }

    public void loadPagedSearch(String feedbackId, int page, int p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getSharePhotoDetailLikeUserList with the feedback id and paging.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSharePhotoDetailLikeUserList(feedbackId, page, p2), provider, callback);
    }

    public void loadPaginatedDefaults(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadPaginatedDefaults with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPaginatedDefaults(), provider, callback);
    }

    /**
     * Both codes that pass reach the callback as a JSONObject. Other codes arrive as
     * ErrorCodeException.
     */
    public void loadPaymentInfo(Object payType, int payType1, Object itemId, LifecycleTransformer provider, ResultCallback callback) {
        // PayExpressActivity reads the whole reply: code 100 carries paymentInfo, 110 means nothing to pay.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).loadPaymentInfo(payType, payType1, itemId)
                .map(PAY_REPLY), (Observable.Transformer) provider, callback);
    }

    public void loadPaymentMethods(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadPaymentMethods with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPaymentMethods(), provider, callback);
    }

    public void loadPaymentRecords(String invalidCartIds, String p1, LifecycleTransformer provider, ResultCallback callback) {
        // Calls deleteWishCartItems with the ids and p1.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).deleteWishCartItems(invalidCartIds, p1), provider, callback);
    }

    public void loadPendingCount(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadPendingCount with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPendingCount(), provider, callback);
    }

    public void loadPendingReviews(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getAllDislikeTagInfo with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getAllDislikeTagInfo(), provider, callback);
    }

    /**
     * Unlike searchByPicture, the label slot is null and the ids are split without trimming.
     * paramBean must not be null.
     */
    public void loadPictureSearch(int mPage, int mCount, String searchUrl, CategoryParamBean paramBean, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).searchProductByPicture(mPage, mCount, null, searchUrl,
                TextUtils.isEmpty(paramBean.sizeID) ? null : Arrays.asList(paramBean.sizeID.split(",")),
                TextUtils.isEmpty(paramBean.tagID) ? null : Arrays.asList(paramBean.tagID.split(","))), provider, callback);
    }

    public void loadPolicyList(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getInviteFriendsPageInfo with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getInviteFriendsPageInfo(), provider, callback);
    }

    public void loadPopupNotice(int p0, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPopupView, as loadMemberPoints does.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPopupView(p0), provider, callback);
    }

    public void loadPriceRange(Object p0, String date, String startTime, String oidList, String expressNo, String p5, LifecycleTransformer provider, ResultCallback callback) {
        // Passes p0 as an Object and five strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPriceRange(p0, date, startTime, oidList, expressNo, p5), provider, callback);
    }

    public void loadProductById(int nowPage, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getFinanceTransactionRecord with the page.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFinanceTransactionRecord(nowPage), provider, callback);
    }

    public void loadProductDetailWithSku(String orderId, String p1, String p2, int p3, LifecycleTransformer provider, ResultCallback callback) {
        // Calls setProductPrice with three strings and an int.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).setProductPrice(orderId, p1, p2, p3), provider, callback);
    }

    public void loadProductsTypeA(String invitationCode, Object defaultCouponsId, Object cardTemplateId, Object selectAbleAutoPay, String targetCardTemplateId, String entryPath, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards six values, Objects included, in the given order.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadProductsTypeA(invitationCode, defaultCouponsId, cardTemplateId, selectAbleAutoPay, targetCardTemplateId, entryPath), provider, callback);
    }

    public void loadProfileDetails(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getBrandCollectionPage through subscribeData, the same call as
        // loadBrandCollectionData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getBrandCollectionPage(), provider, callback);
    }

    public void loadPromotionProducts(String promotionId, int page, int pageSize, String sortId, Object p4, Object p5, Map<String, String> filterParams, String pushId, String channelId, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards nine values. The filter map sits between p5 and pushId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPromotionProducts(promotionId, page, pageSize, sortId, p4, p5, filterParams, pushId, channelId), provider, callback);
    }

    public void loadPromotionRecords(Object btnType, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object btnType through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadPromotionRecords(btnType), provider, callback);
    }

    public void loadRangeByIds(int page, int limit, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getEditorialsPage with page and limit.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getEditorialsPage(page, limit), provider, callback);
    }

    public void loadRecommendFeedPage(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the page through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadRecommendFeedPage(page), provider, callback);
    }

    public void loadRecommendations(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getUserInfo, like loadUserInfo.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserInfo(), provider, callback);
    }

    public void loadRecordByType(String categoryId, String lastId, int p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getFavorList with category, last id and the int.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getFavorList(categoryId, lastId, p2), provider, callback);
    }

    public void loadRecordList(String orderId, String p1, LifecycleTransformer provider, ResultCallback callback) {
        // Calls signOrder, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).signOrder(orderId, p1), provider, callback);
    }

    public void loadRecordsByCode(String topicId2, int currentPage, int pageSize, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getTopicDetailPage with the topic id and paging.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getTopicDetailPage(topicId2, currentPage, pageSize), provider, callback);
    }

    public void loadRecordsByCodeAsync(String skuId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends skuId through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadRecordsByCodeAsync(skuId), provider, callback);
    }

    public void loadReviewStatus(int p0, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getReviewOrderList with p0.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getReviewOrderList(p0), provider, callback);
    }

    public void loadSaleOrderBySn(String orderId, Object addrId, Object appointDate, Object appointPeriod, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the order id and three Objects through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadSaleOrderBySn(orderId, addrId, appointDate, appointPeriod), provider, callback);
    }

    public void loadSaleOrderList(String p0, String orderStatus, String lastOrderId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls listOrders, as getBoughtOrders does.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).listOrders(p0, orderStatus, lastOrderId), provider, callback);
    }

    public void loadSaleOrderSummary(Object p0, Object p1, Object p2, String tall, String weight, String bust, String waist, String hip, String p8, Object p9, String dislikeTags, String defectIds, LifecycleTransformer provider, ResultCallback callback) {
        // p0, p1, p2 and p9 go through str(). The same endpoint is called by updateUserInfo with
        // casts instead.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).updateUserBaseInfoResult(str(p0), str(p1), str(p2), tall, weight, bust, waist, hip, p8, str(p9), dislikeTags, defectIds), provider, callback);
    }

    public void loadSaleProductDetail(String p0, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getLiveIndex with p0.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveIndex(p0), provider, callback);
    }

    /**
     * Only the size filter is split. categoryId goes in the source slot of
     * searchProductsByKeyword, and paramBean must not be null.
     */
    public void loadSearchFulldressProducts(int page, int count, String key, int categoryId, CategoryParamBean paramBean, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).searchProductsByKeyword(key, categoryId, page, count,
                paramBean.order, paramBean.stockFirst, null, null, null, null,
                TextUtils.isEmpty(paramBean.sizeID) ? null : Arrays.asList(paramBean.sizeID.split(",")), null, null,
                AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()), provider, callback);
    }

    /**
     * Puts p4 in payOrder's third slot and p2 in the fourth, then skuId, addrId, p6, p7, path and
     * orderOid. The rest are null.
     */
    public void loadSearchParamProducts(int p0, int payMethod, Object p2, Object skuId, Object p4, Object addrId, Object p6, Object p7, String path, String orderOid, LifecycleTransformer provider, ResultCallback callback) {
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).payOrder(p0, payMethod, str(p4), str(p2), str(skuId), null, null, null,
                str(addrId), null, null, null, null, null, null, str(p6), str(p7), path, orderOid).map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    // Same reread as the other raw payment calls, but a failing code becomes a
                    // plain RuntimeException here, not an ErrorCodeException.
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void loadSearchParamProducts(String skuId, String newSkuId, LifecycleTransformer provider, ResultCallback callback) {
        // The two-string overload replaces a sku size through subscribeMessage.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).replaceSkuSizeInUserCloset(skuId, newSkuId), provider, callback);
    }

    public void loadServiceStatus(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getUserWalletInfo with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserWalletInfo(), provider, callback);
    }

    public void loadShareRecords(String number, LifecycleTransformer provider, ResultCallback callback) {
        // Integer.parseInt throws on non-numeric or null text on the caller's thread, before any
        // request.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).productNotInterested(Integer.parseInt(number)), provider, callback);
    }

    public void loadShippingTemplate(String skuIds, LifecycleTransformer provider, ResultCallback callback) {
        // Sends skuIds through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadShippingTemplate(skuIds), provider, callback);
    }

    public void loadShortListProducts(int page, int pageSize, String searchKey, String searchKeyId, String pushId, String searchPid, String searchPath, String sortId, int onlyAliveFlag, Map<String, String> filterParams, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards ten values in the given order, the filter map last.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadShortListProducts(page, pageSize, searchKey, searchKeyId, pushId, searchPid, searchPath, sortId, onlyAliveFlag, filterParams), provider, callback);
    }

    public void loadSignupState(int page, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getUserOrderList with the page.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getUserOrderList(page), provider, callback);
    }

    public void loadSpecialAreaItems(Object courierId, Object addrId, LifecycleTransformer provider, ResultCallback callback) {
        // Passes both Objects through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadSpecialAreaItems(courierId, addrId), provider, callback);
    }

    public void loadStartupData(ResultCallback callback) {
        // Has no provider, and calls getUserInfo.
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class).getUserInfo(), callback);
    }

    public void loadStockById(String skuId, String rentStartTime, String rentReturnTime, LifecycleTransformer provider, ResultCallback callback) {
        // Sends skuId and the rent start and return times through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadStockById(skuId, rentStartTime, rentReturnTime), provider, callback);
    }

    public void loadStockSummary(LifecycleTransformer provider, ResultCallback callback) {
        // Calls loadStockSummary with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadStockSummary(), provider, callback);
    }

    public void loadSubTypeList(String phone, String code, LifecycleTransformer provider, ResultCallback callback) {
        // Calls login with phone and code through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).login(phone, code), provider, callback);
    }

    public void loadSubsidyRecords(String p0, String roomID, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getRoomFreeCouponList with p0 and the room id.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getRoomFreeCouponList(p0, roomID), provider, callback);
    }

    public void loadTagSizeProducts(String listTag, int categoryId, int page, int count, CategoryParamBean categoryParam, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getProductListV1 with only size and tag split. The keyword is null, categoryId
        // sits in the source slot, and listTag goes last.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getProductListV1(page, count, categoryParam.stockFirst,
                categoryParam.order, categoryParam.showContent, categoryParam.isShortList, null, categoryId,
                TextUtils.isEmpty(categoryParam.sizeID) ? null : Arrays.asList(categoryParam.sizeID.split(",")), null, null, null,
                TextUtils.isEmpty(categoryParam.tagID) ? null : Arrays.asList(categoryParam.tagID.split(",")), null, null, null,
                AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds(), listTag), provider, callback);
    }

    public void loadTaggedItems(Object p0, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadTaggedItems(p0), provider, callback);
    }

    public void loadTaggedItemsAsync(String stockIds, String requestStockIds, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getInHandOrderList with the two id strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getInHandOrderList(stockIds, requestStockIds), provider, callback);
    }

    public void loadTaggedList(String orderId, String mailNo, LifecycleTransformer provider, ResultCallback callback) {
        // Sends orderId and mailNo through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadTaggedList(orderId, mailNo), provider, callback);
    }

    public void loadTaggedRecord(String p0, String templateIds, LifecycleTransformer provider, String p3, ResultCallback callback) {
        // provider sits before p3 in this signature, and p3 goes last.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadTaggedRecord(p0, templateIds, p3), provider, callback);
    }

    public void loadToastMessage(String detailIdList, String p1, String p2, String isAnonymous, String p4, String finalReviewImage, LifecycleTransformer provider, ResultCallback callback) {
        // Calls addOrderFeedback with six strings.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).addOrderFeedback(detailIdList, p1, p2, isAnonymous, p4, finalReviewImage), provider, callback);
    }

    public void loadTrackingPage(String topicIds, int likeNum, int notLikeNum, LifecycleTransformer provider, ResultCallback callback) {
        // Sends topic ids and the like counts through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadTrackingPage(topicIds, likeNum, notLikeNum), provider, callback);
    }

    /**
     * Each Object goes through String.valueOf, so a null reaches the endpoint as the text "null",
     * unlike str() elsewhere.
     */
    public void loadTrackingPair(Object stockId, Object start, Object finish, LifecycleTransformer provider, ResultCallback callback) {
        // the gown order to confirm, paired with the user's addresses (ResultPair: order first)
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getGownOrderDetail(String.valueOf(stockId), String.valueOf(start), String.valueOf(finish)),
                ApiClient.createService(ApiService.class).getAddressListResult(), provider, callback);
    }

    public void loadTransactionDetail(String p0, String stockIds, LifecycleTransformer provider, ResultCallback callback) {
        // Calls generateMultiOrder with p0 and the stock ids.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).generateMultiOrder(p0, stockIds), provider, callback);
    }

    public void loadTypeRecords(String oid, Object addressId, LifecycleTransformer provider, ResultCallback callback) {
        // addressId goes through String.valueOf, so a null becomes "null".
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).setConsignReverseAddress(oid, String.valueOf(addressId)), provider, callback);
    }

    public void loadUserCouponCheck(int loginRequestMode, LifecycleTransformer provider, ResultCallback callback) {
        // Zips user info with myPage for the mode, so the callback gets both together.
        ApiResultHelper.subscribeZipped(ApiClient.createService(ApiService.class).getUserInfo(),
                ApiClient.createService(ApiService.class).myPage(loginRequestMode), provider, callback);
    }

    public void loadUserFeedback(int pageNo, int pageRow, String followUid, LifecycleTransformer provider, ResultCallback callback) {
        // Sends paging and the followed uid.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadUserFeedback(pageNo, pageRow, followUid), provider, callback);
    }

    public void loadUserOwnLine(String p0, String shareId, String p2, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getShareDetail, as getShareForGuide does.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getShareDetail(p0, shareId, p2), provider, callback);
    }

    public void loadUserProfileData(String feedbackData, LifecycleTransformer provider, ResultCallback callback) {
        // The one-string overload calls submitOrderFeedback.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).submitOrderFeedback(feedbackData), provider, callback);
    }

    public void loadUserProfileData(String orderType, String using, LifecycleTransformer provider, ResultCallback callback) {
        // The two-string overload calls getCiZuOrderList.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCiZuOrderList(orderType, using), provider, callback);
    }

    public void loadWalletBalance(int isShowProgress, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the int through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadWalletBalance(isShowProgress), provider, callback);
    }

    public void loadWishCount(Object product_id, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object id through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadWishCount(product_id), provider, callback);
    }

    public void loadWishDetail(String cartIds, LifecycleTransformer provider, ResultCallback callback) {
        // Calls listCartInfo with the cart ids.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).listCartInfo(cartIds), provider, callback);
    }

    public void loadWishProducts(int pageIndex, int countId, CategoryParamBean mParams, Object p3, String selectedWishlistId, Object p5, LifecycleTransformer provider, ResultCallback callback) {
        // The wishlist id fills the slot loadWishList uses for second. The two other string slots
        // and the label slot are null, and mParams must not be null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getWishList(pageIndex, countId, mParams.stockFirst, null,
                0, selectedWishlistId, null, mParams.sizeID, mParams.typeID, mParams.seasonID, null), provider, callback);
    }

    public void loadWithCount(String skuId, String methodType, String path, int hasNew, LifecycleTransformer provider, ResultCallback callback) {
        // The raw reply goes to the callback through subscribeOn.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).loadWithCount(skuId, methodType, path, hasNew), (Observable.Transformer) provider, callback);
    }

    public void loadWithdrawalRecords(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getPosting with all three values null.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getPosting(null, null, null), provider, callback);
    }

    public void openRecommendOrCollection() {
        // Has no lifecycle and ignores both outcomes.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).openRecommendOrCollection(), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void postBrandCollectionEvent(int p0, String p1) {
        // Only delegates to loadBrandCollection, which posts the event.
        loadBrandCollection(p0, p1);
    }

    public void postContractEvent(String p0) {
        // Delegates to checkMessageState, which posts a MessageEvent with this tag.
        checkMessageState(p0);
    }

    public void postCourierInfoEvent(String mailNo, String p1) {
        // Has no lifecycle and ignores both outcomes.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).postCourierInfoEvent(mailNo, p1), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void postFavorStyleEvent(String p0) {
        // Has no lifecycle and ignores both outcomes.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).postFavorStyleEvent(p0), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void postGownDepositRefundEvent(String p0) {
        // Delegates to loadGownDepositRefund, which posts the event.
        loadGownDepositRefund(p0);
    }

    public void prepareWeChatShare(Object bean, LifecycleTransformer provider, ResultCallback callback) {
        // bean must be a WebShareBean, or the cast throws on the caller's thread.
        buildWeChatShare((WebShareBean) bean, provider, callback);
    }

    public void prepareWeChatTimelineShare(Object bean, LifecycleTransformer provider, ResultCallback callback) {
        // bean must be a WebShareBean, or the cast throws.
        buildWeChatTimelineShare((WebShareBean) bean, provider, callback);
    }

    public void prepareWeiboShare(Object bean, LifecycleTransformer provider, ResultCallback callback) {
        // bean must be a WebShareBean, or the cast throws.
        buildWeiboShare((WebShareBean) bean, provider, callback);
    }

    public void reportBrowsedProducts(String productId, List<ProductBean> products, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportRelatedProducts, as uploadShownProducts does.
        reportRelatedProducts(productId, products, provider, callback);
    }

    public void reportExposure(List<ProductBean> list, LifecycleTransformer provider) {
        // Delegates to the search-normal report, whose outcome is ignored.
        reportSearchNormalProducts(list, provider);
    }

    public void reportProductView(String p0, String path, ResultCallback callback) {
        // Delegates to reportProductClick, which has no lifecycle.
        reportProductClick(p0, path, callback);
    }

    public void reportVisibleParts(List<TopicPartBean> postingParts, List<TopicPartBean> needAddList, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to the can-buy posting report, not reportPostingProducts.
        reportCanBuyPostingProducts(postingParts, needAddList, provider, callback);
    }

    public void requestLinkUrl(Object linkUrl, Map<String, String> paramsMap, LifecycleTransformer provider, ResultCallback callback) {
        // Passes linkUrl and the map through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).requestLinkUrl(linkUrl, paramsMap), provider, callback);
    }

    public void reserveRevert(String addrId, String orderInfoId, String predictBackDate, String predictBackPeriod, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the address, order, date and period through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).reserveRevert(addrId, orderInfoId, predictBackDate, predictBackPeriod), provider, callback);
    }

    public void saveInviteCode(String code, LifecycleTransformer provider, ResultCallback callback) {
        // Sends the code to saveInviteCode through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).saveInviteCode(code), provider, callback);
    }


    public void showToastMessage(String p0) {
        // Has no lifecycle and ignores both outcomes.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class).showToastMessage(p0), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(Object object) {
            }
        });
    }

    public void submitEvent(String linkUrl, String eventId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends linkUrl and eventId through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).submitEvent(linkUrl, eventId), provider, callback);
    }

    public void submitSaleRequest(String size, String job, String birth, String tall, String heavy, String chest, String waist, String hipline, String fit, String favorStyle, String dislikeTags, String defectIds, LifecycleTransformer provider, ResultCallback callback) {
        // Sends twelve profile strings to updateUserBaseInfo, and the callback gets the message.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).updateUserBaseInfo(size, job, birth, tall, heavy, chest, waist, hipline, fit, favorStyle, dislikeTags, defectIds), provider, callback);
    }

    public void updateUserInfo(Object p0, Object p1, String dateTime, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, LifecycleTransformer provider, ResultCallback callback) {
        // Casts each Object to String, so any other type throws before any request, while nulls
        // pass.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).updateUserBaseInfoResult((String) p0, (String) p1, dateTime, (String) p3, (String) p4, (String) p5, (String) p6, (String) p7, (String) p8, (String) p9, (String) p10, (String) p11), provider, callback);
    }

    public void uploadBrandListProducts(List<ProductListBean> change, String reportPageId, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates with the page id as the report URL.
        reportBrandListProducts(change, reportPageId, provider, callback);
    }

    public void uploadFullDressProducts(List<ProductBean> exposedList, LifecycleTransformer provider) {
        // Delegates to the full-dress report, whose outcome is ignored.
        reportFullDressProducts(exposedList, provider);
    }

    public void uploadImageFile(String path, String imageType, LifecycleTransformer provider, ResultCallback callback) {
        // user/modifyUserInfo: the text parts and their sign as SignedRequestFunc builds them (imageType among the
        // signed values), and the file's bytes; the callback gets the reply's msg.
        AppConfig config = AppConfig.getInstance();
        TreeMap<String, String> fields = new TreeMap<>(new CaseInsensitiveKeyComparator(null));
        fields.put("device", "Android");
        fields.put("version", CommonUtils.getVersionName(YiApplication.getInstance()));
        // Takes the device id from CommonUtils and the channel from getChannelName, while
        // uploadImage uses AppConfig's device token and getChannel, so the two uploads can send
        // different values.
        fields.put("deviceId", CommonUtils.getDeviceId());
        fields.put("uid", config.getUid());
        // One timestamp is read here and reused for its part and the signed text.
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        fields.put("regionId", config.getRegion() == null ? "" : config.getRegion());
        fields.put("androidchannelId", config.getChannelName());
        fields.put("imageType", imageType);
        StringBuffer sb = new StringBuffer();
        Map<String, RequestBody> parts = new HashMap<>();
        // One loop fills the signed text and the parts from the same entries, so each part equals
        // the value it was signed with.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            sb.append(field.getValue());
            parts.put(field.getKey(), RequestBody.create(MediaType.parse("text/plain"), field.getValue()));
        }
        // Login state picks getEncryptedKey or getEncryptedUrl as the appended key, and
        // DigestUtils makes the sign.
        String sign = DigestUtils.digest(sb.append(config.isLoggedIn() ? config.getEncryptedKey() : config.getEncryptedUrl()).toString().getBytes());
        // The media type follows the extension: ".png" gives image/png and anything else, ".PNG"
        // included, image/jpeg. A null path throws before any request.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).modifyUserInfo(parts.get("device"),
                parts.get("version"), parts.get("deviceId"), parts.get("uid"), RequestBody.create(MediaType.parse("text/plain"), sign),
                parts.get("timestamp"), parts.get("regionId"), parts.get("androidchannelId"), parts.get("imageType"),
                RequestBody.create(MediaType.parse(path.endsWith(".png") ? "image/png" : "image/jpeg"), new File(path))), provider, callback);
    }

    public void uploadInnerProducts(String productId, List<InnerProductBean> innerProductList, LifecycleTransformer provider) {
        // Delegates to the inner-product report, whose outcome is ignored.
        reportInnerProducts(productId, innerProductList, provider);
    }

    public void uploadLiveImageBackground(String serverCallbackReturnBody, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getLiveImageBackground with the callback body text.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getLiveImageBackground(serverCallbackReturnBody), provider, callback);
    }

    public void uploadLiveProducts(String roomID, List<ProductBean> productBeans, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportLiveProducts, labelled product_live_list.
        reportLiveProducts(roomID, productBeans, provider, callback);
    }

    public void uploadNewHomeProducts(List<ProductListBean> newComments, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportNewHomeProducts.
        reportNewHomeProducts(newComments, provider, callback);
    }

    public void uploadPostingProducts(List<TopicPartBean> partList, List<TopicPartBean> parts, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportPostingProducts, so null lists send nothing.
        reportPostingProducts(partList, parts, provider, callback);
    }

    public void uploadProductComments(List<ProductCommentBean> productCommentBeans, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportSharePhotos.
        reportSharePhotos(productCommentBeans, provider, callback);
    }

    public void uploadProductListItems(List<ProductBean> beans, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportProductList, as uploadVisibleProducts does.
        reportProductList(beans, provider, callback);
    }

    public void uploadRentalProducts(List<ProductListBean> sendData, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportDynamicListProducts, whose label comes from the URL.
        reportDynamicListProducts(sendData, provider, callback);
    }

    public void uploadReviewImages(String refundReasonId, Object orderId, String reason, List<String> files, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object orderId and the file list through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).uploadReviewImages(refundReasonId, orderId, reason, files), provider, callback);
    }

    public void uploadSearchFullDressProducts(List<ProductBean> subs, LifecycleTransformer provider) {
        // Delegates to the search full-dress report, whose outcome is ignored.
        reportSearchFullDressProducts(subs, provider);
    }

    public void uploadSellProducts(List<SellProductItemBean> list, LifecycleTransformer provider) {
        // Delegates to reportPromotionProducts.
        reportPromotionProducts(list, provider);
    }

    public void uploadShortListProducts(String searchKey, List<ProductBean> currentProductList, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates with searchKey as the short-list id.
        reportShortListProducts(searchKey, currentProductList, provider, callback);
    }

    public void uploadShownProducts(String productId, List<ProductBean> productList, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportRelatedProducts.
        reportRelatedProducts(productId, productList, provider, callback);
    }

    public void uploadVisibleProducts(List<ProductBean> subList, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to reportProductList.
        reportProductList(subList, provider, callback);
    }

    public void uploadWishList(List<WishBean> subList, LifecycleTransformer provider) {
        // Delegates to reportWishProducts.
        reportWishProducts(subList, provider);
    }

    public void useCoupon(String couponId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends couponId to useCoupon through subscribeData.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).useCoupon(couponId), provider, callback);
    }

    public void loadCheckoutResult(LifecycleTransformer provider, ResultCallback callback) {
        // The no-argument overload of loadCheckoutResult.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCheckoutResult(), provider, callback);
    }

    public void loadCityList(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getConsignCategoryList. The nationId overload calls getCityList.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getConsignCategoryList(), provider, callback);
    }

    public void loadCommentList(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getShoppingCartOrderDetail with orderId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getShoppingCartOrderDetail(orderId), provider, callback);
    }

    public void loadCouponDetail(Object id, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object id through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCouponDetail(id), provider, callback);
    }

    public void loadCustomerService(LifecycleTransformer provider, ResultCallback callback) {
        // The overload without an id, on its own endpoint.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadCustomerService(), provider, callback);
    }

    public void loadLogisticsInfo(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Sends orderId through subscribeData. The overload without an id uses subscribeField.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadLogisticsInfo(orderId), provider, callback);
    }

    public void loadOrderTrace(String code, LifecycleTransformer provider, ResultCallback callback) {
        // Delegates to submitInviteCode, so the code is bound as an invitation.
        submitInviteCode(code, provider, callback);
    }

    public void loadPagedRecords(String p0, String p1, int page, int p3, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getSharePhotoList with two strings and paging.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getSharePhotoList(p0, p1, page, p3), provider, callback);
    }

    public void loadProductDetail(String orderId, LifecycleTransformer provider, ResultCallback callback) {
        // Calls getCourierAppointment with orderId.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getCourierAppointment(orderId), provider, callback);
    }

    public void loadRadioShortList(Object roomID, LifecycleTransformer provider, ResultCallback callback) {
        // Passes the Object room id through unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).loadRadioShortList(roomID), provider, callback);
    }

    public void loadRecommendCategories(LifecycleTransformer provider, ResultCallback callback) {
        // Calls getHomePageCategoryGroup with no arguments.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).getHomePageCategoryGroup(), provider, callback);
    }

    public void loadSearchResult(String skuId, int p1, Object p2, String state, LifecycleTransformer provider, ResultCallback callback) {
        // Hands the callback the whole JSONObject for codes 100 and 110. Other codes fail with
        // msg.
        ApiResultHelper.subscribeOn(ApiClient.createService(ApiService.class).loadSearchResult(skuId, p1, p2, state).map(new Func1<JsonObject, JSONObject>() {
            @Override
            public JSONObject call(JsonObject object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    int code = json.optInt("code");
                    if (code != 100 && code != 110) {
                        throw new RuntimeException(json.optString("msg"));
                    }
                    return json;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }), (Observable.Transformer) provider, callback);
    }

    public void sendVerifyCode(String phone, LifecycleTransformer provider, ResultCallback callback) {
        // Calls sendVerification through subscribeMessage, as loadLimitedGoods does.
        ApiResultHelper.subscribeMessage(ApiClient.createService(ApiService.class).sendVerification(phone), provider, callback);
    }

    public void submitOrderReview(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String stockIds, Object p10, String p11, LifecycleTransformer provider, ResultCallback callback) {
        // Forwards twelve values. p10 is an Object and passes unchanged.
        ApiResultHelper.subscribeData(ApiClient.createService(ApiService.class).submitOrderReview(p0, p1, p2, p3, p4, p5, p6, p7, p8, stockIds, p10, p11), provider, callback);
    }
}
