package com.valnoza.network;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.valnoza.network.api.RequestHelper;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Issues the app's API requests. Each method builds one call on ApiService, converts the response
 * with a per-call mapper, and hands the outcome to a per-call subscriber. Methods return nothing,
 * so results arrive only through those subscribers.
 */
public class ApiRequester {
    /**
     * Package-private, so code outside this package gets an instance from getInstance.
     */
    ApiRequester() {
    }

    /**
     * Hands back ApiHolder.api. ApiRequester itself has no fields, so no request method depends on
     * earlier calls.
     */
    public static ApiRequester getInstance() {
        return ApiHolder.api;
    }


    public void setPageIndex(int pageIndex) {
    }

    /**
     * JsonResponseValidator checks the reply before JsonObjectRequestSubscriber sees it. choice is
     * sent but, unlike productId, is not passed on.
     */
    public void fetchItemsByIds(int recommendId, int productId, int choice) {
        // The three ids are sent as decimal strings, e.g. 7 becomes "7". productId also tags the
        // result in the subscriber.
        NetworkClient.createService(ApiService.class).getItemsByIds(recommendId + "", productId + "", choice + "")
                .map(new JsonResponseValidator(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JsonObjectRequestSubscriber(this, productId));
    }

    /**
     * pageSize is also given to JsonObjectIntSubscriber. tag is sent but not passed on, unlike
     * fetchWithFilters, where an extra province string reaches the subscriber.
     */
    public void fetchByType(int page, int pageSize, final String tag) {
        // getFilteredProducts takes 19 positional arguments. Here only page, pageSize and tag (the 12th) are
        // set, so tag's slot decides which parameter it is sent as.
        NetworkClient.createService(ApiService.class).getFilteredProducts(page, pageSize, null, null, null, null, null, null, null, null, null, tag, null, null, null, null, null, null, null).map(new JsonObjectChecker(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JsonObjectIntSubscriber(this, pageSize));
    }

    public void fetchPagedList(int showType, int pageNumber, final String tag, final int style) {
        // The third argument is always "10". showType goes to both the request and the parser.
        // tag and style only reach the subscriber.
        NetworkClient.createService(ApiService.class).getCompletedUserBoxList(showType + "", pageNumber + "", 10 + "").map(new BoxRenderInfoParser(this, showType)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BoxRenderInfoSubscriber(this, tag, style));
    }

    /**
     * payWay is both sent and given to JsonObjectEventSubscriber alongside tag, while payType is
     * only sent. JsonMultiCodeChecker checks the reply first.
     */
    public void payReparation(int payType, int payWay, final String reparationIds, final String tag) {
        // pay/pay with payType, payWay and reparationIds (the 15th slot). tag is
        // not sent and only reaches the subscriber.
        NetworkClient.createService(ApiService.class).payOrder(payType, payWay, null, null, null, null, null, null, null, null, null, null, null, null, reparationIds, null, null, null, null).map(new JsonMultiCodeChecker(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JsonObjectEventSubscriber(this, payWay, tag));
    }

    /**
     * Uses the same 19-slot getFilteredProducts as fetchByType but fills it differently: page0 and
     * pageSize take slots 1 and 2, code takes slot 3, category slot 13 and label slot 14, and slot
     * 12 stays null. For example, fetchWithFilters(1, 20, "c", "l", "k", "p") sends 1, 20, "k",
     * nine nulls, "c", "l" and five nulls. province is not sent, and it reaches
     * JsonObjectSubscriber together with pageSize.
     */
    public void fetchWithFilters(int page0, int pageSize, final String category, final String label, String code, final String province) {
        NetworkClient.createService(ApiService.class).getFilteredProducts(page0, pageSize, code, null, null, null, null, null, null, null, null, null, category, label, null, null, null, null, null).map(new JsonObjectParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JsonObjectSubscriber(this, pageSize, province));
    }

    /**
     * itemType, itemId and subStatus go out in the same order. name is not sent; it becomes the
     * tag of the SubscribeEventResultEvent that TextEventSubscriber posts on success and on
     * failure.
     */
    public void subscribeEvent(int itemType, long itemId, int subStatus, final String name) {
        NetworkClient.createService(ApiService.class).subscribeEvent(itemType, itemId, subStatus).map(new ResultMsgMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TextEventSubscriber(this, name));
    }

    /**
     * name is not sent and only reaches IntegerEventSubscriber.
     */
    public void checkSubscribeEvent(int itemType, final long itemId, final String name) {
        // checkSubscribeEvent takes itemId (the item id) before itemType (the item type), the reverse of this method's order.
        NetworkClient.createService(ApiService.class).checkSubscribeEvent(itemId, itemType).map(new IntegerParseMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IntegerEventSubscriber(this, name));
    }

    public void updateItem(int a, Integer b, final String name, final String page) {
    }

    /**
     * name is the only value sent to getByCode. a is not sent and instead tags the result in
     * CodeStringSubscriber.
     */
    public void fetchByCode(int a, final String name) {
        NetworkClient.createService(ApiService.class).getByCode(name).map(new MessageMapper2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CodeStringSubscriber(this, a));
    }

    public void onSaveDone(int a, String param, final String name) {
    }

    /**
     * The emitted empty string only starts the chain, so ShowExceptionFunc runs on the io
     * scheduler and VoidSubscriber receives its result on the main thread.
     */
    public void reportHttpException(HttpExceptionBean httpExceptionBean) {
        // No ApiService call here. The bean is handed to ShowExceptionFunc inside the chain.
        rx.Observable.just("").map(new ShowExceptionFunc(this, httpExceptionBean)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new VoidSubscriber(this));
    }

    /**
     * Shorthand for fetchByList(null, name): getBrandInfo gets a null list, and name tags
     * BrandInfoSubscriber.
     */
    public void fetchListByName(String name) {
        fetchByList(null, name);
    }

    /**
     * Only addressType is sent. name only tags AddressListSubscriber.
     */
    public void fetchAddressList(String name, int addressType) {
        NetworkClient.createService(ApiService.class).getAddressList(addressType).map(new AddressListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AddressListSubscriber(this, name));
    }

    /**
     * name, a and b are sent to getPersonLook in that order. c and parm are not sent and only
     * reach PersonLookSubscriber.
     */
    public void fetchPersonLook(String name, int a, int b, int c, final String parm) {
        NetworkClient.createService(ApiService.class).getPersonLook(name, a, b).map(new PersonLookMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PersonLookSubscriber(this, c, parm));
    }

    /**
     * productId, page and count are sent. name and size only reach ProductCommentSubscriber.
     */
    public void fetchProductFeedback(String productId, int page, int count, final String name, final int size) {
        NetworkClient.createService(ApiService.class).getProductFeedback(productId, page, count).map(new ProductCommentExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProductCommentSubscriber(this, name, size));
    }

    /**
     * b is sent as String.valueOf(b), so 3 becomes "3". There is no map step, so
     * ResultEntitySubscriber receives the service's reply as it is.
     */
    public void submitByName(String a, int b, final String name) {
        NetworkClient.createService(ApiService.class).submitByName(a, String.valueOf(b), name).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultEntitySubscriber(this));
    }

    /**
     * Both times are sent as given to getByPair. No tag is kept, so PairResultSubscriber gets only
     * the mapped reply.
     */
    public void reportLastUseInfo(String lastOpenTime, String lastCloseTime) {
        NetworkClient.createService(ApiService.class).getByPair(lastOpenTime, lastCloseTime).map(new ResultMsgClearingMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PairResultSubscriber(this));
    }

    /**
     * number and mailNo reach the subscriber whichever lookup runs, even when the request used orderId.
     */
    public void fetchCourierInfo(String orderId, String mailNo, final int number) {
        // TextUtils.isEmpty is true for both null and "", so either value of orderId makes the
        // lookup use mailNo. With orderId null and mailNo "M1", getCourierInfoByKey("M1") is
        // called. With orderId "A9", mailNo plays no part in the request.
        ApiService client = NetworkClient.createService(ApiService.class);
        // 有 orderId 时按 orderId 查询，否则按 mailNo 查询
        (!TextUtils.isEmpty(orderId) ? client.getCourierInfoByName(orderId) : client.getCourierInfoByKey(mailNo))
                .map(new CourierInfoParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CourierInfoSubscriber(this, number, mailNo));


    }

    /**
     * Sends name, key and page. The reply goes through CourierInfoBodyParser, not the
     * CourierInfoParser used by fetchCourierInfo, and DefaultCourierInfoSubscriber gets no tag.
     */
    public void fetchByKeys(String name, String key, String page) {
        NetworkClient.createService(ApiService.class).getCourierInfoByKeys(name, key, page).map(new CourierInfoBodyParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DefaultCourierInfoSubscriber(this));
    }

    /**
     * All four strings are sent in order with no map step, so AddressResultSubscriber receives the
     * raw reply.
     */
    public void addAddress(String address, String mobile, String consignee, String region) {
        NetworkClient.createService(ApiService.class).addAddress(address, mobile, consignee, region).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AddressResultSubscriber(this));
    }

    public void editAddress(String addrId, String address, String mobile, String consignee, String desc) {
        // addrId is both sent and used to tag the result.
        NetworkClient.createService(ApiService.class).editAddress(addrId, address, mobile, consignee, desc).map(new ResultMessageMapper2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TaggedStringSubscriber(this, addrId));
    }

    /**
     * Uses the same submitBatch endpoint and argument order as submitBatchForReset. The two differ
     * only in what handles the reply: NewLoanResultMapper with NewLoanResultTagSubscriber here,
     * NewLoanMapper with NewLoanResultSubscriber there.
     */
    public void submitBatch(String name0, String name1, String a, String b, String mail, String desc) {
        NetworkClient.createService(ApiService.class).submitBatch(name0, name1, a, b, mail, desc).map(new NewLoanResultMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NewLoanResultTagSubscriber(this));
    }

    /**
     * All seven strings are sent. CouponListParser gives the subscriber the coupon list on code
     * 100, null on code 102 or 106, and an error on any other code.
     */
    public void submitDetail(String name, String a, String b, String c, String d, String e, String f) {
        NetworkClient.createService(ApiService.class).submitDetail(name, a, b, c, d, e, f).map(new CouponListParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CouponListSubscriber(this));
    }

    public void updateUserBaseInfo(String size, String job, String birth, String height, String weight, String acrossChest, String waist, String hipline, String fit, String favorStyle, String dislikeTags, String defectIds, final String m) {
        // The first twelve arguments go to updateUserBaseInfo in order. m only tags the result.
        NetworkClient.createService(ApiService.class).updateUserBaseInfo(size, job, birth, height, weight, acrossChest, waist, hipline, fit, favorStyle, dislikeTags, defectIds).map(new ResultStringFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PostStringSubscriber(this, m));
    }

    /**
     * Sends a batch of HttpExceptionBean records as one JSON array string, with one object per
     * bean holding the keys httpCode, httpAddress, errorTime and ip.
     */
    public void reportHttpExceptions(List<HttpExceptionBean> exceptionBeans) {
        // Nothing happens unless CommonUtils.isNotEmpty accepts the list.
        if (CommonUtils.isNotEmpty(exceptionBeans)) {
            JSONArray array = new JSONArray();
            for (HttpExceptionBean bean : exceptionBeans) {
                JSONObject item = new JSONObject();
                try {
                    // The code is stored as text, so code 404 becomes "404". The other three
                    // fields are put as they are.
                    item.put("httpCode", String.valueOf(bean.code));
                    item.put("httpAddress", bean.url);
                    item.put("errorTime", bean.timestamp);
                    item.put("ip", bean.ip);
                    array.put(item);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }

            }

            // The array gets its own CommonUtils.isNotEmpty check before any request is made,
            // since objects dropped above are missing from it.
            if (CommonUtils.isNotEmpty(array)) {
                // HttpExceptionClearMapper receives the full exceptionBeans list, including beans
                // whose objects were dropped from the array.
                NetworkClient.createService(ApiService.class).reportHttpExceptions(array.toString()).map(new HttpExceptionClearMapper(this, exceptionBeans)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpExceptionReportSubscriber(this));
            }

        }
    }

    /**
     * param is sent as the getBrandInfo argument and is null when called through fetchListByName.
     * name only tags BrandInfoSubscriber.
     */
    public void fetchByList(List<String> param, final String name) {
        NetworkClient.createService(ApiService.class).getBrandInfo(param).map(new BrandInfoExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BrandInfoSubscriber(this, name));
    }

    /**
     * Takes no arguments and keeps no tag. The reply passes through StringResultMapper before it
     * reaches StampSubscriber.
     */
    public void fetchStamps() {
        NetworkClient.createService(ApiService.class).getStamps().map(new StringResultMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StampSubscriber(this));
    }

    public void fetchProvinces(int version) {
        // version goes to ProvinceMapper, not to the request.
        NetworkClient.createService(ApiService.class).getProvinces().map(new ProvinceMapper(this, version)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProvinceSubscriber(this));
    }

    /**
     * page and count are sent. c and tag only reach LookbookPostingSubscriber, which takes them in
     * the reverse order (tag, c).
     */
    public void fetchLookbookPostingPage(int page, int count, String c, final int tag) {
        NetworkClient.createService(ApiService.class).getLookbookPostingPage(page, count).map(new LookbookPostingMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LookbookPostingSubscriber(this, tag, c));
    }

    /**
     * wishlistId is sent. WishlistListMapper passes on the data list on code 100 and errors
     * otherwise, and WishlistNameSubscriber posts the result with b as its tag.
     */
    public void fetchAllOtherSubWishlists(int wishlistId, final String b) {
        NetworkClient.createService(ApiService.class).getAllOtherSubWishlists(wishlistId).map(new WishlistListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WishlistNameSubscriber(this, b));
    }

    /**
     * Sends no request parameters. province only tags ColorListSubscriber.
     */
    public void fetchColorList(final String province) {
        NetworkClient.createService(ApiService.class).getColorList().map(new ColorListExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ColorListSubscriber(this, province));
    }

    /**
     * page is the one value sent to removeItem, and it also reaches StringPairSubscriber2 together
     * with name.
     */
    public void removeItem(String page, final String name) {
        NetworkClient.createService(ApiService.class).removeItem(page).map(new StringResultMapper2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringPairSubscriber2(this, page, name));
    }

    /**
     * a, b and c go to deleteItem in order. MessageSubscriber2 gets no tag.
     */
    public void deleteItem(String a, String b, String c) {
        NetworkClient.createService(ApiService.class).deleteItem(a, b, c).map(new ResultEntityMessageMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageSubscriber2(this));
    }

    public void submitRecord(String productId, String productName, final String tag, String path) {
        // Sends productId and path. Subscription goes through RequestHelper.subscribeList instead of the
        // mapper-and-subscriber chain used elsewhere.
        RequestHelper.subscribeList(NetworkClient.createService(ApiService.class).submitRecord(productId, path), new StringPairSubscriber22(this, productId, tag));
    }

    /**
     * Makes the same request as submitBatch, but the reply is handled by NewLoanMapper and
     * NewLoanResultSubscriber.
     */
    public void submitBatchForReset(String a, String b, String c, String d, String e, String f) {
        NetworkClient.createService(ApiService.class).submitBatch(a, b, c, d, e, f).map(new NewLoanMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NewLoanResultSubscriber(this));
    }

    /**
     * Makes no request. The literal "addrinfo" is emitted, and SaveProvinceFunc, which holds list
     * b, runs on the io scheduler. fetchAddressInfo emits the same literal into ProvinceListFunc.
     */
    public void cacheProvinces(List<ProvinceBean> b) {
        rx.Observable.just("addrinfo").map(new SaveProvinceFunc(this, b)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringSubscriber(this));
    }

    /**
     * Takes no arguments and keeps no tag. The reply goes through PayLogMapper to
     * PayLogSubscriber.
     */
    public void fetchPayHistory() {
        NetworkClient.createService(ApiService.class).getPayHistory().map(new PayLogMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PayLogSubscriber(this));
    }

    /**
     * recommendId is sent as String.valueOf(recommendId), so 12 becomes "12". fetchDetail converts
     * it the same way for a different endpoint.
     */
    public void fetchHomePageList(int recommendId) {
        NetworkClient.createService(ApiService.class).getHomePageList(String.valueOf(recommendId)).map(new HomePageListParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HomePageListSubscriber(this));
    }

    /**
     * page and count are sent. s and name only reach SuitProductListSubscriber.
     */
    public void fetchSuitProductList(int page, int count, String name, final int s) {
        NetworkClient.createService(ApiService.class).getSuitProductList(page, count).map(new SuitProductListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SuitProductListSubscriber(this, s, name));
    }

    /**
     * wishlistId is sent and also tags the event. MessageMapper passes msg through only on code
     * 100, so a reply with code 100 and msg "ok" makes IntKeyStringSubscriber post
     * AddItemsToSubWishlistResultEvent(true, "ok", wishlistId). Any other code posts false with
     * ex.getMsg().
     */
    public void addItemsToSubWishlist(int wishlistId, String favIds) {
        NetworkClient.createService(ApiService.class).addItemsToSubWishlist(wishlistId, favIds).map(new MessageMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IntKeyStringSubscriber(this, wishlistId));
    }

    /**
     * Nothing is sent. name only tags SceneListSubscriber.
     */
    public void fetchSceneList(String name) {
        NetworkClient.createService(ApiService.class).getSceneList().map(new SceneListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SceneListSubscriber(this, name));
    }

    public void fetchBalance(String productId, String name) {
        // Subscribes through RequestHelper.subscribeList. productId is both sent and passed to the
        // subscriber.
        RequestHelper.subscribeList(NetworkClient.createService(ApiService.class).getBalance(productId), new StringPairSubscriber3(this, productId, name));
    }

    /**
     * a, b and name are all sent to getSum. ResultEntitySubscriber2 gets no tag.
     */
    public void fetchSum(String a, String b, String name) {
        NetworkClient.createService(ApiService.class).getSum(a, b, name).map(new ResultEntityMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultEntitySubscriber2(this));
    }

    /**
     * id, type and name are sent to follow. id, type and area tag TagTripleStringSubscriber, while
     * name is not passed on.
     */
    public void followUser(String id, String type, String name, final String area) {
        // Tracked only when type equals "1" exactly. Tracking happens before the request is built,
        // so the tap is counted even if the request later fails.
        if ("1".equals(type)) AdhocTracker.track("follow_tap", 1);
        NetworkClient.createService(ApiService.class).follow(id, type, name).map(new ResultMsgExtractor3(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TagTripleStringSubscriber(this, id, type, area));
    }

    /**
     * Takes no arguments and keeps no tag. UserLoanIdExtractor maps the reply for
     * StringMessageSubscriber.
     */
    public void fetchUserLoanId() {
        NetworkClient.createService(ApiService.class).getUserLoanId().map(new UserLoanIdExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringMessageSubscriber(this));
    }

    /**
     * Converts recommendId with the same String.valueOf as fetchHomePageList, but calls getDetail,
     * and the reply goes through JsonResponseChecker to JsonObjectSubscriber2.
     */
    public void fetchDetail(int recommendId) {
        NetworkClient.createService(ApiService.class).getDetail(String.valueOf(recommendId)).map(new JsonResponseChecker(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new JsonObjectSubscriber2(this));
    }

    /**
     * id is sent to getWithToken and also tags IntTagStringEventSubscriber together with c.
     */
    public void fetchWithToken(int id, String c) {
        NetworkClient.createService(ApiService.class).getWithToken(id).map(new MsgResultMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IntTagStringEventSubscriber(this, id, c));
    }

    /**
     * Sends no request parameters. d only tags TypeListSubscriber.
     */
    public void fetchProductTypeList(String d) {
        NetworkClient.createService(ApiService.class).getProductTypeList().map(new TypeListFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TypeListSubscriber(this, d));
    }

    /**
     * url is passed to getFromUrl as given. There is no map step, so ResultEntityTagSubscriber
     * gets the raw reply tagged with province.
     */
    public void fetchFromUrl(String url, String province) {
        NetworkClient.createService(ApiService.class).getFromUrl(url).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultEntityTagSubscriber(this, province));
    }

    /**
     * brandId and isFollow are sent to getRelated. number is not sent and only reaches
     * PostZEventSubscriber.
     */
    public void followBrand(String brandId, String isFollow, String number) {
        NetworkClient.createService(ApiService.class).getRelated(brandId, isFollow).map(new ResultMsgFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PostZEventSubscriber(this, number));
    }

    public void fetchInstantRecords() {
        NetworkClient.createService(ApiService.class).getInstantRecords().map(new InstantRecordMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InstantRecordSubscriber(this));
    }

    /**
     * orderId and number are both sent, but only orderId tags IntTagStringSubscriber.
     */
    public void fetchOrder(int orderId, String number) {
        NetworkClient.createService(ApiService.class).getOrder(orderId, number).map(new ResultMessageMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IntTagStringSubscriber(this, orderId));
    }

    public void updateUserJob(final String job) {
        // job is the second of the twelve updateUserBaseInfo arguments, with all others null, and it also
        // tags the result.
        NetworkClient.createService(ApiService.class).updateUserBaseInfo(null, job, null, null, null, null, null, null, null, null, null, null).map(new EntityMessageMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProfessionSubscriber(this, job));
    }

    /**
     * searchKey is sent to getStore. type is not sent and only reaches PostAhEventSubscriber.
     */
    public void fetchProductRoute(final String searchKey, String type) {
        NetworkClient.createService(ApiService.class).getStore(searchKey).map(new JsonUrlFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PostAhEventSubscriber(this, type));
    }

    /**
     * brandId and brandName are sent. a only tags ReviewTagSubscriber.
     */
    public void fetchPrice(String brandId, String brandName, String a) {
        NetworkClient.createService(ApiService.class).getPrice(brandId, brandName).map(new ResultMsgExtractor2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReviewTagSubscriber(this, a));
    }

    public void fetchBankCards() {
        NetworkClient.createService(ApiService.class).getBankCards().map(new BankCardListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BankCardListSubscriber(this));
    }

    /**
     * Nothing is sent. name only tags GownListSubscriber.
     */
    public void fetchGowns(String name) {
        NetworkClient.createService(ApiService.class).getGowns().map(new GownListMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new GownListSubscriber(this, name));
    }

    /**
     * a is sent. WishlistNameParser turns the reply into one WishlistNameBean, and b tags
     * WishlistNameSubscriber2.
     */
    public void fetchSubWishlistName(String a, String b) {
        NetworkClient.createService(ApiService.class).getSubWishlistName(a).map(new WishlistNameParser(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WishlistNameSubscriber2(this, b));
    }

    public void followUserById(String id, String type, String area) {
        // Delegates with a null name. area becomes followUser's area, and type decides the
        // follow_tap tracking.
        followUser(id, type, null, area);
    }

    /**
     * The argument is always 1, so callers cannot choose it.
     */
    public void fetchCustomizedFilters() {
        NetworkClient.createService(ApiService.class).getCustomizedFilters(1).map(new DressFilterFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DressFilterSubscriber(this));
    }

    /**
     * Nothing is sent. name only tags StringTagSubscriber.
     */
    public void fetchCart(String name) {
        NetworkClient.createService(ApiService.class).getCart().map(new ResultMessageExtractor2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringTagSubscriber(this, name));
    }

    /**
     * Only favorId is sent, and SubWishlistNamesSubscriber receives no tag.
     */
    public void fetchUserFavorSubwishlists(String favorId, String appCode) {
        NetworkClient.createService(ApiService.class).getUserFavorSubwishlists(favorId).map(new SubWishlistNamesMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SubWishlistNamesSubscriber(this));
    }

    /**
     * vPid and skuIds are sent. requestTag only reaches SuitProductSaleInfoSubscriber.
     */
    public void fetchSuitProductSaleInfo(String vPid, String skuIds, final String requestTag) {
        NetworkClient.createService(ApiService.class).getSuitProductSaleInfo(vPid, skuIds).map(new SuitProductSaleInfoMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SuitProductSaleInfoSubscriber(this, requestTag));
    }

    /**
     * Makes no request. ProvinceListFunc runs on the io scheduler with the literal "addrinfo", the
     * same one cacheProvinces emits, and ProvinceListSubscriber gets its result on the main
     * thread.
     */
    public void fetchAddressInfo() {
        rx.Observable.just("addrinfo").map(new ProvinceListFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProvinceListSubscriber(this));
    }

    /**
     * brand is sent. MessageSubscriber gets no tag.
     */
    public void fetchRecommend(String brand) {
        NetworkClient.createService(ApiService.class).getRecommend(brand).map(new EntityMessageExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageSubscriber(this));
    }

    /**
     * couponId is sent. tag only reaches TagStringEventSubscriber.
     */
    public void fetchCoupon(String couponId, final String tag) {
        NetworkClient.createService(ApiService.class).getCoupon(couponId).map(new ResultMsgUnwrapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TagStringEventSubscriber(this, tag));
    }

    /**
     * There is no map step, so EntitySubscriber receives the submitReview reply directly.
     */
    public void submitReview(String fullReview, String b, String c) {
        NetworkClient.createService(ApiService.class).submitReview(fullReview, b, c).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EntitySubscriber(this));
    }

    /**
     * nickname is both sent to getNotice and passed to StringEventSubscriber.
     */
    public void fetchNotice(String nickname) {
        NetworkClient.createService(ApiService.class).getNotice(nickname).map(new ResultMessageFilter(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringEventSubscriber(this, nickname));
    }

    public void likeReview(final String reviewId, final String tag) {
        // Only reviewId is sent, and tag reaches the subscriber with it. Subscription goes
        // through RequestHelper.subscribeWrapped.
        RequestHelper.subscribeWrapped(NetworkClient.createService(ApiService.class).getUserLikeReview(reviewId), new UserLikeReviewSubscriber(this, reviewId, tag));
    }

    /**
     * tag is sent as getRank's argument. Unlike the tag in fetchCoupon, it is not passed to
     * StringResultSubscriber.
     */
    public void fetchRank(final String tag) {
        NetworkClient.createService(ApiService.class).getRank(tag).map(new ResultMsgMapper2(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringResultSubscriber(this));
    }

    /**
     * Counterpart of likeReview, but it uses the usual map-and-subscribe chain instead of
     * RequestHelper.subscribeWrapped. reviewId is sent and reaches StringPairEventSubscriber
     * together with tag.
     */
    public void cancelLikeReview(final String reviewId, final String tag) {
        NetworkClient.createService(ApiService.class).cancelUserLikeReview(reviewId).map(new ResultMessageExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringPairEventSubscriber(this, reviewId, tag));
    }

    /**
     * password is the only value sent. MessageStringSubscriber gets no tag.
     */
    public void fetchQuestion(String password) {
        NetworkClient.createService(ApiService.class).getQuestion(password).map(new MessageMapper22(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MessageStringSubscriber(this));
    }

    /**
     * orderInfoId is sent. tag only reaches StringPairSubscriber.
     */
    public void fetchComment(String orderInfoId, final String tag) {
        NetworkClient.createService(ApiService.class).getComment(orderInfoId).map(new ResultMessageUnwrapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringPairSubscriber(this, tag));
    }

    /**
     * Nothing is sent. a only tags FollowBrandSubscriber.
     */
    public void fetchFollowBrandList(final String a) {
        NetworkClient.createService(ApiService.class).getFollowBrandList().map(new FollowBrandFunc(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FollowBrandSubscriber(this, a));
    }

    /**
     * name is sent to getOrderFeedback. tag only reaches OrderFeedbackSubscriber.
     */
    public void fetchOrderFeedback(String name, String tag) {
        NetworkClient.createService(ApiService.class).getOrderFeedback(name).map(new OrderFeedbackMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new OrderFeedbackSubscriber(this, tag));
    }

    /**
     * Nothing is sent. name only tags StringTagEventSubscriber.
     */
    public void fetchFavorites(final String name) {
        NetworkClient.createService(ApiService.class).getFavorites().map(new StringDataMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new StringTagEventSubscriber(this, name));
    }

    /**
     * orderId is sent but not passed on. The value from BooleanDataMapper reaches
     * BooleanEventSubscriber with no tag.
     */
    public void fetchLogistics(final String orderId) {
        NetworkClient.createService(ApiService.class).getLogistics(orderId).map(new BooleanDataMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BooleanEventSubscriber(this));
    }

    /**
     * userId is not sent, because getUserWalletInfo takes no argument. userId only tags
     * WalletInfoSubscriber.
     */
    public void fetchUserWalletInfo(String userId) {
        NetworkClient.createService(ApiService.class).getUserWalletInfo().map(new WalletInfoMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WalletInfoSubscriber(this, userId));
    }

    /**
     * userId is not sent. It only reaches TagStringPairSubscriber.
     */
    public void fetchRefund(final String userId) {
        NetworkClient.createService(ApiService.class).getRefund().map(new ResultMsgExtractor(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TagStringPairSubscriber(this, userId));
    }

    /**
     * cardId is not sent. It only reaches MembershipDaysSubscriber.
     */
    public void fetchMembershipDays(final String cardId) {
        NetworkClient.createService(ApiService.class).getMembershipDays().map(new MembershipDaysMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MembershipDaysSubscriber(this, cardId));
    }


    // The wish list requests, which ApiRequests makes.

    public void addWish(String productId, String productName, String tag, String path) {
        // All four arguments are forwarded unchanged, and this class adds no mapper or subscriber.
        ApiRequests.getInstance().addWish(productId, productName, tag, path);
    }

    public void removeWish(String productId, String tag) {
        ApiRequests.getInstance().removeWish(productId, tag);
    }
}
