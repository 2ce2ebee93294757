/*
 * Lists, for each subscriber class, the event-handler methods EventBus should register, so the bus
 * does not have to scan that class for @Subscribe annotations. A static initializer fills one
 * HashMap through putIndex. Each key is a subscriber class, and each value is a
 * SimpleSubscriberInfo that pairs every method name with its single event type, its delivery
 * thread and, for a few entries, sticky delivery. getSubscriberInfo is the one SubscriberInfoIndex
 * method; it looks a class up by exact identity and returns null for any class not listed here.
 * Every entry asks the finder to go on to the superclass and delivers on ThreadMode.MAIN.
 */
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

/**
 * Holds no state of its own apart from the shared static map, so every instance reads the same
 * table. None of the entries below is consulted unless an EventBus is built with an instance of
 * this class added as an index.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class. It is filled once in the static block and never changed
     * afterwards, because putIndex is private and is called only from that block. Class
     * initialization finishes before any instance method can run, so every lookup sees the
     * complete table. A second put for the same class would replace the first, so each class must
     * appear once, with all of its methods in one array.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This must run before the first putIndex call. Otherwise putIndex would dereference a
        // null map, class initialization would fail with an ExceptionInInitializerError, and the
        // class could not be used at all.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo holds a method name and the method's single parameter type. At
        // registration, EventBus looks up the method declared on this exact class with that name
        // and parameter, and register throws if none matches. The three-argument form means
        // priority 0 and not sticky. The qualified product.ReparationDetailEvent is required
        // because the simple name ReparationDetailEvent is imported from the api package, which is
        // a different class. JsonIndexEvent is also the parameter of
        // UserWalletInfoActivity.PayCompensateResult, so one post reaches both when both are
        // registered.
        putIndex(new SimpleSubscriberInfo(CompensatePayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ReparationDetailListResult", com.valnoza.ui.event.product.ReparationDetailEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("CompensatePayResult", com.valnoza.ui.event.other.JsonIndexEvent.class,
                    ThreadMode.MAIN),
        }));

        // other.PositionEvent is also taken, under the same method name, by WishMoveActivity and
        // AddOtherWishActivity. One PositionEvent post therefore reaches whichever of the three
        // are registered at that moment. The true flag, as on every entry, tells the finder to
        // continue to the superclass after this class's methods are collected.
        putIndex(new SimpleSubscriberInfo(WishTagDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFavorSubwishlistResult",
                    com.valnoza.ui.event.product.SubWishlistNameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    com.valnoza.ui.event.other.PositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelItemFromSubWishlistResult",
                    com.valnoza.ui.event.product.NumberEvent.class, ThreadMode.MAIN),
        }));

        // product.JsonCountEvent also feeds PointShopActDetailActivity.PayResult. The strings are
        // matched against declared method names, so renaming a handler in the class without
        // changing its string here makes registration of the whole class throw.
        putIndex(new SimpleSubscriberInfo(SuitcaseActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PayResult", com.valnoza.ui.event.product.JsonCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserConfirmBox", com.valnoza.ui.event.other.TitleEvent.class,
                    ThreadMode.MAIN),
        }));

        // The method lookup searches only methods declared on WishMoveActivity itself, not
        // inherited ones. If either named method is absent from this class, registration fails for
        // the whole class.
        putIndex(new SimpleSubscriberInfo(WishMoveActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetWishData", com.valnoza.ui.event.product.WishInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    com.valnoza.ui.event.other.PositionEvent.class, ThreadMode.MAIN),
        }));

        // product.SuitProductListEvent is written in full because the simple name
        // SuitProductListEvent is imported from the api package. With ThreadMode.MAIN, a post made
        // on the main thread calls the handler directly inside post, and a post from another
        // thread is queued to the main thread.
        putIndex(new SimpleSubscriberInfo(SuitProductListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshSuitProductListResult",
                    com.valnoza.ui.event.product.EmptyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("SuitProductListResult",
                    com.valnoza.ui.event.product.SuitProductListEvent.class, ThreadMode.MAIN),
        }));

        // The same two method names and types appear for LogisticInfoForSaleActivity and
        // LogisticsInfoActivity. A single CourierInfoEvent or ToggleEvent post is therefore
        // delivered to each of the three that is registered. A fragment is indexed like an
        // activity: the key is simply the class of the object passed to register.
        putIndex(new SimpleSubscriberInfo(LogisticInfoFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", com.valnoza.ui.event.product.CourierInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", com.valnoza.ui.event.other.ToggleEvent.class,
                    ThreadMode.MAIN),
        }));

        // Five handlers. The FollowUserEvent, UserLikeReviewEvent and CancelUserLikeReviewEvent
        // used here come from the product package, while classes with the same simple names are
        // imported from the api package, so these names must stay fully qualified. FlagHolder is
        // the LoginQuitResult parameter in nearly every entry in this table.
        putIndex(new SimpleSubscriberInfo(TopicDetailActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", com.valnoza.ui.event.product.ProductCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
        }));

        // BoxRenderEvent is also the parameter of CompletedUserBoxResult in
        // ClothesChangeRecordBuyFragment. When both fragments are registered, one post calls both
        // handlers.
        putIndex(new SimpleSubscriberInfo(ClothesChangeRecordWearFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedUserBoxResult", com.valnoza.ui.event.product.BoxRenderEvent.class,
                    ThreadMode.MAIN),
        }));

        // Same two names and types as GownActivity's entry. Keys match only the exact class, so
        // each of the two classes needs its own entry even though the handlers are identical.
        putIndex(new SimpleSubscriberInfo(GownFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DressCustomizedFiltersResult",
                    com.valnoza.ui.event.other.DressFilterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // A single handler on product.CodeTextEvent, a type no other entry takes. A post of it
        // while this activity is not registered reaches no handler in this table.
        putIndex(new SimpleSubscriberInfo(BindPhoneActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ChangeLoginMobile", com.valnoza.ui.event.product.CodeTextEvent.class,
                    ThreadMode.MAIN),
        }));

        // Nine handlers on nine distinct types. BoxAllInfoEvent also reaches
        // ReceiveingSuitcaseFragment and ReturnSuitcaseFragment, and AddWishEvent and
        // CodeNameHolder reach many classes below. product.MessageEvent here is a different class
        // from the other.MessageEvent that WishFragment takes; only the package tells them apart.
        putIndex(new SimpleSubscriberInfo(NewBoxFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onItemActionSelected", com.valnoza.ui.event.other.BoxItemEditEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RemoveClotheFromCartResult",
                    com.valnoza.ui.event.other.RemoveClotheEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelAddClothCouponResult",
                    com.valnoza.ui.event.other.HintEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LockStockResult", com.valnoza.ui.event.other.TextEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserBoxListResultEvent", com.valnoza.ui.event.product.BoxAllInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FillMyBoxResult",
                    com.valnoza.ui.event.product.MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSendBox", com.valnoza.ui.event.other.BoxClothData.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", com.valnoza.ui.event.other.CodeNameHolder.class,
                    ThreadMode.MAIN),
        }));

        // Only the FlagHolder handler. A FlagHolder post reaches this activity along with every
        // other registered class whose entry lists FlagHolder, in priority order; all of them use
        // the default priority 0 here.
        putIndex(new SimpleSubscriberInfo(WeexActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // This handler takes UserInfoUpdateEvent from the other package. SizeInfoActivity's
        // handler of the same name takes UpdateUserInfoEvent, and BaseInfoActivity's takes
        // UrlEvent. The three therefore receive posts of different types under one method name.
        putIndex(new SimpleSubscriberInfo(BodyInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", UserInfoUpdateEvent.class,
                    ThreadMode.MAIN),
        }));

        // Delivery depends only on the parameter type, so JobResult is called for each
        // other.UpdateEvent post whatever the method is named.
        putIndex(new SimpleSubscriberInfo(PersonInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("JobResult", com.valnoza.ui.event.other.UpdateEvent.class, ThreadMode.MAIN),
        }));

        // AddressListEvent is the product-package class, not the api-package class with the same
        // simple name that is imported at the top. CreateOrderActivity's GetAddrListResult takes
        // the same type, so it also receives each post.
        putIndex(new SimpleSubscriberInfo(AddressActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DelAddr", com.valnoza.ui.event.other.CountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GetAddrListResult", com.valnoza.ui.event.product.AddressListEvent.class, ThreadMode.MAIN),
        }));

        // SpareHolder is taken by no other entry, so its posts reach only a registered
        // ConsignFragment.
        putIndex(new SimpleSubscriberInfo(ConsignFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignListRefreshEventResult",
                    com.valnoza.ui.event.other.SpareHolder.class, ThreadMode.MAIN),
        }));

        // Not an activity or fragment: any object passed to register is looked up by its class, so
        // helper classes are indexed the same way. Eight handlers, and the last one is sticky. Its
        // fifth argument, true, makes EventBus deliver the most recent LabelHolder sent with
        // postSticky as soon as this class registers; the priority 0 matches what the
        // three-argument form gives the others. DressFragment also takes LabelHolder stickily, so
        // the same stored event is handed to each of them when it registers.
        putIndex(new SimpleSubscriberInfo(NewClothesHelper.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("OnBoardingResult", com.valnoza.ui.event.other.LabelHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // Four handlers on four types that no other entry takes, so posts of those types reach
        // only this activity.
        putIndex(new SimpleSubscriberInfo(InstantActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("NewLoanResult", com.valnoza.ui.event.product.StringEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("InitNewLoanResult", com.valnoza.ui.event.other.LoanResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("BindCardResult", com.valnoza.ui.event.other.ResultEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("ResetInitNewLoanResult",
                    com.valnoza.ui.event.other.LoanDetailEvent.class, ThreadMode.MAIN),
        }));

        // This is the only LoginQuitResult handler that takes LoginQuitEvent instead of
        // FlagHolder. The method in SearchResultActivity must therefore declare a LoginQuitEvent
        // parameter. A FlagHolder post reaches it only if FlagHolder extends or implements
        // LoginQuitEvent and event inheritance is on.
        putIndex(new SimpleSubscriberInfo(SearchResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", LoginQuitEvent.class, ThreadMode.MAIN),
        }));

        // The FlagEvent handler is named LocationCityChange here, while other entries call theirs
        // LocationChangeResult or LocationChangeEvent. Each string is checked only against the
        // methods declared in its own class, so each one must match that class's actual method
        // name.
        putIndex(new SimpleSubscriberInfo(BrandActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", com.valnoza.ui.event.other.DescriptionEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationCityChange", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
        }));

        // Six handlers, listed in a different order from BrandActivity's. Order within one class
        // matters only when two handlers take the same type, which does not happen here.
        putIndex(new SimpleSubscriberInfo(SearchProductResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationCityChange", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
        }));

        // CancelEvent is shared with NWApiDetailActivity under the same method name, so one post
        // reaches both when both are registered.
        putIndex(new SimpleSubscriberInfo(NWApiListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseNWActivityResult", com.valnoza.ui.event.other.CancelEvent.class,
                    ThreadMode.MAIN),
        }));

        // Two entries share the name CloseEventResult with different parameter types. This works
        // because the lookup uses name and parameter type together, so the class must declare two
        // overloads. Each overload becomes its own subscription: a CloseEvent post calls the
        // first, and a FlagHolder post calls the second.
        putIndex(new SimpleSubscriberInfo(LiveRoomActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseEventResult", CloseEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("CloseEventResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // Keys match by exact class, so this entry is used when BaseWVActivity itself is
        // registered. It is also used when a registered subclass reaches BaseWVActivity during the
        // finder's walk up the superclasses.
        putIndex(new SimpleSubscriberInfo(BaseWVActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // UpdateUserInfoEvent is taken by no other entry, so its posts reach only this activity.
        putIndex(new SimpleSubscriberInfo(SizeInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", com.valnoza.ui.event.other.UpdateUserInfoEvent.class,
                    ThreadMode.MAIN),
        }));

        // PayLogListEvent has no other reader in this table.
        putIndex(new SimpleSubscriberInfo(PayRecordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetPayLogResult",
                    com.valnoza.ui.event.product.PayLogListEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers. FollowWishResult takes product.FollowBrandEvent, written in full because
        // a FollowBrandEvent from the other package is imported. A BrandInfoEvent post also
        // reaches both of HomeBrandFragment's handlers, and a DescriptionEvent post reaches four
        // other classes.
        putIndex(new SimpleSubscriberInfo(FollowBrandActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BrandDataResult", com.valnoza.ui.event.product.BrandInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowWishResult", com.valnoza.ui.event.product.FollowBrandEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", com.valnoza.ui.event.other.DescriptionEvent.class,
                    ThreadMode.MAIN),
        }));

        // Same single handler as BaseWVActivity, but keyed separately. Registration checks the
        // name only against WebViewActivity's own declared methods.
        putIndex(new SimpleSubscriberInfo(WebViewActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // ShoppingCartEvent, from the bean package, is shared with ShoppingBuyFragment.upData.
        // ShoppingCarFragment.upData takes ShoppingCartOrderEvent instead, so a post of one type
        // does not call the other's handler unless the two types are related.
        putIndex(new SimpleSubscriberInfo(BuyHistoryActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("upData", com.valnoza.ui.bean.ShoppingCartEvent.class, ThreadMode.MAIN),
        }));

        // Twelve handlers, with the same names and types as ProductDetailActivity's entry but in a
        // different order. Here the AddWishEvent handler is named AddWishResult, while several
        // other entries name it AddWisResult. Each string must match the declared name in its own
        // class exactly, so the two spellings are not interchangeable.
        putIndex(new SimpleSubscriberInfo(NewProductDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowBrandResult", com.valnoza.ui.event.other.DescriptionEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", com.valnoza.ui.event.other.KeyValueHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", com.valnoza.ui.event.product.ProductCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", com.valnoza.ui.event.other.CodeNameHolder.class,
                    ThreadMode.MAIN),
        }));

        // WishlistNameListEvent is also read by AddWishTagActivity and WishProductFragment, and
        // PositionEvent by WishTagDetailActivity and WishMoveActivity.
        putIndex(new SimpleSubscriberInfo(AddOtherWishActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.product.WishlistNameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddItemsToSubWishlistResult",
                    com.valnoza.ui.event.other.PositionEvent.class, ThreadMode.MAIN),
        }));

        // Twelve handlers matching NewProductDetailActivity's. The three-argument calls leave
        // sticky off, so none of these handlers receives an earlier event at registration; only
        // posts made while the activity is registered arrive.
        putIndex(new SimpleSubscriberInfo(ProductDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PaySuccessResult", com.valnoza.ui.event.other.CodeNameHolder.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowBrandResult", com.valnoza.ui.event.other.DescriptionEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", com.valnoza.ui.event.other.KeyValueHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", com.valnoza.ui.event.product.ProductCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
        }));

        // other.MessageEvent, a different class from the product.MessageEvent taken by
        // NewBoxFragment's FillMyBoxResult.
        putIndex(new SimpleSubscriberInfo(WishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SubscribeEventResult", com.valnoza.ui.event.other.MessageEvent.class,
                    ThreadMode.MAIN),
        }));

        // PayCompensateResult takes JsonIndexEvent, the same type as
        // CompensatePayActivity.CompensatePayResult, so one post calls both when both are
        // registered.
        putIndex(new SimpleSubscriberInfo(UserWalletInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserWalletInfo", com.valnoza.ui.event.product.UserWalletEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("UserDepositStatusCancelResult", com.valnoza.ui.event.product.NameTextEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("PayCompensateResult", com.valnoza.ui.event.other.JsonIndexEvent.class,
                    ThreadMode.MAIN),
        }));

        // Matches GownFragment's entry. When the fragment and this activity are registered at
        // once, a single DressFilterEvent post calls both handlers. At equal priority they run in
        // the order the two objects registered.
        putIndex(new SimpleSubscriberInfo(GownActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("DressCustomizedFiltersResult",
                    com.valnoza.ui.event.other.DressFilterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // OrderCourierInfoEvent is a separate type from the CourierInfoEvent read by the three
        // classes that list GetExpressInfoResult.
        putIndex(new SimpleSubscriberInfo(LogisticsDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderCourierInfoResult",
                    com.valnoza.ui.event.product.OrderCourierInfoEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers on four separate types. ServiceAddrInfoFromLocalResult takes a class from
        // the local package, while GetServiceAddrInfoResult takes ProvinceListEvent from the other
        // package, so each post reaches only its own handler.
        putIndex(new SimpleSubscriberInfo(EditAddressActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddAddrResult", com.valnoza.ui.event.other.AddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ModifyAddrResult", com.valnoza.ui.event.other.NoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GetServiceAddrInfoResult",
                    com.valnoza.ui.event.other.ProvinceListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ServiceAddrInfoFromLocalResult",
                    com.valnoza.ui.event.local.LocalProvinceListEvent.class,
                    ThreadMode.MAIN),
        }));

        // EnabledHolder is shared with RefundReasonActivity. TagTextEvent also reaches
        // ShoppingBuyFragment's upDataCommment.
        putIndex(new SimpleSubscriberInfo(OrderDetailAcitivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefundRelatedActivityFinsh", com.valnoza.ui.event.other.EnabledHolder.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("upData", com.valnoza.ui.event.product.TagTextEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers; all three also appear, with the same names and types, in
        // WishProductFragment's entry.
        putIndex(new SimpleSubscriberInfo(AddWishTagActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.product.WishlistNameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelSubWishlistResult",
                    com.valnoza.ui.event.other.PositionCaptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.product.WishlistNameEvent.class, ThreadMode.MAIN),
        }));

        // Same pair of handlers as LogisticInfoFragment and LogisticsInfoActivity.
        putIndex(new SimpleSubscriberInfo(LogisticInfoForSaleActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", com.valnoza.ui.event.product.CourierInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", com.valnoza.ui.event.other.ToggleEvent.class,
                    ThreadMode.MAIN),
        }));

        // A single handler on EnabledHolder, which OrderDetailAcitivity also reads under the same
        // method name.
        putIndex(new SimpleSubscriberInfo(RefundReasonActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefundRelatedActivityFinsh", com.valnoza.ui.event.other.EnabledHolder.class,
                    ThreadMode.MAIN),
        }));

        // Pairs with NWApiListActivity's entry on CancelEvent.
        putIndex(new SimpleSubscriberInfo(NWApiDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CloseNWActivityResult", com.valnoza.ui.event.other.CancelEvent.class,
                    ThreadMode.MAIN),
        }));

        // Seven handlers. WishRemarkHolder is shared only with WishProductFragment, whose handler
        // has the same name.
        putIndex(new SimpleSubscriberInfo(WishArriverActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult", com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("ClickAddClotheResult", com.valnoza.ui.event.other.WishRemarkHolder.class, ThreadMode.MAIN),
        }));

        // FilterTypeResult is sticky: when TypeFragment registers, it immediately receives the
        // last CategoryParamHolder sent with postSticky, if there is one. ColorFragment's
        // FilterColorResult takes the same type stickily. For example, one postSticky of a
        // CategoryParamHolder reaches a registered TypeFragment at once, and a ColorFragment that
        // registers later still receives that same instance at its registration, until the sticky
        // event is removed or replaced.
        putIndex(new SimpleSubscriberInfo(TypeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("TypeDataResult", com.valnoza.ui.event.product.TypeListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterTypeResult", com.valnoza.ui.event.other.CategoryParamHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // GownListEvent has no other reader in this table.
        putIndex(new SimpleSubscriberInfo(GownHistoryFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedGownResult",
                    com.valnoza.ui.event.product.GownListEvent.class, ThreadMode.MAIN),
        }));

        // Seven handlers. The AddWishEvent handler is named AddWishResult here, and the three
        // review-related types are the product-package classes.
        putIndex(new SimpleSubscriberInfo(NewPersonalLookShowActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // The four handlers that recur across many entries, on NameListEvent, AddWishEvent,
        // DelWishEvent and DoneEvent.
        putIndex(new SimpleSubscriberInfo(RecommendActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
        }));

        // All three types come from the net package. net.DefaultDataEvent must stay qualified
        // because a DefaultDataEvent from the api package is imported.
        putIndex(new SimpleSubscriberInfo(CollectFlipActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onGetDefaulData", com.valnoza.ui.event.net.DefaultDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetRecCollection", com.valnoza.ui.event.net.RecCollectionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGetActionResponse", com.valnoza.ui.event.net.ActionResponseEvent.class, ThreadMode.MAIN),
        }));

        // product.FollowUserEvent has seven readers in this table, including this one, and each
        // post calls all of them that are registered.
        putIndex(new SimpleSubscriberInfo(LikeAndFansAndFollowActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // BankCardListEvent is read only here.
        putIndex(new SimpleSubscriberInfo(InstantCardGroupActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BankCardManagementResult",
                    com.valnoza.ui.event.other.BankCardListEvent.class, ThreadMode.MAIN),
        }));

        // TagsTitleEvent is read only here.
        putIndex(new SimpleSubscriberInfo(SearchProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SearchTagResult", com.valnoza.ui.event.other.TagsTitleEvent.class,
                    ThreadMode.MAIN),
        }));

        // StatusEvent has no other reader. With default EventBus settings, a post while this
        // activity is not registered is logged and followed by a NoSubscriberEvent.
        putIndex(new SimpleSubscriberInfo(LogisticFeedbackActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogisticFeedbackEvent", com.valnoza.ui.event.other.StatusEvent.class,
                    ThreadMode.MAIN),
        }));

        // PersonLookEvent is shared with NewPersonLookActivity under the same method name.
        putIndex(new SimpleSubscriberInfo(PersonLookFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFollowReviewPageResult",
                    com.valnoza.ui.event.product.PersonLookEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
        }));

        // Three of the four recurring handlers. Without a NameListEvent handler, this fragment
        // does not receive those posts through this entry.
        putIndex(new SimpleSubscriberInfo(PersonLookProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
        }));

        // Delivery follows the parameter types ReloadEvent and RequestEvent. The method-name
        // strings serve only to locate the methods and say nothing about which posts arrive.
        putIndex(new SimpleSubscriberInfo(InstantResetPasswordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SendPasswordVerificationEvent",
                    com.valnoza.ui.event.other.ReloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ChangePasswordEvent", com.valnoza.ui.event.other.RequestEvent.class,
                    ThreadMode.MAIN),
        }));

        // BrandDataResult and BrandFilterResult both take BrandInfoEvent, so one post calls both,
        // plus FollowBrandActivity.BrandDataResult if that activity is registered. Both
        // subscriptions here have priority 0 and are added in array order. For a single post,
        // BrandDataResult therefore runs before BrandFilterResult.
        putIndex(new SimpleSubscriberInfo(HomeBrandFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("BrandHallResult",
                    com.valnoza.ui.event.product.BrandCollectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BrandDataResult",
                    com.valnoza.ui.event.product.BrandInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BrandFilterResult",
                    com.valnoza.ui.event.product.BrandInfoEvent.class, ThreadMode.MAIN),
        }));

        // Sticky on the same CategoryParamHolder type as TypeFragment's FilterTypeResult, so one
        // stored sticky post serves both fragments at their registrations.
        putIndex(new SimpleSubscriberInfo(ColorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ColorDataResult", com.valnoza.ui.event.product.ColorListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterColorResult", com.valnoza.ui.event.other.CategoryParamHolder.class,
                    ThreadMode.MAIN, 0, true),
        }));

        // RefreshLiveEvent comes from the liveroom bean package and is read only here.
        putIndex(new SimpleSubscriberInfo(LiveRoomListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshEventResult", RefreshLiveEvent.class, ThreadMode.MAIN),
        }));

        // The same four recurring handlers as RecommendActivity.
        putIndex(new SimpleSubscriberInfo(SellProductActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
        }));

        // Adds FlagHolder and KeyValueHolder handlers to the BoxRenderEvent handler it shares with
        // ClothesChangeRecordWearFragment. KeyValueHolder is also read by NewProductDetailActivity
        // and ProductDetailActivity.
        putIndex(new SimpleSubscriberInfo(ClothesChangeRecordBuyFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CompletedUserBoxResult", com.valnoza.ui.event.product.BoxRenderEvent.class,
                    ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BuyClothesSuccessResult", com.valnoza.ui.event.other.KeyValueHolder.class,
                    ThreadMode.MAIN),
        }));

        // UrlEvent is shared with StyleCollectionActivity, whose handler is named
        // UpdateUserInfoResultEvent. The different names are fine because each is checked only
        // against its own class.
        putIndex(new SimpleSubscriberInfo(BaseInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateUserInfoResult", com.valnoza.ui.event.other.UrlEvent.class,
                    ThreadMode.MAIN),
        }));

        // CouponEvent is shared with CouponFragment's GetAllCouponResult, so one post calls both
        // when both are registered.
        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAllCouponResult",
                    com.valnoza.ui.event.product.CouponEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // Only the FlagHolder handler, taken by the same method name as in most other entries.
        putIndex(new SimpleSubscriberInfo(SuitcaseHistoryActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // PayResult here takes JsonPayloadEvent. SuitcaseActivity and PointShopActDetailActivity
        // name their JsonCountEvent handler PayResult, and CanbuyPostingFragment's PayResult takes
        // CodeNameHolder. A shared method name across classes creates no link between their
        // handlers.
        putIndex(new SimpleSubscriberInfo(SuitProductSaleInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SuitProductSaleInfoResult",
                    com.valnoza.ui.event.product.SuitProductSaleInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PayResult", com.valnoza.ui.event.other.JsonPayloadEvent.class,
                    ThreadMode.MAIN),
        }));

        // Seven handlers, with the same names and types as SearchPictureResultActivity's entry.
        putIndex(new SimpleSubscriberInfo(ShortListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
        }));

        // A helper class keyed just like the activities, with three handlers on FlagHolder,
        // FlagEvent and CodeNameHolder.
        putIndex(new SimpleSubscriberInfo(NewHomePageHelper.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeResult", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
        }));

        // BottomDialogEvent is sticky on TextPair, and PayExpressActivity and
        // RevertSuccessNoFeedbackActivity list the same handler. A TextPair sent with postSticky
        // stays stored in the bus. Each time one of the three registers, it receives that TextPair
        // again, until the sticky event is removed or replaced by a newer postSticky.
        putIndex(new SimpleSubscriberInfo(RevertSuccessActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderFeedbackViewResult",
                    com.valnoza.ui.event.product.OrderFeedbackEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("BottomDialogEvent", com.valnoza.ui.event.TextPair.class, ThreadMode.MAIN, 0, true),
        }));

        // CouponListEvent and ActionEvent each have this entry as their only reader.
        putIndex(new SimpleSubscriberInfo(SelectCouponActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetPaytypeCouponList",
                    com.valnoza.ui.event.product.CouponListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UseAddClothesCouponResult",
                    com.valnoza.ui.event.other.ActionEvent.class, ThreadMode.MAIN),
        }));

        // MembershipDaysEvent is read only here.
        putIndex(new SimpleSubscriberInfo(DatePauseCalendarActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MembershipDaysResult",
                    com.valnoza.ui.event.product.MembershipDaysEvent.class, ThreadMode.MAIN),
        }));

        // Shares UrlEvent with BaseInfoActivity, so one post calls both handlers when both are
        // registered.
        putIndex(new SimpleSubscriberInfo(StyleCollectionActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FavorStyleListResult",
                    com.valnoza.ui.event.product.FavorStyleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UpdateUserInfoResultEvent", com.valnoza.ui.event.other.UrlEvent.class,
                    ThreadMode.MAIN),
        }));

        // product.ProductRouteEvent is qualified because a ProductRouteEvent from the api package
        // is imported. A post of the api class does not reach this handler unless that class is a
        // subtype of this one.
        putIndex(new SimpleSubscriberInfo(SearchProductActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ProductRouteResult", com.valnoza.ui.event.product.ProductRouteEvent.class,
                    ThreadMode.MAIN),
        }));

        // TokenHolder is read only here; FlagHolder reaches this fragment along with the many
        // other LoginQuitResult handlers.
        putIndex(new SimpleSubscriberInfo(WeexFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WeexFragmentEventResult",
                    com.valnoza.ui.event.other.TokenHolder.class, ThreadMode.MAIN),
        }));

        // LookbookPostingEvent is read only here.
        putIndex(new SimpleSubscriberInfo(LookBookActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LookbookPostingPageResult",
                    com.valnoza.ui.event.product.LookbookPostingEvent.class, ThreadMode.MAIN),
        }));

        // Shares product.AddressListEvent with AddressActivity, and CodeNameHolder with many other
        // entries.
        putIndex(new SimpleSubscriberInfo(CreateOrderActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAddrListResult", com.valnoza.ui.event.product.AddressListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
        }));

        // Keyed separately from BaseWVActivity, although both list the same handler.
        putIndex(new SimpleSubscriberInfo(BaseWVFrament.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // Both types are read only by this entry.
        putIndex(new SimpleSubscriberInfo(GownDepositActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GownDepositRefundListResult",
                    com.valnoza.ui.event.product.GownDepositRefundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GownDepositRefundResult",
                    com.valnoza.ui.event.product.ValueTextEvent.class, ThreadMode.MAIN),
        }));

        // FilterSceneResult is sticky on FilterColorEvent, the other-package class imported at the
        // top. It is the only entry on that type, so only SceneFragment receives the stored event
        // at registration.
        putIndex(new SimpleSubscriberInfo(SceneFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SceneDataResult", com.valnoza.ui.event.result.SceneDataEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("FilterSceneResult", FilterColorEvent.class,
                    ThreadMode.MAIN, 0, true),
        }));

        // Eleven handlers. The finder builds all of a class's subscriber methods before it
        // subscribes any of them, so a single missing method makes registration of the whole
        // fragment throw with nothing subscribed.
        putIndex(new SimpleSubscriberInfo(WishProductFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CheckSubscribeEventResult",
                    com.valnoza.ui.event.other.CountTitleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWishResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AllOtherSubWishListResult",
                    com.valnoza.ui.event.product.WishlistNameListEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.product.WishlistNameEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelSubWishlistResult",
                    com.valnoza.ui.event.other.PositionCaptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ClickAddClotheResult", com.valnoza.ui.event.other.WishRemarkHolder.class, ThreadMode.MAIN),
        }));

        // WishlistNameEvent is shared with AddWishTagActivity and WishProductFragment.
        putIndex(new SimpleSubscriberInfo(CreateWishActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddSubWishlistResult",
                    com.valnoza.ui.event.product.WishlistNameEvent.class, ThreadMode.MAIN),
        }));

        // Same PayResult type as SuitcaseActivity, so one JsonCountEvent post calls both when both
        // are registered.
        putIndex(new SimpleSubscriberInfo(PointShopActDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PayResult", com.valnoza.ui.event.product.JsonCountEvent.class, ThreadMode.MAIN),
        }));

        // ProductCommentTotalEvent is a different type from the ProductCommentEvent taken by the
        // LookShowFeedbackDeleteResult handlers elsewhere.
        putIndex(new SimpleSubscriberInfo(ProductCommentActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ProductFeedbackResult",
                    com.valnoza.ui.event.product.ProductCommentTotalEvent.class, ThreadMode.MAIN),
        }));

        // Pairs with MeFragment on CouponEvent.
        putIndex(new SimpleSubscriberInfo(CouponFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetAllCouponResult",
                    com.valnoza.ui.event.product.CouponEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers, each on a type shared with several other entries.
        putIndex(new SimpleSubscriberInfo(WishBrandFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowBrandResult", com.valnoza.ui.event.other.DescriptionEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
        }));

        // EmptyHolder is shared with ConsignActivity under the same method name.
        putIndex(new SimpleSubscriberInfo(ConsignDetailActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignEventResult", com.valnoza.ui.event.other.EmptyHolder.class,
                    ThreadMode.MAIN),
        }));

        // PayResult here takes CodeNameHolder, so it is called on the same posts as the
        // PaySuccessResult and PaySuccessEventResult handlers in other entries.
        putIndex(new SimpleSubscriberInfo(CanbuyPostingFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PayResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
        }));

        // The third entry with this pair of courier handlers, after LogisticInfoFragment and
        // LogisticInfoForSaleActivity.
        putIndex(new SimpleSubscriberInfo(LogisticsInfoActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GetExpressInfoResult", com.valnoza.ui.event.product.CourierInfoEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("RefreshUserCourierInfo", com.valnoza.ui.event.other.ToggleEvent.class,
                    ThreadMode.MAIN),
        }));

        // NotifyEvent is read only here; PersonLookEvent and FollowUserEvent are shared with other
        // entries.
        putIndex(new SimpleSubscriberInfo(NewPersonLookActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UserFollowReviewPageResult",
                    com.valnoza.ui.event.product.PersonLookEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("MotifyNicknameResult", com.valnoza.ui.event.other.NotifyEvent.class,
                    ThreadMode.MAIN),
        }));

        // MainActivity's two handlers: TabPointShow is sticky (the last TabPointShowEvent posted as
        // sticky is delivered at register time, so the tab state can be restored even if it was
        // posted before the activity registered); LoginQuitResult hears sign-in and log-out.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("TabPointShow", com.valnoza.ui.event.other.TapPointsHolder.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
        }));

        // A single handler on product.FollowUserEvent.
        putIndex(new SimpleSubscriberInfo(UserLikeListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Eleven handlers, none sticky, each on a type that other entries also take.
        putIndex(new SimpleSubscriberInfo(HomeRecommendFragment.class, true,
                new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LocationChangeEvent", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LookShowFeedbackDeleteResult", com.valnoza.ui.event.product.ProductCommentEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult", com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class, ThreadMode.MAIN),
        }));

        // InstantRecordEvent and RefreshEvent are each read only here.
        putIndex(new SimpleSubscriberInfo(InstantRecordActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RepaymentPlanResult",
                    com.valnoza.ui.event.product.InstantRecordEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("RepayResult", com.valnoza.ui.event.other.RefreshEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers, on FlagHolder and CodeNameHolder.
        putIndex(new SimpleSubscriberInfo(TopicActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
        }));

        // Pairs with ConsignDetailActivity on EmptyHolder.
        putIndex(new SimpleSubscriberInfo(ConsignActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ConsignEventResult", com.valnoza.ui.event.other.EmptyHolder.class,
                    ThreadMode.MAIN),
        }));

        // Four handlers on types shared with other entries.
        putIndex(new SimpleSubscriberInfo(NewHomePopularityLookFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FollowUserResult", com.valnoza.ui.event.product.FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
        }));

        // Same seven handlers as ShortListActivity.
        putIndex(new SimpleSubscriberInfo(SearchPictureResultActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
        }));

        // PlainEvent is read only here.
        putIndex(new SimpleSubscriberInfo(NewInviteFriendFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("codeEnvetRefresh",
                    com.valnoza.ui.event.product.PlainEvent.class, ThreadMode.MAIN),
        }));

        // Nine handlers, the last one sticky on LabelHolder as in NewClothesHelper.
        // CustomizedFilterEvent is read only here.
        putIndex(new SimpleSubscriberInfo(DressFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MoveMoveItemsFromClosetToWishListResult",
                    com.valnoza.ui.event.other.NameListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishResult", DelWishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("DelWishListResult", com.valnoza.ui.event.other.DoneEvent.class,
                    ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginQuitResult", com.valnoza.ui.event.other.FlagHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LocationChangeResult", com.valnoza.ui.event.other.FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEventResult", com.valnoza.ui.event.other.CodeNameHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("CustomizedFiltersResult",
                    com.valnoza.ui.event.other.CustomizedFilterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("OnBoardingResult", com.valnoza.ui.event.other.LabelHolder.class, ThreadMode.MAIN, 0, true),
        }));
        // BackgroundEvent, from the liveroom ui package, is read only here.
        putIndex(new SimpleSubscriberInfo(LiveRoomChatFragment.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("BackgroundEventResult", BackgroundEvent.class, ThreadMode.MAIN),
                }));

        // The other built classes with @Subscribe methods.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.activity.PayExpressActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("BottomDialogEvent", com.valnoza.ui.event.TextPair.class, ThreadMode.MAIN, 0, true),
        }));
        // Same sticky TextPair handler as RevertSuccessActivity and PayExpressActivity.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.activity.RevertSuccessNoFeedbackActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("BottomDialogEvent", com.valnoza.ui.event.TextPair.class, ThreadMode.MAIN, 0, true),
        }));
        // One of three readers of BoxAllInfoEvent, with NewBoxFragment and ReturnSuitcaseFragment.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.fragment.ReceiveingSuitcaseFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("UserBoxListResultEvent", com.valnoza.ui.event.product.BoxAllInfoEvent.class, ThreadMode.MAIN),
        }));
        // One of three readers of BoxAllInfoEvent, with NewBoxFragment and
        // ReceiveingSuitcaseFragment.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.fragment.ReturnSuitcaseFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("UserBoxListResultEvent", com.valnoza.ui.event.product.BoxAllInfoEvent.class, ThreadMode.MAIN),
        }));
        // upData takes ShoppingCartEvent, which it shares with BuyHistoryActivity. upDataCommment
        // takes TagTextEvent, which OrderDetailAcitivity's upData also takes.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.fragment.ShoppingBuyFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("upData", com.valnoza.ui.bean.ShoppingCartEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("upDataCommment", com.valnoza.ui.event.product.TagTextEvent.class, ThreadMode.MAIN),
        }));
        // upData here takes ShoppingCartOrderEvent, not the ShoppingCartEvent of the other upData
        // handlers.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.fragment.ShoppingCarFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("upData", com.valnoza.ui.bean.ShoppingCartOrderEvent.class, ThreadMode.MAIN),
        }));
        // Lists the cancel handler before the like handler, the reverse of the other entries. The
        // two take different types, so their order has no effect on delivery.
        putIndex(new SimpleSubscriberInfo(com.valnoza.ui.fragment.TabForHomeFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("CancelUserLikeReviewResultEvent", com.valnoza.ui.event.product.CancelUserLikeReviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("UserLikeReviewResultEvent", com.valnoza.ui.event.product.UserLikeReviewEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys the entry by the class the info reports for itself, so key and entry cannot disagree. A
     * later call for the same class replaces the earlier entry instead of merging the two method
     * lists.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A HashMap lookup. A class that was never put, including a null argument, finds no entry
        // and yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
