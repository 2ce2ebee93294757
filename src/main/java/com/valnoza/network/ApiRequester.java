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
 * Issues the app's API requests. Each method builds one call on ValnozaApi, converts the response
 * with a per-call mapper, and hands the outcome to a per-call subscriber. Methods return nothing,
 * so results arrive only through those subscribers.
 */
public class ApiRequester {
    /**
     * Package-private, so code outside the package gets the instance from getInstance.
     */
    ApiRequester() {
    }

    /**
     * Returns the instance held in ApiHolder.api.
     */
    public static ApiRequester getInstance() {
        return ApiHolder.api;
    }


    public void setPageIndex(int pageIndex) {
    }

    public void fetchItemsByIds(int stampId, int brandId, int priceId) {
        // The three ids are sent as decimal strings, e.g. 7 becomes "7". brandId also tags the
        // result in the subscriber.
        NetworkClient.createService(ValnozaApi.class).getItemsByIds(stampId + "", brandId + "", priceId + "")
                .c(new JsonResponseValidator(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new JsonObjectRequestSubscriber(this, brandId));
    }

    public void fetchByType(int a, int b, final String tag) {
        // getFilteredProducts takes 19 positional arguments. Here only a, b and tag (the 12th) are
        // set, so tag's slot decides which parameter it is sent as.
        NetworkClient.createService(ValnozaApi.class).getFilteredProducts(a, b, null, null, null, null, null, null, null, null, null, tag, null, null, null, null, null, null, null).c(new JsonObjectChecker(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new JsonObjectIntSubscriber(this, b));
    }

    public void fetchPagedList(int pageIndex, int pageSize, final String tag, final int style) {
        // The third argument is always "10". pageIndex goes to both the request and the parser.
        // tag and style only reach the subscriber.
        NetworkClient.createService(ValnozaApi.class).getPagedList(pageIndex + "", pageSize + "", 10 + "").c(new BoxRenderInfoParser(this, pageIndex)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new BoxRenderInfoSubscriber(this, tag, style));
    }

    public void fetchFiltered(int param1, int param2, final String tag, final String city) {
        // This is the same 19-argument call as fetchByType, but tag sits in the 15th slot. city is
        // not sent and only reaches the subscriber.
        NetworkClient.createService(ValnozaApi.class).getFilteredProducts(param1, param2, null, null, null, null, null, null, null, null, null, null, null, null, tag, null, null, null, null).c(new JsonMultiCodeChecker(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new JsonObjectEventSubscriber(this, param2, city));
    }

    public void fetchWithFilters(int page0, int pageSize, final String category, final String label, String code, final String province) {
        // code is the 3rd argument, and category and label are the 13th and 14th. province only
        // reaches the subscriber.
        NetworkClient.createService(ValnozaApi.class).getFilteredProducts(page0, pageSize, code, null, null, null, null, null, null, null, null, null, category, label, null, null, null, null, null).c(new JsonObjectParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new JsonObjectSubscriber(this, pageSize, province));
    }

    public void fetchByIdAndTime(int param1, long param2, int param3, final String name) {
        NetworkClient.createService(ValnozaApi.class).getByIdAndTime(param1, param2, param3).c(new ResultMsgMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TextEventSubscriber(this, name));
    }

    public void fetchByTime(int param, final long time, final String name) {
        // getByTime takes time before param, the reverse of this method's order.
        NetworkClient.createService(ValnozaApi.class).getByTime(time, param).c(new IntegerParseMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new IntegerEventSubscriber(this, name));
    }

    public void updateItem(int a, Integer b, final String name, final String page) {
    }

    public void fetchByCode(int a, final String name) {
        // Only name is sent. a tags the result in the subscriber.
        NetworkClient.createService(ValnozaApi.class).getByCode(name).c(new MessageMapper2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new CodeStringSubscriber(this, a));
    }

    public void onSaveDone(int a, String param, final String name) {
    }

    public void reportHttpException(HttpExceptionBean httpExceptionBean) {
        // No ValnozaApi call here. The bean is handed to ShowExceptionFunc inside the chain.
        rx.i.a("").c(new ShowExceptionFunc(this, httpExceptionBean)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new VoidSubscriber(this));
    }

    public void fetchListByName(String name) {
        // Passes a null list, so getBrandInfo receives null for its list argument.
        fetchByList(null, name);
    }

    public void fetchById(String name, int param) {
        NetworkClient.createService(ValnozaApi.class).getAddressList(param).c(new AddressListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new AddressListSubscriber(this, name));
    }

    public void fetchPage(String name, int a, int b, int c, final String parm) {
        // c and parm are not sent; they only reach the subscriber.
        NetworkClient.createService(ValnozaApi.class).getPersonLook(name, a, b).c(new PersonLookMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PersonLookSubscriber(this, c, parm));
    }

    public void fetchSearch(String word, int a, int b, final String name, final int size) {
        NetworkClient.createService(ValnozaApi.class).getProductComments(word, a, b).c(new ProductCommentExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ProductCommentSubscriber(this, name, size));
    }

    public void submitByName(String a, int b, final String name) {
        // No mapper step, so the raw response goes straight to the subscriber. b is sent as its
        // decimal string.
        NetworkClient.createService(ValnozaApi.class).submitByName(a, String.valueOf(b), name).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ResultEntitySubscriber(this));
    }

    public void fetchByPair(String name, String page) {
        NetworkClient.createService(ValnozaApi.class).getByPair(name, page).c(new ResultMsgClearingMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PairResultSubscriber(this));
    }

    /**
     * number and key reach the subscriber whichever lookup runs, even when the request used name.
     */
    public void fetchByNameOrKey(String name, String key, final int number) {
        ValnozaApi client = NetworkClient.createService(ValnozaApi.class);
        // 有 name 时按 name 查询，否则按 key 查询
        (!TextUtils.isEmpty(name) ? client.getCourierInfoByName(name) : client.getCourierInfoByKey(key))
                .c(new CourierInfoParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new CourierInfoSubscriber(this, number, key));


    }

    public void fetchByKeys(String name, String key, String page) {
        NetworkClient.createService(ValnozaApi.class).getCourierInfoByKeys(name, key, page).c(new CourierInfoBodyParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new DefaultCourierInfoSubscriber(this));
    }

    public void submitForm(String a, String b, String c, String d) {
        // No mapper step, so the raw response goes straight to the subscriber.
        NetworkClient.createService(ValnozaApi.class).submitForm(a, b, c, d).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new AddressResultSubscriber(this));
    }

    public void submitAddress(String param1, String param2, String param3, String param4, String desc) {
        // param1 is both sent and used to tag the result.
        NetworkClient.createService(ValnozaApi.class).submitAddress(param1, param2, param3, param4, desc).c(new ResultMessageMapper2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TaggedStringSubscriber(this, param1));
    }

    public void submitBatch(String name0, String name1, String a, String b, String mail, String desc) {
        NetworkClient.createService(ValnozaApi.class).submitBatch(name0, name1, a, b, mail, desc).c(new NewLoanResultMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new NewLoanResultTagSubscriber(this));
    }

    public void submitDetail(String name, String a, String b, String c, String d, String e, String f) {
        // Results pass through CouponListParser, which emits null for codes 102 and 106, so the
        // subscriber may get a null list.
        NetworkClient.createService(ValnozaApi.class).submitDetail(name, a, b, c, d, e, f).c(new CouponListParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new CouponListSubscriber(this));
    }

    public void submitFull(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l, final String m) {
        // The first twelve arguments go to submitFull in order. m only tags the result.
        NetworkClient.createService(ValnozaApi.class).submitFull(a, b, c, d, e, f, g, h, i, j, k, l).c(new ResultStringFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PostStringSubscriber(this, m));
    }

    public void reportHttpExceptions(List<HttpExceptionBean> exceptionBeans) {
        // Nothing is built or sent unless CommonUtils.isNotEmpty accepts the list.
        if (CommonUtils.isNotEmpty(exceptionBeans)) {
            JSONArray array = new JSONArray();
            for (HttpExceptionBean bean : exceptionBeans) {
                // Each bean becomes one object alongside httpAddress, errorTime and ip. For
                // example, code 404 is sent as "httpCode":"404".
                JSONObject item = new JSONObject();
                // A null entry, or a bean whose fields cannot be put, is skipped. array.put runs
                // only after all four puts succeed, and the loop continues.
                try {
                    item.put("httpCode", String.valueOf(bean.code));
                    item.put("httpAddress", bean.url);
                    item.put("errorTime", bean.timestamp);
                    item.put("ip", bean.ip);
                    array.put(item);
                } catch (Exception e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                }

            }

            // This checks the built array, not the list, so a batch where every bean was skipped
            // sends nothing.
            if (CommonUtils.isNotEmpty(array)) {
                // The array is sent as one JSON string. HttpExceptionClearMapper receives the full
                // original list, skipped beans included.
                NetworkClient.createService(ValnozaApi.class).reportHttpExceptions(array.toString()).c(new HttpExceptionClearMapper(this, exceptionBeans)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new HttpExceptionReportSubscriber(this));
            }

        }
    }

    public void fetchByList(List<String> param, final String name) {
        NetworkClient.createService(ValnozaApi.class).getBrandInfo(param).c(new BrandInfoExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new BrandInfoSubscriber(this, name));
    }

    public void fetchAll() {
        NetworkClient.createService(ValnozaApi.class).getStamps().c(new StringResultMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StampSubscriber(this));
    }

    public void fetchCount(int a) {
        // a goes to ProvinceMapper, not to the request.
        NetworkClient.createService(ValnozaApi.class).getProvinces().c(new ProvinceMapper(this, a)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ProvinceSubscriber(this));
    }

    public void fetchRange(int paramA, int paramB, String c, final int tag) {
        NetworkClient.createService(ValnozaApi.class).getLookbookPostings(paramA, paramB).c(new LookbookPostingMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new LookbookPostingSubscriber(this, tag, c));
    }

    public void fetchByCodeAndKey(int id, final String b) {
        NetworkClient.createService(ValnozaApi.class).getWishlistNames(id).c(new WishlistListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new WishlistNameSubscriber(this, b));
    }

    public void fetchWith(final String province) {
        // The request takes no arguments. province only tags the result.
        NetworkClient.createService(ValnozaApi.class).getColors().c(new ColorListExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ColorListSubscriber(this, province));
    }

    public void removeItem(String page, final String name) {
        NetworkClient.createService(ValnozaApi.class).removeItem(page).c(new StringResultMapper2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringPairSubscriber2(this, page, name));
    }

    public void deleteItem(String a, String b, String c) {
        NetworkClient.createService(ValnozaApi.class).deleteItem(a, b, c).c(new ResultEntityMessageMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new MessageSubscriber2(this));
    }

    public void submitRecord(String a, String b, final String no, String d) {
        // Sends a and d. Subscription goes through RequestHelper.subscribeList instead of the
        // mapper-and-subscriber chain used elsewhere.
        RequestHelper.subscribeList(NetworkClient.createService(ValnozaApi.class).submitRecord(a, d), new StringPairSubscriber22(this, a, no));
    }

    public void submitPayment(String a, String b, String c, String d, String e, String f) {
        // Hits the same submitBatch endpoint as submitBatch, but maps with NewLoanMapper and
        // reports through NewLoanResultSubscriber.
        NetworkClient.createService(ValnozaApi.class).submitBatch(a, b, c, d, e, f).c(new NewLoanMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new NewLoanResultSubscriber(this));
    }

    public void cacheProvinces(List<ProvinceBean> b) {
        // No network request. The chain starts from the same "addrinfo" value that
        // fetchAddressInfo uses.
        rx.i.a("addrinfo").c(new SaveProvinceFunc(this, b)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringSubscriber(this));
    }

    public void fetchSettings() {
        NetworkClient.createService(ValnozaApi.class).getPayLog().c(new PayLogMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PayLogSubscriber(this));
    }

    public void fetchStatus(int a) {
        NetworkClient.createService(ValnozaApi.class).getHomePageList(String.valueOf(a)).c(new HomePageListParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new HomePageListSubscriber(this));
    }

    public void fetchDetailPage(int a, int b, String name, final int s) {
        NetworkClient.createService(ValnozaApi.class).getSuitProducts(a, b).c(new SuitProductListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new SuitProductListSubscriber(this, s, name));
    }

    public void fetchByIdKey(int id, String pvi) {
        NetworkClient.createService(ValnozaApi.class).addToSubWishlist(id, pvi).c(new MessageMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new IntKeyStringSubscriber(this, id));
    }

    public void fetchConfig(String name) {
        NetworkClient.createService(ValnozaApi.class).getScenes().c(new SceneListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new SceneListSubscriber(this, name));
    }

    public void fetchBalance(String a, String name) {
        // Subscribes through RequestHelper.subscribeList. a is both sent and passed to the
        // subscriber.
        RequestHelper.subscribeList(NetworkClient.createService(ValnozaApi.class).getBalance(a), new StringPairSubscriber3(this, a, name));
    }

    public void fetchSum(String a, String b, String name) {
        NetworkClient.createService(ValnozaApi.class).getSum(a, b, name).c(new ResultEntityMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ResultEntitySubscriber2(this));
    }

    public void followUser(String id, String type, String name, final String area) {
        // Tracks follow_tap only when type is exactly "1"; null or any other type skips tracking.
        // The track call runs before the request is built, whatever the request's outcome.
        if ("1".equals(type)) AdhocTracker.track("follow_tap", 1);
        // area is not sent; it reaches the subscriber together with id and type.
        NetworkClient.createService(ValnozaApi.class).follow(id, type, name).c(new ResultMsgExtractor3(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TagTripleStringSubscriber(this, id, type, area));
    }

    public void fetchProfile() {
        NetworkClient.createService(ValnozaApi.class).getUserLoanId().c(new UserLoanIdExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringMessageSubscriber(this));
    }

    public void fetchDetail(int a) {
        NetworkClient.createService(ValnozaApi.class).getDetail(String.valueOf(a)).c(new JsonResponseChecker(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new JsonObjectSubscriber2(this));
    }

    public void fetchWithToken(int id, String c) {
        NetworkClient.createService(ValnozaApi.class).getWithToken(id).c(new MsgResultMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new IntTagStringEventSubscriber(this, id, c));
    }

    public void fetchByName(String d) {
        NetworkClient.createService(ValnozaApi.class).getTypes().c(new TypeListFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TypeListSubscriber(this, d));
    }

    public void fetchFromUrl(String a, String province) {
        NetworkClient.createService(ValnozaApi.class).getFromUrl(a).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ResultEntityTagSubscriber(this, province));
    }

    public void fetchRelated(String url, String type, String number) {
        NetworkClient.createService(ValnozaApi.class).getRelated(url, type).c(new ResultMsgFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PostZEventSubscriber(this, number));
    }

    public void fetchSummary() {
        NetworkClient.createService(ValnozaApi.class).getInstantRecords().c(new InstantRecordMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new InstantRecordSubscriber(this));
    }

    public void fetchOrder(int orderId, String number) {
        NetworkClient.createService(ValnozaApi.class).getOrder(orderId, number).c(new ResultMessageMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new IntTagStringSubscriber(this, orderId));
    }

    public void fetchByCodeOnly(final String num) {
        // num is the second of the twelve submitFull arguments, with all others null, and it also
        // tags the result.
        NetworkClient.createService(ValnozaApi.class).submitFull(null, num, null, null, null, null, null, null, null, null, null, null).c(new EntityMessageMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ProfessionSubscriber(this, num));
    }

    public void fetchStore(final String number, String type) {
        NetworkClient.createService(ValnozaApi.class).getStore(number).c(new JsonUrlFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new PostAhEventSubscriber(this, type));
    }

    public void fetchPrice(String brandId, String brandName, String a) {
        NetworkClient.createService(ValnozaApi.class).getPrice(brandId, brandName).c(new ResultMsgExtractor2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ReviewTagSubscriber(this, a));
    }

    public void fetchBanners() {
        NetworkClient.createService(ValnozaApi.class).getBankCards().c(new BankCardListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new BankCardListSubscriber(this));
    }

    public void fetchCollection(String name) {
        NetworkClient.createService(ValnozaApi.class).getGowns().c(new GownListMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new GownListSubscriber(this, name));
    }

    public void fetchPreview(String a, String b) {
        NetworkClient.createService(ValnozaApi.class).getSubWishlistName(a).c(new WishlistNameParser(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new WishlistNameSubscriber2(this, b));
    }

    public void fetchWithDefaults(String name, String tag, String time) {
        // Delegates with a null name. time becomes followUser's area, and tag decides the
        // follow_tap tracking.
        followUser(name, tag, null, time);
    }

    public void fetchHome() {
        // Always requests with the fixed argument 1.
        NetworkClient.createService(ValnozaApi.class).getDressFilters(1).c(new DressFilterFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new DressFilterSubscriber(this));
    }

    public void fetchCart(String name) {
        NetworkClient.createService(ValnozaApi.class).getCart().c(new ResultMessageExtractor2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringTagSubscriber(this, name));
    }

    public void fetchTag(String name, String appCode) {
        NetworkClient.createService(ValnozaApi.class).getSubWishlistNames(name).c(new SubWishlistNamesMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new SubWishlistNamesSubscriber(this));
    }

    public void fetchByIdPair(String productId, String month, final String requestTag) {
        NetworkClient.createService(ValnozaApi.class).getSuitProductSaleInfo(productId, month).c(new SuitProductSaleInfoMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new SuitProductSaleInfoSubscriber(this, requestTag));
    }

    public void fetchAddressInfo() {
        // No network request. Reads through ProvinceListFunc using the same "addrinfo" value that
        // cacheProvinces uses.
        rx.i.a("addrinfo").c(new ProvinceListFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new ProvinceListSubscriber(this));
    }

    public void fetchRecommend(String brand) {
        NetworkClient.createService(ValnozaApi.class).getRecommend(brand).c(new EntityMessageExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new MessageSubscriber(this));
    }

    public void fetchCoupon(String couponId, final String tag) {
        NetworkClient.createService(ValnozaApi.class).getCoupon(couponId).c(new ResultMsgUnwrapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TagStringEventSubscriber(this, tag));
    }

    public void submitReview(String fullReview, String b, String c) {
        NetworkClient.createService(ValnozaApi.class).submitReview(fullReview, b, c).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new EntitySubscriber(this));
    }

    public void fetchNotice(String c) {
        NetworkClient.createService(ValnozaApi.class).getNotice(c).c(new ResultMessageFilter(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringEventSubscriber(this, c));
    }

    public void fetchHistory(final String pageIndex, final String pageSize) {
        // Only pageIndex is sent, and pageSize reaches the subscriber with it. Subscription goes
        // through RequestHelper.subscribeWrapped.
        RequestHelper.subscribeWrapped(NetworkClient.createService(ValnozaApi.class).getUserLikeReviews(pageIndex), new UserLikeReviewSubscriber(this, pageIndex, pageSize));
    }

    public void fetchRank(final String tag) {
        NetworkClient.createService(ValnozaApi.class).getRank(tag).c(new ResultMsgMapper2(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringResultSubscriber(this));
    }

    public void fetchFollowers(final String a, final String b) {
        NetworkClient.createService(ValnozaApi.class).getFollowers(a).c(new ResultMessageExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringPairEventSubscriber(this, a, b));
    }

    public void fetchQuestion(String b) {
        NetworkClient.createService(ValnozaApi.class).getQuestion(b).c(new MessageMapper22(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new MessageStringSubscriber(this));
    }

    public void fetchComment(String a, final String b) {
        NetworkClient.createService(ValnozaApi.class).getComment(a).c(new ResultMessageUnwrapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringPairSubscriber(this, b));
    }

    public void fetchMessages(final String a) {
        NetworkClient.createService(ValnozaApi.class).getFollowBrands().c(new FollowBrandFunc(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new FollowBrandSubscriber(this, a));
    }

    public void fetchSize(String name, String tag) {
        NetworkClient.createService(ValnozaApi.class).getOrderFeedback(name).c(new OrderFeedbackMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new OrderFeedbackSubscriber(this, tag));
    }

    public void fetchFavorites(final String name) {
        NetworkClient.createService(ValnozaApi.class).getFavorites().c(new StringDataMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new StringTagEventSubscriber(this, name));
    }

    public void fetchLogistics(final String orderId) {
        NetworkClient.createService(ValnozaApi.class).getLogistics(orderId).c(new BooleanDataMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new BooleanEventSubscriber(this));
    }

    public void fetchReturn(String userId) {
        // userId is not sent; it only tags the result.
        NetworkClient.createService(ValnozaApi.class).getWallet().c(new WalletInfoMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new WalletInfoSubscriber(this, userId));
    }

    public void fetchRefund(final String userId) {
        NetworkClient.createService(ValnozaApi.class).getRefund().c(new ResultMsgExtractor(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new TagStringPairSubscriber(this, userId));
    }

    public void fetchWallet(final String cardId) {
        // cardId only tags the result; the request has no arguments.
        NetworkClient.createService(ValnozaApi.class).getMembershipDays().c(new MembershipDaysMapper(this)).b(rx.d.a_2.a()).a(rx.a.b.a_2.a()).b(new MembershipDaysSubscriber(this, cardId));
    }

}
