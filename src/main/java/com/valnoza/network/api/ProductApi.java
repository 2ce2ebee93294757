/*
 * Wraps each backend call the app makes in one method: it gets an ApiService from NetworkClient,
 * calls one endpoint, sometimes chains a map step through a helper object built with this
 * instance, and passes the observable, the caller's lifecycle transformer and a subscriber to
 * RequestHelper.request, requestRaw, requestField (which also takes a response field name) or
 * requestBoth (which takes two observables). Upload methods start from a one-item
 * Observable.just(""), map the caller's list into a payload, then flatMap into a follow-up
 * observable. Many methods read the AppConfig singleton for dislike tags, defect ids, device and
 * user data. No mutable fields exist here, so the methods can be called in any order.
 */
package com.valnoza.network.api;

import android.text.TextUtils;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.sign.DigestUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Entry point for the app's product, order, wish list and account requests. Every method returns
 * void, and results arrive only through the subscriber given or built inside. Each call asks
 * NetworkClient.createService for the ApiService service.
 */
public class ProductApi {

    /**
     * Sent as the last argument of getProductListV2. Only loadProductListV2 reads it, so changing
     * it affects only that request.
     */
    private static final String READ_KEY = "RADIO_SHORT_LIST";

    /**
     * Package-private, so code outside com.valnoza.network.api cannot create its own instance and
     * has to go through getInstance.
     */
    ProductApi() {
    }

    /**
     * Returns the object stored in ApiHolder.api instead of building a new one on each call. The
     * class has no instance fields, so all callers share one stateless object.
     */
    public static ProductApi getInstance() {
        return ApiHolder.api;
    }

