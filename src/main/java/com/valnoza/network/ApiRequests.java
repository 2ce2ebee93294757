/*
 * Sends the app's HTTP requests from one shared instance and turns each reply into an EventBus
 * event that screens match by event type and by an echoed tag, position or id. Most methods get a
 * service from ApiClient.createService, call one endpoint, check the reply code in a map step on
 * the io scheduler, with 100 as success, and deliver on the main thread to a callback that posts
 * the event. A bad code is thrown inside map, so the stream ends with an error and the callback
 * posts the same event flagged false. Some methods also write prefs, caches or stored error
 * records. The last methods only forward.
 */
package com.valnoza.network;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valnoza.R;
import com.valnoza.network.api.ApiResultHelper;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.BankCardBean;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.CourierInfo;
import com.valnoza.ui.bean.DressFilterBean;
import com.valnoza.ui.bean.FollowBrandBean;
import com.valnoza.ui.bean.GownListBean;
import com.valnoza.ui.bean.HomePageListBean;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.ui.bean.InstantRecordRootBean;
import com.valnoza.ui.bean.LookbookPostingPageBean;
import com.valnoza.ui.bean.MembershipDaysBean;
import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.bean.OrderFeedbackViewBean;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.RecordInfoBoxBean;
import com.valnoza.ui.bean.RecordInfoClothBean;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.bean.SubWishlistNameBean;
import com.valnoza.ui.bean.SuitProductListBean;
import com.valnoza.ui.bean.SuitProductSaleInfoBean;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.bean.UserLikeReviewBean;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.database.HttpErrorStore;
import com.valnoza.ui.database.ProvinceCache;
import com.valnoza.ui.event.other.ActionEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.AddressEvent;
import com.valnoza.ui.event.other.AlipayStatusEvent;
import com.valnoza.ui.event.other.BankCardListEvent;
import com.valnoza.ui.event.other.BoxReceivedEvent;
import com.valnoza.ui.event.other.BrandFollowEvent;
import com.valnoza.ui.event.other.CollectionEvent;
import com.valnoza.ui.event.other.CountEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DressFilterEvent;
import com.valnoza.ui.event.other.ItemEvent;
import com.valnoza.ui.event.other.LoanDetailEvent;
import com.valnoza.ui.event.other.LoanPasswordEvent;
import com.valnoza.ui.event.other.LoanResultEvent;
import com.valnoza.ui.event.other.LockStockEvent;
import com.valnoza.ui.event.other.MessageEvent;
import com.valnoza.ui.event.other.NickNameEvent;
import com.valnoza.ui.event.other.PositionCaptionEvent;
import com.valnoza.ui.event.other.PositionEvent;
import com.valnoza.ui.event.other.ProductFilterEvent;
import com.valnoza.ui.event.other.CompensatePayResultEvent;
import com.valnoza.ui.event.other.ProfessionEvent;
import com.valnoza.ui.event.other.ProvinceListEvent;
import com.valnoza.ui.event.other.RefreshEvent;
import com.valnoza.ui.event.other.RemoveClotheEvent;
import com.valnoza.ui.event.other.RequestEvent;
import com.valnoza.ui.event.other.TextEvent;
import com.valnoza.ui.event.other.TitleEvent;
import com.valnoza.ui.event.other.ToggleEvent;
import com.valnoza.ui.event.other.UrlEvent;
import com.valnoza.ui.event.product.AddressListEvent;
import com.valnoza.ui.event.product.BoxRenderEvent;
import com.valnoza.ui.event.product.BrandInfoEvent;
import com.valnoza.ui.event.product.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.product.CodeTextEvent;
import com.valnoza.ui.event.product.ColorListEvent;
import com.valnoza.ui.event.product.CouponListEvent;
import com.valnoza.ui.event.product.CourierInfoEvent;
import com.valnoza.ui.event.product.FollowBrandEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.GownListEvent;
import com.valnoza.ui.event.product.HomePageListEvent;
import com.valnoza.ui.event.product.InstantRecordEvent;
import com.valnoza.ui.event.product.JsonEvent;
import com.valnoza.ui.event.product.JsonIntEvent;
import com.valnoza.ui.event.product.LoanIdEvent;
import com.valnoza.ui.event.product.LookbookPostingEvent;
import com.valnoza.ui.event.product.MembershipDaysEvent;
import com.valnoza.ui.event.product.NameTextEvent;
import com.valnoza.ui.event.product.OrderFeedbackEvent;
import com.valnoza.ui.event.product.PayLogListEvent;
import com.valnoza.ui.event.product.PersonLookEvent;
import com.valnoza.ui.event.product.ProductCommentTotalEvent;
import com.valnoza.ui.event.product.JsonCountEvent;
import com.valnoza.ui.event.product.ProductRouteEvent;
import com.valnoza.ui.event.product.ProvinceCacheEvent;
import com.valnoza.ui.event.product.SceneListEvent;
import com.valnoza.ui.event.product.ShareProductEvent;
import com.valnoza.ui.event.product.SubWishlistItemEvent;
import com.valnoza.ui.event.product.SubWishlistNameListEvent;
import com.valnoza.ui.event.product.SuitProductListEvent;
import com.valnoza.ui.event.product.SuitProductSaleInfoEvent;
import com.valnoza.ui.event.product.TypeListEvent;
import com.valnoza.ui.event.product.UserLikeReviewEvent;
import com.valnoza.ui.event.product.UserWalletEvent;
import com.valnoza.ui.event.product.ValueTextEvent;
import com.valnoza.ui.event.product.WishlistNameEvent;
import com.valnoza.ui.event.product.WishlistNameListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.ServerPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Has no fields, so calls share no state. Two requests in flight each post their own event, in the
 * order their replies arrive rather than the order of the calls.
 */
public class ApiRequests {

    /**
     * Lazy holder: the JVM initializes this nested class, and so creates the single ApiRequests,
     * only when getInstance first reads it. Class initialization runs once even when several
     * threads call getInstance together.
     */
    private static class InstanceHolder {
        private static ApiRequests instance = new ApiRequests();
    }

    /**
     * Private, so the holder's instance is the only one and every caller goes through getInstance.
     */
    private ApiRequests() {
    }

    public static ApiRequests getInstance() {
        return ApiRequests.InstanceHolder.instance;
    }

    /**
     * 拉取接口时间戳
     */
    public void syncStamp() {
        // Fetches the server time and keeps it as a long under "stamp" in ServerPrefs. subscribeOn
        // puts the request and the map step on the io scheduler, and observeOn moves the callbacks
        // to the Android main thread; every chain in this class uses this pair. The map passes
        // data on only for code 100. On any other code or a network error, the stored stamp keeps
        // its old value and nothing is shown to the user.
        ApiClient.createService(ApiService.class)
                .getServerTimestamp()
                .map(new Func1<ResultEntityImpl<String>, String>() {
                    @Override
                    public String call(ResultEntityImpl<String> o) {
                        if (o.code == 100) {
                            return o.data;
                        } else {
                            // The empty message never surfaces, because this callback's onError is
                            // empty.
                            throw new RuntimeException("");
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        //获取stamp失败，不做任何提示
                    }

                    // Not an override: onResult is a local helper that onNext calls after casting.
                    // Its parameter type must match what the map step emits, here the data string.
                    public void onResult(String stamp) {
                        ServerPrefs.getInstance().putLong("stamp", NumberUtils.parseLong(stamp).longValue());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The callback is a raw ResultCallback, so onNext gets Object. The cast
                        // holds only while map emits a String; changing the map's output type
                        // without changing this cast fails at run time.
                        onResult((String) o);
                    }
                });
    }

    /**
     * Loads the gown order list and posts a GownListEvent that echoes the caller's tag. There are
     * three outcomes. Code 100 with a data array parses it into GownListBean objects. Code 100
     * without an array, or code 102, posts success with a null list. Any other code fails with the
     * server's msg and posts false with no list. Subscribers must therefore treat a null list on
     * success as a normal case.
     */
    public void requestGownList(final String tag) {
        ApiClient.createService(ApiService.class)
                .getGownOrderList()
                .map(new Func1<JsonObject, List<GownListBean>>() {
                    @Override
                    public List<GownListBean> call(JsonObject result) {
                        try {
                            // The Gson tree is written out and reparsed with org.json, so that
                            // optInt, optString and optJSONArray can read fields and fall back to
                            // defaults instead of throwing on missing keys.
                            JSONObject jsonObject = new JSONObject(result.toString());
                            // optInt returns 0 when code is absent. Since 0 is neither 100 nor
                            // 102, such a reply goes to the throwing branch.
                            int code = jsonObject.optInt("code");
                            if (code == 100) {
                                // optJSONArray returns null both when data is missing and when it
                                // is not an array, so either shape leads to the null branch
                                // instead of a Gson parse.
                                if (jsonObject.optJSONArray("data") != null && !TextUtils.isEmpty(jsonObject.optJSONArray("data").toString())) {
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<GownListBean> type at run time, so Gson builds
                                    // GownListBean elements rather than generic maps.
                                    return ApiClient.gson.fromJson(jsonObject.optJSONArray("data").toString(), new TypeToken<List<GownListBean>>() {
                                    }.getType());
                                } else {
                                    return null;
                                }
                            } else if (code != 102) {
                                throw new RuntimeException(jsonObject.optString("msg"));
                            } else {
                                return null;
                            }
                        } catch (Exception e) {
                            // This catch also traps the RuntimeException thrown just above.
                            // Wrapping it again with getMessage keeps the server's msg as the
                            // message, and JSON or Gson failures end the request the same way.
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new GownListEvent(false, null, tag));
                    }

                    public void onResult(List<GownListBean> list) {
                        EventBus.getDefault().post(new GownListEvent(true, list, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<GownListBean>) o);
                    }
                });
    }

    /**
     * Calls the followBrand endpoint with type and url, both passed through unchanged. It posts a
     * FollowBrandEvent with the tag, carrying the server msg on code 100 and the error's message
     * otherwise.
     */
    public void requestStringResult(String type, String url, final String tag) {
        ApiClient.createService(ApiService.class)
                .followBrand(type, url)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity o) {
                        if (o.code == 100) {
                            return o.msg;
                        } else {
                            throw new RuntimeException(o.msg);
                        }
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        // The fully qualified name selects the FollowBrandEvent in ui.event.other.
                        // The imported FollowBrandEvent from ui.event.product is a different
                        // class; requestFollowBrands posts it with a bean instead of a message.
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.FollowBrandEvent(false, e.getMsg(), tag));
                    }

