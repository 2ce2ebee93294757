package org.greenrobot.index;

import com.valnoza.liveroom.ui.BackgroundEvent;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.liveroom.ui.bean.CloseEvent;
import com.valnoza.liveroom.ui.bean.RefreshLiveEvent;
import com.valnoza.liveroom.ui.fragment.LiveRoomChatFragment;
import com.valnoza.liveroom.ui.fragment.LiveRoomListFragment;
import com.valnoza.other.networkwatcher.NWApiDetailActivity;
import com.valnoza.other.networkwatcher.NWApiListActivity;
import com.valnoza.ui.activity.AddOtherWishActivity;
import com.valnoza.ui.activity.AddWishTagActivity;
import com.valnoza.ui.activity.AddressActivity;
import com.valnoza.ui.activity.BaseInfoActivity;
import com.valnoza.ui.activity.BindPhoneActivity;
import com.valnoza.ui.activity.BodyInfoActivity;
import com.valnoza.ui.activity.BrandActivity;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.CollectFlipActivity;
import com.valnoza.ui.activity.CompensatePayActivity;
import com.valnoza.ui.activity.ConsignActivity;
import com.valnoza.ui.activity.ConsignDetailActivity;
import com.valnoza.ui.activity.CreateOrderActivity;
import com.valnoza.ui.activity.CreateWishActivity;
import com.valnoza.ui.activity.DatePauseCalendarActivity;
import com.valnoza.ui.activity.EditAddressActivity;
import com.valnoza.ui.activity.FollowBrandActivity;
import com.valnoza.ui.activity.GownActivity;
import com.valnoza.ui.activity.GownDepositActivity;
import com.valnoza.ui.activity.InstantActivity;
import com.valnoza.ui.activity.InstantCardGroupActivity;
import com.valnoza.ui.activity.InstantRecordActivity;
import com.valnoza.ui.activity.InstantResetPasswordActivity;
import com.valnoza.ui.activity.LikeAndFansAndFollowActivity;
import com.valnoza.ui.activity.LogisticFeedbackActivity;
import com.valnoza.ui.activity.LogisticInfoForSaleActivity;
import com.valnoza.ui.activity.LogisticInfoFragment;
import com.valnoza.ui.activity.LogisticsDetailActivity;
import com.valnoza.ui.activity.LogisticsInfoActivity;
import com.valnoza.ui.activity.LookBookActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewPersonLookActivity;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.OrderDetailAcitivity;
import com.valnoza.ui.activity.PayRecordActivity;
import com.valnoza.ui.activity.PersonInfoActivity;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.activity.ProductCommentActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.RecommendActivity;
import com.valnoza.ui.activity.RefundReasonActivity;
import com.valnoza.ui.activity.RevertSuccessActivity;
import com.valnoza.ui.activity.SearchPictureResultActivity;
import com.valnoza.ui.activity.SearchProductActivity;
import com.valnoza.ui.activity.SearchProductResultActivity;
import com.valnoza.ui.activity.SearchResultActivity;
import com.valnoza.ui.activity.SelectCouponActivity;
import com.valnoza.ui.activity.SellProductActivity;
import com.valnoza.ui.activity.ShortListActivity;
import com.valnoza.ui.activity.SizeInfoActivity;
import com.valnoza.ui.activity.StyleCollectionActivity;
import com.valnoza.ui.activity.SuitProductListActivity;
import com.valnoza.ui.activity.SuitProductSaleInfoActivity;
import com.valnoza.ui.activity.SuitcaseActivity;
import com.valnoza.ui.activity.SuitcaseHistoryActivity;
import com.valnoza.ui.activity.TopicActivity;
import com.valnoza.ui.activity.TopicDetailActivity;
import com.valnoza.ui.activity.UserLikeListActivity;
import com.valnoza.ui.activity.UserWalletInfoActivity;
import com.valnoza.ui.activity.WeexActivity;
import com.valnoza.ui.activity.WishArriverActivity;
import com.valnoza.ui.activity.WishMoveActivity;
import com.valnoza.ui.activity.WishTagDetailActivity;
import com.valnoza.ui.activity.webview.BaseWVActivity;
import com.valnoza.ui.activity.webview.WebViewActivity;
import com.valnoza.ui.event.api.NewLoanResultEvent;
import com.valnoza.ui.event.api.PayResultEvent;
import com.valnoza.ui.event.api.ProductRouteEvent;
import com.valnoza.ui.event.api.RefreshSuitProductListEvent;
import com.valnoza.ui.event.api.ReparationDetailEvent;
import com.valnoza.ui.event.api.SuitProductListEvent;
import com.valnoza.ui.event.api.TypeDataResultEvent;
import com.valnoza.ui.event.api.BoxInfoEvent;
import com.valnoza.ui.event.api.TagStringPairEvent;
import com.valnoza.ui.event.api.SubWishlistNamesEvent;
import com.valnoza.ui.event.api.UserLikeReviewEvent;
import com.valnoza.ui.event.api.UserWalletInfoEvent;
import com.valnoza.ui.event.api.GetWishDataEvent;
import com.valnoza.ui.event.api.CancelUserLikeReviewResultEvent;
import com.valnoza.ui.event.api.ChangeLoginMobileEvent;
import com.valnoza.ui.event.api.CompletedUserBoxEvent;
import com.valnoza.ui.event.api.DelItemFromSubWishlistResultEvent;
import com.valnoza.ui.event.api.FollowUserEvent;
import com.valnoza.ui.event.api.FollowWishEvent;
import com.valnoza.ui.event.api.AddressListEvent;
import com.valnoza.ui.event.api.ExpressInfoEvent;
import com.valnoza.ui.event.api.DefaultDataEvent;
import com.valnoza.ui.event.api.LookShowFeedbackDeleteResultEvent;
import com.valnoza.ui.event.other.GetServiceAddrInfoResultEvent;
import com.valnoza.ui.event.other.LocationChangeEvent;
import com.valnoza.ui.event.other.LockStockResultEvent;
import com.valnoza.ui.event.other.FeedbackResultEvent;
import com.valnoza.ui.event.other.ModifyAddrEvent;
import com.valnoza.ui.event.other.MotifyNicknameResultEvent;
import com.valnoza.ui.event.other.MoveItemsEvent;
import com.valnoza.ui.event.other.BooleanResultEvent;
import com.valnoza.ui.event.other.RefundFinishEvent;
import com.valnoza.ui.event.other.RemoveClotheFromCartResultEvent;
import com.valnoza.ui.event.other.RepayResultEvent;
import com.valnoza.ui.event.other.ResetInitNewLoanResultEvent;
import com.valnoza.ui.event.other.SearchTagResultEvent;
import com.valnoza.ui.event.other.SendPasswordVerificationEvent;
import com.valnoza.ui.event.other.SubscribeEventResultEvent;
import com.valnoza.ui.event.other.TabPointShowEvent;
import com.valnoza.ui.event.other.JobResultEvent;
import com.valnoza.ui.event.other.UserInfoUpdateEvent;
import com.valnoza.ui.event.other.UseAddClothesCouponResultEvent;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.BindCardResultEvent;
import com.valnoza.ui.event.other.BoxEvent;
import com.valnoza.ui.event.other.ItemActionSelectedEvent;
import com.valnoza.ui.event.other.BuyClothesSuccessEvent;
import com.valnoza.ui.event.other.CancelAddClothCouponResultEvent;
import com.valnoza.ui.event.other.ChangePasswordEvent;
import com.valnoza.ui.event.other.CheckSubscribeEventResultEvent;
import com.valnoza.ui.event.other.ClickAddClotheEvent;
import com.valnoza.ui.event.other.CloseActivityEvent;
import com.valnoza.ui.event.other.CompensatePayResultEvent;
import com.valnoza.ui.event.other.UserConfirmBoxEvent;
import com.valnoza.ui.event.other.AppointmentChangedEvent;
import com.valnoza.ui.event.other.ConsignListRefreshEvent;
import com.valnoza.ui.event.other.CustomizedFiltersEvent;
import com.valnoza.ui.event.other.DelSubWishlistResultEvent;
import com.valnoza.ui.event.other.DelWishListEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.AddressDeletedEvent;
import com.valnoza.ui.event.other.DressCustomizedFiltersResultEvent;
import com.valnoza.ui.event.other.FilterColorEvent;
import com.valnoza.ui.event.other.FollowBrandEvent;
import com.valnoza.ui.event.other.AddAddrEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.InitNewLoanResultEvent;
import com.valnoza.ui.event.other.AddItemsToSubWishlistResultEvent;
import com.valnoza.ui.event.other.PaySuccessEvent;
import com.valnoza.ui.event.other.OnBoardingEvent;
import com.valnoza.ui.fragment.CanbuyPostingFragment;
import com.valnoza.ui.fragment.ClothesChangeRecordBuyFragment;
import com.valnoza.ui.fragment.ClothesChangeRecordWearFragment;
import com.valnoza.ui.fragment.ColorFragment;
import com.valnoza.ui.fragment.ConsignFragment;
import com.valnoza.ui.fragment.CouponFragment;
import com.valnoza.ui.fragment.DressFragment;
import com.valnoza.ui.fragment.GownFragment;
import com.valnoza.ui.fragment.GownHistoryFragment;
import com.valnoza.ui.fragment.HomeBrandFragment;
import com.valnoza.ui.fragment.HomeRecommendFragment;
import com.valnoza.ui.fragment.MeFragment;
import com.valnoza.ui.fragment.NewBoxFragment;
import com.valnoza.ui.fragment.NewClothesHelper;
import com.valnoza.ui.fragment.NewHomePageHelper;
import com.valnoza.ui.fragment.NewHomePopularityLookFragment;
import com.valnoza.ui.fragment.NewInviteFriendFragment;
import com.valnoza.ui.fragment.PersonLookFragment;
import com.valnoza.ui.fragment.PersonLookProductFragment;
import com.valnoza.ui.fragment.ReceiveingSuitcaseFragment;
import com.valnoza.ui.fragment.ReturnSuitcaseFragment;
import com.valnoza.ui.fragment.SceneFragment;
import com.valnoza.ui.fragment.SearchProductFragment;
import com.valnoza.ui.fragment.TypeFragment;
import com.valnoza.ui.fragment.WeexFragment;
import com.valnoza.ui.fragment.WishBrandFragment;
import com.valnoza.ui.fragment.WishFragment;
import com.valnoza.ui.fragment.WishProductFragment;
import com.valnoza.ui.fragment.webview.BaseWVFrament;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static initializer and only read afterwards. Class initialization
     * completes before any other thread can use the class, so the plain HashMap needs no locking
     * as long as nothing writes to it later.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // SimpleSubscriberInfo resolves each method name against the event type given with it, at
        // the moment the class is registered. If the class has no method with exactly that name
        // and that one parameter type, registering the class fails with an EventBusException
        // rather than skipping the entry. Renaming a handler or changing its parameter type
        // therefore means changing its string or class here as well. The flag true lets EventBus
        // go on to the superclass of the subscriber when it collects methods.
        putIndex(new SimpleSubscriberInfo(CompensatePayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ReparationDetailListResult", ReparationDetailEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("CompensatePayResult", CompensatePayResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // AddItemsToSubWishlistResultEvent also reaches WishMoveActivity and AddOtherWishActivity
        // when they are registered.
        putIndex(new SimpleSubscriberInfo(WishTagDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFavorSubwishlistResult",
                    SubWishlistNamesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    AddItemsToSubWishlistResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelItemFromSubWishlistResult",
                    DelItemFromSubWishlistResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuitcaseActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PayResult", PayResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserConfirmBox", UserConfirmBoxEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WishMoveActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetWishData", GetWishDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    AddItemsToSubWishlistResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuitProductListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshSuitProductListResult",
                    RefreshSuitProductListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("SuitProductListResult",
                    SuitProductListEvent.class, ThreadMode.MAIN),
        }));

        // BooleanResultEvent is broad. RefreshUserCourierInfo runs for every BooleanResultEvent
        // posted while this fragment is registered. LogisticInfoForSaleActivity and
        // LogisticsInfoActivity list the same two methods, and each of those classes needs its own
        // entry kept in step with its own methods.
        putIndex(new SimpleSubscriberInfo(LogisticInfoFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", ExpressInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", BooleanResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // LoginQuitEvent is subscribed to by many classes across this index. One logout post calls
        // LoginQuitResult on every registered instance of every one of them, on the main thread.
        putIndex(new SimpleSubscriberInfo(TopicDetailActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", LookShowFeedbackDeleteResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
        }));

        // ClothesChangeRecordBuyFragment receives the same CompletedUserBoxEvent under the same
        // method name.
        putIndex(new SimpleSubscriberInfo(ClothesChangeRecordWearFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedUserBoxResult", CompletedUserBoxEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GownFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DressCustomizedFiltersResult",
                    DressCustomizedFiltersResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BindPhoneActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ChangeLoginMobile", ChangeLoginMobileEvent.class,
                    ThreadMode.MAIN),
        }));

        // The largest method list, nine handlers on one fragment. AddWishEvent is received here as
        // AddWisResult, and PaySuccessEvent as PaySuccessResult. The strings must match this
        // class's own method names, not the names other classes use for the same events.
        putIndex(new SimpleSubscriberInfo(NewBoxFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemActionSelected", ItemActionSelectedEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RemoveClotheFromCartResult",
                    RemoveClotheFromCartResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelAddClothCouponResult",
                    CancelAddClothCouponResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LockStockResult", LockStockResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserBoxListResultEvent", BoxInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FillMyBoxResult",
                    com.valnoza.ui.event.api.FillMyBoxResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSendBox", BoxEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", PaySuccessEvent.class,
                    ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN delivers on the Android main thread. A post made from the main thread
        // calls the handler directly before post returns. A post made from another thread is
        // queued to the main looper, so handlers here must not block.
        putIndex(new SimpleSubscriberInfo(WeexActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // UserInfoUpdateEvent also reaches SizeInfoActivity, BaseInfoActivity and
        // StyleCollectionActivity while they are registered.
        putIndex(new SimpleSubscriberInfo(BodyInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", UserInfoUpdateEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PersonInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("JobResult", JobResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddressActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DelAddr", AddressDeletedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ConsignFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignListRefreshEventResult",
                    ConsignListRefreshEvent.class, ThreadMode.MAIN),
        }));

        // The four-argument form sets priority 0 (the same as the default) and sticky true. A
        // sticky subscription is handed the most recently posted sticky OnBoardingEvent
        // immediately on register, even when it was posted before this object existed. Without the
        // sticky flag, an event posted earlier would be missed. The event stays stored in EventBus
        // until it is removed there, so every later registration receives it again.
        putIndex(new SimpleSubscriberInfo(NewClothesHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("OnBoardingResult", OnBoardingEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Four loan-related results, each with its own event type, so each handler only sees its
        // own posts.
        putIndex(new SimpleSubscriberInfo(InstantActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("NewLoanResult", NewLoanResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("InitNewLoanResult", InitNewLoanResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("BindCardResult", BindCardResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("ResetInitNewLoanResult",
                    ResetInitNewLoanResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // LocationCityChange takes LocationChangeEvent. The name differs from other classes, so it
        // must match BrandActivity's own method.
        putIndex(new SimpleSubscriberInfo(BrandActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", FollowBrandEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationCityChange", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // LocationChangeEvent is handled here as LocationCityChange, as in BrandActivity. Other
        // classes use LocationChangeResult or LocationChangeEvent for the same event type.
        putIndex(new SimpleSubscriberInfo(SearchProductResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationCityChange", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
        }));

        // NWApiDetailActivity has the same CloseActivityEvent handler. Posting one
        // CloseActivityEvent reaches every registered instance of both classes.
        putIndex(new SimpleSubscriberInfo(NWApiListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseNWActivityResult", CloseActivityEvent.class,
                    ThreadMode.MAIN),
        }));

        // LiveRoomChatFragment also subscribes to BackgroundEvent. If both are registered, one
        // post calls both handlers.
        putIndex(new SimpleSubscriberInfo(LiveRoomActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseEventResult", CloseEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("BackgroundEventResult", BackgroundEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseWVActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SizeInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", UserInfoUpdateEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PayRecordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetPayLogResult",
                    com.valnoza.ui.event.api.GetPayLogResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FollowBrandActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BrandDataResult", com.valnoza.ui.event.api.BrandDataEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowWishResult", FollowWishEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", FollowBrandEvent.class,
                    ThreadMode.MAIN),
        }));

        // ReturnSuitcaseFragment and NewBoxFragment also subscribe to BoxInfoEvent under
        // UserBoxListResultEvent. Every registered one of them receives each post.
        putIndex(new SimpleSubscriberInfo(ReceiveingSuitcaseFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserBoxListResultEvent", BoxInfoEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WebViewActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BuyHistoryActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // AddWishEvent is received here under AddWishResult, while several other classes use
        // AddWisResult. Each string must match the method declared in this class.
        // LocationChangeEvent is handled by a method named LocationChangeEvent, so the name and
        // the event class coincide here.
        putIndex(new SimpleSubscriberInfo(NewProductDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowBrandResult", FollowBrandEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", BuyClothesSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", LookShowFeedbackDeleteResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", PaySuccessEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddOtherWishActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.api.AllOtherSubWishListResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    AddItemsToSubWishlistResultEvent.class, ThreadMode.MAIN),
        }));

        // Same handlers as NewProductDetailActivity except PaySuccessResult, which is listed first
        // here. These are two separate entries, so a change to one class's handlers needs the
        // matching change in its own entry.
        putIndex(new SimpleSubscriberInfo(ProductDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PaySuccessResult", PaySuccessEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", FollowBrandEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", BuyClothesSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", LookShowFeedbackDeleteResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SubscribeEventResult", SubscribeEventResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // TagStringPairEvent is shared by whatever posts it. Every TagStringPairEvent posted while
        // this activity is registered reaches UserDepositStatusCancelResult, whatever its origin.
        // PayCompensateResult shares CompensatePayResultEvent with CompensatePayActivity.
        putIndex(new SimpleSubscriberInfo(UserWalletInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserWalletInfo", UserWalletInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserDepositStatusCancelResult", TagStringPairEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("PayCompensateResult", CompensatePayResultEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GownActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DressCustomizedFiltersResult",
                    DressCustomizedFiltersResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LogisticsDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderCourierInfoResult",
                    com.valnoza.ui.event.api.OrderCourierInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(EditAddressActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddAddrResult", AddAddrEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ModifyAddrResult", ModifyAddrEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GetServiceAddrInfoResult",
                    GetServiceAddrInfoResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ServiceAddrInfoFromLocalResult",
                    com.valnoza.ui.event.api.ServiceAddrInfoFromLocalResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // RefundRelatedActivityFinsh is spelled as in the class. RefundReasonActivity uses the
        // same name and event, so one RefundFinishEvent reaches both.
        putIndex(new SimpleSubscriberInfo(OrderDetailAcitivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefundRelatedActivityFinsh", RefundFinishEvent.class,
                    ThreadMode.MAIN),
        }));

        // AllOtherSubWishListResultEvent, DelSubWishlistResultEvent and AddSubWishlistResultEvent
        // are also received by WishProductFragment. AddOtherWishActivity takes the first of these,
        // and CreateWishActivity the last.
        putIndex(new SimpleSubscriberInfo(AddWishTagActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.api.AllOtherSubWishListResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelSubWishlistResult",
                    DelSubWishlistResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.api.AddSubWishlistResultEvent.class, ThreadMode.MAIN),
        }));

        // Identical method list to LogisticInfoFragment and LogisticsInfoActivity. The map holds
        // each class separately, so changing one class's handlers does not update the others.
        putIndex(new SimpleSubscriberInfo(LogisticInfoForSaleActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", ExpressInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", BooleanResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // Receives the same RefundFinishEvent as OrderDetailAcitivity.
        putIndex(new SimpleSubscriberInfo(RefundReasonActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefundRelatedActivityFinsh", RefundFinishEvent.class,
                    ThreadMode.MAIN),
        }));

        // Shares CloseActivityEvent and the method name CloseNWActivityResult with
        // NWApiListActivity.
        putIndex(new SimpleSubscriberInfo(NWApiDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseNWActivityResult", CloseActivityEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WishArriverActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult", MoveItemsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("ClickAddClotheResult", ClickAddClotheEvent.class, ThreadMode.MAIN),
        }));

        // FilterTypeResult receives FilterColorEvent, not a type-specific event, and does so as a
        // sticky subscriber. ColorFragment and SceneFragment subscribe to the same event class,
        // sticky too. One posted FilterColorEvent therefore reaches all three fragments, and each
        // one that registers later gets the stored one. Any filtering by kind has to happen inside
        // the handlers.
        putIndex(new SimpleSubscriberInfo(TypeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("TypeDataResult", TypeDataResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterTypeResult", FilterColorEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(GownHistoryFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedGownResult",
                    com.valnoza.ui.event.api.CompletedGownEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewPersonalLookShowActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // The wish-list handler set (move, add, delete, delete list) recurs in many classes. It
        // appears in RecommendActivity, SellProductActivity, PersonLookProductFragment,
        // DressFragment, ShortListActivity, SearchPictureResultActivity and others. One post of
        // DelWishEvent reaches every registered class in that group.
        putIndex(new SimpleSubscriberInfo(RecommendActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
        }));

        // Handlers here use an on- prefix (onGetDefaulData and the others). Names are matched
        // exactly as declared, so this spelling must stay.
        putIndex(new SimpleSubscriberInfo(CollectFlipActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetDefaulData", DefaultDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRecCollection", com.valnoza.ui.event.api.RecCollectionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActionResponse", com.valnoza.ui.event.api.ActionResponseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LikeAndFansAndFollowActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(InstantCardGroupActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BankCardManagementResult",
                    com.valnoza.ui.event.other.BankCardManagementEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SearchTagResult", SearchTagResultEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LogisticFeedbackActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogisticFeedbackEvent", FeedbackResultEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PersonLookFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFollowReviewPageResult",
                    com.valnoza.ui.event.api.PersonLookEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
        }));

        // Handles the three add and delete wish events, but not MoveItemsEvent, unlike most
        // classes with the same wish handlers.
        putIndex(new SimpleSubscriberInfo(PersonLookProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
        }));

        // These method names are the same as their event class names. Both strings must still
        // match the declared methods exactly.
        putIndex(new SimpleSubscriberInfo(InstantResetPasswordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SendPasswordVerificationEvent",
                    SendPasswordVerificationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ChangePasswordEvent", ChangePasswordEvent.class,
                    ThreadMode.MAIN),
        }));

        // BrandDataResult and BrandFilterResult both take BrandDataEvent. EventBus keeps both,
        // because the name differs, so every BrandDataEvent posted calls both methods on this
        // fragment. FollowBrandActivity's BrandDataResult receives the same posts while it is
        // registered.
        putIndex(new SimpleSubscriberInfo(HomeBrandFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BrandHallResult",
                    com.valnoza.ui.event.api.BrandHallResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BrandDataResult",
                    com.valnoza.ui.event.api.BrandDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BrandFilterResult",
                    com.valnoza.ui.event.api.BrandDataEvent.class, ThreadMode.MAIN),
        }));

        // FilterColorResult is sticky. It shares FilterColorEvent with TypeFragment and
        // SceneFragment, so each post reaches all of them.
        putIndex(new SimpleSubscriberInfo(ColorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ColorDataResult", com.valnoza.ui.event.api.ColorDataEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterColorResult", FilterColorEvent.class,
                    ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(LiveRoomListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshEventResult", RefreshLiveEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SellProductActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
        }));

        // CompletedUserBoxEvent is shared with ClothesChangeRecordWearFragment.
        // BuyClothesSuccessEvent is shared with the two product detail activities.
        putIndex(new SimpleSubscriberInfo(ClothesChangeRecordBuyFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedUserBoxResult", CompletedUserBoxEvent.class,
                    ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", BuyClothesSuccessEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", UserInfoUpdateEvent.class,
                    ThreadMode.MAIN),
        }));

        // CouponListEvent2 is also subscribed to by CouponFragment under the same method name.
        // Every post reaches both while both are registered.
        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAllCouponResult",
                    com.valnoza.ui.event.api.CouponListEvent2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SuitcaseHistoryActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // "PayResult" here takes SuitProductPayResultEvent. SuitcaseActivity and
        // PointShopActDetailActivity use the same name with PayResultEvent, and
        // CanbuyPostingFragment uses it with PaySuccessEvent. Resolution goes by name and
        // parameter type together, so each string has to match the signature in its own class.
        putIndex(new SimpleSubscriberInfo(SuitProductSaleInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SuitProductSaleInfoResult",
                    com.valnoza.ui.event.api.SuitProductSaleInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PayResult", com.valnoza.ui.event.other.SuitProductPayResultEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShortListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
        }));

        // Subscribes to the same OnBoardingEvent as NewClothesHelper and DressFragment, also as
        // sticky. Each of them receives the stored event when it registers, and every live one
        // receives any new post.
        putIndex(new SimpleSubscriberInfo(NewHomePageHelper.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeResult", LocationChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("OnBoardingResult", OnBoardingEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(RevertSuccessActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderFeedbackViewResult",
                    com.valnoza.ui.event.api.OrderFeedbackViewResultEvent.class, ThreadMode.MAIN),
        }));

        // GetPaytypeCouponList takes CouponListEvent, a different class from the CouponListEvent2
        // used by MeFragment and CouponFragment. Posts of one type never reach handlers of the
        // other, unless one class extends the other.
        putIndex(new SimpleSubscriberInfo(SelectCouponActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetPaytypeCouponList",
                    com.valnoza.ui.event.api.CouponListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UseAddClothesCouponResult",
                    UseAddClothesCouponResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DatePauseCalendarActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MembershipDaysResult",
                    com.valnoza.ui.event.api.MembershipDaysEvent.class, ThreadMode.MAIN),
        }));

        // UpdateUserInfoResultEvent is the method name in this class. BodyInfoActivity,
        // SizeInfoActivity and BaseInfoActivity receive the same UserInfoUpdateEvent under
        // UpdateUserInfoResult.
        putIndex(new SimpleSubscriberInfo(StyleCollectionActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FavorStyleListResult",
                    com.valnoza.ui.event.api.FavorStyleListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UpdateUserInfoResultEvent", UserInfoUpdateEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchProductActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ProductRouteResult", ProductRouteEvent.class,
                    ThreadMode.MAIN),
        }));

        // WeexFragmentEventResult takes TitleEvent. Every TitleEvent posted while this fragment is
        // registered reaches it.
        putIndex(new SimpleSubscriberInfo(WeexFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WeexFragmentEventResult",
                    com.valnoza.ui.event.other.TitleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LookBookActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LookbookPostingPageResult",
                    com.valnoza.ui.event.api.LookbookPostingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CreateOrderActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAddrListResult", AddressListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseWVFrament.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GownDepositActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GownDepositRefundListResult",
                    com.valnoza.ui.event.api.DepositRefundListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GownDepositRefundResult",
                    com.valnoza.ui.event.api.DepositRefundEvent.class, ThreadMode.MAIN),
        }));

        // FilterSceneResult takes FilterColorEvent as a sticky subscriber, the same event class as
        // TypeFragment and ColorFragment use.
        putIndex(new SimpleSubscriberInfo(SceneFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SceneDataResult", com.valnoza.ui.event.api.SceneDataEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterSceneResult", FilterColorEvent.class,
                    ThreadMode.MAIN, 0, true),
        }));

        // The widest wish-related set, with twelve handlers. It includes three sub-wishlist
        // results that AddWishTagActivity also receives. AddWishEvent is named AddWishResult here.
        putIndex(new SimpleSubscriberInfo(WishProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CheckSubscribeEventResult",
                    CheckSubscribeEventResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.api.AllOtherSubWishListResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.api.AddSubWishlistResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelSubWishlistResult",
                    DelSubWishlistResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ClickAddClotheResult", ClickAddClotheEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CreateWishActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.api.AddSubWishlistResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PointShopActDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PayResult", PayResultEvent.class, ThreadMode.MAIN),
        }));

        // Same BoxInfoEvent handler as ReceiveingSuitcaseFragment and NewBoxFragment.
        putIndex(new SimpleSubscriberInfo(ReturnSuitcaseFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserBoxListResultEvent", BoxInfoEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ProductCommentActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ProductFeedbackResult",
                    com.valnoza.ui.event.api.ProductFeedbackEvent.class, ThreadMode.MAIN),
        }));

        // Shares CouponListEvent2 and the name GetAllCouponResult with MeFragment.
        putIndex(new SimpleSubscriberInfo(CouponFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAllCouponResult",
                    com.valnoza.ui.event.api.CouponListEvent2.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(WishBrandFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowBrandResult", FollowBrandEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
        }));

        // ConsignActivity receives the same AppointmentChangedEvent under the same name.
        putIndex(new SimpleSubscriberInfo(ConsignDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignEventResult", AppointmentChangedEvent.class,
                    ThreadMode.MAIN),
        }));

        // "PayResult" in this class takes PaySuccessEvent. Most other classes receive that event
        // under PaySuccessEventResult or PaySuccessResult, so the name cannot be copied from
        // another entry.
        putIndex(new SimpleSubscriberInfo(CanbuyPostingFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PayResult", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Same two subscriptions as LogisticInfoFragment and LogisticInfoForSaleActivity. A
        // BooleanResultEvent reaches every one of them that is registered.
        putIndex(new SimpleSubscriberInfo(LogisticsInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", ExpressInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", BooleanResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // MotifyNicknameResult is spelled as in the class and takes MotifyNicknameResultEvent.
        putIndex(new SimpleSubscriberInfo(NewPersonLookActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFollowReviewPageResult",
                    com.valnoza.ui.event.api.PersonLookEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("MotifyNicknameResult", MotifyNicknameResultEvent.class,
                    ThreadMode.MAIN),
        }));

        // This is the only handler in MainActivity, and it is sticky. The last TabPointShowEvent
        // posted as sticky is delivered at register time, so the tab state can be restored even if
        // it was posted before the activity registered.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("TabPointShow", TabPointShowEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(UserLikeListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Eleven handlers on one fragment. A post of any of these events while it is registered
        // calls the matching method here as well as in the other classes that list it.
        putIndex(new SimpleSubscriberInfo(HomeRecommendFragment.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", LocationChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", LookShowFeedbackDeleteResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult", MoveItemsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class, ThreadMode.MAIN),
        }));

        // RepayResult takes RepayResultEvent, which is separate from the loan events in
        // InstantActivity.
        putIndex(new SimpleSubscriberInfo(InstantRecordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RepaymentPlanResult",
                    com.valnoza.ui.event.api.RepaymentPlanEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("RepayResult", RepayResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TopicActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Shares AppointmentChangedEvent with ConsignDetailActivity.
        putIndex(new SimpleSubscriberInfo(ConsignActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignEventResult", AppointmentChangedEvent.class,
                    ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewHomePopularityLookFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", CancelUserLikeReviewResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchPictureResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
        }));

        // The method name codeEnvetRefresh starts in lower case, unlike most handlers here. Lookup
        // is case-sensitive.
        putIndex(new SimpleSubscriberInfo(NewInviteFriendFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("codeEnvetRefresh",
                    com.valnoza.ui.event.api.CodeEnvetRefreshEvent.class, ThreadMode.MAIN),
        }));

        // OnBoardingResult is sticky, as it is in NewClothesHelper and NewHomePageHelper. The
        // other handlers here are plain, so they only see events posted while this fragment is
        // registered.
        putIndex(new SimpleSubscriberInfo(DressFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    MoveItemsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", DelWishListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", LocationChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CustomizedFiltersResult",
                    CustomizedFiltersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("OnBoardingResult", OnBoardingEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Same BackgroundEvent as LiveRoomActivity. Both receive it when registered at the same
        // time.
        putIndex(new SimpleSubscriberInfo(LiveRoomChatFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("BackgroundEventResult", BackgroundEvent.class, ThreadMode.MAIN),
                }));

    }

    /**
     * Adds one entry keyed by the subscriber's class. HashMap.put replaces any earlier entry for
     * the same key. A second putIndex for a class already listed would silently drop the first
     * method list instead of merging with it, so every class must appear exactly once in the
     * static block. The order of the putIndex calls does not matter, because each key is
     * different.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact Class identity. A subclass of an indexed class gets null here for its
        // own level, even when its parent is listed. When this returns null, EventBus finds that
        // class's @Subscribe methods by reflection instead. A class missing from the map still
        // works, just through the slower path.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