    /**
     * The plain A and B calls go through request, while getProductsAByKey uses requestRaw. Moving
     * a call from one entry point to the other changes which RequestHelper path handles its
     * response.
     */
    public void getProductsA(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsA(), lifecycle, subscriber);
    }

    public void getProductsAByKey(String key, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).getProductsAByKey(key), lifecycle, subscriber);
    }

    public void getProductsB(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsB(), lifecycle, subscriber);
    }

    /**
     * The literal productShareRecordId is given to requestField together with the observable. No
     * constant holds this name, so a renamed server field has to be matched here by hand.
     */
    public void getProductShareRecord(String productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getProductShareRecord(productId),
                lifecycle, "productShareRecordId", subscriber);
    }

    public void getProductsC(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The getProductsC response passes through AddressListParseFunc before RequestHelper sees
        // it, so the subscriber receives that function's output. getProductsCByKey below has no
        // such step.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsC()
                .map(new AddressListParseFunc(this)), lifecycle, subscriber);
    }

    public void getProductsCByKey(String key, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsCByKey(key), lifecycle, subscriber);
    }

    public void getProductsD(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsD(), lifecycle, subscriber);
    }

    public void getProductsDByKey(String key, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // As with the A pair, the plain D call uses request and its keyed variant uses requestRaw.
        // The C pair differs: both of its calls use request.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).getProductsDByKey(key), lifecycle, subscriber);
    }

    public void loadRecoTopic(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getRecoTopic(), lifecycle, subscriber);
    }

    public void loadOrderDetailV2(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderDetailV2(orderNo), lifecycle, subscriber);
    }

    public void loadGownAvailability(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Takes no parameters, and its response goes through requestRaw instead of request.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class)
                .getGownAvailability(), lifecycle, subscriber);
    }

    public void loadContract(String update, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // loadContract and loadCardContract both give requestField the field name contract, but
        // they call different endpoints: getContract with the caller's update string, and
        // getCardContract with no arguments.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class)
                .getContract(update), lifecycle, "contract", subscriber);
    }

    public void unlockCouponUse(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // No arguments are sent. requestField is tied to the isSuccess field name, so the caller's
        // subscriber is wired to that field handling, not to the plain request path.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class)
                .unlockCouponUse(), lifecycle, "isSuccess", subscriber);
    }

    public void loadCourierAppointment(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCourierAppointment(orderNo), lifecycle, subscriber);
    }

    public void loadConsignCategoryList(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignCategoryList(), lifecycle, subscriber);
    }

    public void loadFeedbackProduct(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getOrderFeedbackProducts(orderNo), lifecycle, subscriber);
    }

    public void closeTitleScroll(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The endpoint's only argument is a single space. It is a fixed literal, not caller input,
        // so every call sends identical data.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).closeTitleScroll(" "), lifecycle, subscriber);
    }

    public void deleteFeedback(String feedbackProductId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).deleteFeedback(feedbackProductId), lifecycle, subscriber);
    }

    public void loadProductListV2(String tagList, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Only tagList comes from the caller. Every other argument is a fixed literal or READ_KEY,
        // so two calls differ only by their tag list.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getProductListV2(1, 100, tagList, "-1", 2, 2, "0", 1, 1, READ_KEY), lifecycle, subscriber);
    }

    public void loadRentDays(String gownId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The searchAvailableDays response for gownId passes through RentDayListFunc, which holds
        // this instance, before the subscriber gets it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).searchAvailableDays(gownId)
                .map(new RentDayListFunc(this)), lifecycle, subscriber);
    }

    public void loadConsignWaitSendList(String source, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignWaitSendList(source), lifecycle, subscriber);
    }

    public void loadConsignOrderList(String source, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignOrderList(source), lifecycle, subscriber);
    }

    public void loadConsignOrderDetail(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignOrderDetail(orderNo), lifecycle, subscriber);
    }

    public void loadShoppingCartOrderDetail(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getShoppingCartOrderDetail(orderNo), lifecycle, subscriber);
    }

    /**
     * getSearchSuggest near the end calls the same searchSuggest endpoint. The two methods behave
     * the same apart from their parameter names.
     */
    public void searchSuggest(String keyword, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .searchSuggest(keyword), lifecycle, subscriber);
    }

    public void loadImageBackground(String imageBelongClass, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getImageBackground(imageBelongClass), lifecycle, subscriber);
    }

    public void loadCartInfo(String tagList, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getCartInfo(tagList), lifecycle, subscriber);
    }

    /**
     * page, pageSize and parentProductId are forwarded without checks, so zero or negative values
     * reach the endpoint as given.
     */
    public void loadDiscoverPage(int page, int pageSize, int parentProductId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getDiscoverPage(page, pageSize, parentProductId), lifecycle, subscriber);
    }

    public void loadBrandProductList(int brandId, int page, int pageSize, String size, String type, String order, String stock, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The seven caller values are followed by the fixed BRAND_V3 literal. The brand id is an
        // int here, while some other methods pass brand ids as Strings.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getBrandProductList(brandId, page, pageSize, size, type, order, stock, "BRAND_V3"), lifecycle, subscriber);
    }

    public void loadSearchProductsV3(int page, int pageSize, int host, String brandId, String typeId, String sceneId, String size,
                                     String sizeGroup, String customised, String color, String stockFirst, String appointCode, String seasonId,
                                     String filterId, String tagId, String sort, HashMap<String, String> tag, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The seventeen values go to searchProductsV3 in this method's parameter order, with the
        // tag map last. Most of them are Strings, so swapping two neighbours at a call site still
        // compiles, and the request carries the wrong filters.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .searchProductsV3(page, pageSize, host, brandId, typeId, sceneId, size, sizeGroup,
                customised, color, stockFirst, appointCode, seasonId, filterId, tagId, sort, tag), lifecycle, subscriber);
    }

    public void loadHomepageRecommend(int userId, int page, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getHomepageRecommend(userId, page), lifecycle, subscriber);
    }

    public void loadCategoryProductList(int page, int pageSize, CategoryParamBean paramBean, int host, HashMap<Integer, List<ProductBean>> map, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {

        // Each comma-separated id string in paramBean becomes a list. A null or empty string
        // leaves the list null, so the endpoint gets null instead of an empty list. For example,
        // sizeID "3,5" gives ["3","5"], and "3,,5" gives ["3","","5"] because split keeps empty
        // pieces in the middle. paramBean is read directly, so it must not be null.
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                // Arrays.asList wraps the split array in a fixed-size list. Any later add or
                // remove on it throws UnsupportedOperationException.
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                // If anything here throws, the stack trace is printed and size stays null. The
                // request then goes out without a size filter instead of failing.
                e.printStackTrace();
            }
        }
        List<String> type = null;
        if (!TextUtils.isEmpty(paramBean.typeID)) {
            try {
                type = Arrays.asList(paramBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> scene = null;
        if (!TextUtils.isEmpty(paramBean.sceneID)) {
            try {
                scene = Arrays.asList(paramBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // seasonID is parsed before filterID here, but season is passed last among the lists in
        // the request below. The argument order in the call, not this build order, must match
        // getFilteredProductList.
        List<String> season = null;
        if (!TextUtils.isEmpty(paramBean.seasonID)) {
            try {
                season = Arrays.asList(paramBean.seasonID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> filter = null;
        if (!TextUtils.isEmpty(paramBean.filterID)) {
            try {
                filter = Arrays.asList(paramBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> tag = null;
        if (!TextUtils.isEmpty(paramBean.tagID)) {
            try {
                tag = Arrays.asList(paramBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A trailing comma is dropped: colorID "2,4," gives ["2","4"], because String.split
        // removes trailing empty strings.
        List<String> color = null;
        if (!TextUtils.isEmpty(paramBean.colorID)) {
            try {
                color = Arrays.asList(paramBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // getFilteredProductList is filled by position. The keyword slot is null and from is 0
        // (loadSearchFullDressList fills both from its parameters). Then come the seven lists in
        // size, type, scene, filter, tag, color, season order, then paramBean.seatID, the
        // AppConfig dislike tags and defect ids, and the product_list literal. The result passes
        // through CategoryDuplicateFilter, which is built with this instance, host and the
        // caller's map object.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getFilteredProductList(page, pageSize, paramBean.stockFirst, paramBean.order,
                paramBean.showContent, paramBean.isShortList, null, 0,
                size, type, scene, filter, tag, color, season, paramBean.seatID,
                AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds(),
                "product_list")
            .map(new CategoryDuplicateFilter(this, host, map)), lifecycle, subscriber);
    }

    public void loadWishListPage(int page, int pageSize, CategoryParamBean paramBean, String groupId, int host, String index, String convertTag, String updateTimestamp) {
        // Unlike loadWishList, this takes no lifecycle or subscriber. The response goes to a
        // WishInfoSubscriber built here with host and updateTimestamp, and the last argument is
        // null instead of product_wish_list. sizeID, typeID and seasonID are sent as raw comma
        // strings, not split into lists as the category methods do.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getWishList(page, pageSize, paramBean.stockFirst, groupId, 0, index, convertTag, paramBean.sizeID, paramBean.typeID, paramBean.seasonID, null),
            new WishInfoSubscriber(this, host, updateTimestamp));
    }

    public void loadWishList(int page, int pageSize, CategoryParamBean paramBean, String groupId, String index, String convertTag, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same endpoint and argument layout as loadWishListPage, with 0 in the fifth slot. Here
        // the result reaches the caller's own subscriber, bound by the caller's lifecycle
        // transformer.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getWishList(page, pageSize, paramBean.stockFirst, groupId, 0, index, convertTag, paramBean.sizeID, paramBean.typeID, paramBean.seasonID, "product_wish_list"),
            lifecycle, subscriber);
    }

    public void loadProductsByKeyword(int page, int pageSize, String searchText, int host, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Only searchText, host, the paging values and two paramBean fields are sent. The seven
        // filter-list slots between stockFirst and the dislike tags are all null.
        // loadSizeProductsByKeyword fills the size and tag slots, and loadProductsWithFilters
        // fills all seven.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .searchProductsByKeyword(searchText, host, page, pageSize, paramBean.order, paramBean.stockFirst, null, null, null, null, null, null, null, AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
            lifecycle, subscriber);
    }

    public void loadProductPage(int id, int page, String filterString, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Of getProductPage's nineteen positional arguments, only id, page and the twelfth
        // (filterString) are set; all the others are null. The response then passes through
        // UserOrderFeedbackFunc.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getProductPage(id, page, null, null, null, null, null, null, null, null, null, filterString, null, null, null, null, null, null, null)
            .map(new UserOrderFeedbackFunc(this)), lifecycle, subscriber);
    }

    public void loadFullDressList(int id, int page, String filter, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // size comes from sizeID and product from customizedID, each split on commas. An empty
        // source string leaves its list null.
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        List<String> product = null;
        if (!TextUtils.isEmpty(paramBean.customizedID)) {
            try {
                product = Arrays.asList(paramBean.customizedID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fixed "0" and fulldress_list literals surround the caller's filter,
        // paramBean.rentDate and the two lists. rentDate is forwarded as stored in paramBean,
        // without checks.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getFullDressList(id, page, "0", filter, paramBean.rentDate, size, product, "fulldress_list"), lifecycle, subscriber);
    }

    public void loadShortList(int sort, int order, String productType, String stockFirst, String reGetFirst, String size, String filter, String tag, int pageNum, HashMap<String, String> tags, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The SHORT_LIST literal sits between pageNum and the tags map. The other caller values go
        // through in parameter order.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getShortList(sort, order, productType, stockFirst, reGetFirst, size, filter, tag, pageNum, "SHORT_LIST", tags), lifecycle, subscriber);
    }

    public void loadProductPageWithTags(int id, int page, String tagList, String type, String size, String color, String season, String scene, String filter, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Fills slots three to eleven of getProductPage: tagList, two nulls, then type, size,
        // color, season, scene and filter. Slots twelve to nineteen are null.
        // TaggedProductPageFunc maps the result.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getProductPage(id, page, tagList, null, null, type, size, color, season, scene, filter, null, null, null, null, null, null, null, null)
            .map(new TaggedProductPageFunc(this)), lifecycle, subscriber);
    }

    public void loadProductPageWithStock(int id, int page, String productId, String productName, String color, String stock, String reGetFirst, String size, String product, String keywords, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Slot three gets color, four and five get productId and productName, nine gets stock, and
        // sixteen to nineteen get reGetFirst, size, product and keywords. Every other slot is
        // null. StockProductPageFunc maps the result.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getProductPage(id, page, color, productId, productName, null, null, null, stock, null, null, null, null, null, null, reGetFirst, size, product, keywords)
            .map(new StockProductPageFunc(this)), lifecycle, subscriber);
    }

    public void loadConsignmentSellerList(int host, int page, HashMap<String, String> map, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Sends the CONSIGNMENT_SELLER literal ahead of host, page and the caller's map. It passes
        // the field name oid to requestField, the same name placeDepositOrder and appointCourier
        // use.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getConsignmentSellerList("CONSIGNMENT_SELLER", host, page, map),
                lifecycle, "oid", subscriber);
    }

    public void loadHomepage(int id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The second argument is fixed at 0. loadHomepageDefault calls the same endpoint with
        // fixed values in both slots.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getHomepage(id, 0), lifecycle, subscriber);
    }

    public void loadUserCSBoxList(int tag, ResultSubscriber subscriber) {
        // No lifecycle transformer is given, so this uses the two-argument form of
        // RequestHelper.request with the caller's subscriber.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserCSBoxList(tag), subscriber);
    }

    public void loadBrandCollectionPage(int id, String tag) {
        // id and tag are not sent to the endpoint, which takes no arguments. They go to the
        // BrandCollectionSubscriber built here with this instance. getBrandCollectionPage further
        // down calls the same endpoint with a subscriber the caller supplies.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getBrandCollectionPage(),
           new BrandCollectionSubscriber(this, id, tag));
    }

    public void loadConsignBrandList(int tag, String keys, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignBrandList(tag, keys), lifecycle, subscriber);
    }

    public void purchaseCard(int pid, String cid, String ref, String ip, Integer payWay, String sceneName, String sceneMd5, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // A literal 0 sits between ip and payWay. payWay is a boxed Integer passed as is, so a
        // null value reaches purchaseCard unchanged.
        RequestHelper.request(NetworkClient.createService(ApiService.class).purchaseCard(pid, cid, ref, ip, 0, payWay, sceneName, sceneMd5),
            lifecycle, subscriber);
    }

    public void deleteUserMessage(long nid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The message id is a long, unlike most ids here, which are ints or Strings. The response
        // goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).deleteUserMessage(nid), lifecycle, subscriber);
    }

    public void loadExperiments(LifecycleTransformer lifecycle) {
        // The caller supplies only a lifecycle. The result goes to an ExperimentSubscriber created
        // for each call with this instance.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAnalysisExperiments(), lifecycle,
            new ExperimentSubscriber(this));
    }

    public void loadWishlistFilters(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getWishlistFilters(), lifecycle, subscriber);
    }

    public void loadUserInfo(ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserInfo(), subscriber);
    }

    public void loadWeChatShareRequest(WebShareBean shareBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // No ApiService call happens here. The share bean is wrapped in a one-item observable and
        // WeChatShareRequestBuilder maps it, so the subscriber gets the built value through the
        // same RequestHelper path as network results. loadWeChatTimelineRequest does the same with
        // WeChatShareTimelineBuilder.
        RequestHelper.request(rx.Observable.just(shareBean).map(new WeChatShareRequestBuilder(this)), lifecycle, subscriber);
    }

    public void freezeAliAuth(Integer operate, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // operate is unboxed with intValue, so a null operate throws NullPointerException before
        // any request is built. The ALI_AUTH_FREEZE code goes to queryByCode, the same endpoint
        // payDeposit uses with an order number in that slot.
        RequestHelper.request(NetworkClient.createService(ApiService.class).queryByCode("ALI_AUTH_FREEZE", operate.intValue()),
                lifecycle, subscriber);
    }

    public void savePushNotification(String contactWay) {
        // The push token is read from CommonUtils at call time and sent with contactWay and a
        // fixed 2. There is no caller subscriber; the response goes to a JpushSubscriber built
        // here.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).savePushInfo(contactWay, CommonUtils.getPushToken(), 2),
                new JpushSubscriber(this));
    }

    public void loadFollowOrFanList(String userId, int page, int pageSize, int type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Arguments reach getFollowOrFanList as userId, page, pageSize and type, in that order.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFollowOrFanList(userId, page, pageSize, type), lifecycle, subscriber);
    }

    public void loadSizeProductsByKeyword(String searchText, int page, int pageSize, int host, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Only tagID and sizeID are parsed. They fill the eleventh and twelfth slots of
        // searchProductsByKeyword, which loadProductsWithFilters also uses for size and tag.
        List<String> tag = null;
        if (!TextUtils.isEmpty(paramBean.tagID)) {
            try {
                tag = Arrays.asList(paramBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .searchProductsByKeyword(searchText, host, page, pageSize, paramBean.order, paramBean.stockFirst, null, null, null, null, size, tag, null, AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
            lifecycle, subscriber);
    }

    public void loadSharePhotoLikeUsers(String imageId, int page, int pageSize, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSharePhotoLikeUsers(imageId, page, pageSize), lifecycle, subscriber);
    }

    public void loadSaleProducts(String source, int page, int pageSize, String contactWay, String filters, String sort, HashMap<String, String> map, String stockFirst, String size, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The PROMOTION_PRODUCT_LIST literal is fixed in the fifth position, after contactWay. The
        // caller's filters, sort, map, stockFirst and size follow it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSaleProducts(source, page, pageSize, contactWay, "PROMOTION_PRODUCT_LIST", filters, sort, map, stockFirst, size),
            lifecycle, subscriber);
    }

    public void payDeposit(String orderNo, int from, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The order number goes through queryByCode as the code, with from as the int. The
        // response passes through CodeCheckJsonFunc5 before the subscriber gets it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).queryByCode(orderNo, from)
                .map(new CodeCheckJsonFunc5(this)), lifecycle, subscriber);
    }

    public void loadItemsByCode(String id, int sort, String pNum, String tags, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The getItemsByCode response is mapped by GsonToJsonConverter. loadByParams below calls a
        // different endpoint and has no map step.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getItemsByCode(id, sort, pNum, tags)
            .map(new GsonToJsonConverter(this)), lifecycle, subscriber);
    }

    public void loadByParams(String id, int sort, String pNum, String filter, String method, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getItemsByParams(id, sort, pNum, filter, method), lifecycle, subscriber);
    }

    public void pushAction(String id, LifecycleTransformer lifecycle) {
        // Only a lifecycle comes from the caller. The response is handed to a NoopSubscriber built
        // here, so the caller receives nothing back.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).pushAction(id), lifecycle,
                new NoopSubscriber(this));
    }

    public void loadOrderDetailInfo(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderDetailInfo(orderNo), lifecycle, subscriber);
    }

    public void loadCategoryA(String category, Integer amount, Integer freeAmount, Integer oldAmount, String level, LifecycleTransformer lifecycle,
                              ResultSubscriber subscriber) {
        // Fixes cardType to A and forwards everything else to loadCardList unchanged. For example,
        // loadCategoryA("x", 1, 0, 2, "L", ...) sends getCardList("x", 1, 0, 2, "A", "L").
        // loadCardListB does the same with B.
        loadCardList(category, amount, freeAmount, oldAmount, "A", level, lifecycle, subscriber);
    }

    public void loadCardList(String category, Integer amount, Integer freeAmount, Integer oldAmount, String cardType, String level, LifecycleTransformer lifecycle,
                              ResultSubscriber subscriber) {
        // amount, freeAmount and oldAmount are boxed Integers forwarded as is, so null values
        // reach getCardList unchanged.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCardList(category, amount, freeAmount, oldAmount, cardType, level),
                lifecycle, subscriber);
    }

    public void loadProductFilters(String sort, String from) {
        // Only sort is sent. from goes to the CustomizedFilterSubscriber built here, which
        // receives the response.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductFilters(sort),
            new CustomizedFilterSubscriber(this, from));
    }

    public void loadSharePhotoList(String red, String id, int pageSize, int type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSharePhotoList(red, id, pageSize, type), lifecycle, subscriber);
    }

    public void loadFavorList(String contactWay, String favorType, int pageSize, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFavorList(contactWay, favorType, pageSize), lifecycle, subscriber);
    }

    public void loadFreeCouponList(String category, String status, int type, String user, String date, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFreeCouponList(category, status, type, user, date), lifecycle, subscriber);
    }

    public void postEvent(String deviceId, String appVersion, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).postEvent(deviceId, appVersion), lifecycle, subscriber);
    }

    public void sendFreeCoupon(String id, String card, LifecycleTransformer lifecycle, String source, ResultSubscriber subscriber) {
        // The field name given to requestField is the caller's source argument, not a literal, so
        // the caller decides which name RequestHelper receives. Here source comes after lifecycle
        // in the signature.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).sendFreeCoupon(id, card), lifecycle, source, subscriber);
    }

    public void setProductPrice(String url, String brand, String color, int id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // 只保留小数点前的部分
        if (!TextUtils.isEmpty(brand) && brand.contains(".")) {
            // For example, brand "12.50" is sent as "12". A value without a dot is left alone
            // because of the contains check, and a null or empty value skips the split and is sent
            // as it is.
            brand = brand.split("\\.")[0];
        }
        if (!TextUtils.isEmpty(color) && color.contains(".")) {
            // Same truncation as for brand. The dot is escaped because split takes a regular
            // expression, in which a bare dot matches any character.
            color = color.split("\\.")[0];
        }
        RequestHelper.request(NetworkClient.createService(ApiService.class).setProductPrice(url, brand, color, id), lifecycle, subscriber);
    }

    public void loadSharePhotoDetail(String commentId, String contactWay, String redId, LifecycleTransformer lifecycle,
                                     ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSharePhotoDetail(commentId, contactWay, redId), lifecycle, subscriber);
    }

    public void addAddress(String modify, String address, String region, String reciever, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The fifth argument to saveAddress is always null here. loadTripleWithNull reaches this
        // method with reciever null as well.
        RequestHelper.request(NetworkClient.createService(ApiService.class).saveAddress(modify, address, region, reciever, null), lifecycle, subscriber);
    }

    public void transferToVirtualAccount(String card, String spOid, String from, String orderId, String payType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // All five strings are forwarded in parameter order, and the response goes through
        // requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).transferToVirtualAccount(card, spOid, from, orderId, payType),
            lifecycle, subscriber);
    }

    public void addOrderFeedback(String tip, String isLike, String pid, String feedback, String uploadContent, String id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The addOrderFeedback response passes through ToastShowFunc, which holds this instance,
        // before the subscriber gets it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).addOrderFeedback(tip, isLike, pid, feedback, uploadContent, id)
        .map(new ToastShowFunc(this)), lifecycle, subscriber);
    }

    public void generateOrder(String sceneId, String sceneMd5, String styleIds, String styleOthers, String comment, String phone, String reciever, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The seven strings are forwarded in parameter order. Nothing here checks phone or
        // reciever for emptiness before sending.
        RequestHelper.request(NetworkClient.createService(ApiService.class).generateOrder(sceneId,
                sceneMd5,
                styleIds,
                styleOthers,
                comment,
                phone,
                reciever), lifecycle, subscriber);
    }

    public void updateUserBaseInfoWithDislike(String nickname, String wxNickname, String wbNickname, String uid, String headPic, String defaultSize, String likeColor, String likeSeasonId, String likeSceneId, String likeTypeId, String dislikeTagIds, String deleteDislikeTagIds, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The twelve profile strings are forwarded in order with a trailing literal 1, and the
        // response goes through requestRaw. updateUserBaseInfoAndGetToast sends the same twelve
        // values to a different endpoint through request, without the 1.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).updateUserBaseInfo(nickname, wxNickname, wbNickname, uid, headPic, defaultSize, likeColor, likeSeasonId, likeSceneId, likeTypeId, dislikeTagIds, deleteDislikeTagIds, 1),
            lifecycle, subscriber);
    }

    public void uploadFileParts(String blParams, String intentCode, String uploadFor, List<String> localImagePaths, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Observable.just emits the empty string once, as a trigger. FileUploadMapFunc maps it
        // using the captured localImagePaths, and SignedRequestFunc, built with blParams,
        // intentCode and uploadFor, flatMaps that value into the observable that follows. The map
        // step runs only when the chain is subscribed, so the path list is read at that point.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new FileUploadMapFunc(this, localImagePaths))
            .flatMap(new SignedRequestFunc(this, blParams, intentCode, uploadFor)), lifecycle, subscriber);
    }

    public void uploadInnerProducts(String status, List<InnerProductBean> list, LifecycleTransformer lifecycle) {
        // Same trigger, map and flatMap shape as the other uploads, with InnerProductUploader and
        // InnerProductFetcher. The response ends in a NoOpSubscriber, so the caller gets no
        // result.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new InnerProductUploader(this, status, list))
            .flatMap(new InnerProductFetcher(this)), lifecycle, new NoOpSubscriber(this));
    }

    public void uploadProducts(String sorting, List<ProductBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // ProductUploadWithKeyFunc receives sorting and the list, and ShortListRequest supplies
        // the follow-up observable. The caller's subscriber receives the result through
        // requestRaw.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductUploadWithKeyFunc(this, sorting, list))
            .flatMap(new ShortListRequest(this)), lifecycle, subscriber);
    }

    public void postUrl(String url, Map<String, String> params, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The URL and parameter map are passed straight to ApiService.postUrl. fetchUrl near the
        // end calls a different endpoint through request.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).postUrl(url, params), lifecycle, subscriber);
    }

    public void uploadProductList(List<ProductBean> list, LifecycleTransformer lifecycle) {
        // The caller gives only the list and a lifecycle. The response is handed to a
        // ReportStringSubscriber built here after FulldressListFetcher has flatMapped the mapped
        // value.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductUploader(this, list))
            .flatMap(new FulldressListFetcher(this)), lifecycle, new ReportStringSubscriber(this));
    }

    public void loadByIds(List<String> pids, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The id list is forwarded as given. An empty list still produces a request.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductsByIds(pids), lifecycle, subscriber);
    }

    public void uploadNewProducts(List<ProductListBean> list, String status, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // status comes after the list in this signature but before it in the NewProductUploader
        // constructor. BrandListFetcher supplies the follow-up observable.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new NewProductUploader(this, status, list))
            .flatMap(new BrandListFetcher(this)), lifecycle, subscriber);
    }

    public void placeOrder(List<String> productIdList, String recieverId, String shipMethodId, String purchaseMehtodId, String passcode, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // A null is inserted between purchaseMehtodId and passcode. The id list is forwarded as
        // given.
        RequestHelper.request(NetworkClient.createService(ApiService.class).placeOrder(productIdList, recieverId, shipMethodId, purchaseMehtodId, null, passcode),
            lifecycle, subscriber);
    }

    public void uploadTopicProducts(List<TopicPartBean> cacheList, List<TopicPartBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // A null list or cacheList ends the call here without building any request, so the
        // subscriber is never invoked. Empty lists are not caught and go through.
        // uploadTopicSellProducts applies the same guard.
        if (list == null || cacheList == null) {
            return;
        }
        // list is passed to TopicProductUploader before cacheList, the reverse of this method's
        // parameter order. PostingProductFetcher supplies the next observable.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new TopicProductUploader(this, list, cacheList))
            .flatMap(new PostingProductFetcher(this)), lifecycle, subscriber);
    }

    public void loadWishlistPids() {
        // No caller arguments. The response goes to a ListCacheSubscriber built here with this
        // instance.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getWishlistPids(),
            new ListCacheSubscriber(this));
    }

    public void loadUserMessages(int timeBegin, int timeEnd, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // timeBegin and timeEnd are ints forwarded as is. Nothing here checks that the beginning
        // comes before the end.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserMessages(timeBegin, timeEnd), lifecycle, subscriber);
    }

    public void loadProductsWithFilters(int page, int pageSize, String host, int sort, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {

        // Builds seven lists, including one from brandID, which no other method here parses. Each
        // list stays null when its source string is empty.
        List<String> type = null;
        if (!TextUtils.isEmpty(paramBean.typeID)) {
            try {
                type = Arrays.asList(paramBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> brand = null;
        if (!TextUtils.isEmpty(paramBean.brandID)) {
            try {
                brand = Arrays.asList(paramBean.brandID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> color = null;
        if (!TextUtils.isEmpty(paramBean.colorID)) {
            try {
                color = Arrays.asList(paramBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> scene = null;
        if (!TextUtils.isEmpty(paramBean.sceneID)) {
            try {
                scene = Arrays.asList(paramBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> tag = null;
        if (!TextUtils.isEmpty(paramBean.tagID)) {
            try {
                tag = Arrays.asList(paramBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> filter = null;
        if (!TextUtils.isEmpty(paramBean.filterID)) {
            try {
                filter = Arrays.asList(paramBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // host, a String here, fills the first slot and sort the second. The seven lists fill
        // slots seven to thirteen in type, brand, color, scene, size, tag, filter order, followed
        // by the AppConfig dislike tags and defect ids.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .searchProductsByKeyword(host, sort, page, pageSize, paramBean.order, paramBean.stockFirst, type, brand, color, scene, size, tag, filter, AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
            lifecycle, subscriber);
    }

    public void loadUserOrderFeedback(int orderId, int page, String rPage, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Of the twenty-two arguments, the caller controls only orderId, page and rPage, which
        // comes last. The rest are nulls and fixed literals, including the userOrderFeedback name.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserOrderFeedback(orderId, page, null, null, 1, 1, "userOrderFeedback", null, null, 0, null, null, null, null, null, null, null, null, null, null, null, rPage),
            lifecycle, subscriber);
    }

    public void searchProductsByPicture(int page, int pageSize, String url, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Only sizeID and tagID are parsed, with the same null-on-empty rule as the other search
        // methods.
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> tag = null;
        if (!TextUtils.isEmpty(paramBean.tagID)) {
            try {
                tag = Arrays.asList(paramBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The pictureSearch literal comes before url, and the size and tag lists follow it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).searchByPicture(page, pageSize, "pictureSearch", url, size, tag),
            lifecycle, subscriber);
    }

    public void loadTransactionRecord(int limit, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // limit is forwarded without a range check.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getTransactionRecord(limit), lifecycle, subscriber);
    }

    public void loadCurrentUserInfo(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same getUserInfo endpoint as loadUserInfo. This form binds the request to the caller's
        // lifecycle transformer.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserInfo(), lifecycle, subscriber);
    }

    public void loadMemberContract(ResultSubscriber subscriber) {
        // No lifecycle transformer is given, so the two-argument RequestHelper.request form is
        // used.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getMemberContract(), subscriber);
    }

    public void loadWeChatTimelineRequest(WebShareBean shareBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(rx.Observable.just(shareBean).map(new WeChatShareTimelineBuilder(this)), lifecycle, subscriber);
    }

    public void loadPointItemMain(Integer type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // type is a boxed Integer passed unchanged, so null reaches getPointItemMain.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getPointItemMain(type), lifecycle, subscriber);
    }

    public void loadFavorStyleList(String from) {
        // The endpoint takes no arguments. from goes to the FavorStyleSubscriber built here, which
        // receives the response.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFavorStyleList(),
            new FavorStyleSubscriber(this, from));
    }

    public void loadUserSystemMessages(String tag, int pageSize, int pageNum, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The arguments go as tag, pageSize, pageNum; page size comes before page number here.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserSystemMessages(tag, pageSize, pageNum), lifecycle, subscriber);
    }

    public void loadOrderResultPage(String orderNo, int from, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getOrderResultPage(orderNo, from), lifecycle, subscriber);
    }

    public void reportOpenUrl(String url, LifecycleTransformer lifecycle) {
        // App info from CommonUtils.getAppInfo for the application instance is sent with the URL.
        // The response goes to a NoopSubscriber2 built here, so the caller gets nothing back.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).reportOpenUrl(url, CommonUtils.getAppInfo(YiApplication.getInstance())),
                lifecycle, new NoopSubscriber2(this));
    }

    public void compareVersion(String version, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // String.valueOf("1") simply yields "1", so the second argument is always that fixed
        // string, and only version varies.
        RequestHelper.request(NetworkClient.createService(ApiService.class).compareVersion(version, String.valueOf("1")), lifecycle, subscriber);
    }

    public void loadCardListB(String category, Integer amount, Integer freeAmount, Integer oldAmount, String level, LifecycleTransformer lifecycle,
                              ResultSubscriber subscriber) {
        // Same as loadCategoryA but with cardType B. All other values pass to loadCardList
        // unchanged.
        loadCardList(category, amount, freeAmount, oldAmount, "B", level, lifecycle, subscriber);
    }

    public void loadOrderCourierInfo(String orderId, String lPageSize) {
        // Only orderId is sent. lPageSize goes to the CourierInfoSubscriber built here.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderCourierInfo(orderId),
            new CourierInfoSubscriber(this, lPageSize));
    }

    public void loadTryonList(String type, String pageType, int page, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // type, pageType and page are forwarded in order to getTryonList.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getTryonList(type, pageType, page), lifecycle, subscriber);
    }

    public void updateRefundMailNo(String courierNumber, String productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).updateRefundMailNo(courierNumber, productId), lifecycle, subscriber);
    }

    public void addCartItemTriple(String method, String product, String catalog, int size, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // size is an int here, while the product and catalog ids are Strings.
        RequestHelper.request(NetworkClient.createService(ApiService.class).addCartItem(method, product, catalog, size), lifecycle, subscriber);
    }

    public void loadTripleWithNull(String aid, String type, String data, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Goes through addAddress, so aid becomes modify, type becomes address, data becomes
        // region, and both reciever and the extra fifth value are null. The (String) cast only
        // picks the parameter type for the null literal.
        addAddress(aid, type, data, (String) null, lifecycle, subscriber);
    }

    public void loadItemsWithNull(String oid, String orderId, String payId, String from, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // cancelDeposit gets null in its fourth slot and from in the fifth. loadTriple calls this
        // with from null as well, so loadTriple(o, b, a) sends cancelDeposit(o, b, a, null, null).
        RequestHelper.request(NetworkClient.createService(ApiService.class).cancelDeposit(oid, orderId, payId, null, from), lifecycle, subscriber);
    }

    public void loadWithFiveArgs(String oid, String spOid, String reason, String method, String defectInfo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Delegates to loadWithSixArgs with options null. The other five values pass through
        // unchanged.
        loadWithSixArgs(oid, spOid, reason, method, defectInfo, null, lifecycle, subscriber);
    }

    public void loadWithSixArgs(String oid, String spOid, String reason, String method, String defectInfo, String options, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The six strings are forwarded in order to submitOrderOptions.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitOrderOptions(oid, spOid, reason, method, defectInfo, options),
            lifecycle, subscriber);
    }

    public void loadSaleOrder(String defectIds, String productId, String productCode, String replaceId, String option, String contactWay, String address, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The SALE_ORDER literal comes first, then productId, productCode, replaceId, option,
        // contactWay and address. CodeNormalizeFunc maps the result before the subscriber gets it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSaleOrder("SALE_ORDER", productId, productCode, replaceId, option, contactWay, address)
                .map(new CodeNormalizeFunc(this)), lifecycle, subscriber);
    }

    public void updateUserBaseInfoAndGetToast(String nickname, String wxNickname, String wbNickname, String uid, String headPic, String defaultSize, String likeColor, String likeSeason, String likeSiteId, String likeTypeId, String dislikeTagIds, String deleteDislikeTagIds, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Uses request rather than requestRaw, and sends no trailing literal.
        RequestHelper.request(NetworkClient.createService(ApiService.class).updateUserBaseInfoAndGetToast(nickname, wxNickname, wbNickname, uid, headPic, defaultSize, likeColor, likeSeason, likeSiteId, likeTypeId, dislikeTagIds, deleteDislikeTagIds),
            lifecycle, subscriber);
    }

    public void uploadProductsByKey(String sorting, List<ProductBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same shape as uploadProducts but with ProductUploadWithKeyAltFunc and LiveListRequest.
        // The caller's subscriber gets the result through requestRaw.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductUploadWithKeyAltFunc(this, sorting, list))
            .flatMap(new LiveListRequest(this)), lifecycle, subscriber);
    }

    public void uploadProductDataList(List<ProductBean> list, LifecycleTransformer lifecycle) {
        // The caller gives only the list and a lifecycle. The response is handed to an
        // UploadStringSubscriber built here. loadProductItems near the end delegates to this
        // method.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductDataUploader(this, list))
            .flatMap(new SearchListFetcher(this)), lifecycle, new UploadStringSubscriber(this));
    }

    public void uploadProductItems(List<ProductBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // ProductUploadFunc maps the list and ProductListRequest supplies the follow-up
        // observable. The caller's subscriber receives the result.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductUploadFunc(this, list))
            .flatMap(new ProductListRequest(this)), lifecycle, subscriber);
    }

    public void uploadTopicSellProducts(List<TopicPartBean> cacheList, List<TopicPartBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same null guard as uploadTopicProducts: a null list or cacheList returns without a
        // request or a callback.
        if (list == null || cacheList == null) {
            return;
        }
        // list again comes before cacheList in the TopicSellProductUploader constructor.
        // CanBuyPostingFetcher supplies the next observable.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new TopicSellProductUploader(this, list, cacheList))
            .flatMap(new CanBuyPostingFetcher(this)), lifecycle, subscriber);
    }

    public void loadGoldProducts() {
        // Fixed type 0 with a GoldProductSubscriber built here. loadColdProductList sends the
        // caller's value to the same endpoint instead.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductListByType(0),
            new GoldProductSubscriber(this));
    }

    public void loadRentPage(int userId, int page, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // userId and page are forwarded unchanged to getRentPage.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getRentPage(userId, page), lifecycle, subscriber);
    }

    public void loadSearchFullDressList(int page, int pageSize, String keywords, int from, CategoryParamBean paramBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {

        // Parses the same seven id strings as loadCategoryProductList, with the same null-on-empty
        // rule.
        List<String> size = null;
        if (!TextUtils.isEmpty(paramBean.sizeID)) {
            try {
                size = Arrays.asList(paramBean.sizeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> type = null;
        if (!TextUtils.isEmpty(paramBean.typeID)) {
            try {
                type = Arrays.asList(paramBean.typeID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> scene = null;
        if (!TextUtils.isEmpty(paramBean.sceneID)) {
            try {
                scene = Arrays.asList(paramBean.sceneID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> season = null;
        if (!TextUtils.isEmpty(paramBean.seasonID)) {
            try {
                season = Arrays.asList(paramBean.seasonID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> filter = null;
        if (!TextUtils.isEmpty(paramBean.filterID)) {
            try {
                filter = Arrays.asList(paramBean.filterID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> tag = null;
        if (!TextUtils.isEmpty(paramBean.tagID)) {
            try {
                tag = Arrays.asList(paramBean.tagID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> color = null;
        if (!TextUtils.isEmpty(paramBean.colorID)) {
            try {
                color = Arrays.asList(paramBean.colorID.split(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Differs from loadCategoryProductList's call in several slots: keywords and from come
        // from the caller, the seat slot is null, the name literal is search_fulldress_list, and
        // no CategoryDuplicateFilter step follows.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getFilteredProductList(page, pageSize, paramBean.stockFirst, paramBean.order, paramBean.showContent, paramBean.isShortList, keywords, from,
                size, type, scene, filter, tag, color, season, null,
                AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds(),
                "search_fulldress_list"), lifecycle, subscriber);
    }

    public void loadProductList(int id, int page, String replaceId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // id, page and replaceId are forwarded in order to getProductList.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductList(id, page, replaceId), lifecycle, subscriber);
    }

    public void loadUserPointHistory(int id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserPointHistory(id), lifecycle, subscriber);
    }

    public void clearWishlist(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // No arguments, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).clearWishlist(), lifecycle, subscriber);
    }

    public void loadWeiboShareMessage(WebShareBean shareBean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The share bean is both the emitted item and an argument to WeiboShareMessageBuilder's
        // constructor. No ApiService call happens here.
        RequestHelper.request(rx.Observable.just(shareBean)
                .map(new WeiboShareMessageBuilder(this, shareBean)), lifecycle, subscriber);
    }

    public void fillMyBox(String from) {
        // The endpoint takes no arguments. from goes to the TagEventSubscriber built here, which
        // handles the raw response.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).fillMyBox(),
            new TagEventSubscriber(this, from));
    }

    public void loadProductFeedback(String contactWay, int type, int flag, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductFeedback(contactWay, type, flag), lifecycle, subscriber);
    }

    public void postUserComment(String aid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).postUserComment(aid), lifecycle, subscriber);
    }

    public void reportUserInfo(String id, String tag) {
        // id and tag are sent, and a HandleStringSubscriber built here takes the response. There
        // is no lifecycle transformer.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).reportUserInfo(id, tag),
                new HandleStringSubscriber(this));
    }

    public void loadConsignmentProductDetail(String shopId, String oid, int userId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignmentProductDetail(shopId, oid, userId), lifecycle, subscriber);
    }

    public void login(String contactWay, String pass, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The credentials go to the endpoint as given; nothing here trims or checks them.
        RequestHelper.request(NetworkClient.createService(ApiService.class).login(contactWay, pass), lifecycle, subscriber);
    }

    public void loadTriple(String oid, String bid, String actype, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Forwards to loadItemsWithNull with from null, so cancelDeposit receives nulls in both of
        // its last two slots.
        loadItemsWithNull(oid, bid, actype, null, lifecycle, subscriber);
    }

    public void submitCourierReservation(String orderId, String oid, String from, String mediaType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // orderId, oid, from and mediaType are forwarded in order.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitCourierReservation(orderId, oid, from, mediaType),
           lifecycle, subscriber);
    }

    public void getSaleProductInfo(String oid, String spOid, String reason, String method, String defectInfo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Takes the same five arguments as loadWithFiveArgs but calls getSaleProductInfo, and the
        // result is mapped by SaleProductParseFunc.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSaleProductInfo(oid, spOid, reason, method, defectInfo)
                .map(new SaleProductParseFunc(this)), lifecycle, subscriber);
    }

    public void submitCourierReservationMs(String oid, String spOid, String reason, String method, String defectInfo, String options, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same six arguments as loadWithSixArgs, sent to submitCourierReservationMs instead.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitCourierReservationMs(oid, spOid, reason, method, defectInfo, options),
                lifecycle, subscriber);
    }

    public void placeDepositOrder(String oid, String spOid, String reason, String payMethodId, String password, String projectId, String projectMd5, String styleInfo, String styleExtra, String transportFee, String cloudFee, String recieverId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Twelve strings are forwarded in order, including the password, and requestField is given
        // the oid field name.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).placeDepositOrder(oid, spOid, reason, payMethodId, password, projectId, projectMd5, styleInfo, styleExtra, transportFee, cloudFee, recieverId),
            lifecycle, "oid", subscriber);
    }

    public void uploadProductsWithTag(String tag, List<ProductBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // ProductUploadWithTagFunc receives the tag and the list, and RelatedProductRequest
        // supplies the follow-up observable.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductUploadWithTagFunc(this, tag, list))
            .flatMap(new RelatedProductRequest(this)), lifecycle, subscriber);
    }

    public void uploadProductBatch(List<ProductBean> productList, LifecycleTransformer lifecycle) {
        // The response goes to a SearchStringSubscriber built here, after SearchFulldressFetcher
        // has flatMapped the mapped batch.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductBatchUploader(this, productList))
            .flatMap(new SearchFulldressFetcher(this)), lifecycle, new SearchStringSubscriber(this));
    }

    public void uploadNewHomeProducts(List<ProductListBean> list, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // NewProductUploadFunc maps the list and NewHomeProductListRequest supplies the follow-up
        // observable for the caller's subscriber.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new NewProductUploadFunc(this, list))
            .flatMap(new NewHomeProductListRequest(this)), lifecycle, subscriber);
    }

    public void loadAppConfig() {
        // No arguments and no lifecycle. An AppConfigSubscriber built here receives the response.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAppConfigList(),
           new AppConfigSubscriber(this));
    }

    public void loadUserOrderList(int id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserOrderList(id), lifecycle, subscriber);
    }

    public void cancelPendingOrder(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // No arguments, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).cancelPendingOrder(), lifecycle, subscriber);
    }

    public void loadGownDepositRefundList(String contactWay) {
        // The endpoint takes no arguments. contactWay goes to the DepositRefundSubscriber built
        // here. requestDepositRefundList near the end goes through ApiRequest instead.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getGownDepositRefundList(),
            new DepositRefundSubscriber(this, contactWay));
    }

    public void likeRecoTopic(String tag, int id, int type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // tag, id and type are forwarded in order, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).likeRecoTopic(tag, id, type), lifecycle, subscriber);
    }

    public void loadOrderExceptionInfo(String oid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderExceptionInfo(oid), lifecycle, subscriber);
    }

    public void updateCartItem(String cartId, String cartItemId, int sizeId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // sizeId is an int, while the cart ids are Strings.
        RequestHelper.request(NetworkClient.createService(ApiService.class).updateCartItem(cartId, cartItemId, sizeId), lifecycle, subscriber);
    }

    public void loginWithWeibo(String weiboId, String weiboToken, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // weiboId and weiboToken are forwarded unchanged.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loginWithWeibo(weiboId, weiboToken), lifecycle, subscriber);
    }

    public void getProductDetailRecommend(String n, String pid, String pageNum, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // All three values, including pageNum, are Strings here.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductDetailRecommend(n, pid, pageNum), lifecycle, subscriber);
    }

    public void getCourierAppointmentForSale(String method, String actype, String pid, String oid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCourierAppointmentForSale(method, actype, pid, oid),
            lifecycle, subscriber);
    }

    public void appointCourierV2(String oid, String reason, String method, String defectInfo, String address, String phone, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).appointCourierV2(oid, reason, method, defectInfo, address, phone),
            lifecycle, subscriber);
    }

    public void uploadWishes(List<WishBean> list, LifecycleTransformer lifecycle) {
        // WishUploader maps the list and WishListFetcher supplies the follow-up observable. The
        // response goes to a WishStringSubscriber built here.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new WishUploader(this, list))
            .flatMap(new WishListFetcher(this)), lifecycle, new WishStringSubscriber(this));
    }

    public void uploadProductComments(List<ProductCommentBean> commentInfoList, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // ProductCommentUploader maps the comments and SharePhotoListFetcher supplies the
        // follow-up observable for the caller's subscriber.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new ProductCommentUploader(this, commentInfoList))
            .flatMap(new SharePhotoListFetcher(this)), lifecycle, subscriber);
    }

    public void loadClothesCountInBox() {
        // The requestField form without a lifecycle is used, with the field name
        // clothesCountInBox, and a ParsedIntSubscriber built here receives the result.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getClothesCountInBox(),
                "clothesCountInBox", new ParsedIntSubscriber(this));
    }

    public void loadMyPage(int clean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // clean is forwarded to getMyPage. loadUserInfoAndMyPage passes the same flag in its
        // second request.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getMyPage(clean), lifecycle, subscriber);
    }

    public void loadWishListItemsReturnedToday(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getWishListItemsReturnedToday(), lifecycle, subscriber);
    }

    public void loadReparationDetailList(String contactWay) {
        // The endpoint takes no arguments. contactWay goes to the ReparationDetailSubscriber built
        // here.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getReparationDetailList(),
                new ReparationDetailSubscriber(this, contactWay));
    }

    public void loadTopicDetailPage(String ubackendId, int id, int count, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getTopicDetailPage(ubackendId, id, count), lifecycle, subscriber);
    }

    public void loadRefundDetailInfo(String oid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getRefundDetailInfo(oid), lifecycle, subscriber);
    }

    public void replaceSkuSizeInCart(String cartId, String aid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // cartId and aid are forwarded, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).replaceSkuSizeInCart(cartId, aid), lifecycle, subscriber);
    }

    public void getCourierAppointmentV1(String oid, String mediaType, String fromWhere, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCourierAppointmentV1(oid, mediaType, fromWhere), lifecycle, subscriber);
    }

    public void appointCourier(String orderId, String fromWhere, String subStatus, String mediaType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // requestField is given the oid field name, the same name used by placeDepositOrder and
        // loadConsignmentSellerList.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).appointCourier(orderId, fromWhere, subStatus, mediaType),
                lifecycle, "oid", subscriber);
    }

    public void calculateProductPrice(String projectId, String projectMd5, String styleInfo, String styleExtra, String defaultPrice, String type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).calculateProductPrice(projectId, projectMd5, styleInfo, styleExtra, defaultPrice, type),
            lifecycle, subscriber);
    }

    public void uploadSellProducts(List<SellProductItemBean> list, LifecycleTransformer lifecycle) {
        // SellProductUploader maps the list and PromotionFetcher supplies the follow-up
        // observable. The response goes to a PostingStringSubscriber built here.
        RequestHelper.requestRaw(rx.Observable.just("")
            .map(new SellProductUploader(this, list))
            .flatMap(new PromotionFetcher(this)), lifecycle, new PostingStringSubscriber(this));
    }

    public void loadUserInfoAndMyPage(int clean, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Each observable gets its own createService call, and requestBoth receives both with the
        // caller's single subscriber. getMyPage gets the same clean flag that loadMyPage passes.
        RequestHelper.requestBoth(NetworkClient.createService(ApiService.class).getUserInfo(),
                NetworkClient.createService(ApiService.class).getMyPage(clean), lifecycle, subscriber);
    }

    public void loadWishReturnedCountToday(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getWishReturnedCountToday(), lifecycle, subscriber);
    }

    public void increasePoint(String points) {
        // points is sent as a String. The response goes to a ToastSubscriber built here, without
        // any lifecycle.
        RequestHelper.request(NetworkClient.createService(ApiService.class).increasePoint(points),
                new ToastSubscriber(this));
    }

    public void cancelRefund(String refundNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).cancelRefund(refundNo), lifecycle, subscriber);
    }

    public void getProductDetail(String oid, String spoid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // oid and spoid are forwarded unchanged to getProductDetail.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductDetail(oid, spoid), lifecycle, subscriber);
    }

    public void getPostingPage(String actype, String pid, String productType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getPostingPage(actype, pid, productType), lifecycle, subscriber);
    }

    public void loadCardCoupons(int cardType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCardCoupons(cardType), lifecycle, subscriber);
    }

    public void loadFollowBrandList(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFollowBrandList(), lifecycle, subscriber);
    }

    public void sendVerification(String phoneNumber, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The phone number is forwarded as given, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).sendVerification(phoneNumber), lifecycle, subscriber);
    }

    public void checkIdentityCard(String name, String identityId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // ApiService.checkIdentityCard takes identityId before name, the reverse of this method's
        // parameter order.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class)
                .checkIdentityCard(identityId, name), lifecycle, subscriber);
    }

    public void getAvailablePickupTimes(String oid, String method, String from, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAvailablePickupTimes(oid, method, from), lifecycle, subscriber);
    }

    public void loadReviewOrderList(int page, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getReviewOrderList(page), lifecycle, subscriber);
    }

    public void loadUserWalletInfo(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserWalletInfo(), lifecycle, subscriber);
    }

    public void loginWithWechat(String code, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loginWithWechat(code), lifecycle, subscriber);
    }

    public void addItemToUserCloset(String oid, String spOid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The addItemToUserCloset response passes through GsonToOrgJsonConverter before the
        // subscriber gets it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).addItemToUserCloset(oid, spOid)
            .map(new GsonToOrgJsonConverter(this)), lifecycle, subscriber);
    }

    public void loadUserBoxAndOrders(String pageSize, String uid, String operator, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // pageSize goes only to getUserBoxList, and uid with operator goes only to
        // getOrderListUsing. loadUserBoxList and loadOrderListUsing each request one half on its
        // own.
        RequestHelper.requestBoth(NetworkClient.createService(ApiService.class).getUserBoxList(pageSize),
                NetworkClient.createService(ApiService.class).getOrderListUsing(uid, operator), lifecycle, subscriber);
    }

    public void loadColdProductList(int u, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same endpoint as loadGoldProducts, but the type comes from the caller and the caller's
        // subscriber gets the result.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getProductListByType(u), lifecycle, subscriber);
    }

    public void loadAutoMonthPaymentManagePanel(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAutoMonthPaymentManagePanel(), lifecycle, subscriber);
    }

    public void loadPointItemDetail(String productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getPointItemDetail(productId), lifecycle, subscriber);
    }

    public void queryCaiNiaoSendOrderDetail(String shopId, String oid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // requestField is given the orderDetailUrl field name for this shop and order.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).queryCaiNiaoSendOrderDetail(shopId, oid),
                lifecycle, "orderDetailUrl", subscriber);
    }

    public void searchAvailableStock(String from, String pid, String shopIds, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // requestField is given the stockId field name. shopIds is sent as one String.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).searchAvailableStock(from, pid, shopIds),
                lifecycle, "stockId", subscriber);
    }

    public void markProductNotInterested(int id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).markProductNotInterested(id), lifecycle, subscriber);
    }

    public void applyCancelContract(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).applyCancelContract(), lifecycle, subscriber);
    }

    public void exchangeCouponCode(String coupon, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).exchangeCouponCode(coupon), lifecycle, subscriber);
    }

    public void replaceSkuSizeInUserCloset(String orderId, String productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).replaceSkuSizeInUserCloset(orderId, productId), lifecycle, subscriber);
    }

    public void loadGownOrderDetailAndList(String userId, String pageSize, String operator, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // getGownOrderDetail receives userId, pageSize and operator, while getMyOrderList takes no
        // arguments. requestBoth pairs them for one subscriber.
        RequestHelper.requestBoth(NetworkClient.createService(ApiService.class).getGownOrderDetail(userId, pageSize, operator),
                NetworkClient.createService(ApiService.class).getMyOrderList(), lifecycle, subscriber);
    }

    public void loadRecommendFeed(int productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Sends the RECOMMEND_FEED literal with the AppConfig dislike tags and defect ids.
        // loadHomeListV3 sends the same literal to a different endpoint.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getRecommendFeed(productId, "RECOMMEND_FEED", AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
                lifecycle, subscriber);
    }

    public void loadSearchTags(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSearchTags(), lifecycle, subscriber);
    }

    public void loginWithTaobao(String authCode, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loginWithTaobao(authCode), lifecycle, subscriber);
    }

    public void addWishListItem(String addSize, String type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).addWishListItem(addSize, type), lifecycle, subscriber);
    }

    public void getExpressBoxList(String pageSize, String uid, String operator, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getExpressBoxList(pageSize, uid, operator), lifecycle, subscriber);
    }

    public void loadHomeListV3(int productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same arguments as loadRecommendFeed, sent to getHomeListV3.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getHomeListV3(productId, "RECOMMEND_FEED", AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()),
            lifecycle, subscriber);
    }

    public void cancelDepositStatus(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).cancelDepositStatus(), lifecycle, subscriber);
    }

    public void loadUserBoxList(String pageSize, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserBoxList(pageSize), lifecycle, subscriber);
    }

    public void uploadSignedImage(String imgUrls, String imageType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // A null or empty imgUrls returns without any request, so the subscriber never hears back.
        if (!TextUtils.isEmpty(imgUrls)) {
            // The timestamp is read once and reused for the formatTime part and the signed map, so
            // the signature covers exactly the value that is sent.
            String timestamp = String.valueOf(System.currentTimeMillis());
            RequestBody device = RequestBody.create(MediaType.parse("text/plain"), "Android");
            RequestBody version = RequestBody.create(MediaType.parse("text/plain"), CommonUtils.getVersionName(YiApplication.getInstance()));
            RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getDeviceId());
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getUid());
            RequestBody formatTime = RequestBody.create(MediaType.parse("text/plain"), timestamp);
            // A null region id becomes an empty string here and again in the map below. Both
            // places must apply the same substitution, or the signed value would no longer match
            // the one sent.
            RequestBody region = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getRegionId() == null ? "" : AppConfig.getInstance().getRegionId());
            RequestBody market = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getChannelName());
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), imageType);
            // 按键排序后拼接参数值，再拼接密钥生成签名
            TreeMap<String, String> treeMap = new TreeMap<>(new CaseInsensitiveComparator(this));
            treeMap.put("device", "Android");
            treeMap.put("version", CommonUtils.getVersionName(YiApplication.getInstance()));
            treeMap.put("deviceId", AppConfig.getInstance().getDeviceId());
            treeMap.put("uid", AppConfig.getInstance().getUid());
            treeMap.put("timestamp", timestamp);
            treeMap.put("regionId", AppConfig.getInstance().getRegionId() == null ? "" : AppConfig.getInstance().getRegionId());
            treeMap.put("androidchannelId", AppConfig.getInstance().getChannelName());
            treeMap.put("imageType", imageType);
            StringBuffer sb = new StringBuffer();
            Set<String> stringSet = treeMap.keySet();
            // Only the values are appended, in the map's key order, without keys or separators.
            for (String key : stringSet) {
                sb.append(treeMap.get(key));
            }
            // The secret appended last is getEncryptedKey when AppConfig reports a logged-in user,
            // and getEncryptedUrl otherwise. getBytes uses the platform default charset, and
            // DigestUtils.digest turns the bytes into the authorization value.
            String authorization = DigestUtils.digest(sb.append(AppConfig.getInstance().isLoggedIn()
                    ? AppConfig.getInstance().getEncryptedKey() : AppConfig.getInstance().getEncryptedUrl()).toString().getBytes());
            RequestBody authString = RequestBody.create(MediaType.parse("text/plain"), authorization);
            // The image file is built from the local path in imgUrls and sent as
            // multipart/form-data, alongside the eight text/plain parts and the signature.
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), new File(imgUrls));
            // modifyUserInfo takes the parts by position: device, version, deviceId, uid,
            // signature, timestamp, region, market, type, then file. The signature sits between
            // uid and the timestamp.
            RequestHelper.requestRaw(NetworkClient
                .createService(ApiService.class)
                .modifyUserInfo(device, version, deviceId, uid, authString, formatTime, region, market, type, file), lifecycle, subscriber);
        }
    }

    public void getPopupView(int type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // type is forwarded unchanged to getPopupView.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getPopupView(type), lifecycle, subscriber);
    }

    public void loadOnSalePage(LifecycleTransformer lifecycle, ResultSubscriber bindInfo) {
        // The parameter named bindInfo is the subscriber that receives the on-sale page result.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOnSalePage(), lifecycle, bindInfo);
    }

    public void submitOrderFeedback(String json, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The JSON is passed as a prepared String. Nothing here checks or builds it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitOrderFeedback(json), lifecycle, subscriber);
    }

    public void loadOrderListUsing(String oid, String source, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderListUsing(oid, source), lifecycle, subscriber);
    }

    public void getPopupFullScreen(int from, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // from is forwarded unchanged to getPopupFullScreen.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getPopupFullScreen(from), lifecycle, subscriber);
    }

    public void loadCardContract(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getCardContract(),
                lifecycle, "contract", subscriber);
    }

    public void bindInviteRelationship(String inviteId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).bindInviteRelationship(inviteId), lifecycle, subscriber);
    }

    public void generateMultiOrder(String products, String reciverId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // products and reciverId are forwarded as Strings to generateMultiOrder.
        RequestHelper.request(NetworkClient.createService(ApiService.class).generateMultiOrder(products, reciverId), lifecycle, subscriber);
    }

    public void loadAllDislikeTagInfo(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAllDislikeTagInfo(), lifecycle, subscriber);
    }

    public void changeInvitationCode(String inviteId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).changeInvitationCode(inviteId), lifecycle, subscriber);
    }

    public void payOrder(String oid, String id, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // This two-String overload uses request with a CodeCheckJsonFunc2 step. The seven-argument
        // payOrder overload near the end uses requestRaw with no map step.
        RequestHelper.request(NetworkClient.createService(ApiService.class).payOrder(oid, id)
                .map(new CodeCheckJsonFunc2(this)), lifecycle, subscriber);
    }

    public void loadNewShareImage(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getNewShareImage(), lifecycle, subscriber);
    }

    public void loadOrderCourierAppointment(String oid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderCourierAppointment(oid), lifecycle, subscriber);
    }

    public void cancelOrder(String orderNo, String to, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The cancelOrder response passes through CodeCheckJsonFunc3 before the subscriber gets
        // it.
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .cancelOrder(orderNo, to)
            .map(new CodeCheckJsonFunc3(this)), lifecycle, subscriber);
    }

    public void loadInviteFriendsPageInfo(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getInviteFriendsPageInfo(), lifecycle, subscriber);
    }

    public void loadRepairInfo(String orderNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getRepairInfo(orderNo), lifecycle, subscriber);
    }

    public void signOrder(String oid, String spOid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // oid and spOid are forwarded, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).signOrder(oid, spOid), lifecycle, subscriber);
    }

    public void lockDepositStock(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // lockDepositStock goes through requestRaw, while lockStock below uses request.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).lockDepositStock(), lifecycle, subscriber);
    }

    public void removeItemFromCart(String cartId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).removeItemFromCart(cartId), lifecycle, subscriber);
    }

    public void setConsignReverseAddress(String orderNo, String addressId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).setConsignReverseAddress(orderNo, addressId), lifecycle, subscriber);
    }

    public void cancelDepositStockLocks(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).cancelDepositStockLocks(), lifecycle, subscriber);
    }

    public void moveItemsFromClosetToWishList(String product, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).moveItemsFromClosetToWishList(product), lifecycle, subscriber);
    }

    public void getInHandOrderList(String orderInfos, String source, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getInHandOrderList(orderInfos, source), lifecycle, subscriber);
    }

    public void loadOrderReview(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderReview(), lifecycle, subscriber);
    }

    public void removeItemsFromCloset(String boxIds, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).removeItemsFromCloset(boxIds), lifecycle, subscriber);
    }

    public void loadSimilarItems(String productIds, String keywords, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The SIMILAR_ITEM literal follows the caller's productIds and keywords.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSimilarItems(productIds, keywords, "SIMILAR_ITEM"),
            lifecycle, subscriber);
    }

    public void lockStock(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).lockStock(), lifecycle, subscriber);
    }

    public void getPayResult(String uniqueCode, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // requestField is given the orderStatus field name for this uniqueCode.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getPayResult(uniqueCode),
                lifecycle, "orderStatus", subscriber);
    }

    public void getGownDetail(String productId, String productStockId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).getGownDetail(productId, productStockId), lifecycle, subscriber);
    }

    public void cancelAddClothCoupon(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).cancelAddClothCoupon(), lifecycle, subscriber);
    }

    public void agreeMemberContract(String imgUrl, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).agreeMemberContract(imgUrl), lifecycle, subscriber);
    }

    public void getOrderListV2(String from, String type, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getOrderListV2(from, type), lifecycle, subscriber);
    }

    public void getBrandCollectionPage(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Calls the same endpoint as loadBrandCollectionPage, but with the caller's subscriber and
        // lifecycle instead of a BrandCollectionSubscriber.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getBrandCollectionPage(), lifecycle, subscriber);
    }

    public void getOrderFeedbackDetail(String feedbackId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getOrderFeedbackDetail(feedbackId), lifecycle, subscriber);
    }

    public void checkCanUseCoupons(String type, String userTaskId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).checkCanUseCoupons(type, userTaskId), lifecycle, subscriber);
    }

    public void loadHomepageDefault(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Fixed values in both slots, unlike loadHomepage, which passes the caller's id and 0.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getHomepage(1, 1), lifecycle, subscriber);
    }

    public void loadCouponRule(String userTaskId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same endpoint as getCouponRule near the end. This form uses requestField with the
        // userRule field name; the other uses plain request.
        RequestHelper.requestField(NetworkClient.createService(ApiService.class).getCouponRule(userTaskId),
                lifecycle, "userRule", subscriber);
    }

    public void deleteCartItemList(String oid, String aid, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .deleteCartItemList(oid, aid), lifecycle, subscriber);
    }

    public void loadDefaultPage(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Pairs getDefaultHomepage with getProductFilters("0"), the filter endpoint that
        // loadProductFilters calls with the caller's sort.
        RequestHelper.requestBoth(NetworkClient.createService(ApiService.class).getDefaultHomepage(1, 1),
                NetworkClient.createService(ApiService.class).getProductFilters("0"), lifecycle, subscriber);
    }

    public void getPlaceOrderInfo(String reciverId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getPlaceOrderInfo(reciverId), lifecycle, subscriber);
    }

    public void getAvailableCourierPickupTime(String orderId, String actype, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getAvailableCourierPickupTime(orderId, actype), lifecycle, subscriber);
    }

    public void getUserBindInfo(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
            .getUserBindInfo(), lifecycle, subscriber);
    }

    public void getSharePageInfo(String productId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class)
                .getSharePageInfo(productId), lifecycle, subscriber);
    }

    // ---- Requests under the names the screens call them by, each written from its calls (arguments and
    // the subscriber's type), through the ApiService endpoint of the same name.

    public void applyCoupon(String couponCode, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // couponCode is forwarded unchanged to applyCoupon.
        RequestHelper.request(NetworkClient.createService(ApiService.class).applyCoupon(couponCode), lifecycle, subscriber);
    }

    public void cancelSaleOrder(Object orderId, String p1, LifecycleTransformer lifecycle, Object p3) {
        // Forwards to ApiRequest rather than ApiService. String.valueOf turns a null orderId into
        // the text "null". p3 is cast to ResultCallback, so any other non-null type throws
        // ClassCastException.
        ApiRequest.getInstance().cancelSaleOrder(String.valueOf(orderId), p1, lifecycle, (com.valnoza.network.result.ResultCallback) p3);
    }

    public void closeCartTip(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // No arguments, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).closeCartTip(), lifecycle, subscriber);
    }

    public void exchangeCoupon(String couponCode, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Calls exchangeCoupon, a different endpoint from the one exchangeCouponCode uses.
        RequestHelper.request(NetworkClient.createService(ApiService.class).exchangeCoupon(couponCode), lifecycle, subscriber);
    }

    public void fetchUrl(String url, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Fetches the URL through request, whereas postUrl uses requestRaw.
        RequestHelper.request(NetworkClient.createService(ApiService.class).fetchUrl(url), lifecycle, subscriber);
    }

    public void getCompletedUserBoxes(int recordType, int pageNumber, String p2, int p3) {
        // Delegates to ApiRequester.fetchPagedList with all four values. No lifecycle or
        // subscriber is involved here.
        com.valnoza.network.ApiRequester.getInstance().fetchPagedList(recordType, pageNumber, p2, p3);
    }

    public void getCouponRule(String str, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same endpoint as loadCouponRule, but through plain request.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCouponRule(str), lifecycle, subscriber);
    }

    public void getFollowOrFansList(String currentUid, int type, int p2, int p3, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Calls the same endpoint as loadFollowOrFanList, with arguments in this method's order:
        // currentUid, type, p2, p3.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getFollowOrFanList(currentUid, type, p2, p3), lifecycle, subscriber);
    }

    public void getReserveTimes(String orderId, String courierId, Object addrId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // addrId becomes text through String.valueOf only when non-null, so null stays null
        // instead of becoming "null". The call goes to getAvailablePickupTimes, the endpoint the
        // method of that name above also uses.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getAvailablePickupTimes(orderId, courierId, addrId == null ? null : String.valueOf(addrId)), lifecycle, subscriber);
    }

    public void getSaleOrderDetailList(String p0, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Calls getConsignmentWaitSendList, not the getConsignWaitSendList endpoint that
        // loadConsignWaitSendList uses.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getConsignmentWaitSendList(p0), lifecycle, subscriber);
    }

    public void getSearchSuggest(String p0, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same searchSuggest endpoint as the earlier searchSuggest method.
        RequestHelper.request(NetworkClient.createService(ApiService.class).searchSuggest(p0), lifecycle, subscriber);
    }

    public void getSudiyiBoxList(String longitude, String latitude, String courierId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Sends longitude, latitude and courierId to getExpressBoxList. loadNearbyBoxes calls the
        // same endpoint with a null-preserving conversion of courierId.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getExpressBoxList(longitude, latitude, courierId), lifecycle, subscriber);
    }

    public void getUserOrderList(int nextPage, Object p1, ResultSubscriber subscriber) {
        // The two-argument getUserOrderList overload, with no lifecycle. p1 is passed as an Object
        // unchanged.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getUserOrderList(nextPage, p1), subscriber);
    }

    public void getWishList(int p0, int p1, Object filterParam, String p3, int p4, String sortOrder, Object p6, String p7) {
        // Forwards to loadWishListPage and casts filterParam to CategoryParamBean, so any other
        // non-null type throws ClassCastException. index and convertTag go as null, and p7 becomes
        // updateTimestamp.
        loadWishListPage(p0, p1, (CategoryParamBean) filterParam, p3, p4, null, null, p7);
    }

    public void loadAddressList(Object btnType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // btnType is passed to the endpoint as an Object, without conversion.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadAddressList(btnType), lifecycle, subscriber);
    }

    public void loadAddresses(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadAddresses(), lifecycle, subscriber);
    }

    public void loadBoxExceptionList(String paramValue, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Same getOrderExceptionInfo endpoint as loadOrderExceptionInfo.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getOrderExceptionInfo(paramValue), lifecycle, subscriber);
    }

    public void loadBrands(int p0, String p1) {
        // Delegates to ApiRequest.loadBrandCollection. No lifecycle or subscriber is involved.
        ApiRequest.getInstance().loadBrandCollection(p0, p1);
    }

    public void loadCardPayInfo(String invitationCode, Integer defaultCouponsId, Integer cardTemplateId, Integer selectAbleAutoPay, String jumpTemplateId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Uses the seven-argument getCardList, with nulls in the fifth and seventh slots, unlike
        // loadCardList's six-argument call.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getCardList(invitationCode, defaultCouponsId, cardTemplateId, selectAbleAutoPay, null, jumpTemplateId, null), lifecycle, subscriber);
    }

    public void loadDefault(ResultSubscriber subscriber) {
        // No lifecycle, so the two-argument RequestHelper.request form is used.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadDefault(), subscriber);
    }

    public void loadDefaultWithCount() {
        // The response goes to a NoOpSubscriber, so the caller gets no result.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).loadDefaultWithCount(), new NoOpSubscriber(this));
    }

    public void loadFillBox(String p0) {
        // Delegates to ApiRequest.checkMessageState with the single value.
        ApiRequest.getInstance().checkMessageState(p0);
    }

    public void loadInnerProducts(String productId, List<InnerProductBean> innerProducts, LifecycleTransformer lifecycle) {
        // Delegates to uploadInnerProducts, where productId arrives as the status argument.
        uploadInnerProducts(productId, innerProducts, lifecycle);
    }

    public void loadLikeUserList(Object feedbackId, int p1, int p2, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // feedbackId is cast to String, so a non-String value throws ClassCastException, while
        // null passes through.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSharePhotoDetailLikeUserList((String) feedbackId, p1, p2), lifecycle, subscriber);
    }

    public void loadNearbyBoxes(String longitude, String latitude, Object courierId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // courierId becomes text only when non-null; null stays null.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getExpressBoxList(longitude, latitude, courierId == null ? null : String.valueOf(courierId)), lifecycle, subscriber);
    }

    public void loadNewArrivals(int page, int pageSize, String p2, int p3, Object requestParam, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // requestParam is passed to the endpoint as an Object, unchanged.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadNewArrivals(page, pageSize, p2, p3, requestParam), lifecycle, subscriber);
    }

    public void loadNotifications(String typeNotification, int pageNum, int pageSize, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // typeNotification, pageNum and pageSize are forwarded in order.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadNotifications(typeNotification, pageNum, pageSize), lifecycle, subscriber);
    }

    public void loadOrderDetail(String orderId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadOrderDetail(orderId), lifecycle, subscriber);
    }

    public void loadOrderStatus(String orderId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadOrderStatus(orderId), lifecycle, subscriber);
    }

    public void loadProductItems(List<ProductBean> subData, LifecycleTransformer lifecycle) {
        // Delegates to uploadProductDataList, so the result goes to that method's internal
        // subscriber.
        uploadProductDataList(subData, lifecycle);
    }

    public void loadRevertCouriers(String p0, String orderId, Object p2, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // p2 becomes text only when non-null, then goes to checkOrderCourierAppointment with p0
        // and orderId.
        RequestHelper.request(NetworkClient.createService(ApiService.class).checkOrderCourierAppointment(p0, orderId, p2 == null ? null : String.valueOf(p2)), lifecycle, subscriber);
    }

    public void loadRevertSettings(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadRevertSettings(), lifecycle, subscriber);
    }

    public void loadWalletList(Object tradeNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // tradeNo is passed to the endpoint as an Object.
        RequestHelper.request(NetworkClient.createService(ApiService.class).loadWalletList(tradeNo), lifecycle, subscriber);
    }

    public void payOrder(Object cardTemplateId, String payType, String defaultCouponsId, Object invitationCode, Object selectAbleAutoPay, String hbProductNum, String p6, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // The seven values go through requestRaw with no map step.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).payOrder(cardTemplateId, payType, defaultCouponsId, invitationCode, selectAbleAutoPay, hbProductNum, p6), lifecycle, subscriber);
    }

    public void queryPayStatus(Object tradeNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // tradeNo is passed to queryPayStatus as an Object. queryTradeStatus below follows the
        // same pattern.
        RequestHelper.request(NetworkClient.createService(ApiService.class).queryPayStatus(tradeNo), lifecycle, subscriber);
    }

    public void queryTradeStatus(Object tradeNo, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).queryTradeStatus(tradeNo), lifecycle, subscriber);
    }

    public void reportShareEvent(String p0) {
        // No lifecycle, and the response goes to a NoOpSubscriber.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).reportShareEvent(p0), new NoOpSubscriber(this));
    }

    public void requestDepositRefundList(String p0) {
        // Delegates to ApiRequest.loadGownDepositRefund, not to loadGownDepositRefundList in this
        // class.
        ApiRequest.getInstance().loadGownDepositRefund(p0);
    }

    public void requestListAction(LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        RequestHelper.request(NetworkClient.createService(ApiService.class).requestListAction(), lifecycle, subscriber);
    }

    public void requestOrderAction(String orderId, String orderType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // orderId and orderType are forwarded, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).requestOrderAction(orderId, orderType), lifecycle, subscriber);
    }

    public void requestTopicFeedback(Object id, Object topicId, int p2, int p3, Object p4, ResultSubscriber subscriber) {
        // id and topicId become text only when non-null, then go to getSharePhotoList, the
        // endpoint loadSharePhotoList uses. No lifecycle is applied.
        RequestHelper.request(NetworkClient.createService(ApiService.class).getSharePhotoList(id == null ? null : String.valueOf(id), topicId == null ? null : String.valueOf(topicId), p2, p3), subscriber);
    }

    public void searchCoupons(String coupon, Object p1, ResultSubscriber subscriber) {
        // p1 is cast to LifecycleTransformer. A null passes through the cast, and any other
        // non-null type throws ClassCastException.
        RequestHelper.request(NetworkClient.createService(ApiService.class).searchCoupons(coupon), (LifecycleTransformer) p1, subscriber);
    }

    public void searchProducts(String searchKey, int p1, int p2, int p3, CategoryParamBean paramBean, int p5, String p6) {
        // Uses the same argument layout as loadProductsByKeyword, with p1, p2 and p3 in the host,
        // page and pageSize slots. paramBean must not be null, and the response goes to a
        // NoOpSubscriber.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).searchProductsByKeyword(searchKey, p1, p2, p3, paramBean.order, paramBean.stockFirst,
                null, null, null, null, null, null, null, AppConfig.getInstance().getDislikeTags(), AppConfig.getInstance().getDefectIds()), new NoOpSubscriber(this));
    }

    public void submitCourierReserve(Object type, String addressId, String orderId, String reserveDate, String reserveTime, String courierId, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // type becomes text only when non-null. The remaining values go in order to
        // submitCourierReservationWithCourier.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitCourierReservationWithCourier(type == null ? null : String.valueOf(type), addressId, orderId, reserveDate, reserveTime, courierId), lifecycle, subscriber);
    }

    public void submitRefund(Object orderId, String refundReason, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // orderId is passed to submitRefund as an Object, with refundReason after it.
        RequestHelper.request(NetworkClient.createService(ApiService.class).submitRefund(orderId, refundReason), lifecycle, subscriber);
    }

    public void submitSingleRent(String key, String orderType, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // key and orderType are forwarded, and the response goes through requestRaw.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).submitSingleRent(key, orderType), lifecycle, subscriber);
    }

    public void updateBirthday(Object p0, Object p1, String birthday, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, LifecycleTransformer lifecycle, ResultSubscriber subscriber) {
        // Each Object argument is cast to String, so null passes but any non-String value throws
        // ClassCastException. birthday fills the third slot of updateUserBaseInfoResult.
        RequestHelper.request(NetworkClient.createService(ApiService.class).updateUserBaseInfoResult((String) p0, (String) p1, birthday, (String) p3, (String) p4, (String) p5, (String) p6, (String) p7, (String) p8, (String) p9, (String) p10, (String) p11), lifecycle, subscriber);
    }

    public void uploadNetworkInfo(String ssid, String networkType) {
        // No lifecycle, and the response goes to a NoOpSubscriber built here.
        RequestHelper.requestRaw(NetworkClient.createService(ApiService.class).uploadNetworkInfo(ssid, networkType), new NoOpSubscriber(this));
    }
}