                    public void onResult(String msg) {
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.FollowBrandEvent(true, msg, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends all twelve profile values to updateUserBaseInfo in the order received and posts
     * UserInfoUpdateEvent with the tag; success carries the server msg. updateProfession calls the
     * same endpoint with every value except profession set to null.
     */
    public void submitProductDetail(String sex, String profession, String birthday, String character,
                                    String bust, String cupType, String shoulder, String waist,
                                    String stature, String weight, String nickName, String photoUrl,
                                    final String tag) {
        ApiClient.createService(ApiService.class)
                .updateUserBaseInfo(sex, profession, birthday, character, bust, cupType, shoulder, waist, stature, weight, nickName, photoUrl)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String text) {
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.UserInfoUpdateEvent(true, text, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.UserInfoUpdateEvent(false, e.getMsg(), tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends id, judgeState and three extra values to editAddress, and answers with the
     * three-argument RemoveClotheEvent keyed by id rather than by a tag. The two onAddressChanged
     * overloads differ in endpoint and event: this one calls editAddress and reports through
     * RemoveClotheEvent, while the int overload calls deleteAddress and reports through
     * CountEvent.
     */
    public void onAddressChanged(final String id, String judgeState, String extra1, String extra2, String extra3) {
        ApiClient.createService(ApiService.class)
                .editAddress(id, judgeState, extra1, extra2, extra3)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String text) {
                        EventBus.getDefault().post(new RemoveClotheEvent(true, text, id));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new RemoveClotheEvent(false, e.getMsg(), id));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /** Deletes an address: CountEvent whose count is the list position the screen passed in. */
    public void onAddressChanged(final int position, String addressId) {
        // There is no map step, so every reply reaches onResult as a ResultEntity. Code 100 posts
        // true, any other code posts false with the server msg, and only failures of the request
        // itself go through onError. Example: position 3 and a reply whose code is not 100 give
        // CountEvent(false, msg, 3).
        ApiClient.createService(ApiService.class)
                .deleteAddress(addressId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        EventBus.getDefault().post(new CountEvent(resultEntity.code == 100, resultEntity.msg, position));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CountEvent(false, e.getMsg(), position));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    /**
     * Pays the compensation orders (ids joined by commas) with paymentWay 2 (WeChat) or 3 (Alipay):
     * a JsonIndexEvent (CompensatePayResultEvent) with the payment way as its type and the tag, the
     * same request as ApiRequester.payReparation.
     */
    public void payReparation(int businessType, int paymentWay, String depositOrderIds, String tag) {
        ApiRequester.getInstance().payReparation(businessType, paymentWay, depositOrderIds, tag);
    }

    /** Removes a sku from the box cart: RemoveClotheEvent with the sku id and the tag. */
    public void requestDeleteItem(final String skuId, final String tag) {
        ApiClient.createService(ApiService.class)
                .removeItemFromCart(skuId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        // Success is decided here from the code, because nothing upstream checks
                        // it. A non-100 reply still arrives through this method and posts false
                        // with the server msg. The four-argument event carries both skuId and tag.
                        EventBus.getDefault().post(new RemoveClotheEvent(resultEntity.code == 100, resultEntity.msg, skuId, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new RemoveClotheEvent(false, e.getMsg(), skuId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    public void requestSomeBoolean(String orderNo) {
        // Calls refreshUserCourierInfo for orderNo and posts a ToggleEvent whose boolean is the
        // reply's data on code 100; failure posts false with the error message. The event carries
        // neither the order number nor a tag, so every ToggleEvent subscriber receives it.
        ApiClient.createService(ApiService.class)
                .refreshUserCourierInfo(orderNo)
                .map(new Func1<ResultEntityImpl<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(ResultEntityImpl<Boolean> orderNoResultEntityImpl) {
                        if (orderNoResultEntityImpl.code == 100) {
                            return orderNoResultEntityImpl.data;
                        } else {
                            throw new RuntimeException(orderNoResultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(Boolean aBoolean) {
                        // A null message marks success here. The boolean is the server's data
                        // field, unboxed with booleanValue.
                        EventBus.getDefault().post(new ToggleEvent(true, null, aBoolean.booleanValue()));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ToggleEvent(false, e.getMsg(), false));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((Boolean) o);
                    }
                });
    }

    /**
     * Uploads stored HTTP error records in one report and deletes them locally once the server
     * accepts it. Each bean becomes an object with httpCode, httpAddress, errorTime and ip.
     * Nothing is sent when CommonUtils.isNotEmpty rejects the list or when no record made it into
     * the array. Errors are ignored, so after a failed upload the records stay in HttpErrorStore
     * for a later attempt.
     */
    public void uploadHttpExceptions(final List<HttpExceptionBean> list) {
        if (!CommonUtils.isNotEmpty(list)) {
            return;
        }
        JSONArray errorArray = new JSONArray();
        for (HttpExceptionBean bean : list) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The HTTP status goes out as text: a bean with code 404 is sent as
                // "httpCode":"404".
                jsonObject.put("httpCode", String.valueOf(bean.code));
                jsonObject.put("httpAddress", bean.url);
                jsonObject.put("errorTime", bean.timestamp);
                jsonObject.put("ip", bean.ip);
                errorArray.put(jsonObject);
            } catch (Exception e) {
                // A record that cannot be put into JSON is skipped with a printed trace, and the
                // others are still uploaded.
                e.printStackTrace();
            }
        }
        if (!CommonUtils.isNotEmptyArray(errorArray))
            return;
        // 上传
        ApiClient.createService(ApiService.class)
                .reportUserError(errorArray.toString())
                .map(new Func1<ResultEntity, String>() {

                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            // Runs inside map on the io scheduler, so the database deletes stay
                            // off the main thread and happen only after code 100. The loop walks
                            // the original list and deletes by each bean's id.
                            for (HttpExceptionBean bean : list) {
                                HttpErrorStore.getInstance().deleteById(bean.id);
                            }
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    public void onResult(String msg) {
                        // ignore
                    }

                    @Override
                    public void onCompleted() {
                        // ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Calls followUser with tag, orderNo and codeNo, in that order, and posts FollowUserEvent with
     * tag, orderNo and couponId. couponId is not sent; it only travels to the subscriber. Success
     * carries the server msg, failure the error message.
     */
    public void submitWithThree(final String tag, final String orderNo, String codeNo, final String couponId) {
        ApiClient.createService(ApiService.class)
                .followUser(tag, orderNo, codeNo)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String msg) {
                        EventBus.getDefault().post(new FollowUserEvent(true, msg, tag, orderNo, couponId));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new FollowUserEvent(false, e.getMsg(), tag, orderNo, couponId));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Opens a loan with the six values and posts LoanResultEvent. Codes 100 and 105 both parse
     * data into NewLoanResultBean and both post success with an empty message, so the event does
     * not say which of the two codes came back. Any other code fails with the server msg, and a
     * missing data object throws inside the try and fails as well.
     */
    public void requestLoanStatus(String productIds, String instalmentPlanId, String totalAmount,
                                  String instalmentCount, String itemInfo, String couponId) {
        ApiClient.createService(ApiService.class)
                .newLoan(productIds, instalmentPlanId, totalAmount, instalmentCount, itemInfo, couponId)
                .map(new Func1<JsonObject, NewLoanResultBean>() {
                    @Override
                    public NewLoanResultBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), NewLoanResultBean.class);
                            } else if (code == 105) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), NewLoanResultBean.class);
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(NewLoanResultBean loanResultMsg) {
                        EventBus.getDefault().post(new LoanResultEvent(true, "", loanResultMsg));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LoanResultEvent(false, e.getMsg(), null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((NewLoanResultBean) o);
                    }
                });
    }

    /**
     * Sends tag, payload and pwd to changeLoanPassword in that order and posts LoanPasswordEvent
     * with the server msg or the error message. None of the three values comes back in the event.
     */
    public void submitSomething(String tag, String payload, String pwd) {
        ApiClient.createService(ApiService.class)
                .changeLoanPassword(tag, payload, pwd)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LoanPasswordEvent(false, e.getMsg()));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new LoanPasswordEvent(true, s));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * 根据订单号或快递单号获取快递路由信息
     *
     * @param isOutCourier 标记是否是出库订单
     * @param orderNo      订单号
     * @param courierNo    快递单号
     */
    public void requestCourierInfoByOrderOrTrack(final String orderNo, final String courierNo, final int isOutCourier) {
        // Chooses the endpoint before subscribing: a non-empty orderNo asks by order, and
        // otherwise courierNo is sent even when it is empty or null. Code 100 parses data into
        // CourierInfo, code 105 passes null on as success, and any other code fails. isOutCourier
        // is not sent; it only comes back in CourierInfoEvent, which carries a null CourierInfo on
        // failure.
        ApiService service = ApiClient.createService(ApiService.class);
        (!TextUtils.isEmpty(orderNo) ? service.getCourierInfoByOrder(orderNo) : service.getCourierInfoV1(courierNo)).map(new Func1<JsonObject, CourierInfo>() {
            @Override
            public CourierInfo call(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    int code = jsonObject1.optInt("code");
                    if (code == 100) {
                        return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), CourierInfo.class);
                    } else if (code == 105) {
                        return null;
                    } else {
                        // Throws with an empty message rather than the server's msg. The error
                        // path posts only a null CourierInfo and does not read the message.
                        throw new RuntimeException("");
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CourierInfoEvent(false, null, isOutCourier));
                    }

                    public void onResult(CourierInfo courierInfo) {
                        // Whenever courierInfo is present and courierNo is non-empty, the reverse
                        // and obverse courier data are copied into returnCourier and outCourier.
                        // The copy also happens when the request went by orderNo because both
                        // values were given.
                        if (courierInfo != null && !TextUtils.isEmpty(courierNo)) {
                            courierInfo.returnCourier = courierInfo.reverseCourierInfo;
                            courierInfo.outCourier = courierInfo.obverseCourierInfo;
                        }
                        EventBus.getDefault().post(new CourierInfoEvent(true, courierInfo, isOutCourier));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((CourierInfo) o);
                    }
                });
    }

    /**
     * 获取优惠券列表
     */
    public void requestCouponList(String payType, String detailId, String skuId, String productId, String vPid, String rentSubOrderId, String couponUseType) {
        // Fetches the coupons for the pay context given by the seven values, all sent unchanged,
        // and posts CouponListEvent without a tag. Code 100 unwraps data into a CouponVOListBean
        // and passes on only its couponVOList. Codes 102 and 106 post success with a null list.
        // Any other code fails and also posts a null list, so the flag alone separates failure
        // from having no coupons.
        ApiClient.createService(ApiService.class)
                .getValidCouponListByPayType(payType, detailId, skuId, productId, vPid, rentSubOrderId, couponUseType)
                .map(new Func1<JsonObject, List<CouponBean>>() {
                    @Override
                    public List<CouponBean> call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                // This TypeToken has no generic parameter, so it parses exactly as
                                // CouponVOListBean.class would. The cast then exposes
                                // couponVOList, the only field kept.
                                return ((CouponVOListBean) ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), new TypeToken<CouponVOListBean>() {
                                }.getType())).couponVOList;
                            } else if (code == 102 || code == 106) {
                                return null;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(List<CouponBean> couponBeanList) {
                        EventBus.getDefault().post(new CouponListEvent(true, couponBeanList));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CouponListEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<CouponBean>) o);
                    }
                });
    }

    /**
     * Reports a share of orderNo through userShareProduct. ShareProductEvent carries only the flag
     * and tag; the server msg is read in map but never reaches the subscriber.
     */
    public void requestVoidResult(String orderNo, final String tag) {
        ApiClient.createService(ApiService.class)
                .userShareProduct(orderNo)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity o) {
                        if (o.code == 100) {
                            return o.msg;
                        } else {
                            throw new RuntimeException(o.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ShareProductEvent(false, tag));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new ShareProductEvent(true, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Loads one page of followed reviews for userId, with index and count choosing the page.
     * position and tag are not sent; they only come back in PersonLookEvent, position first.
     * Success passes data on unchanged, even when it is null.
     */
    public void requestPersonLook(String userId, int index, int count, final int position, final String tag) {
        ApiClient.createService(ApiService.class)
                .getUserFollowReviewPage(userId, index, count)
                .map(new Func1<ResultEntityImpl<PersonLookBean>, PersonLookBean>() {
                    @Override
                    public PersonLookBean call(ResultEntityImpl<PersonLookBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new PersonLookEvent(false, null, position, tag));
                    }

                    public void onResult(PersonLookBean bean) {
                        EventBus.getDefault().post(new PersonLookEvent(true, bean, position, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((PersonLookBean) o);
                    }
                });
    }

    /**
     * Sends itemSource and count to getSuitProductList. itemId and tag are not sent and only
     * travel in SuitProductListEvent, itemId before tag. Code 100 passes data on unchanged; any
     * other code fails with the server msg.
     */
    public void requestSuitProducts(int itemSource, int count, final String tag, final int itemId) {
        ApiClient.createService(ApiService.class)
                .getSuitProductList(itemSource, count)
                .map(new Func1<ResultEntityImpl<SuitProductListBean>, SuitProductListBean>() {
                    @Override
                    public SuitProductListBean call(ResultEntityImpl<SuitProductListBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new SuitProductListEvent(false, null, itemId, tag));
                    }

                    public void onResult(SuitProductListBean bean) {
                        EventBus.getDefault().post(new SuitProductListEvent(true, bean, itemId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((SuitProductListBean) o);
                    }
                });
    }

    /**
     * Likes reviewId by handing the request and this callback to ApiResultHelper.subscribeSimple,
     * with no map step or schedulers of its own. Both outcomes carry reviewId and tag, not a
     * message.
     */
    public void requestUserLikeReview(final String reviewId, final String tag) {
        ApiResultHelper.subscribeSimple(ApiClient.createService(ApiService.class)
                        .getUserLikeReview(reviewId),
                new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new UserLikeReviewEvent(false, reviewId, tag));
                    }

                    public void onResult(UserLikeReviewBean bean) {
                        // The point toast is shown before the event is posted, both on the main
                        // thread. A null bean or a reply without pointToastVO skips the toast and
                        // still posts success.
                        if (bean != null && bean.pointToastVO != null) {
                            ActivityUtil.getInstance().showPoint(bean.pointToastVO, false);
                        }
                        EventBus.getDefault().post(new UserLikeReviewEvent(true, reviewId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((UserLikeReviewBean) o);
                    }
                });
    }

    /**
     * Calls cancelUserLikeReview for reviewId and posts CancelUserLikeReviewEvent with reviewId
     * and tag. The server msg and the error text are both dropped, so the flag is all the
     * subscriber learns.
     */
    public void requestFavorite(final String reviewId, final String tag) {
        ApiClient.createService(ApiService.class)
                .cancelUserLikeReview(reviewId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CancelUserLikeReviewEvent(false, reviewId, tag));
                    }

                    public void onResult(String text) {
                        EventBus.getDefault().post(new CancelUserLikeReviewEvent(true, reviewId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Loads the scene list into SceneListEvent with the tag. Code 100 passes the data list on
     * unchanged, possibly null, and any other code fails with a null list.
     */
    public void requestSceneList(final String tag) {
        ApiClient.createService(ApiService.class)
                .getSceneList()
                .map(new Func1<ResultEntityImpl<List<SceneBean>>, List<SceneBean>>() {
                    @Override
                    public List<SceneBean> call(ResultEntityImpl<List<SceneBean>> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new SceneListEvent(false, null, tag));
                    }

                    public void onResult(List<SceneBean> sceneBeanList) {
                        EventBus.getDefault().post(new SceneListEvent(true, sceneBeanList, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<SceneBean>) o);
                    }
                });
    }

    /**
     * Same shape as requestSuitProducts, for the lookbook posting page: itemSource and count are
     * sent, and itemId and tag only come back in LookbookPostingEvent, itemId first.
     */
    public void requestLookbookPage(int itemSource, int count, final String tag, final int itemId) {
        ApiClient.createService(ApiService.class)
                .getLookbookPostingPage(itemSource, count)
                .map(new Func1<ResultEntityImpl<LookbookPostingPageBean>, LookbookPostingPageBean>() {
                    @Override
                    public LookbookPostingPageBean call(ResultEntityImpl<LookbookPostingPageBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LookbookPostingEvent(false, null, itemId, tag));
                    }

                    public void onResult(LookbookPostingPageBean bean) {
                        EventBus.getDefault().post(new LookbookPostingEvent(true, bean, itemId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((LookbookPostingPageBean) o);
                    }
                });
    }

    public void onCouponSelected(final int tag, Integer settleType, String couponId, String couponCashAmount) {
    }

    /**
     * Loads one page of feedback for productId, with index and count sent. tag and position only
     * come back in ProductCommentTotalEvent, tag before position, which is the opposite order from
     * PersonLookEvent.
     */
    public void requestProductComment(String productId, int index, int count, final String tag, final int position) {
        ApiClient.createService(ApiService.class)
                .getProductFeedback(productId, index, count)
                .map(new Func1<ResultEntityImpl<ProductCommentTotilBean>, ProductCommentTotilBean>() {

                    @Override
                    public ProductCommentTotilBean call(ResultEntityImpl<ProductCommentTotilBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProductCommentTotalEvent(false, null, tag, position));
                    }

                    public void onResult(ProductCommentTotilBean bean) {
                        EventBus.getDefault().post(new ProductCommentTotalEvent(true, bean, tag, position));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ProductCommentTotilBean) o);
                    }
                });
    }

    /**
     * Loads the product type list into TypeListEvent with the tag. Code 100 passes data on
     * unchanged; any other code fails, and the event carries a null list.
     */
    public void requestTypes(final String tag) {
        ApiClient.createService(ApiService.class)
                .getProductTypeList()
                .map(new Func1<ResultEntityImpl<List<TypeBean>>, List<TypeBean>>() {
                    @Override
                    public List<TypeBean> call(ResultEntityImpl<List<TypeBean>> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new TypeListEvent(false, null, tag));
                    }

                    public void onResult(List<TypeBean> typeBeanList) {
                        EventBus.getDefault().post(new TypeListEvent(true, typeBeanList, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<TypeBean>) o);
                    }
                });
    }

    /**
     * Adds an address built from the four values. With no map step, the typed
     * ResultEntityImpl<AddressBean> reaches onResult, which checks the code itself. Code 100 posts
     * the returned AddressBean with the server msg, and any other code posts false with the msg
     * and no bean. Only a failed request uses onError.
     */
    public void requestAddressInfo(String orderNo, String cityId, String districtId, String payload) {
        ApiClient.createService(ApiService.class)
                .addAddress(orderNo, cityId, districtId, payload)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntityImpl<AddressBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            EventBus.getDefault().post(new AddressEvent(true, resultEntityImpl.msg, resultEntityImpl.data));
                        } else {
                            EventBus.getDefault().post(new AddressEvent(false, resultEntityImpl.msg, null));
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new AddressEvent(false, e.getMsg(), null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntityImpl<AddressBean>) o);
                    }
                });
    }

    /**
     * Loads bank cards into BankCardListEvent, which has no tag. Code 100 parses the data array,
     * code 105 posts success with a null list, and any other code fails. When the code is 100 but
     * data is missing or not an array, optJSONArray returns null, its toString throws, and the
     * catch turns that into a failure.
     */
    public void requestBankCards() {
        ApiClient.createService(ApiService.class)
                .getBankCardManagement()
                .map(new Func1<JsonObject, List<BankCardBean>>() {
                    @Override
                    public List<BankCardBean> call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONArray("data").toString(), new TypeToken<List<BankCardBean>>() {
                                }.getType());
                            } else if (code == 105) {
                                return null;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new BankCardListEvent(false, null));
                    }

                    public void onResult(List<BankCardBean> bankCardBeanList) {
                        EventBus.getDefault().post(new BankCardListEvent(true, bankCardBeanList));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<BankCardBean>) o);
                    }
                });
    }

    public void requestCouponDetail(String orderNo, String tag, String source) {
        // Forwards with a null codeNo, so the request goes out through followUser and the reply is
        // a FollowUserEvent. Positions decide the mapping: orderNo fills submitWithThree's tag,
        // tag fills its orderNo, and source fills its couponId.
        submitWithThree(orderNo, tag, null, source);
    }

    /**
     * Loads the feedback view for orderNo, and only code 100 succeeds. OrderFeedbackEvent carries
     * a null message with the parsed bean on success, or the error message with a null bean on
     * failure, plus the tag in both cases.
     */
    public void requestOrderFeedback(String orderNo, final String tag) {
        ApiClient.createService(ApiService.class)
                .getOrderFeedbackView(orderNo)
                .map(new Func1<JsonObject, OrderFeedbackViewBean>() {
                    @Override
                    public OrderFeedbackViewBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), OrderFeedbackViewBean.class);
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new OrderFeedbackEvent(false, e.getMsg(), null, tag));
                    }

                    public void onResult(OrderFeedbackViewBean orderFeedbackViewBean) {
                        EventBus.getDefault().post(new OrderFeedbackEvent(true, null, orderFeedbackViewBean, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((OrderFeedbackViewBean) o);
                    }
                });
    }

    /**
     * Loads the payment history into PayLogListEvent, which has no tag, so every registered
     * subscriber of that event receives it. EventBus.post is not sticky: a screen that registers
     * after the reply arrives misses it.
     */
    public void requestPayLogs() {
        ApiClient.createService(ApiService.class)
                .getPayHistory()
                .map(new Func1<ResultEntityImpl<List<PayLogBean>>, List<PayLogBean>>() {
                    @Override
                    public List<PayLogBean> call(ResultEntityImpl<List<PayLogBean>> listResultEntityImpl) {
                        if (listResultEntityImpl.code == 100) {
                            return listResultEntityImpl.data;
                        } else {
                            throw new RuntimeException(listResultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new PayLogListEvent(false, null));
                    }

                    public void onResult(List<PayLogBean> payLogBeanList) {
                        EventBus.getDefault().post(new PayLogListEvent(true, payLogBeanList));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<PayLogBean>) o);
                    }
                });
    }

    /**
     * Sends freezeTransactionNo to gownDepositRefund. ValueTextEvent takes the tag before the
     * text, and the text is the server msg on success or the error message on failure.
     */
    public void requestRefundGownDeposit(String freezeTransactionNo, final String tag) {
        ApiClient.createService(ApiService.class)
                .gownDepositRefund(freezeTransactionNo)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ValueTextEvent(false, tag, e.getMsg()));
                    }

                    public void onResult(String msg) {
                        EventBus.getDefault().post(new ValueTextEvent(true, tag, msg));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Calls cancelUserDepositStatus with no arguments and posts NameTextEvent in flag, tag, text
     * order. The text is the server msg or the error message.
     */
    public void requestCancelDepositStatus(final String tag) {
        ApiClient.createService(ApiService.class)
                .cancelUserDepositStatus()
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new NameTextEvent(false, tag, e.getMsg()));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new NameTextEvent(true, tag, s));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends openId and skuIds to getSuitProductSaleInfo. SuitProductSaleInfoEvent carries the tag
     * and the data bean, which may be null even on success.
     */
    public void requestSuitSaleInfo(String openId, String skuIds, final String tag) {
        ApiClient.createService(ApiService.class)
                .getSuitProductSaleInfo(openId, skuIds)
                .map(new Func1<ResultEntityImpl<SuitProductSaleInfoBean>, SuitProductSaleInfoBean>() {
                    @Override
                    public SuitProductSaleInfoBean call(ResultEntityImpl<SuitProductSaleInfoBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new SuitProductSaleInfoEvent(false, null, tag));
                    }

                    public void onResult(SuitProductSaleInfoBean bean) {
                        EventBus.getDefault().post(new SuitProductSaleInfoEvent(true, bean, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((SuitProductSaleInfoBean) o);
                    }
                });
    }

    /**
     * Calls getCustomizedFilters with the fixed argument 1 and posts DressFilterEvent without a
     * tag. A non-100 code throws with an empty message; the error path ignores messages and posts
     * a null bean.
     */
    public void requestDressFilter() {
        ApiClient.createService(ApiService.class)
                .getCustomizedFilters(1)
                .map(new Func1<ResultEntityImpl<DressFilterBean>, DressFilterBean>() {
                    @Override
                    public DressFilterBean call(ResultEntityImpl<DressFilterBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException("");
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new DressFilterEvent(false, null));
                    }

                    public void onResult(DressFilterBean dressFilterBean) {
                        EventBus.getDefault().post(new DressFilterEvent(true, dressFilterBean));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((DressFilterBean) o);
                    }
                });
    }

    /**
     * Writes the province list to ProvinceCache on the io scheduler. The emitted string only
     * starts the chain, and map ignores it. Both outcomes are discarded, so a failed save leaves
     * whatever the cache held before, and the caller gets no signal either way.
     */
    public void cacheProvinces(final List<ProvinceBean> provinceBeans) {
        Observable.just("addrinfo").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                ProvinceCache.getInstance().saveProvinces(provinceBeans);
                return "";
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String ss) {
                        // ignore
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });

    }

    /**
     * Loads addresses of addressType into AddressListEvent with the tag. Code 100 parses the data
     * array, code 102 posts success with a null list, and any other code fails with the server
     * msg.
     */
    public void requestAddresses(final String tag, int addressType) {
        ApiClient.createService(ApiService.class)
                .getAddressList(addressType)
                .map(new Func1<JsonObject, List<AddressBean>>() {
                    @Override
                    public List<AddressBean> call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONArray("data").toString(), new TypeToken<List<AddressBean>>() {
                                }.getType());
                            } else if (code == 102) {
                                return null;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new AddressListEvent(false, null, tag));
                    }

                    public void onResult(List<AddressBean> addressBeanList) {
                        EventBus.getDefault().post(new AddressListEvent(true, addressBeanList, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<AddressBean>) o);
                    }
                });
    }

    /**
     * Loads the color list into ColorListEvent with the tag. Code 100 passes data on unchanged;
     * any other code fails, and the event carries a null list.
     */
    public void requestColors(final String tag) {
        ApiClient.createService(ApiService.class)
                .getColorList()
                .map(new Func1<ResultEntityImpl<List<ColorBean>>, List<ColorBean>>() {
                    @Override
                    public List<ColorBean> call(ResultEntityImpl<List<ColorBean>> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ColorListEvent(false, null, tag));
                    }

                    public void onResult(List<ColorBean> colorBeanList) {
                        EventBus.getDefault().post(new ColorListEvent(true, colorBeanList, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<ColorBean>) o);
                    }
                });
    }

    /**
     * Sends productId, price and orderType to getCourierInfo. Parsing matches
     * requestCourierInfoByOrderOrTrack: 100 parses data, 105 gives null, and other codes fail.
     * Here, though, the event's last argument is always 0 and no courier fields are copied.
     */
    public void requestCourierInfo(String productId, String price, String orderType) {
        ApiClient.createService(ApiService.class)
                .getCourierInfo(productId, price, orderType)
                .map(new Func1<JsonObject, CourierInfo>() {
                    @Override
                    public CourierInfo call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), CourierInfo.class);
                            } else if (code == 105) {
                                return null;
                            } else {
                                throw new RuntimeException("");
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CourierInfoEvent(false, null, 0));
                    }

                    public void onResult(CourierInfo courierInfo) {
                        EventBus.getDefault().post(new CourierInfoEvent(true, courierInfo, 0));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((CourierInfo) o);
                    }
                });
    }

    /**
     * 获取省市区县信息接口
     */
    public void requestProvinces(final int addressVersion) {
        // Loads the service area tree and converts it with ProvinceBean.parseServiceAddress; only
        // a non-empty result is accepted. On success the list goes to cacheProvinces and then out
        // in ProvinceListEvent with an empty message, while failure posts the error message and a
        // null list.
        ApiClient.createService(ApiService.class)
                .getServiceAreaList()
                .map(new Func1<JsonObject, List<ProvinceBean>>() {
                    @Override
                    public List<ProvinceBean> call(JsonObject result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            if (jsonObject.optInt("code") == 100) {
                                List<ProvinceBean> parseArrays = ProvinceBean.parseServiceAddress(jsonObject.optJSONObject("data"));
                                if (CommonUtils.isNotEmpty(parseArrays)) {
                                    // The version is stored inside map, on the io scheduler,
                                    // before the list reaches the callback or the cache. So it
                                    // records a successful download even if the later cache write
                                    // fails.
                                    DefaultInfoPrefs.getInstance().putInt("addressVersion", addressVersion);
                                    return parseArrays;
                                } else {
                                    throw new RuntimeException("parse error");
                                }
                            } else {
                                throw new RuntimeException(jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Every failure in the try, the two explicit throws included, is
                            // rethrown as "parse error". The exception that ends the stream
                            // therefore carries that text and not the server's msg.
                            throw new RuntimeException("parse error");
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProvinceListEvent(false, e.getMsg(), null));
                    }

                    public void onResult(List<ProvinceBean> provinces) {
                        // cacheProvinces only schedules the write on io, so this event is posted
                        // before the cache is updated. A subscriber that calls
                        // requestCachedProvinces at once can still read the old list.
                        ApiRequests.this.cacheProvinces(provinces);
                        EventBus.getDefault().post(new ProvinceListEvent(true, "", provinces));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<ProvinceBean>) o);
                    }
                });
    }

    /**
     * 获取省市本地缓存
     */
    public void requestCachedProvinces() {
        // Reads the cached provinces on the io scheduler and posts ProvinceCacheEvent. Whatever
        // loadProvinces returns, null or an empty list included, is posted as success; only an
        // exception from the read posts failure.
        Observable.just("addrinfo")
                .map(new Func1<String, List<ProvinceBean>>() {
                    @Override
                    public List<ProvinceBean> call(String s) {
                        return ProvinceCache.getInstance().loadProvinces();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProvinceCacheEvent(false, null));
                    }

                    public void onResult(List<ProvinceBean> provinceBeanList) {
                        EventBus.getDefault().post(new ProvinceCacheEvent(true, provinceBeanList));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<ProvinceBean>) o);
                    }
                });
    }

    /**
     * Sends the int and then the string to addItemsToSubWishlist. PositionEvent returns the int
     * with the server msg or the error message.
     */
    public void requestSomeString(final int isClothe, String tag) {
        ApiClient.createService(ApiService.class)
                .addItemsToSubWishlist(isClothe, tag)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new PositionEvent(false, e.getMsg(), isClothe));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new PositionEvent(true, s, isClothe));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends levelId to useAddClothCoupon. ActionEvent holds only the flag and a message, so it
     * carries nothing that identifies the request.
     */
    public void requestSomeString2(String levelId) {
        ApiClient.createService(ApiService.class)
                .useAddClothCoupon(levelId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ActionEvent(false, e.getMsg()));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new ActionEvent(true, s));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Calls cancelAddClothCoupon with no argument. levelId is not sent and only comes back in
     * ItemEvent, with the server msg or the error message.
     */
    public void requestSomeStr(final String levelId) {
        ApiClient.createService(ApiService.class)
                .cancelAddClothCoupon()
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ItemEvent(false, e.getMsg(), levelId));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new ItemEvent(true, s, levelId));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends levelId to repayLoan and posts RefreshEvent with the server msg or the error message;
     * nothing identifying the request comes back.
     */
    public void requestRepayLoan(String levelId) {
        ApiClient.createService(ApiService.class)
                .repayLoan(levelId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new RefreshEvent(false, e.getMsg()));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new RefreshEvent(true, s));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends only isClothe to delWishListItem. levelId is kept for DelWishEvent, which echoes both
     * values with the message.
     */
    public void requestSomeUrl(final String isClothe, final String levelId) {
        ApiClient.createService(ApiService.class)
                .delWishListItem(isClothe)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new DelWishEvent(false, e.getMsg(), isClothe, levelId));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new DelWishEvent(true, s, isClothe, levelId));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends levelId to sendPasswordVerification. UrlEvent puts the error message in its second
     * slot and the server msg in its third. Success therefore has a null second slot and the text
     * in the third, and failure the reverse.
     */
    public void requestPasswordVerification(String levelId) {
        ApiClient.createService(ApiService.class)
                .sendPasswordVerification(levelId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new UrlEvent(false, e.getMsg(), null));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new UrlEvent(true, null, s));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends codeNo to modifyNickName. On success NickNameEvent carries codeNo, the value
     * submitted, not the server msg; failure carries the error message in the same slot.
     */
    public void requestModifyNickName(final String codeNo) {
        ApiClient.createService(ApiService.class)
                .modifyNickName(codeNo)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new NickNameEvent(false, e.getMsg()));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new NickNameEvent(true, codeNo));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends codeNo and shareId to changeLoginMobile. CodeTextEvent takes flag, tag, then text, and
     * the text is the server msg or the error message.
     */
    public void requestChangeLoginMobile(String codeNo, String shareId, final String tag) {
        ApiClient.createService(ApiService.class)
                .changeLoginMobile(codeNo, shareId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CodeTextEvent(false, tag, e.getMsg()));
                    }

                    public void onResult(String msg) {
                        EventBus.getDefault().post(new CodeTextEvent(true, tag, msg));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * 新增子收藏夹
     *
     * @param name 子收藏夹名称
     * @param tag  标记
     */
    public void requestSomeString1(String name, final String tag) {
        ApiClient.createService(ApiService.class)
                .addSubWishlist(name)
                .map(new Func1<JsonObject, WishlistNameBean>() {
                    @Override
                    public WishlistNameBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                // Only these two fields are read. If data is missing,
                                // optJSONObject returns null and the call throws, which fails the
                                // request; an absent field just becomes "". Example: data
                                // {"subWishlistId":"7","subWishlistName":"Summer"} gives
                                // WishlistNameBean("7", "Summer").
                                String id = jsonObject1.optJSONObject("data").optString("subWishlistId");
                                // This local name shadows the method's name parameter, so the bean
                                // carries the name the server returned, not the one sent.
                                String name = jsonObject1.optJSONObject("data").optString("subWishlistName");
                                return new WishlistNameBean(id, name);
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(WishlistNameBean bean) {
                        EventBus.getDefault().post(new WishlistNameEvent(true, null, bean, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new WishlistNameEvent(false, e.getMsg(), null, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((WishlistNameBean) o);
                    }
                });
    }

    /**
     * 删除子收藏夹
     *
     * @param levelId levelId
     * @param tag     标记
     */
    public void requestSomeResult(final int levelId, final String tag) {
        ApiClient.createService(ApiService.class)
                .delSubWishlist(levelId)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new PositionCaptionEvent(false, e.getMsg(), levelId, tag));
                    }

                    public void onResult(String s) {
                        // The int levelId and the tag from the call come back unchanged, and the
                        // server msg fills the message slot.
                        EventBus.getDefault().post(new PositionCaptionEvent(true, s, levelId, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * 删除子收藏夹中的商品
     *
     * @param levelId levelId
     * @param token   token
     */
    public void requestDeleteSubWishlistItem(final int levelId, String token) {
        ApiClient.createService(ApiService.class)
                .delItemFromSubWishlist(levelId, token)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        // Only levelId comes back in SubWishlistItemEvent. token is sent but not
                        // echoed, and the event has no tag.
                        EventBus.getDefault().post(new SubWishlistItemEvent(false, e.getMsg(), levelId));
                    }

                    public void onResult(String s) {
                        EventBus.getDefault().post(new SubWishlistItemEvent(true, s, levelId));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Calls lockStock. On code 100 the reply's data string, not its msg, goes into LockStockEvent.
     * A failure puts the error message in that same slot, so only the flag tells which one it is.
     */
    public void requestLockStock(final String tag) {
        ApiClient.createService(ApiService.class)
                .lockStock()
                .map(new Func1<ResultEntityImpl<String>, String>() {
                    @Override
                    public String call(ResultEntityImpl<String> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LockStockEvent(false, e.getMsg(), tag));
                    }

                    public void onResult(String data) {
                        EventBus.getDefault().post(new LockStockEvent(true, data, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    public void requestSomeDetail(final String token, String url, final String isAdded, String paySource) {
        // Sends token and paySource to addWishListItem through
        // ApiResultHelper.subscribeMessageSimple, whose callback receives a String. AddWishEvent
        // echoes token and isAdded with that message or with the error message.
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                        .addWishListItem(token, paySource),
                new ResultCallback() {
                    public void onResult(String msg) {
                        EventBus.getDefault().post(new AddWishEvent(true, msg, token, isAdded));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new AddWishEvent(false, e.getMsg(), token, isAdded));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    public void onRequestStart(final int interval) {
    }

    /**
     * Reports typeInfo and reportTime. The bare Subscriber swallows every outcome, so after a
     * failure both time keys keep their values and no event is posted.
     */
    public void resetTimeKeys(String typeInfo, final String reportTime) {
        ApiClient.createService(ApiService.class)
                .reportLastUseInfo(typeInfo, reportTime)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            // Both keys are reset to -1 in the same map step that accepts the
                            // reply, on the io scheduler and only after code 100.
                            DefaultInfoPrefs.getInstance().putLong("OPEN_TIME_KEY", -1L);
                            DefaultInfoPrefs.getInstance().putLong("CLOSE_TIME_KEY", -1L);
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    public void onResult(String text) {
                        // ignore
                    }

                    @Override
                    public void onCompleted() {
                        // ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends productId, oldPrice and price to saveUserGeoData with no map step. Both the reply and
     * any error are ignored, and no event is posted.
     */
    public void submitNoResult(String productId, String oldPrice, String price) {
        ApiClient.createService(ApiService.class)
                .saveUserGeoData(productId, oldPrice, price)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        // ignore
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    /**
     * Loads the repayment plan into InstantRecordEvent, which has no tag. Code 100 parses data,
     * code 105 posts success with a null bean, and any other code fails, also with a null bean.
     */
    public void requestInstantRecord() {
        ApiClient.createService(ApiService.class)
                .getRepaymentPlan()
                .map(new Func1<JsonObject, InstantRecordRootBean>() {
                    @Override
                    public InstantRecordRootBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), InstantRecordRootBean.class);
                            } else if (code == 105) {
                                return null;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(InstantRecordRootBean instantRecordRootBean) {
                        EventBus.getDefault().post(new InstantRecordEvent(true, instantRecordRootBean));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new InstantRecordEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((InstantRecordRootBean) o);
                    }
                });
    }

    /**
     * Uses the same newLoan call and parsing as requestLoanStatus, with codes 100 and 105 both
     * treated as success. Here the six values are instalmentPlanId, totalAmount, instalmentCount,
     * actualPrice, outTradeNo and couponId, and the result is posted as LoanDetailEvent instead of
     * LoanResultEvent.
     */
    public void requestLoanResult(String instalmentPlanId, String totalAmount,
                                  String instalmentCount, String actualPrice,
                                  String outTradeNo, final String couponId) {
        ApiClient.createService(ApiService.class)
                .newLoan(instalmentPlanId, totalAmount, instalmentCount, actualPrice, outTradeNo, couponId)
                .map(new Func1<JsonObject, NewLoanResultBean>() {
                    @Override
                    public NewLoanResultBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), NewLoanResultBean.class);
                            } else if (code == 105) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), NewLoanResultBean.class);
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(NewLoanResultBean newLoanResultBean) {
                        EventBus.getDefault().post(new LoanDetailEvent(true, "", newLoanResultBean));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LoanDetailEvent(false, e.getMsg(), null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((NewLoanResultBean) o);
                    }
                });
    }

    /**
     * Sends only profession; the other eleven updateUserBaseInfo values are null. A failure posts
     * the error message and leaves the stored profession unchanged.
     */
    public void updateProfession(final String profession) {
        ApiClient.createService(ApiService.class)
                .updateUserBaseInfo(null, profession, null, null, null, null, null, null, null, null, null, null)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity o) {
                        if (o.code == 100) {
                            return o.msg;
                        } else {
                            throw new RuntimeException(o.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProfessionEvent(false, e.getMsg()));
                    }

                    public void onResult(String text) {
                        // Saved here, on the main thread, so the pref changes only after the
                        // server accepted the value. The event then carries that value rather than
                        // the server msg.
                        UserPrefs.getInstance().putString("profession", profession);
                        EventBus.getDefault().post(new ProfessionEvent(true, profession));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });

    }

    public void requestBrands1(String tag) {
        // Passes a null list, so getBrandList receives null.
        requestBrands(null, tag);
    }

    /**
     * Sends value to confirmCourierReceived with no map step. onResult posts TitleEvent with the
     * server msg for either code. A failed request instead posts the fixed
     * yies_confirm_box_received_error string, not the error's own message.
     */
    public void requestSomething(String value, final String tag) {
        ApiClient.createService(ApiService.class)
                .confirmCourierReceived(value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            EventBus.getDefault().post(new TitleEvent(true, resultEntity.msg, tag));
                        } else {
                            EventBus.getDefault().post(new TitleEvent(false, resultEntity.msg, tag));
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new TitleEvent(false, ResourceUtils.getString(R.string.yies_confirm_box_received_error), tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    /**
     * Sends productId as a string to getRecommendedCollection and, on code 100, posts the reply in
     * JsonEvent. The event has no tag, and failure posts null.
     */
    public void requestJsonObject(int productId) {
        ApiClient.createService(ApiService.class)
                .getRecommendedCollection(String.valueOf(productId))
                .map(new Func1<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                // The whole object is returned, not just data, so the code and msg
                                // reach the subscriber too and it reads data itself.
                                return jsonObject1;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(JSONObject jsonObject) {
                        EventBus.getDefault().post(new JsonEvent(true, jsonObject));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new JsonEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((JSONObject) o);
                    }
                });
    }

    /**
     * Sends flag, text and type to subscribeEvent. name is not sent and only comes back in
     * MessageEvent, with the server msg or the error message.
     */
    public void requestIntegerValue(int flag, long text, int type, final String name) {
        ApiClient.createService(ApiService.class)
                .subscribeEvent(flag, text, type)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String msg) {
                        EventBus.getDefault().post(new MessageEvent(true, msg, name));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new MessageEvent(false, e.getMsg(), name));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Sends value to getUserFavorSubwishlists. SubWishlistNameListEvent carries only the flag and
     * the data list, which is null on failure.
     */
    public void requestSubWishlists(String value, final String tag) {
        ApiClient.createService(ApiService.class)
                .getUserFavorSubwishlists(value)
                .map(new Func1<ResultEntityImpl<List<SubWishlistNameBean>>, List<SubWishlistNameBean>>() {
                    @Override
                    public List<SubWishlistNameBean> call(ResultEntityImpl<List<SubWishlistNameBean>> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(List<SubWishlistNameBean> subWishlistNameBeanList) {
                        EventBus.getDefault().post(new SubWishlistNameListEvent(true, subWishlistNameBeanList));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new SubWishlistNameListEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<SubWishlistNameBean>) o);
                    }
                });
    }

    /**
     * Sends brandUrls to getBrandList as given (null when called from requestBrands1) and posts
     * BrandInfoEvent with the data bean and tag.
     */
    public void requestBrands(List<String> brandUrls, final String tag) {
        ApiClient.createService(ApiService.class)
                .getBrandList(brandUrls)
                .map(new Func1<ResultEntityImpl<BrandInfoBean>, BrandInfoBean>() {
                    @Override
                    public BrandInfoBean call(ResultEntityImpl<BrandInfoBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new BrandInfoEvent(false, null, tag));
                    }

                    public void onResult(BrandInfoBean brandInfoBean) {
                        EventBus.getDefault().post(new BrandInfoEvent(true, brandInfoBean, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((BrandInfoBean) o);
                    }
                });
    }

    /**
     * 获取所有的子收藏夹名称
     */
    public void requestWishlistNames(int queryWishlist, final String tag) {
        // queryWishlist goes to getAllOtherSubWishlists unchanged. Code 100 posts the data list,
        // possibly null, with the tag in WishlistNameListEvent.
        ApiClient.createService(ApiService.class)
                .getAllOtherSubWishlists(queryWishlist)
                .map(new Func1<ResultEntityImpl<List<WishlistNameBean>>, List<WishlistNameBean>>() {
                    @Override
                    public List<WishlistNameBean> call(ResultEntityImpl<List<WishlistNameBean>> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new WishlistNameListEvent(false, null, tag));
                    }

                    public void onResult(List<WishlistNameBean> wishlistNameBeanList) {
                        EventBus.getDefault().post(new WishlistNameListEvent(true, wishlistNameBeanList, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<WishlistNameBean>) o);
                    }
                });
    }

    /**
     * Looks up the route for orderNo and posts data.url in ProductRouteEvent. optString gives ""
     * when url is absent, and that is still posted as success; a missing data object throws and
     * fails the request.
     */
    public void requestShareUrl(String orderNo, final String tag) {
        ApiClient.createService(ApiService.class)
                .searchProductRoute(orderNo)
                .map(new Func1<JsonObject, String>() {
                    @Override
                    public String call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return jsonObject1.optJSONObject("data").optString("url");
                            } else {
                                // Any other code is an error; the server's msg reaches onError.
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String url) {
                        EventBus.getDefault().post(new ProductRouteEvent(true, url, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProductRouteEvent(false, e.getMsg(), tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Queries gainAlipayStatus for orderNo. The int tag is not sent; it rides along in
     * AlipayStatusEvent with the server msg or the error message.
     */
    public void requestStringValue(final int tag, String orderNo) {
        ApiClient.createService(ApiService.class)
                .gainAlipayStatus(orderNo)
                .map(new Func1<ResultEntity, String>() {
                    @Override
                    public String call(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            return resultEntity.msg;
                        } else {
                            throw new RuntimeException(resultEntity.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String s) {
                        EventBus.getDefault().post(new AlipayStatusEvent(true, s, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new AlipayStatusEvent(false, e.getMsg(), tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * 获取钱包信息接口
     *
     * @param tag 标记
     */
    public void requestWallet(final String tag) {
        // UserWalletEvent takes the tag before the bean. On failure the bean is null and no
        // message is passed.
        ApiClient.createService(ApiService.class)
                .getUserWalletInfo()
                .map(new Func1<ResultEntityImpl<UserWalletInfoBean>, UserWalletInfoBean>() {
                    @Override
                    public UserWalletInfoBean call(ResultEntityImpl<UserWalletInfoBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(UserWalletInfoBean userWalletInfoBean) {
                        EventBus.getDefault().post(new UserWalletEvent(true, tag, userWalletInfoBean));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new UserWalletEvent(false, tag, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((UserWalletInfoBean) o);
                    }
                });
    }

    /**
     * Sends code, forgetOLdPwdId and url to bindLoanCard. Code 100 maps to null and posts
     * RequestEvent(true, null). Code 105 is also success, but it copies data.ret_code and
     * data.ret_msg into a new ResultEntity and posts ret_msg. Example:
     * {"code":105,"data":{"ret_msg":"abc"}} posts RequestEvent(true, "abc"). Other codes and
     * request failures post RequestEvent(false, null), dropping the server msg.
     */
    public void requestResultEntity(String code, String forgetOLdPwdId, String url) {
        ApiClient.createService(ApiService.class)
                .bindLoanCard(code, forgetOLdPwdId, url)
                .map(new Func1<JsonObject, ResultEntity>() {
                    @Override
                    public ResultEntity call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int resultCode = jsonObject1.optInt("code");
                            if (resultCode == 100) {
                                return null;
                            } else if (resultCode == 105) {
                                // If data is missing, optJSONObject returns null and this line
                                // throws, which the catch turns into a failure. Absent fields give
                                // 0 and "".
                                int ret_code = jsonObject1.optJSONObject("data").optInt("ret_code");
                                String ret_msg = jsonObject1.optJSONObject("data").optString("ret_msg");
                                ResultEntity resultEntity = new ResultEntity();
                                resultEntity.code = ret_code;
                                resultEntity.msg = ret_msg;
                                return resultEntity;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        EventBus.getDefault().post(new RequestEvent(true, resultEntity == null ? null : resultEntity.msg));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new RequestEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    /**
     * Stores one error record in HttpErrorStore on the io scheduler, keeping the database write
     * off the main thread. An exception from save is printed and swallowed inside map, so the
     * chain still completes. uploadHttpExceptions later sends these records and deletes them once
     * the server accepts.
     */
    public void saveHttpException(final HttpExceptionBean bean) {
        Observable.just("").map(new Func1<String, Void>() {
            @Override
            public Void call(String s) {
                try {
                    HttpErrorStore.getInstance().save(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(Void aVoid) {
                        // ignore
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((Void) o);
                    }
                });

    }

    public void requestMessageSimple(int isOpen, String productId, String openId) {
    }

    /**
     * Sends index, tag and count as strings to getJsonPage. The int tag is both a request value
     * and the key echoed in JsonIntEvent, which carries the whole reply on code 100 and null on
     * failure.
     */
    public void requestJsonPage(int index, final int tag, int count) {
        ApiClient.createService(ApiService.class)
                .getJsonPage(String.valueOf(index), String.valueOf(tag), String.valueOf(count))
                .map(new Func1<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            if (jsonObject1.optInt("code") == 100) {
                                return jsonObject1;
                            } else {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(JSONObject jsonObject) {
                        EventBus.getDefault().post(new JsonIntEvent(true, jsonObject, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new JsonIntEvent(false, null, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((JSONObject) o);
                    }
                });
    }

    /** pay/pay: page is the payType (7, a points-shop item), type the payWay, filter the itemId; JsonCountEvent with the payWay. */
    public void requestProductList(int page, final int type, String filter) {
        // payOrder takes nineteen values by position. Here page and type lead, filter is the
        // twelfth, and all others are null. Codes 100 and 110 both pass, and the whole reply goes
        // into JsonCountEvent with type. Example: code 110 posts success, while a reply missing
        // code reads as 0 and fails with the server msg.
        ApiClient.createService(ApiService.class)
                .payOrder(page, type, null, null, null, null, null, null, null, null, null, filter, null, null, null, null, null, null,
                        null)
                .map(new Func1<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code != 100 && code != 110) {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                            return jsonObject1;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(JSONObject jsonObject) {
                        EventBus.getDefault().post(new JsonCountEvent(true, "", type, jsonObject));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new JsonCountEvent(false, e.getMsg(), type, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((JSONObject) o);
                    }
                });
    }

    /**
     * Requests completed boxes by type and page with a fixed page size of 10, all sent as strings.
     * After parsing, boxesUsedRelatedInfo and page_info are copied into a fresh BoxRenderInfo, and
     * its list is handed with the bean to RecordDetailBean.getAllList. Code 100 without data and
     * code 102 both post success with null info; other codes fail. position and tag only come back
     * in BoxRenderEvent.
     */
    public void requestRecordInfo(final int type, int page, final String tag, final int position) {
        ApiClient.createService(ApiService.class)
                .getCompletedUserBoxList(String.valueOf(type), String.valueOf(page), String.valueOf(10))
                .map(new Func1<JsonObject, BoxRenderInfo>() {
                    @Override
                    public BoxRenderInfo call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                BoxRenderInfo info = new BoxRenderInfo();
                                if (jsonObject1.optJSONObject("data") != null
                                        && !TextUtils.isEmpty(jsonObject1.optJSONObject("data").toString())) {
                                    // type 为 0 时按盒子记录解析，否则按衣物记录解析
                                    if (type == 0) {
                                        RecordInfoBoxBean bean = ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(),
                                                RecordInfoBoxBean.class);
                                        info.boxesUsedRelatedInfo = bean.boxesUsedRelatedInfo;
                                        info.page_info = bean.page_info;
                                        RecordDetailBean.getAllList(info.list, bean, true);
                                    } else {
                                        RecordInfoClothBean bean = ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(),
                                                RecordInfoClothBean.class);
                                        info.boxesUsedRelatedInfo = bean.boxesUsedRelatedInfo;
                                        info.page_info = bean.page_info;
                                        RecordDetailBean.getAllList(info.list, bean);
                                    }
                                    return info;
                                }
                                return null;
                            }
                            // Reached only for non-100 codes. Code 102 skips the throw and returns
                            // null, which posts success.
                            if (code != 102) {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                            return null;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(BoxRenderInfo info) {
                        EventBus.getDefault().post(new BoxRenderEvent(true, info, tag, position));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new BoxRenderEvent(false, null, tag, position));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((BoxRenderInfo) o);
                    }
                });
    }

    /** pay/pay: page is the payType, type the payWay, filter the reparationIds; CompensatePayResultEvent with the payWay and tag. */
    public void requestProductPage(int page, final int type, String filter, final String tag) {
        // Same payOrder shape as requestProductList, but filter sits in the fifteenth position.
        // Codes 100 and 110 pass. CompensatePayResultEvent carries the whole reply with type and
        // tag, or the error message with null on failure.
        ApiClient.createService(ApiService.class)
                .payOrder(page, type, null, null, null, null, null, null, null, null, null, null, null, null, filter, null, null, null,
                        null)
                .map(new Func1<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code != 100 && code != 110) {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                            return jsonObject1;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(JSONObject jsonObject) {
                        EventBus.getDefault().post(new CompensatePayResultEvent(true, "", type, jsonObject, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CompensatePayResultEvent(false, e.getMsg(), type, null, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((JSONObject) o);
                    }
                });
    }

    /**
     * value3 fills the third payOrder position, and value1 and value2 the thirteenth and
     * fourteenth, the positions requestProductDetail uses for couponId, vPid and skuIds. Codes 100
     * and 110 pass, and ProductFilterEvent carries the reply, type and tag.
     */
    public void requestFilteredProducts(int page, final int type, String value1, String value2, String value3, final String tag) {
        ApiClient.createService(ApiService.class)
                .payOrder(page, type, value3, null, null, null, null, null, null, null, null, null, value1, value2, null, null, null, null,
                        null)
                .map(new Func1<JsonObject, JSONObject>() {
                    @Override
                    public JSONObject call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code != 100 && code != 110) {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                            return jsonObject1;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(JSONObject jsonObject) {
                        EventBus.getDefault().post(new ProductFilterEvent(true, "", jsonObject, type, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new ProductFilterEvent(false, e.getMsg(), null, type, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((JSONObject) o);
                    }
                });
    }

    /**
     * Calls getCount with id first and type second, the reverse of this method's parameters.
     * NumberUtils.parseInteger turns the data string into the count; for example, data "12" posts
     * CountEvent(true, tag, 12). A failure posts -1 as the count.
     */
    public void requestCount(int type, long id, final String tag) {
        ApiClient.createService(ApiService.class)
                .getCount(id, type)
                .map(new Func1<ResultEntityImpl<String>, Integer>() {
                    @Override
                    public Integer call(ResultEntityImpl<String> resultEntityImpl) {
                        if (resultEntityImpl.code != 100) {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                        return NumberUtils.parseInteger(resultEntityImpl.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(Integer count) {
                        EventBus.getDefault().post(new CountEvent(true, tag, count.intValue()));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CountEvent(false, tag, -1));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((Integer) o);
                    }
                });
    }

    /**
     * The user confirms that the box of this order arrived: UserConfirmBoxEvent with the tag (the
     * same request as the receiving-box screen's confirm, ApiRequester.fetchFromUrl).
     */
    public void confirmBoxReceived(String orderId, String tag) {
        ApiRequester.getInstance().fetchFromUrl(orderId, tag);
    }

    /**
     * Sends orderNo, type as a string, and extra to confirmBoxReceived. As in requestSomething,
     * onResult judges the code, so a non-100 reply posts false with the server msg. Only a failed
     * request uses the fixed yies_confirm_box_received_error text. BoxReceivedEvent has no tag.
     */
    public void confirmBoxReceived(String orderNo, int type, String extra) {
        ApiClient.createService(ApiService.class)
                .confirmBoxReceived(orderNo, String.valueOf(type), extra)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(ResultEntity resultEntity) {
                        if (resultEntity.code == 100) {
                            EventBus.getDefault().post(new BoxReceivedEvent(true, resultEntity.msg));
                        } else {
                            EventBus.getDefault().post(new BoxReceivedEvent(false, resultEntity.msg));
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new BoxReceivedEvent(false, ResourceUtils.getString(R.string.yies_confirm_box_received_error)));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultEntity) o);
                    }
                });
    }

    /**
     * Loads one page of the home list, with the page number sent as a string. Code 100 parses
     * data, and code 105 yields an empty HomePageListBean, so a successful event carries a bean in
     * both cases. Failure posts null.
     */
    public void requestHomePageList(int page) {
        ApiClient.createService(ApiService.class)
                .getHomePageList(String.valueOf(page))
                .map(new Func1<JsonObject, HomePageListBean>() {
                    @Override
                    public HomePageListBean call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            int code = jsonObject1.optInt("code");
                            if (code == 100) {
                                return ApiClient.gson.fromJson(jsonObject1.optJSONObject("data").toString(), HomePageListBean.class);
                            } else if (code != 105) {
                                // This exception has no message, and the catch passes that null on
                                // through getMessage.
                                throw new RuntimeException();
                            } else {
                                return new HomePageListBean();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(HomePageListBean bean) {
                        EventBus.getDefault().post(new HomePageListEvent(true, bean));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new HomePageListEvent(false, null));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((HomePageListBean) o);
                    }
                });
    }

    /**
     * Submits id through ApiResultHelper.subscribeMessageSimple. CollectionEvent echoes id and tag
     * with the message received or with the error message.
     */
    public void requestCollection(final String id, final String tag) {
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                        .submitCollection(id),
                new ResultCallback() {
                    public void onResult(String msg) {
                        EventBus.getDefault().post(new CollectionEvent(true, msg, id, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new CollectionEvent(false, e.getMsg(), id, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Reads data.userLoanId. optString gives "" when the field is absent, and that is posted as
     * success; a missing data object throws and fails. LoanIdEvent carries the id on success and
     * the error message in the same slot on failure.
     */
    public void requestLoanId() {
        ApiClient.createService(ApiService.class)
                .getUserLoanId()
                .map(new Func1<JsonObject, String>() {
                    @Override
                    public String call(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            if (jsonObject1.optInt("code") != 100) {
                                throw new RuntimeException(jsonObject1.optString("msg"));
                            }
                            return jsonObject1.optJSONObject("data").optString("userLoanId");
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(String userLoanId) {
                        EventBus.getDefault().post(new LoanIdEvent(true, userLoanId));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new LoanIdEvent(false, e.getMsg()));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((String) o);
                    }
                });
    }

    /**
     * Posts the ui.event.product FollowBrandEvent with the FollowBrandBean and tag. A failure
     * posts a null bean.
     */
    public void requestFollowBrands(final String tag) {
        ApiClient.createService(ApiService.class)
                .getFollowBrandList()
                .map(new Func1<ResultEntityImpl<FollowBrandBean>, FollowBrandBean>() {
                    @Override
                    public FollowBrandBean call(ResultEntityImpl<FollowBrandBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(FollowBrandBean bean) {
                        EventBus.getDefault().post(new FollowBrandEvent(true, bean, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new FollowBrandEvent(false, null, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((FollowBrandBean) o);
                    }
                });
    }

    /**
     * Loads membership days into MembershipDaysEvent with the tag. Code 100 passes data on
     * unchanged, and failure posts a null bean.
     */
    public void requestMembershipDays(final String tag) {
        ApiClient.createService(ApiService.class)
                .getMembershipDays()
                .map(new Func1<ResultEntityImpl<MembershipDaysBean>, MembershipDaysBean>() {
                    @Override
                    public MembershipDaysBean call(ResultEntityImpl<MembershipDaysBean> resultEntityImpl) {
                        if (resultEntityImpl.code == 100) {
                            return resultEntityImpl.data;
                        } else {
                            throw new RuntimeException(resultEntityImpl.msg);
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback() {
                    public void onResult(MembershipDaysBean bean) {
                        EventBus.getDefault().post(new MembershipDaysEvent(true, bean, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new MembershipDaysEvent(false, null, tag));
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((MembershipDaysBean) o);
                    }
                });
    }

    // ---- The same requests under the names the screens call them by.

    public void addItemsToSubWishlist(int wishListId, String selectIds) {
        // wishListId is the int that requestSomeString sends to addItemsToSubWishlist and gets
        // back in PositionEvent. selectIds is the string sent after it.
        requestSomeString(wishListId, selectIds);
    }

    public void addWish(String productId, String productName, String tag, String path) {
        // Maps by position: productId becomes token, productName becomes url, tag becomes isAdded
        // and path becomes paySource. AddWishEvent therefore echoes productId and tag.
        requestSomeDetail(productId, productName, tag, path);
    }

    public void changeLoginMobile(String mobile, String code, String tag) {
        // mobile goes as codeNo and code as shareId, in changeLoginMobile's order.
        requestChangeLoginMobile(mobile, code, tag);
    }

    public void delWish(String productId, String tag) {
        // productId is the only value sent to delWishListItem; tag comes back with it in
        // DelWishEvent.
        requestSomeUrl(productId, tag);
    }

    public void followBrand(String brandId, String isFollow, String tag) {
        // brandId goes as type and isFollow as url to the followBrand endpoint.
        requestStringResult(brandId, isFollow, tag);
    }

    public void followUser(String uid, String isFollow, String from) {
        // By position, uid becomes tag, isFollow becomes orderNo, from becomes codeNo, and
        // couponId is null. FollowUserEvent therefore carries uid, isFollow and null.
        submitWithThree(uid, isFollow, from, null);
    }

    public void refundGownDeposit(String freezeTransactionNo, String tag) {
        requestRefundGownDeposit(freezeTransactionNo, tag);
    }

    public void sendPasswordVerificationCode(String mobile) {
        // The mobile number is what requestPasswordVerification sends as levelId.
        requestPasswordVerification(mobile);
    }

    public void likeReview(String reviewId, String tag) {
        // Same path as requestLikeReview and userLikeReview; all three go to
        // requestUserLikeReview.
        requestUserLikeReview(reviewId, tag);
    }

    public void cancelLikeReview(String reviewId, String tag) {
        // Goes through requestFavorite, whose endpoint is cancelUserLikeReview.
        // cancelUserLikeReview below forwards the same way.
        requestFavorite(reviewId, tag);
    }

    public void repay(String password) {
        // The password is what requestRepayLoan sends to repayLoan.
        requestRepayLoan(password);
    }

    public void changePassword(String tag, String payload, String pwd) {
        // The three values reach changeLoanPassword unchanged and in the same order.
        submitSomething(tag, payload, pwd);
    }

    public void requestCourierTrack(String orderNo, String courierNo, int isOutCourier) {
        requestCourierInfoByOrderOrTrack(orderNo, courierNo, isOutCourier);
    }

    public void shareProduct(String productId, String tag) {
        // productId is sent to userShareProduct as orderNo.
        requestVoidResult(productId, tag);
    }

    public void cancelDepositStatus(String tag) {
        requestCancelDepositStatus(tag);
    }

    public void useAddClothesCoupon(String couponId) {
        // couponId is the value useAddClothCoupon receives.
        requestSomeString2(couponId);
    }

    public void cancelBoxCoupon(String couponId) {
        // couponId is not sent, because cancelAddClothCoupon takes no argument; it only comes back
        // in ItemEvent.
        requestSomeStr(couponId);
    }

    public void updateNickname(String nickName) {
        // The nickname is sent and, on success, echoed in NickNameEvent.
        requestModifyNickName(nickName);
    }

    public void requestWishlistName(String name, String tag) {
        requestSomeString1(name, tag);
    }

    public void requestLikeReview(String reviewId, String tag) {
        requestUserLikeReview(reviewId, tag);
    }

    public void removeWish(String productId, String tag) {
        // Identical to delWish.
        requestSomeUrl(productId, tag);
    }

    /**
     * 购买组合: pays for a suit (payType 5) on pay/pay with the suit's vPid and skuIds; the reply goes back to the
     * screen whose label is tag as a SuitProductPayResultEvent that carries payWay (2 WeChat, 3 Alipay) as its count.
     */
    public void requestProductDetail(int payType, final int payWay, String vPid, String skuIds, String couponId, final String tag) {
        // couponId takes payOrder's third position, vPid and skuIds the thirteenth and fourteenth,
        // and the rest are null. The reply check is handed to a JsonMultiCodeChecker built with
        // ApiRequester's instance. The typed ResultCallback<JSONObject> receives the mapped object
        // without a cast.
        ApiClient.createService(ApiService.class)
                .payOrder(payType, payWay, couponId, null, null, null, null, null, null, null, null, null, vPid, skuIds,
                        null, null, null, null, null)
                .map(new JsonMultiCodeChecker(ApiRequester.getInstance()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.SuitProductPayResultEvent(true, "", json, payWay, tag));
                    }

                    @Override
                    protected void onError(ResultException e) {
                        EventBus.getDefault().post(new com.valnoza.ui.event.other.SuitProductPayResultEvent(false, e.getMsg(), null, payWay, tag));
                    }
                });
    }

    public void requestOrderDetail(int page, int type, String filter, String tag) {
        // Same arguments, in the same order.
        requestProductPage(page, type, filter, tag);
    }

    public void requestRecordDetail(int page, int type, String filter) {
        // Same arguments, into requestProductList's payOrder form.
        requestProductList(page, type, filter);
    }

    public void updateRegions(int addressVersion) {
        // addressVersion is stored only after a non-empty parse.
        requestProvinces(addressVersion);
    }

    public void requestSomeText(int id, long time, int type, String name) {
        // Goes to ApiRequester.subscribeEvent, not to requestIntegerValue here, so the reply
        // follows that class's handling.
        ApiRequester.getInstance().subscribeEvent(id, time, type, name);
    }

    public void requestBrandInfo(List<String> tagIds, String tag) {
        // Goes to ApiRequester.fetchByList, not to requestBrands here.
        ApiRequester.getInstance().fetchByList(tagIds, tag);
    }

    public void requestSomeMessage(String param1, String param2, String param3, String param4, String desc) {
        // The five values go to ApiRequester.editAddress in order, not to the onAddressChanged
        // overload here.
        ApiRequester.getInstance().editAddress(param1, param2, param3, param4, desc);
    }

    public void followUser(String uid, String isFollow, String from, String tag) {
        // The tag fills submitWithThree's couponId position, so it is not sent and only returns in
        // FollowUserEvent.
        submitWithThree(uid, isFollow, from, tag);
    }

    public void userLikeReview(String reviewId, String tag) {
        requestUserLikeReview(reviewId, tag);
    }

    public void cancelUserLikeReview(String reviewId, String tag) {
        requestFavorite(reviewId, tag);
    }

    /**
     * Records a user's action on a product (the detail screens send 1 when a detail opens and 19 when the
     * product is added to the wish list), with the source the screen was opened from. Sent as one of the
     * app's analysis reports (type "user_behavior"); the outcome is ignored. The callers name no endpoint:
     * the app's generic report endpoint was chosen for it (judged).
     */
    public void recordBehavior(int action, int productId, String extra, String reason) {
        // The four values go into one Gson JsonObject in insertion order and are sent as text. For
        // example, action 1, productId 42, extra "home" and reason "feed" produce
        // {"action":1,"productId":42,"extra":"home","reason":"feed"}.
        JsonObject data = new JsonObject();
        data.addProperty("action", action);
        data.addProperty("productId", productId);
        data.addProperty("extra", extra);
        data.addProperty("reason", reason);
        ApiResultHelper.subscribeMessageSimple(ApiClient.createService(ApiService.class)
                .reportAnalysis("user_behavior", data.toString()), new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
    }
}
