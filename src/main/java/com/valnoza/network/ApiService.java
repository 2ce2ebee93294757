/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's annotations give the
 * HTTP verb, a path resolved against the Retrofit base URL (or a whole URL passed through @Url),
 * and how each argument travels: query string, url-encoded form field, or multipart part. Calling
 * a method only builds a cold rx.Observable; the request goes out when it is subscribed, and again
 * on every further subscription, so re-subscribing to a POST repeats its effect on the server.
 * Bodies are read as a bare ResultEntity, as ResultEntityImpl parameterised with a bean type, or
 * as a raw Gson JsonObject that the caller reads key by key. Many paths are shared by several
 * methods that send different parameter sets or read the same body into different types, so a path
 * change must be checked against every method that names it.
 */
package com.valnoza.network;

import com.google.gson.JsonObject;
import com.valnoza.liveroom.ui.bean.LiveImageBackground;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.AccountRequestBean;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.AddressInfoDetailBean;
import com.valnoza.ui.bean.AnalysisExperimentsBean;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.ApplyCancelContractBean;
import com.valnoza.ui.bean.AppointCourierBean;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxExceptionBean;
import com.valnoza.ui.bean.BrandCollectionBean;
import com.valnoza.ui.bean.BrandInfoBean;
import com.valnoza.ui.bean.CSBoxBean;
import com.valnoza.ui.bean.CardListBean;
import com.valnoza.ui.bean.CategoryBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.CiZuOrderDetailResultBean;
import com.valnoza.ui.bean.ColorBean;
import com.valnoza.ui.bean.CommentBean;
import com.valnoza.ui.bean.ConsignBrandInfoBean;
import com.valnoza.ui.bean.ConsignCategoryBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.ui.bean.CouponListBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.CourierAppointmentBean;
import com.valnoza.ui.bean.CourierAppointmentForSaleBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.bean.DeliveryReserveTimeForSaleBean;
import com.valnoza.ui.bean.DislikeTagBean;
import com.valnoza.ui.bean.DressBean;
import com.valnoza.ui.bean.DressDetailBean;
import com.valnoza.ui.bean.DressFilterBean;
import com.valnoza.ui.bean.DressOrderBean;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.ui.bean.FavorStyleBean;
import com.valnoza.ui.bean.FollowBrandBean;
import com.valnoza.ui.bean.FollowOrFansListBean;
import com.valnoza.ui.bean.GenerateMultiOrderResultBean;
import com.valnoza.ui.bean.GenerateOrderResultBean;
import com.valnoza.ui.bean.GoldProductBean;
import com.valnoza.ui.bean.GownDepositRefundListBean;
import com.valnoza.ui.bean.HandShakeBean;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.HomeRecommendBean;
import com.valnoza.ui.bean.InHandOrderListBean;
import com.valnoza.ui.bean.InviteGetBean;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.ui.bean.LiveIndexBean;
import com.valnoza.ui.bean.LiveSendBean;
import com.valnoza.ui.bean.LookbookPostingPageBean;
import com.valnoza.ui.bean.MemberContractBean;
import com.valnoza.ui.bean.MembershipDaysBean;
import com.valnoza.ui.bean.MonthlyPaymentBean;
import com.valnoza.ui.bean.MyPageBean;
import com.valnoza.ui.bean.NewBrandBean;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.NotificationDetailBean;
import com.valnoza.ui.bean.OrderCourierInfoBean;
import com.valnoza.ui.bean.OrderDetailInfoBean;
import com.valnoza.ui.bean.OrderResultPageBean;
import com.valnoza.ui.bean.PayLogBean;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.bean.PlaceOrderInfoBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.PointItemDetailBean;
import com.valnoza.ui.bean.PointItemMainBean;
import com.valnoza.ui.bean.ProductChangePriceBean;
import com.valnoza.ui.bean.ProductCommentTotilBean;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.bean.ProductDetailRecommendBean;
import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.ui.bean.RecoTopicStyleBean;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.RefundDetailInfoBean;
import com.valnoza.ui.bean.ReparationDetailListBean;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.ui.bean.SaleOrderDetailListBean;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.bean.SearchResultBean;
import com.valnoza.ui.bean.SearchTagsBean;
import com.valnoza.ui.bean.SellProductListV2ResultBean;
import com.valnoza.ui.bean.ShareAppletBean;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.bean.SharePageInfoBean;
import com.valnoza.ui.bean.SharePhotoDetailBean;
import com.valnoza.ui.bean.SharePhotoDetailLikeUserListBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.ui.bean.ShoppingCartCouponListBean;
import com.valnoza.ui.bean.ShoppingCartOrderBean;
import com.valnoza.ui.bean.ShoppingCartOrderDetailResultBean;
import com.valnoza.ui.bean.ShoppingCartPlaceOrder;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.ui.bean.SubWishlistNameBean;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.ui.bean.SuggestBean;
import com.valnoza.ui.bean.SuitProductListBean;
import com.valnoza.ui.bean.SuitProductSaleInfoBean;
import com.valnoza.ui.bean.TBLoginBean;
import com.valnoza.ui.bean.TCPInfoBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.bean.ToastShowBeanWrapper;
import com.valnoza.ui.bean.TopicBean;
import com.valnoza.ui.bean.TopicDetailPageBean;
import com.valnoza.ui.bean.TypeBean;
import com.valnoza.ui.bean.UserBindInfoBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.bean.UserLikeReviewBean;
import com.valnoza.ui.bean.UserMessagesBean;
import com.valnoza.ui.bean.UserOrderListBean;
import com.valnoza.ui.bean.UserPointHistoryBean;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.ui.bean.WishCountBean;
import com.valnoza.ui.bean.WishFilterBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.ui.bean.WishlistNameBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.network.result.ResultPair;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.ui.bean.WishBean;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * URL API的服务，以retrofit的注解方式实现
 */
public interface ApiService {
    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/sendVerification")
    Observable<ResultEntity> sendVerification(@Field("mobile") String mobile);

    /**
     * 验证手机号验证码，返回用户信息
     *
     * @param mobile 手机号码
     * @param code   验证码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultEntityImpl<UserInfoBean>> login(@Field("mobile") String mobile,
                                                     @Field("code") String code);

    /**
     * 修改用户昵称
     *
     * @param nickName 昵称
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/modifyUserInfo")
    Observable<ResultEntity> modifyNickName(@Field("nickName") String nickName);

    /**
     * 修改用户信息
     * 上传图片文件，上传类型为multipart
     *
     * @param device           device
     * @param version          version, 版本号
     * @param deviceId         设备ID
     * @param uid              uid, 用户id
     * @param sign             请求签名
     * @param timestamp        请求时间戳
     * @param regionId         地区ID
     * @param androidchannelId 渠道号
     * @param imageType        图片类型
     * @param imageFile        图片文件
     */
    @Multipart
    @POST("user/modifyUserInfo")
    Observable<ResultEntity> modifyUserInfo(@Part("device") RequestBody device,
                                            @Part("version") RequestBody version,
                                            @Part("deviceId") RequestBody deviceId,
                                            @Part("uid") RequestBody uid,
                                            @Part("sign") RequestBody sign,
                                            @Part("timestamp") RequestBody timestamp,
                                            @Part("regionId") RequestBody regionId,
                                            @Part("androidchannelId") RequestBody androidchannelId,
                                            @Part("imageType") RequestBody imageType,
                                            @Part("file\"; filename=\"image.png\"") RequestBody imageFile);

    /**
     * 获取用户信息。
     */
    @GET("user/userInfo")
    Observable<ResultEntityImpl<UserInfoBean>> getUserInfo();

    /**
     * 修改绑定手机号
     *
     * @param mobile 手机号码
     * @param code   验证码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/changeLoginMobile")
    Observable<ResultEntity> changeLoginMobile(@Field("mobile") String mobile,
                                               @Field("code") String code);

    /**
     * 用户退货，更新退货物流单号
     *
     * @param orderId 订单号
     * @param mailNo  物流单号
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/updateRefundMailNo")
    Observable<ResultEntity> updateRefundMailNo(@Field("orderId") String orderId,
                                                @Field("mailNo") String mailNo);

    /**
     * 获取商品分类列表。
     */
    @GET("product/productTypeList")
    Observable<ResultEntityImpl<List<TypeBean>>> getProductTypeList();

    /**
     * 获取商品色系列表。
     */
    @GET("product/colorList")
    Observable<ResultEntityImpl<List<ColorBean>>> getColorList();

    /**
     * 获取衣服推荐的场景信息。
     */
    @GET("product/sceneList")
    Observable<ResultEntityImpl<List<SceneBean>>> getSceneList();

    /**
     * 查询搜索标签。
     */
    @GET("product/searchTags")
    Observable<ResultEntityImpl<SearchTagsBean>> getSearchTags();

    /**
     * 根据标签获取品牌列表。
     */
    @GET("product/brandList")
    Observable<ResultEntityImpl<BrandInfoBean>> getBrandList(
            @Query("tagId[]") List<String> sceneIds);

    /**
     * 获取用户的收藏品牌列表。
     */
    @GET("user/followBrandList")
    Observable<ResultEntityImpl<FollowBrandBean>> getFollowBrandList();

    /**
     * 收藏、取消收藏Brand
     */
    @FormUrlEncoded
    @POST("user/followBrand")
    Observable<ResultEntity> followBrand(@Field("brandId") String brandId,
                                         @Field("isFollow") String isFollow);

    /**
     * 获取用户的通知列表
     **/
    @GET("user/userMessages")
    Observable<ResultEntityImpl<UserMessagesBean>> getUserMessages(
            @Query("page") int page,
            @Query("count") int count);

    /**
     * 删除消息
     **/
    @FormUrlEncoded
    @POST("user/deleteUserMessage")
    Observable<ResultEntity> deleteUserMessage(@Field("messageId") long messageId);

    /**
     * 查看订阅状态
     **/
    @GET("user/checkSubscribeEvent")
    Observable<ResultEntityImpl<String>> checkSubscribeEvent(
            @Query("itemId") long itemId,
            @Query("itemType") int itemType
    );

    /**
     * 订阅事件
     **/
    @FormUrlEncoded
    @POST("user/subscribeEvent")
    Observable<ResultEntity> subscribeEvent(
            @Field("itemType") int itemType,
            @Field("itemId") long itemId,
            @Field("subStatus") int subStatus
    );

    /**
     * 获取Home通知Model
     **/
    @GET("page/popupView")
    Observable<ResultEntityImpl<NoticeBean>> getPopupView(
            @Query("vid") int vid);


    /**
     * 根据款式照片查询相似款。
     *
     * @param page             页码索引
     * @param count            每页返回商品数量
     * @param keyword          关键字
     * @param pictureSearchUrl 图片地址
     * @param sizeIds          尺寸列表
     * @param tagIds           标签列表
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> searchProductByPicture(
            @Query("page") int page,
            @Query("count") int count,
            @Query("searchKey") String keyword,
            @Query("pictureSearchUrl") String pictureSearchUrl,
            @Query("size[]") List<String> sizeIds,
            @Query("tagId[]") List<String> tagIds
    );

    /**
     * 搜索商品类型，颜色，场合，价格
     *
     * @param keyword    关键字
     * @param categoryId 分类
     * @param page       页码索引
     * @param count      每页返回商品数量
     * @param order      搜索商品时的排序
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productSearch")
    Observable<ResultEntityImpl<CategoryInfoBean>> searchProductsByKeyword(
            @Query("searchKey") String keyword,
            @Query("category_id") int categoryId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("order") String order,
            @Query("stockFirst") String stockFirst,
            @Query("type_id[]") List<String> typeIds,
            @Query("brand_id[]") List<String> brandIds,
            @Query("color_id[]") List<String> colorIds,
            @Query("scene[]") List<String> scenes,
            @Query("size[]") List<String> sizes,
            @Query("tagId[]") List<String> tagIds,
            @Query("filterId[]") List<String> filterIds,
            @Query("dislikeTags") String dislikeTags,
            @Query("defectIds") String defectIds
    );

    /**
     * 通用筛选接口
     *
     * @param categoryId 商品分类
     * @return 返回的json格式的数据
     */
    @GET("filter/customizedFilters")
    Observable<ResultEntityImpl<DressFilterBean>> getCustomizedFilters(
            @Query("productCategory") int categoryId
    );

    /**
     * 商品分类列表
     *
     * @param categoryId 分类
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getProductListV1(
            @Query("page") int page,
            @Query("count") int count,
            @Query("stockFirst") String stockFirst,
            @Query("order") String order,
            @Query("showContent") int showContent,
            @Query("isShortlist") int isShortlist,
            @Query("searchKey") String searchKey,
            @Query("category_id") int categoryId,
            @Query("size[]") List<String> sizes,
            @Query("type_id[]") List<String> typeIds,
            @Query("scene[]") List<String> scenes,
            @Query("filterId[]") List<String> filterIds,
            @Query("tagId[]") List<String> tagIds,
            @Query("color_id[]") List<String> colorIds,
            @Query("season[]") List<String> seasons,
            @Query("slots") String slots,
            @Query("dislikeTags") String dislikeTags,
            @Query("defectIds") String defectIds,
            @Query("categoryListTag") String categoryListTag
    );

    /**
     * 搜索商品列表
     *
     * @param keyword    关键字
     * @param categoryId 分类
     * @param clickPid   点击的商品id
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getShortListV1(
            @Query("page") int page,
            @Query("count") int count,
            @Query("stockFirst") String stockFirst,
            @Query("order") String order,
            @Query("showContent") int showContent,
            @Query("isShortlist") int isShortlist,
            @Query("searchKey") String keyword,
            @Query("clickPid") String clickPid,
            @Query("searchKeyId") String searchKeyId,
            @Query("category_id") int categoryId,
            @Query("size[]") List<String> sizes,
            @Query("type_id[]") List<String> typeIds,
            @Query("scene[]") List<String> scenes,
            @Query("filterId[]") List<String> filterIds,
            @Query("tagId[]") List<String> tagIds,
            @Query("color_id[]") List<String> colorIds,
            @Query("season[]") List<String> seasons,
            @Query("path") String path,
            @Query("dislikeTags") String dislikeTags,
            @Query("defectIds") String defectIds,
            @Query("shortListTag") String categoryListTag,
            @Query("followUid") String followUid
    );

    /**
     * 购买组合、单品接口
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("pay/pay")
    Observable<JsonObject> payOrder(@Field("payType") int payType,
                                    @Field("payWay") int payWay,
                                    @Field("couponId") String couponId,
                                    @Field("detailId") String detailId,
                                    @Field("skuId") String skuId,
                                    @Field("stockId") String stockId,
                                    @Field("start") String start,
                                    @Field("finish") String finish,
                                    @Field("addrId") String addrId,
                                    @Field("backTime") String backTime,
                                    @Field("inviteCode") String inviteCode,
                                    @Field("itemId") String itemId,
                                    @Field("vPid") String vPid,
                                    @Field("skuIds") String skuIds,
                                    @Field("reparationIds") String reparationIds,
                                    @Field("buyNewProduct") String buyNewProduct,
                                    @Field("pointItemId") String pointItemId,
                                    @Field("path") String path,
                                    @Field("rentSubOrderId") String rentSubOrderId);

    /**
     * 根据日期组合查询商品列表
     *
     * @param categoryId   分类
     * @param dateTimeId   租用日期
     * @param productSize  尺码列表
     * @param page         页数
     * @param count        数量
     * @param filterIdList 筛选列表
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getGownProductList(
            @Query("page") int page,
            @Query("count") int count,
            @Query("stockFirst") String stockFirst,
            @Query("category_id") String categoryId,
            @Query("rent_date") String dateTimeId,
            @Query("size[]") List<String> productSize,
            @Query("filterId[]") List<String> filterIdList,
            @Query("gownListTag") String gownListTag
    );

    /**
     * 用户关注用户
     *
     * @param followUid 被关注用户id
     * @param follow    状态
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/followUser")
    Observable<ResultEntity> followUser(@Field("followUid") String followUid,
                                        @Field("follow") String follow,
                                        @Field("sharePath") String sharePath);

    /**
     * 关注或粉丝列表
     *
     * @param currentUid   当前用户id
     * @param userListType 列表类型
     * @param page         当前页码索引
     * @param count        每页多少条
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/user/followOrFanList")
    Observable<ResultEntityImpl<FollowOrFansListBean>> getFollowOrFanList(
            @Query("currentUid") String currentUid,
            @Query("userListType") int userListType,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * 添加收藏
     *
     * @param pid 被收藏商品id
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/addWishListItem")
    Observable<ResultEntity> addWishListItem(@Field("pid") String pid,
                                             @Field("path") String path);

    /**
     * 删除收藏
     *
     * @param pid 被收藏商品id
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/delWishListItem")
    Observable<ResultEntity> delWishListItem(@Field("pid") String pid);

    /**
     * 用户评论
     *
     * @param content 内容
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/userComment")
    Observable<ResultEntity> saveUserComment(@Field("content") String content);

    /**
     * 获取商品信息
     *
     * @param pid 商品id
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/productDetail")
    Observable<ResultEntityImpl<ProductDetailBean>> getProductDetail2(
            @Query("pid") String pid,
            @Query("path") String path);

    /**
     * 获取所有的wishlist的filter筛选项
     *
     * @return 返回的json格式的数据
     */
    @GET("filter/wishlistFilters")
    Observable<ResultEntityImpl<WishFilterBean>> getWishlistFilters();

    /**
     * 查询收藏列表
     *
     * @param page           页码索引
     * @param count          每页多少条
     * @param stockFirst     是否按库存排序
     * @param sizes          尺寸列表
     * @param category       类型
     * @param subWishlistIds 子收藏夹列表
     * @param subWishlistId  子收藏夹
     * @param size           尺寸
     * @param typeId         类别
     * @param season         季节
     * @param wishTag        收藏标签
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v1/list")
    Observable<ResultEntityImpl<WishInfoBean>> getWishList(
            @Query("page") Integer page,
            @Query("count") Integer count,
            @Query("stockFirst") String stockFirst,
            @Query("sizes") String sizes,
            @Query("category") Integer category,
            @Query("subWishlistIds") String subWishlistIds,
            @Query("subWishlistId") String subWishlistId,
            @Query("size") String size,
            @Query("typeId") String typeId,
            @Query("season") String season,
            @Query("wishTag") String wishTag);

    /**
     * 清空收藏
     *
     * @return 返回的json格式的数据
     */
    @POST("user/clearWishlist")
    Observable<ResultEntity> clearWishlist();

    /**
     * 获取用户收藏的商品id列表
     *
     * @return 返回的json格式的数据
     */
    @GET("user/wishlistPids")
    Observable<ResultEntityImpl<List<String>>> getWishlistPids();

    /**
     * 获取商品的售卖信息
     *
     * @return 返回的json格式的数据
     */
    @GET("order/saleProductInfo")
    Observable<JsonObject> getSaleProductInfo(@Query("detailId") String detailId, @Query("skuId") String skuId, @Query("buyNewProduct") String buyNewProduct, @Query("specifiedRegionId") String specifiedRegionId, @Query("rentSubOrderId") String rentSubOrderId);

    /**
     * 填满盒子
     *
     * @return 返回的json格式的数据
     */
    @POST("product/fillMyBox")
    Observable<ResultEntity> fillMyBox();

    /**
     * 锁定库存
     *
     * @return 返回的json格式的数据
     */
    @POST("order/lockStock")
    Observable<ResultEntityImpl<String>> lockStock();

    /**
     * 更新用户的基本信息
     *
     * @param favorStyle  风格
     * @param fit         贴合度
     * @param size        尺码
     * @param height      身高
     * @param weight      体重
     * @param acrossChest 胸围
     * @param waist       腰围
     * @param hipline     臀围
     * @param job         职业
     * @param birth       生日
     * @param dislikeTags 不喜欢的标签
     * @param defectIds   身材缺陷
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/updateUserBaseInfo")
    Observable<ResultEntity> updateUserBaseInfo(
            @Field("size") String size,
            @Field("job") String job,
            @Field("birth") String birth,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("acrossChest") String acrossChest,
            @Field("waist") String waist,
            @Field("hipline") String hipline,
            @Field("fit") String fit,
            @Field("favorStyle") String favorStyle,
            @Field("dislikeTags") String dislikeTags,
            @Field("defectIds") String defectIds);

    /**
     * Posts the same twelve form fields to user/updateUserBaseInfo as updateUserBaseInfo, plus
     * changeDislike. Because changeDislike is a primitive int it is always in the body (0 is sent
     * as changeDislike=0), while any null String field is left out. The reply is read only as a
     * bare ResultEntity, unlike updateUserBaseInfoResult on the same path.
     */
    @FormUrlEncoded
    @POST("user/updateUserBaseInfo")
    Observable<ResultEntity> updateUserBaseInfoWithDislike(
            @Field("size") String size,
            @Field("job") String job,
            @Field("birth") String birth,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("acrossChest") String acrossChest,
            @Field("waist") String waist,
            @Field("hipline") String hipline,
            @Field("fit") String fit,
            @Field("favorStyle") String favorStyle,
            @Field("dislikeTags") String dislikeTags,
            @Field("defectIds") String defectIds,
            @Field("changeDislike") int changeDislike);
    /**
     * 更新用户的基本信息，与上述接口不同的是该接口返回提示信息
     *
     * @param favorStyle  风格
     * @param fit         贴合度
     * @param size        尺码
     * @param height      身高
     * @param weight      体重
     * @param acrossChest 胸围
     * @param waist       腰围
     * @param hipline     臀围
     * @param job         职业
     * @param birth       生日
     * @param dislikeTags 不喜欢的标签
     * @param defectIds   身材缺陷
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/updateUserBaseInfo")
    Observable<ResultEntityImpl<ToastShowBean>> updateUserBaseInfoResult(
            @Field("size") String size,
            @Field("job") String job,
            @Field("birth") String birth,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("acrossChest") String acrossChest,
            @Field("waist") String waist,
            @Field("hipline") String hipline,
            @Field("fit") String fit,
            @Field("favorStyle") String favorStyle,
            @Field("dislikeTags") String dislikeTags,
            @Field("defectIds") String defectIds);

    /**
     * 获取盒子中的衣服数量
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v1/getClothesCountInBox")
    Observable<JsonObject> getClothesCountInBox();


    // --------------------------------------------用户相关
    // --------------------------------------------开始

    /**
     * 获取收货地址列表
     *
     * @return 返回的json格式的数据
     */
    @GET("addr/addrList")
    Observable<JsonObject> getAddressList();

    /**
     * 添加收货地址
     *
     * @param address  地址
     * @param mobile   手机号
     * @param consigee 收货人名字
     * @param rgn      区域
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("addr/addAddr")
    Observable<ResultEntityImpl<AddressBean>> addAddress(@Field("address") String address,
                                                         @Field("mobile") String mobile,
                                                         @Field("consignee") String consigee,
                                                         @Field("rgn") String rgn);

    /**
     * 删除收货地址
     *
     * @param addressId 地址id
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("addr/deleteAddr")
    Observable<ResultEntity> deleteAddress(@Field("addrId") String addressId);

    /**
     * 获取收货地址列表
     *
     * @return 返回的json格式的数据
     */
    @GET("addr/addrList")
    Observable<ResultEntityImpl<List<AddressBean>>> getAddressListResult();

    /**
     * 编辑收货地址
     *
     * @param address  地址
     * @param mobile   手机号
     * @param consigee 收货人名字
     * @param rgn      区域
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("addr/editAddr")
    Observable<ResultEntity> editAddress(@Field("addrId") String addrId,
                                         @Field("address") String address,
                                         @Field("mobile") String mobile,
                                         @Field("consignee") String consigee,
                                         @Field("rgn") String rgn);

    /**
     * 获取服务器时间戳
     *
     * @return 返回的json格式的数据
     */
    @GET("service/serverTimestamp")
    Observable<ResultEntityImpl<String>> getServerTimestamp();

    /**
     * 获取盒子列表
     *
     * @return 返回的json格式的数据
     */
    @GET("order/userBoxList")
    Observable<ResultEntityImpl<BoxAllInfoBean>> getUserBoxList(
            @Query("yaoheId") String yaoheId);

    /**
     * 衣柜
     *
     * @return 返回的json格式的数据
     */
    @GET("order/userCloset")
    Observable<ResultEntityImpl<UserClosetBean>> getUserCloset();

    /**
     * 通过skuid的方式添加item到用户的衣柜之中
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/addItemToUserCloset")
    Observable<JsonObject> addItemToUserCloset(@Field("skuId") String skuId,
                                               @Field("path") String path);

    /**
     * 移除用户衣柜中的数据
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @PUT("order/removeItemsFromCloset")
    Observable<ResultEntity> removeItemsFromCloset(@Field("skuIds") String skuIds);

    /**
     * 将衣柜中的商品移动到商品收藏夹中
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/moveItemsFromClosetToWishList")
    Observable<ResultEntity> moveItemsFromClosetToWishList(@Field("skuIds") String skuIds);

    /**
     * 替换用户的衣柜中的sku
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/replaceSkuSizeInUserCloset")
    Observable<ResultEntity> replaceSkuSizeInUserCloset(@Field("skuId") String skuId,
                                                        @Field("newSkuId") String newSkuId);

    /**
     * 通过wechat的登陆的方式
     *
     * @param code 微信授权码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/loginWithWechat")
    Observable<ResultEntityImpl<UserInfoBean>> loginWithWechat(@Field("code") String code);
    /**
     * 微信绑定
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/bindingWechat")
    Observable<ResultEntityImpl<UserInfoBean>> bindWechat(@Field("unionid") String unionid,
                                                          @Field("mobile") String mobile,
                                                          @Field("code") String code,
                                                          @Field("isLogin") String isLogin,
                                                          @Field("source") String source);
    /**
     * 微博绑定
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/bindingWeibo")
    Observable<ResultEntityImpl<UserInfoBean>> bindWeibo(@Field("wbUid") String wbUid,
                                                         @Field("mobile") String mobile,
                                                         @Field("code") String code,
                                                         @Field("isLogin") String isLogin,
                                                         @Field("source") String source);
    /**
     * 淘宝绑定
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/bindingTaobao")
    Observable<ResultEntityImpl<UserInfoBean>> bindTaobao(@Field("nickName") String nickName,
                                                          @Field("avatar") String avatar,
                                                          @Field("tbUid") String tbUid,
                                                          @Field("mobile") String mobile,
                                                          @Field("code") String code,
                                                          @Field("isLogin") String isLogin);

    /**
     * 获取用户的喜欢类型列表
     *
     * @return 返回的json格式的数据
     */
    @GET("user/favorStyleList")
    Observable<ResultEntityImpl<FavorStyleBean>> getFavorStyleList();

    /**
     * 获取用户喜欢的衣服列表
     *
     * @param typeIds 筛选类别列表
     * @param lastId  下一个ID
     * @param count   每页多少条
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v1/favor/list")
    Observable<ResultEntityImpl<UserFavorListBean>> getFavorList(
            @Query("typeIds") String typeIds,
            @Query("lastId") String lastId, @Query("count") int count);

    /**
     * 获取用户Tryon信息列表
     *
     * @param typeIds 筛选类别列表
     * @param lastId  下一个ID
     * @param count   每页多少条
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v1/tryon/list")
    Observable<ResultEntityImpl<UserFavorListBean>> getTryonList(
            @Query("typeIds") String typeIds,
            @Query("lastId") String lastId, @Query("count") int count);

    /**
     * 获取分享的喜欢列表
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v1/favor/share")
    Observable<ResultEntityImpl<UserFavorListBean>> getFavorShareList(@Query("productShareRecordId")
                                                                              String productShareRecordId);

    /**
     * 分享喜欢的商品
     *
     * @param tags 商品id列表
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("ms/wish/v1/favor/share/add")
    Observable<JsonObject> addFavorShare(@Field("productIds") String tags);

    /**
     * 撤销待处理的订单
     *
     * @return 返回的json格式的数据
     */
    @POST("order/cancelPendingOrder")
    Observable<ResultEntity> cancelPendingOrder();

    /**
     * 获取订单列表
     *
     * @return 返回的json格式的数据
     */
    @GET("order/userOrderList")
    Observable<ResultEntityImpl<UserOrderListBean>> getUserOrderList(@Query("page") int page);

    /**
     * 查看已经完成的盒子列表
     *
     * @return 返回的json格式的数据
     */
    @GET("order/completedUserBoxList")
    Observable<JsonObject> getCompletedUserBoxList(@Query("showType") String showType, @Query("pageNumber") String page, @Query("pageSize") String count);

    /**
     * 获取订单反馈
     *
     * @return 返回的json格式的数据
     */
    @GET("order/orderFeedbackView")
    Observable<JsonObject> getOrderFeedbackView(@Query("orderId") String orderId);

    /**
     * 获取订单详情
     *
     * @return 返回的json格式的数据
     */
    @GET("order/orderDetailInfo")
    Observable<ResultEntityImpl<OrderDetailInfoBean>> getOrderDetailInfo(@Query("orderId") String orderId);

    /**
     * 查看退货详情
     *
     * @return 返回的json格式的数据
     */
    @GET("order/refundDetailInfo")
    Observable<ResultEntityImpl<RefundDetailInfoBean>> getRefundDetailInfo(@Query("orderId") String orderId);

    /**
     * 退货申请。
     *
     * @return 返回的json格式的数据
     */
    @Multipart
    @POST("order/refundApply")
    Observable<ResultEntity> refundApply(@Part("device") RequestBody device,
                                         @Part("version") RequestBody version,
                                         @Part("deviceId") RequestBody deviceId,
                                         @Part("uid") RequestBody uid,
                                         @Part("sign") RequestBody sign,
                                         @Part("timestamp") RequestBody timestamp,
                                         @Part("regionId") RequestBody regionId,
                                         @Part("androidchannelId") RequestBody androidchannelId,
                                         @Part("reasonId") RequestBody reasonId,
                                         @Part("orderId") RequestBody orderId,
                                         @Part("review") RequestBody review,
                                         @PartMap Map<String, RequestBody> file);

    /**
     * 取消退货
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/refundCancel")
    Observable<ResultEntity> cancelRefund(
            @Field("orderId") String orderId
    );

    /**
     * 查看物流信息
     *
     * @return 返回的json格式的数据
     */
    @GET("courier/orderCourierInfo")
    Observable<ResultEntityImpl<OrderCourierInfoBean>> getOrderCourierInfo(@Query("mailNo") String mailNo);

    /**
     * 提交订单反馈信息
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/submitOrderFeedback")
    Observable<ResultEntityImpl<ToastShowBean>> submitOrderFeedback(@Field("feedbackData") String feedbackData);

    /**
     * 查询订单的快递预约信息
     *
     * @return 返回的json格式的数据
     */
    @GET("courier/orderCourierAppointment")
    Observable<ResultEntityImpl<RevertDoneBean>> getOrderCourierAppointment(@Query("orderId") String orderId);

    /**
     * 用户对快递的响应
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("courier/userCourierResponse")
    Observable<ResultEntity> userCourierResponse(
            @Field("orderId") String orderId,
            @Field("userOptionId") String userOptionId,
            @Field("mailNo") String mailNo
    );

    /**
     * 替换购物车里尺码
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/replaceSkuSizeInCart")
    Observable<ResultEntity> replaceSkuSizeInCart(@Field("skuId") String skuId, @Field("newSkuId") String newSkuId);

    /**
     * 加入购物车
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("order/addItemToCart")
    Observable<JsonObject> addItemToCart(@Field("skuId") String skuId,
                                         @Field("isReplace") int isReplace,
                                         @Field("removeBoxIds") String removeBoxIds,
                                         @Field("path") String path

    );

    /**
     * 从购物车移除
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @PUT("order/removeItemFromCart")
    Observable<ResultEntity> removeItemFromCart(@Field("skuId") String skuId);

    /**
     * 获取礼服详情
     *
     * @param productId 商品信息id
     * @return 返回的json格式的数据
     */
    @GET("product/gownDetail")
    Observable<ResultEntityImpl<DressDetailBean>> getGownDetail(@Query("productId") String productId, @Query("path") String path);

    // --------------------------------------------用户相关
    // --------------------------------------------结束

    /**
     * 获取首页的推荐数据
     *
     * @return 返回的json格式的数据
     */
    @GET("product/homepageRecommend")
    Observable<ResultEntityImpl<HomeRecommendBean>> getHomeRecommend(
            @Query("pageNumber") Integer oldInventory,
            @Query("pageSize") Integer pageSize
    );

    /**
     * 获取首页的分类组
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/page/getHomePageCategoryGroup")
    Observable<ResultEntityImpl<List<CategoryBean>>> getHomePageCategoryGroup();

    /**
     * 获取首页的Discover信息
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/page/discoverPage")
    Observable<ResultEntityImpl<DressBean>> getDiscoverPage(
            @Query("pageNumber") Integer oldInventory,
            @Query("showContent") int showContent,
            @Query("showBrandBanner") int showBrandBanner
    );

    /**
     * 获取首页的Home信息
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/page/homepage")
    Observable<ResultEntityImpl<HomeBean>> getHomepage(
            @Query("pageNumber") Integer oldInventory,
            @Query("newPageAB") Integer newPageAB
    );

    /**
     * 获取首页的Rent信息
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/page/rentPage")
    Observable<ResultEntityImpl<HomeBean>> getRentPage(
            @Query("pageNumber") Integer oldInventory,
            @Query("newPageAB") Integer newPageAB
    );


    /**
     * 分享详情的接口
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/productlist/v1/shareDetail")
    Observable<ResultEntityImpl<ShareForGuideBean>> getShareDetail(
            @Query("shareType") String shareType,
            @Query("shareId") String shareId,
            @Query("upLine") String upLine
    );

    /**
     * 拿到用户邀请好友的分享图
     *
     * @return 返回的json格式的数据
     */
    @GET("user/newShareImage")
    Observable<ResultEntityImpl<InviteGetBean>> getNewShareImage();

    /**
     * 获取晒图列表
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/content/v1/user/ab/sharePhotoList")
    Observable<ResultEntityImpl<SharePhotoListBean>> getSharePhotoList(
            @Query("tagId") String tagId,
            @Query("topicId") String topicId,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * 获取专题的详情信息
     *
     * @return 返回的json格式的数据
     */
    @GET("page/topicDetailPage")
    Observable<ResultEntityImpl<TopicDetailPageBean>> getTopicDetailPage(
            @Query("topicId") String topicId,
            @Query("page") int productList,
            @Query("count") int count
    );

    /**
     * 获取品牌的商品集合。
     *
     * @return 返回的json格式的数据
     */
    @GET("page/brandCollectionPage")
    Observable<ResultEntityImpl<BrandCollectionBean>> getBrandCollectionPage();

    /**
     * 获取可用的优惠券列表
     *
     * @param cartIds 购物车ids
     * @return 返回的json格式的数据
     */
    @GET("ms/coupon/v1/can/use")
    Observable<ResultEntityImpl<ShoppingCartCouponListBean>> canUseCoupons(@Query("cartIds") String cartIds,
                                                                                   @Query("channel") String channel);

    /**
     * 获取评论列表页。
     *
     * @param productId 商品pid
     * @param page      页码
     * @return 返回json数据
     */
    @GET("product/productFeedback")
    Observable<ResultEntityImpl<ProductCommentTotilBean>> getProductFeedback(@Query("productId") String productId,
                                                                             @Query("page") int page,
                                                                             @Query("count") int count);

    /**
     * 初始化新贷款
     *
     * @param userLoanId  借款信息id
     * @param realName    用户名字
     * @param bankCardNo  银行卡号
     * @param idCardNo    身份证号
     * @param mobile      手机号
     * @param password    密码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("loan/initNewLoan")
    Observable<JsonObject> initNewLoan(@Field("userLoanId") String userLoanId,
                                       @Field("idCardNo") String idCardNo,
                                       @Field("realName") String realName,
                                       @Field("bankCardNo") String bankCardNo,
                                       @Field("mobile") String mobile,
                                       @Field("password") String password);
    /**
     * 绑卡
     *
     * @param userLoanId 借款信息id
     * @param vCode      验证码
     * @param applyNo    申请号
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("loan/bindCard")
    Observable<JsonObject> bindLoanCard(@Field("userLoanId") String userLoanId,
                                        @Field("vCode") String vCode,
                                        @Field("applyNo") String applyNo);
    /**
     * 修改贷款密码
     *
     * @param mobile   手机号
     * @param vCode    验证码
     * @param password 密码
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("loan/changePassword")
    Observable<ResultEntity> changeLoanPassword(@Field("mobile") String mobile,
                                                @Field("vCode") String vCode,
                                                @Field("password") String password);

    /**
     * 查询借款信息
     *
     * @return 返回的json格式的数据
     */
    @POST("loan/newLoan")
    Observable<JsonObject> newLoan();

    /**
     * 银行卡管理
     *
     * @return 返回的json格式的数据
     */
    @GET("loan/bankCardManagement")
    Observable<JsonObject> getBankCardManagement();

    /**
     * 还款计划
     *
     * @return 返回的json格式的数据
     */
    @GET("pay/repaymentPlan")
    Observable<JsonObject> getRepaymentPlan();

    /**
     * 发送修改密码的验证码
     *
     * @return 返回的json格式的数据
     */
    @GET("loan/sendPasswordVerification")
    Observable<ResultEntity> loanSendPasswordVerification(@Query("mobile") String mobile);

    /**
     * 查询身份证与用户名是否匹配
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("user/checkUserIdentityCard")
    Observable<ResultEntity> checkUserIdentityCard(@Field("name") String name,
                                                   @Field("id") String id);

    /**
     * 购物车页面返回的内容相关API集约接口
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/wish/v2/cart/listCartInfo")
    Observable<ResultEntityImpl<ListCartInfoBean>> listCartInfo(
            @Query("shoppingCartIds") String shoppingCartIds
    );

    /**
     * 删除购物车商品
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("ms/wish/v2/cart/deleteItemList")
    Observable<ResultEntityImpl<JsonObject>> deleteWishCartItems(
            @Field("invalidShoppingCartIds") String invalidShoppingCartIds,
            @Field("isClearCart") String isClearCart
    );

    /**
     * 更新购物车商品
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("ms/wish/v2/cart/updateItem")
    Observable<ResultEntityImpl<JsonObject>> updateCartItem(
            @Field("shoppingCartId") String shoppingCartId,
            @Field("newSkuId") String newSkuId,
            @Field("qualityType") Integer qualityType,
            @Field("num") String num
    );

    /**
     * 添加购物车商品
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("ms/wish/v2/cart/addItem")
    Observable<ResultEntityImpl<JsonObject>> addCartItem(
            @Field("skuId") String skuId,
            @Field("price") String price,
            @Field("path") String path,
            @Field("qualityType") Integer qualityType
    );

    /**
     * 购物车下拉关闭态
     *
     * @return 返回的json格式的数据
     */
    @FormUrlEncoded
    @POST("ms/wish/v1/cart/closeTitleScroll")
    Observable<ResultEntity> closeCartTitleScroll(
            @Field("add") String isClose
    );

    /**
     * 增加积分
     */
    @FormUrlEncoded
    @POST("ms/user/v1/increasePoint")
    Observable<ResultEntityImpl<ToastShowBeanWrapper>> increasePoint(@Field("pointType") String type);

    /**
     * 发放免费优惠券
     */
    @GET("ms/coupon/v1/free/send")
    Observable<JsonObject> sendFreeCoupon(
            @Query("channel") String channel,
            @Query("templateId") String templateId
    );

    /**
     * 分享页信息
     */
    @GET("ms/order/v1/sharePageInfoVO")
    Observable<ResultEntityImpl<SharePageInfoBean>> getSharePageInfo(@Query("pid") String pid);

    /**
     * 会员协议
     */
    @GET("ms/user/v1/memberContract")
    Observable<ResultEntityImpl<MemberContractBean>> getMemberDetail();

    /**
     * 设置寄售商品价格
     */
    @FormUrlEncoded
    @POST("ms/order/v1/consign/setProductPrice")
    Observable<ResultEntityImpl<ProductPriceBean>> setProductPrice(
            @Field("oid") String oid,
            @Field("salePrice") String salePrice,
            @Field("marketPrice") String marketPrice,
            @Field("confirm") int confirm
    );

    /**
     * 我的页面数据
     */
    @GET("ms/user/v1/myPage")
    Observable<ResultEntityImpl<MyPageBean>> myPage(
            @Query("fromPage") int fromPage
    );

    /**
     * 购物车提交订单
     */
    @FormUrlEncoded
    @POST("ms/order/v2/placeOrder")
    Observable<ResultEntityImpl<ShoppingCartPlaceOrder>> getShoppingCartPlaceOrder(
            @Field("orderType") String orderType,
            @Field("cartIdList") String cartIdList,
            @Field("path") String path,
            @Field("addressId") String addressId,
            @Field("couponId") String couponId,
            @Field("totalActualPay") String totalActualPay,
            @Field("payWay") String payWay
    );

    /**
     * 计算出来用户的真实支付价格
     */
    @FormUrlEncoded
    @POST("ms/order/v1/cart/calculateProductPrice")
    Observable<ResultEntityImpl<ShoppingCartOrderBean>> calculateProductPrice(
            @Field("cartIdList") String cartIdList,
            @Field("couponId") String couponId,
            @Field("userCancelCoupon") String userCancelCoupon,
            @Field("skuId") String skuId,
            @Field("isNewSale") String isNewSale,
            @Field("addressId") String addressId
    );

    /**
     * 点击推送消息时进行上报点击数据
     */
    @FormUrlEncoded
    @POST("ms/user/v1/push/action")
    Observable<ResultEntity> pushAction(
            @Field("action") String action
    );

    /**
     * 已购订单列表
     */
    @GET("ms/order/v2/orderList")
    Observable<ResultEntityImpl<ShoppingCarBoughtOrderBean>> listOrders(
            @Query("orderType") String orderType,
            @Query("orderStatus") String orderStatus,
            @Query("lastOrderId") String lastOrderId

    );
    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("ms/order/v2/cancelOrder")
    Observable<JsonObject> cancelOrder(
            @Field("oid") String oid,
            @Field("orderType") String orderType,
            @Field("cancelType") String cancelType
    );

    /**
     * 订单结果页
     */
    @GET("ms/order/v1/orderResultPage")
    Observable<ResultEntityImpl<OrderResultPageBean>> getOrderResultPage(
            @Query("oid") String oid,
            @Query("resultType") int resultType
    );

    /**
     * 寄售商品详情
     */
    @GET("ms/order/v1/consign/consignmentProductDetail")
    Observable<ResultEntityImpl<ProductChangePriceBean>> consignmentProductDetail(
            @Query("oid") String oid,
            @Query("salePrice") String salePrice,
            @Query("confirm") int confirm
    );

    /**
     * 获取邀请好友页信息
     */
    @GET("ms/user/v1/getInviteFriendsPageInfo")
    Observable<ResultEntityImpl<NewInviteGetBean>> getInviteFriendsPageInfo();

    /**
     * 获取交易记录
     */
    @GET("ms/pay/v1/finance/transactionRecord")
    Observable<ResultEntityImpl<AccountRequestBean>> getFinanceTransactionRecord(
            @Query("page") int page
    );

    /**
     * 自动月付管理面板
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/card/v1/card/autoMonthPaymentManagePanel")
    Observable<ResultEntityImpl<MonthlyPaymentBean>> getAutoMonthPaymentManagePanel();

    /**
     * 获得租借衣服的详细信息
     */
    @GET("ms/order/v2/orderDetail")
    Observable<ResultEntityImpl<CiZuOrderDetailResultBean>> getCiZuOrderDetail(
            @Query("oid") String oid
    );

    /**
     * 获得购物车订单的详细信息
     */
    @GET("ms/order/v2/orderDetail")
    Observable<ResultEntityImpl<ShoppingCartOrderDetailResultBean>> getShoppingCartOrderDetail(
            @Query("oid") String oid
    );
    /**
     * 获得寄售订单的详细信息
     */
    @GET("ms/order/v2/orderDetail")
    Observable<ResultEntityImpl<ConsignOrderDetailResultBean>> getSaleOrderDetail(
            @Query("oid") String oid
    );

    /**
     * 获得寄售待寄出列表
     */
    @GET("ms/order/v1/consign/consignmentWaitSendList")
    Observable<ResultEntityImpl<SaleOrderDetailListBean>> getConsignmentWaitSendList(
            @Query("orderType") String oid
    );

    /**
     * 获得会员卡协议
     */
    @GET("ms/card/v1/contract")
    Observable<JsonObject> getCardContract();

    /**
     * 优惠券使用后置解锁
     */
    @GET("ms/coupon/v1/use/unlock")
    Observable<JsonObject> unlockCouponUse();


    /**
     * 获取应用配置列表
     *
     * @return 返回的json格式的数据
     */
    @GET("ms/app/v1/appConfig")
    Observable<ResultEntityImpl<AppConfigListBean>> getAppConfigList();

    /**
     * 获得会员卡可使用的优惠劵数据
     */
    @GET("ms/card/v1/coupons/list")
    Observable<ResultEntityImpl<CouponListBean>> getCouponListByTemplate(@Query("cardTemplateId") int cardTemplateId);

    /**
     * 优惠劵列表
     */
    @GET("ms/coupon/v1/couponList")
    Observable<ResultEntityImpl<CouponVOListBean>> getCouponList();

    /**
     * 申请取消签约
     */
    @POST("ms/card/v1/card/applyCancelContract")
    Observable<ResultEntityImpl<ApplyCancelContractBean>> applyCancelContract();

    /**
     * 增加商品评论
     */
    @FormUrlEncoded
    @POST("ms/content/v1/user/addOrderFeedback")
    Observable<ResultEntityImpl<ToastShowBeanWrapper>> addOrderFeedback(
            @Field("detailIds") String detailIds,
            @Field("rate") String rate,
            @Field("review") String review,
            @Field("anonymous") String anonymous,
            @Field("showDetail") String showDetail,
            @Field("filePath") String filePath
    );

    /**
     * 获得评论的详细信息
     */
    @GET("ms/content/v1/user/orderFeedbackDetail")
    Observable<ResultEntityImpl<CommentBean>> getOrderFeedbackDetail(
            @Query("detailIds") String detailIds
    );

    /**
     * 获得评论对应的商品
     */
    @GET("ms/content/v1/user/getFeedbackProduct")
    Observable<ResultEntityImpl<CommentBean>> getFeedbackProduct(
            @Query("feedbackId") String feedbackId
    );

    /**
     * 删除评论
     */
    @GET("ms/content/v1/user/deleteFeedback")
    Observable<ResultEntity> deleteFeedback(
            @Query("feedbackId") String feedbackId
    );

    /**
     * 给评论点赞
     */
    @FormUrlEncoded
    @POST("user/userLikeReview")
    Observable<ResultEntityImpl<UserLikeReviewBean>> getUserLikeReview(
            @Field("reviewId") String reviewId
    );

    /**
     * 不感兴趣的商品
     */
    @GET("ms/productlist/v1/productNotInterested")
    Observable<ResultEntity> productNotInterested(
            @Query("pid") int pid
    );

    /**
     * Form POST of oid and consignReverseAddressId; the reply payload is read into
     * AddressInfoDetailBean rather than a bare status, so the caller receives a bean back from
     * this update.
     */
    @FormUrlEncoded
    @POST("ms/order/v1/consign/setConsignReverseAddress")
    Observable<ResultEntityImpl<AddressInfoDetailBean>> setConsignReverseAddress(
            @Field("oid") String oid,
            @Field("consignReverseAddressId") String consignReverseAddressId
    );

    /**
     * Parameterless GET; the payload is read into MembershipDaysBean. No request is made until the
     * returned Observable is subscribed.
     */
    @GET("user/membershipDays")
    Observable<ResultEntityImpl<MembershipDaysBean>> getMembershipDays();

    /**
     * 取消评论点赞
     */
    @FormUrlEncoded
    @POST("user/cancelUserLikeReview")
    Observable<ResultEntity> cancelUserLikeReview(@Field("reviewId") String reviewId);

    /**
     * Form POST of openUrl and imei; a null imei is dropped from the form body, so the request
     * then carries openUrl alone.
     */
    @FormUrlEncoded
    @POST("ms/app/v1/reportOpenURL")
    Observable<ResultEntity> reportOpenUrl(@Field("openUrl") String openUrl, @Field("imei") String imei);

    /**
     * Form POST whose tracking number goes under the lower-case key mailno, while most other
     * courier calls here use mailNo. The payload is a boxed Boolean, so it can be null and needs a
     * null check before unboxing.
     */
    @FormUrlEncoded
    @POST("courier/refreshUserCourierInfo")
    Observable<ResultEntityImpl<Boolean>> refreshUserCourierInfo(@Field("mailno") String mailno);

    /**
     * GET on the v2 courier path with courierId and addressId as query parameters, read into
     * DeliveryReserveTimeForSaleBean. getAvailablePickupTimes differs: it also sends an orderId,
     * uses courier/availablePickupTimes, and reads a List of DeliveryReserveTimeBean.
     */
    @GET("ms/courier/v2/getAvailableCourierPickupTime")
    Observable<ResultEntityImpl<DeliveryReserveTimeForSaleBean>> getAvailableCourierPickupTime(
            @Query("courierId") String courierId,
            @Query("addressId") String addressId
    );

    /**
     * Form POST of a single orderId; only the status in ResultEntity comes back.
     */
    @FormUrlEncoded
    @POST("gown/gownDepositRefund")
    Observable<ResultEntity> gownDepositRefund(@Field("orderId") String orderId);

    /**
     * Parameterless GET read into GownDepositRefundListBean; getLevelInfo reads its reply into the
     * same bean type from another path.
     */
    @GET("gown/gownDepositRefundList")
    Observable<ResultEntityImpl<GownDepositRefundListBean>> getGownDepositRefundList();

    /**
     * 向由路径指定的接口上报事件
     */
    @FormUrlEncoded
    @POST("{interface_name}")
    Observable<ResultEntity> postEventToInterface(@Path("interface_name") String interfaceName,
                                                  @Field("eventId") String eventId);

    /**
     * Parameterless GET of pay/reparationDetailList, read into ReparationDetailListBean. The
     * one-argument getReparationDetailList overload further down goes to another path and returns
     * a bare ResultEntity.
     */
    @GET("pay/reparationDetailList")
    Observable<ResultEntityImpl<ReparationDetailListBean>> getReparationDetailList();

    /**
     * Parameterless GET; the payload reuses WishInfoBean, the type getWishList also reads, so both
     * calls return the same shape.
     */
    @GET("user/wishListItemsReturnedToday")
    Observable<ResultEntityImpl<WishInfoBean>> getWishListItemsReturnedToday();

    /**
     * Sends productCategory as a String, whereas getCustomizedFilters sends the same key as an
     * int. A null String here drops the parameter entirely. The reply is read into
     * CustomizedFilterBean.
     */
    @GET("filter/productFilters")
    Observable<ResultEntityImpl<CustomizedFilterBean>> getProductFilters(@Query("productCategory") String productCategory);

    /**
     * Parameterless GET whose payload is read into WishCountBean.
     */
    @GET("user/getWishReturnedCountToday")
    Observable<ResultEntityImpl<WishCountBean>> getWishReturnedCountToday();

    /**
     * GET with orderId; the payload is read as a List of BoxExceptionBean through the declared
     * generic type, so no manual parsing of the array is needed.
     */
    @GET("order/orderExceptionInfo")
    Observable<ResultEntityImpl<List<BoxExceptionBean>>> getOrderExceptionInfo(@Query("orderId") String orderId);

    /**
     * Parameterless GET of page/onSalePage read into TopicBean, the same payload type getPosting
     * uses.
     */
    @GET("page/onSalePage")
    Observable<ResultEntityImpl<TopicBean>> getOnSalePage();

    /**
     * GET with a String itemId, read into PointItemDetailBean; a null itemId sends the request
     * with no itemId parameter at all.
     */
    @GET("ms/point/v1/mall/detail")
    Observable<ResultEntityImpl<PointItemDetailBean>> getPointItemDetail(@Query("itemId") String itemId);

    /**
     * Parameterless GET read into DislikeTagBean.
     */
    @GET("page/allDislikeTagInfo")
    Observable<ResultEntityImpl<DislikeTagBean>> getAllDislikeTagInfo();

    /**
     * Form POST of tbUid alone; the reply is read into TBLoginBean, not the UserInfoBean that the
     * other login calls return, so its handling differs from those.
     */
    @FormUrlEncoded
    @POST("user/loginWithTaobao")
    Observable<ResultEntityImpl<TBLoginBean>> loginWithTaobao(@Field("tbUid") String tbUid);

    /**
     * Form POST of inviteCode to a card-service path; the result is status-only.
     * changeInvitationCode sends the same key to a different path.
     */
    @FormUrlEncoded
    @POST("ms/card/v1/card/bindingInvitationRelationship")
    Observable<ResultEntity> bindInvitationRelationship(@Field("inviteCode") String inviteCode);

    /**
     * Form POST of inviteCode to user/changeInvitationCode, status-only reply.
     */
    @FormUrlEncoded
    @POST("user/changeInvitationCode")
    Observable<ResultEntity> changeInvitationCode(@Field("inviteCode") String inviteCode);

    @POST("order/lockDepositStock")
    Observable<ResultEntity> lockDepositStock();

    /**
     * Bodyless POST with a status-only reply; it takes no ids, so the server must work out from
     * the session which locks to release.
     */
    @POST("order/cancelDepositStockLocks")
    Observable<ResultEntity> cancelDepositStockLocks();

    /**
     * Form POST of orderId whose payload is read into RevertResultBean, the same type the courier
     * reservation calls return.
     */
    @FormUrlEncoded
    @POST("ms/courier/v1/cainiaoBack")
    Observable<ResultEntityImpl<RevertResultBean>> cainiaoBack(@Field("orderId") String orderId);

    /**
     * Parameterless GET read into ShareAppletBean.
     */
    @GET("ms/user/v1/invitationSharePageInfo")
    Observable<ResultEntityImpl<ShareAppletBean>> getInvitationSharePageInfo();

    /**
     * 同意会员协议
     */
    @FormUrlEncoded
    @POST("ms/user/v1/memberContractAgree")
    Observable<ResultEntity> agreeMemberContract(@Field("btnType") String btnType);

    /**
     * Parameterless GET read into RecoTopicStyleBean; userLikeRecoTopic posts to a related content
     * path.
     */
    @GET("ms/content/v1/page/recoTopic")
    Observable<ResultEntityImpl<RecoTopicStyleBean>> getRecoTopic();

    /**
     * GET with orderId, payload read into PlaceOrderInfoBean.
     */
    @GET("ms/order/v1/placeOrderInfo")
    Observable<ResultEntityImpl<PlaceOrderInfoBean>> getPlaceOrderInfo(@Query("orderId") String orderId);

    /**
     * Parameterless GET that yields only a ResultEntity, so the outcome is carried by the
     * envelope's status alone.
     */
    @GET("ms/productlist/v1/gown/check")
    Observable<ResultEntity> checkGown();

    /**
     * Parameterless GET read into TCPInfoBean.
     */
    @GET("ms/app/v1/tcpServerList")
    Observable<ResultEntityImpl<TCPInfoBean>> getTcpServerList();

    /**
     * Shares the v1 productList path with getProductListV1 but sends only page, count and a key
     * literally spelled bounghtPid. page and count are ints and always sent; a null boughtPid is
     * left out.
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getBoughtProductList(
            @Query("page") int page,
            @Query("count") int count,
            @Query("bounghtPid") String boughtPid
    );

    /**
     * v2 productList GET where every int flag (collectedType, collectionType, isOnlyAlive,
     * ignoreUserState) is always sent, even at 0, while null Strings such as sortId are omitted.
     * The reply is read into ShortListV2ResultBean.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> getShortListV2(
            @Query("page") int page,
            @Query("count") int count,
            @Query("searchKey") String searchKey,
            @Query("searchKeyId") String searchKeyId,
            @Query("collectedType") int collectedType,
            @Query("collectionType") int collectionType,
            @Query("sortId") String sortId,
            @Query("isOnlyAlive") int isOnlyAlive,
            @Query("ignoreUserState") int ignoreUserState,
            @Query("productListType") String productListType
    );

    /**
     * v2 productList GET whose fixed keys are followed by every entry of filters as extra query
     * parameters, e.g. {"color":"3"} adds color=3. Retrofit throws if filters is null or holds a
     * null value, so pass an empty HashMap instead. isOnlyAlive is Integer, so null omits it.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> getProductListV2(
            @Query("page") int page,
            @Query("count") int count,
            @Query("searchKey") String searchKey,
            @Query("searchKeyId") String searchKeyId,
            @Query("pushId") String pushId,
            @Query("clickPid") String clickPid,
            @Query("path") String path,
            @Query("sortId") String sortId,
            @Query("isOnlyAlive") Integer isOnlyAlive,
            @Query("productListType") String productListType,
            @QueryMap HashMap<String, String> filters
    );

    /**
     * Form POST of the int wishlistId with favIds as one String; several ids therefore have to be
     * joined into that single value by the caller.
     */
    @FormUrlEncoded
    @POST("user/addItemsToSubWishlist")
    Observable<ResultEntity> addItemsToSubWishlist(@Field("wishlistId") int wishlistId,
                                                   @Field("favIds") String favIds);

    /**
     * v2 productList GET with only page and three filter keys, read into CategoryInfoBean rather
     * than the ShortListV2ResultBean other v2 calls use; the one-argument overload further down
     * shares the path.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getProductListByType(
            @Query("page") int page,
            @Query("productListType") String productListType,
            @Query("dislikeTags") String dislikeTags,
            @Query("defectIds") String defectIds
    );

    /**
     * v3 homeList GET; page is always sent, and each null String of productListType, dislikeTags,
     * searchKey and defectIds is left out. The reply is read into SearchResultBean.
     */
    @GET("ms/productlist/v3/homeList")
    Observable<ResultEntityImpl<SearchResultBean>> getHomeList(
            @Query("page") int page,
            @Query("productListType") String productListType,
            @Query("dislikeTags") String dislikeTags,
            @Query("searchKey") String searchKey,
            @Query("defectIds") String defectIds
    );

    /**
     * GET with a boxed itemType; null omits the parameter rather than sending 0.
     */
    @GET("product/pointItemMain")
    Observable<ResultEntityImpl<PointItemMainBean>> getPointItemMain(@Query("itemType") Integer itemType);

    /**
     * v3 productList GET; all paging arguments are boxed Integers, so null leaves them out. Note
     * the key names showall and brandCanbuy differ in case from the Java parameters. Read into
     * NewBrandBean.
     */
    @GET("ms/productlist/v3/productList")
    Observable<ResultEntityImpl<NewBrandBean>> getBrandProductList(
            @Query("page") Integer page,
            @Query("count") Integer count,
            @Query("showall") Integer showAll,
            @Query("brandCanbuy") String brandCanBuy,
            @Query("brandId") String brandId,
            @Query("path") String path,
            @Query("collectedType") String collectedType,
            @Query("productListType") String productListType
    );

    /**
     * v3 search GET carrying seventeen fixed keys plus every filters entry as extra query pairs.
     * Null fixed arguments are dropped, but filters must be non-null with no null values or
     * Retrofit throws. Read into SearchResultBean.
     */
    @GET("ms/productlist/v3/searchProductList")
    Observable<ResultEntityImpl<SearchResultBean>> searchProductList(
            @Query("page") Integer page,
            @Query("count") Integer count,
            @Query("isOnlyAlive") Integer isOnlyAlive,
            @Query("searchKey") String searchKey,
            @Query("searchKeyId") String searchKeyId,
            @Query("productListType") String productListType,
            @Query("clickPid") String clickPid,
            @Query("dislikeTags") String dislikeTags,
            @Query("path") String path,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice,
            @Query("isOnlyNew") String isOnlyNew,
            @Query("productId") String productId,
            @Query("brandCanbuy") String brandCanBuy,
            @Query("pushId") String pushId,
            @Query("ignoreUserState") String ignoreUserState,
            @Query("channel") String channel,
            @QueryMap HashMap<String, String> filters
    );

    /**
     * 购买会员卡
     */
    @FormUrlEncoded
    @POST("ms/card/v1/purchase")
    Observable<JsonObject> purchaseCard(
            @Field("cardTemplateId") Integer cardTemplateId,
            @Field("payType") String payType,
            @Field("couponId") String couponId,
            @Field("inviteCode") String inviteCode,
            @Field("location") int location,
            @Field("isAutoPay") Integer isAutoPay,
            @Field("fqNum") String fqNum,
            @Field("yaoheId") String yaoheId
    );

    /**
     * Form POST of a single data string; reportHttpExceptions sends the same field to the same
     * path.
     */
    @FormUrlEncoded
    @POST("app/reportUserError")
    Observable<ResultEntity> reportUserError(@Field("data") String data);

    /**
     * Form POST of payType and an int location, which is always sent; the reply is raw JSON, so
     * payment parameters are pulled from the JsonObject by key.
     */
    @FormUrlEncoded
    @POST("ms/card/v1/payDeposit")
    Observable<JsonObject> payDeposit(@Field("payType") String payType, @Field("location") int location);

    /**
     * Sale product list GET. filters sits between maxPrice and path in the parameter list, but as
     * a QueryMap its pairs are simply appended; a null map or a null value inside it throws. Read
     * into SellProductListV2ResultBean.
     */
    @GET("ms/productlist/v2/saleProductList")
    Observable<ResultEntityImpl<SellProductListV2ResultBean>> getSaleProductList(
            @Query("promotionId") String promotionId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("sortId") String sortId,
            @Query("productListType") String productListType,
            @Query("minPrice") String minPrice,
            @Query("maxPrice") String maxPrice,
            @QueryMap HashMap<String, String> filters,
            @Query("path") String path,
            @Query("pushId") String pushId
    );

    /**
     * 提交寄售订单
     */
    @FormUrlEncoded
    @POST("ms/order/v2/placeOrder")
    Observable<JsonObject> placeConsignOrder(
            @Field("orderType") String orderType,
            @Field("consignProductType") int consignProductType,
            @Field("consignProductBrandId") int consignProductBrandId,
            @FieldMap Map<String, String> fields
    );

    /**
     * v2 card list GET with seven optional arguments; the boxed Integers and Strings are each
     * dropped when null. Another getCardList overload uses the same path with different keys.
     */
    @GET("ms/card/v2/list")
    Observable<ResultEntityImpl<CardListBean>> getCardList(
            @Query("inviteCode") String inviteCode,
            @Query("couponsId") Integer couponsId,
            @Query("cardTemplateId") Integer cardTemplateId,
            @Query("isAutoPay") Integer isAutoPay,
            @Query("userGroup") String userGroup,
            @Query("jumpTemplateId") String jumpTemplateId,
            @Query("source") String source
    );

    /**
     * 启动握手，上报设备信息
     */
    @FormUrlEncoded
    @POST("ms/app/v1/helloWorld")
    Observable<ResultEntityImpl<HandShakeBean>> helloWorld(
            @Field("imei") String imei,
            @Field("regionVersion") Integer regionVersion,
            @Field("phoneVersion") String phoneVersion,
            @Field("phoneModel") String phoneModel,
            @Field("phoneMake") String phoneMake
    );

    /**
     * Form POST of two time strings to app/reportLastUseInfo, the path getByPair also posts the
     * same two fields to.
     */
    @FormUrlEncoded
    @POST("app/reportLastUseInfo")
    Observable<ResultEntity> reportLastUseInfo(@Field("lastOpenTime") String lastOpenTime,
                                               @Field("lastCloseTime") String lastCloseTime);

    /**
     * Form POST of two token strings plus an int os that is always sent; bindPushId posts the
     * identical fields to the same path.
     */
    @FormUrlEncoded
    @POST("service/savePushNotification")
    Observable<ResultEntity> savePushNotification(@Field("jpushRegistrationId") String jpushRegistrationId,
                                                  @Field("pushToken") String pushToken,
                                                  @Field("os") int os);

    /**
     * GET with channel, pid, the always-sent int hasNew and two price strings, read into
     * CouponList; getRoomFreeCouponList shares the path with channel and roomId instead.
     */
    @GET("ms/coupon/v1/free/list")
    Observable<ResultEntityImpl<CouponList>> getFreeCouponList(
            @Query("channel") String channel,
            @Query("pid") String pid,
            @Query("hasNew") int hasNew,
            @Query("salePrice") String salePrice,
            @Query("promotionPrice") String promotionPrice
    );

    /**
     * 预约快递上门取件
     */
    @FormUrlEncoded
    @POST("ms/courier/v1/submitCourierReservation")
    Observable<ResultEntityImpl<RevertResultBean>> submitCourierReservationWithCourier(
            @Field("courierType") String courierType,
            @Field("addrId") String addrId,
            @Field("orderId") String orderId,
            @Field("apptDate") String apptDate,
            @Field("apptTime") String apptTime,
            @Field("courierId") String courierId
    );

    /**
     * GET with seven optional String filters; the reply stays raw JSON, so any coupon list inside
     * it is parsed by the caller.
     */
    @GET("ms/coupon/v1/validCouponListByPayType")
    Observable<JsonObject> getValidCouponListByPayType(
            @Query("payType") String payType,
            @Query("detailId") String detailId,
            @Query("skuId") String skuId,
            @Query("productId") String productId,
            @Query("vPid") String vPid,
            @Query("rentSubOrderId") String rentSubOrderId,
            @Query("couponUseType") String couponUseType
    );

    /**
     * 向任意地址提交表单
     */
    @FormUrlEncoded
    @POST
    Observable<ResultEntity> postToUrl(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form POST in which each element of items is sent as a separate items[] field, e.g. ["a","b"]
     * becomes items[]=a&items[]=b; an empty list sends no items[] field. The Java name couponId
     * goes out under the key coupon_id.
     */
    @FormUrlEncoded
    @POST("order/placeOrder")
    Observable<ResultEntityImpl<PlaceOrderResultBean>> placeOrder(
            @Field("items[]") List<String> items,
            @Field("addrId") String addrId,
            @Field("date") String date,
            @Field("time") String time,
            @Field("coupon_id") String couponId,
            @Field("sid") String sid
    );

    /**
     * Parameterless GET read into ConsignCategoryBean.
     */
    @GET("ms/order/v1/consign/category/list")
    Observable<ResultEntityImpl<ConsignCategoryBean>> getConsignCategoryList();

    /**
     * Parameterless GET read into AnalysisExperimentsBean.
     */
    @GET("ms/analysis/v1/experiments")
    Observable<ResultEntityImpl<AnalysisExperimentsBean>> getAnalysisExperiments();

    /**
     * GET with contractType whose reply is raw JSON.
     */
    @GET("ms/content/v1/contract")
    Observable<JsonObject> getContentContract(@Query("contractType") String contractType);

    /**
     * GET on the v2 appointment path with oid only; getCourierAppointmentForSale shares the path
     * but sends four other keys and reads another bean.
     */
    @GET("ms/courier/v2/getCourierAppointment")
    Observable<ResultEntityImpl<CourierAppointmentBean>> getCourierAppointment(@Query("oid") String oid);

    /**
     * Shares ms/order/v2/orderList with listOrders and getCiZuOrderList; here only orderType is
     * sent and the payload is read into ConsignOrderDetailListBean.
     */
    @GET("ms/order/v2/orderList")
    Observable<ResultEntityImpl<ConsignOrderDetailListBean>> getConsignOrderList(@Query("orderType") String orderType);

    /**
     * GET with imageUrls as one String, so several URLs have to be pre-joined; read into
     * LiveImageBackground.
     */
    @GET("ms/app/v1/image")
    Observable<ResultEntityImpl<LiveImageBackground>> getLiveImageBackground(@Query("imageUrls") String imageUrls);

    /**
     * The keyword goes out under the one-letter key k; a null keyword leaves the query without it.
     */
    @GET("ms/productlist/v3/searchSuggest")
    Observable<ResultEntityImpl<SuggestBean>> searchSuggest(@Query("k") String keyword);

    /**
     * GET with roomId, read into LiveIndexBean.
     */
    @GET("ms/content/v1/live/index")
    Observable<ResultEntityImpl<LiveIndexBean>> getLiveIndex(@Query("roomId") String roomId);

    /**
     * Same addr/addrList path as getAddressList, plus an int delay that is always sent, e.g.
     * delay=0 still appears in the URL.
     */
    @GET("addr/addrList")
    Observable<JsonObject> getAddressListWithDelay(@Query("delay") int delay);

    /**
     * Paged GET with always-sent int page and count, read into EditorialsPageBean.
     */
    @GET("page/editorialsPage")
    Observable<ResultEntityImpl<EditorialsPageBean>> getEditorialsPage(@Query("page") int page,
                                                                        @Query("count") int count);

    /**
     * Mirror of addItemsToSubWishlist on user/delItemFromSubWishlist: int wishlistId always sent,
     * favIds as one joined String.
     */
    @FormUrlEncoded
    @POST("user/delItemFromSubWishlist")
    Observable<ResultEntity> delItemFromSubWishlist(@Field("wishlistId") int wishlistId,
                                                    @Field("favIds") String favIds);

    /**
     * GET with a boxed coldListRefresh; null omits it instead of sending 0. Read into
     * GoldProductBean.
     */
    @GET("ms/productlist/v1/xyColdProductList")
    Observable<ResultEntityImpl<GoldProductBean>> getColdProductList(@Query("coldListRefresh") Integer coldListRefresh);

    /**
     * GET with msgType and always-sent int page and count, read into NotificationDetailBean.
     */
    @GET("user/userSystemMessage")
    Observable<ResultEntityImpl<NotificationDetailBean>> getUserSystemMessage(
            @Query("msgType") String msgType,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Form POST in which the Java userId is sent under the key userID and cnt is the count key;
     * index and cnt are ints and always present. Raw JSON reply.
     */
    @FormUrlEncoded
    @POST("ms/content/v1/live/getLiveRoomList")
    Observable<JsonObject> getLiveRoomList(
            @Field("userID") String userId,
            @Field("token") String token,
            @Field("index") int index,
            @Field("cnt") int cnt
    );

    /**
     * Form POST of three strings; like is a String, so whatever text the caller passes is sent
     * verbatim.
     */
    @FormUrlEncoded
    @POST("page/addUserCollectionAction")
    Observable<JsonObject> addUserCollectionAction(
            @Field("collectionId") String collectionId,
            @Field("productId") String productId,
            @Field("like") String like
    );

    /**
     * Older courier reservation on courier/submitCourierReservation with four fields;
     * submitCourierReservationWithCourier uses the ms/courier/v1 path and adds courierType and
     * courierId. Both read RevertResultBean.
     */
    @FormUrlEncoded
    @POST("courier/submitCourierReservation")
    Observable<ResultEntityImpl<RevertResultBean>> submitCourierReservation(
            @Field("addrId") String addrId,
            @Field("orderId") String orderId,
            @Field("apptDate") String apptDate,
            @Field("apptTime") String apptTime
    );

    /**
     * Although it shares the generateOrder name with a POST-like purpose, this is a GET, so all
     * seven values travel in the query string; null ones are dropped. Read into
     * GenerateOrderResultBean.
     */
    @GET("ms/order/v2/generateOrder")
    Observable<ResultEntityImpl<GenerateOrderResultBean>> generateOrder(
            @Query("orderType") String orderType,
            @Query("depositType") String depositType,
            @Query("skuList") String skuList,
            @Query("addressId") String addressId,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("reverseAddressId") String reverseAddressId
    );

    /**
     * 向任意地址提交表单，返回原始json
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> postToUrlForJson(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Paged GET with int page and count, read into LookbookPostingPageBean.
     */
    @GET("page/lookbookPostingPage")
    Observable<ResultEntityImpl<LookbookPostingPageBean>> getLookbookPostingPage(@Query("page") int page,
                                                                                  @Query("count") int count);

    /**
     * GET with an always-sent int categoryId and an optional keyword, read into
     * ConsignBrandInfoBean.
     */
    @GET("ms/order/v1/consign/brand/list")
    Observable<ResultEntityImpl<ConsignBrandInfoBean>> getConsignBrandList(@Query("categoryId") int categoryId,
                                                                           @Query("keyword") String keyword);

    /**
     * GET with followUid and int paging, read into PersonLookBean, the same type getPersonLook
     * returns.
     */
    @GET("ms/content/v1/user/userFollowReviewPage")
    Observable<ResultEntityImpl<PersonLookBean>> getUserFollowReviewPage(
            @Query("followUid") String followUid,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * GET with versionCode and patchNo as Strings, read into VersionBean; null patchNo omits that
     * key.
     */
    @GET("ms/app/v1/compareVersion")
    Observable<ResultEntityImpl<VersionBean>> compareVersion(@Query("versionCode") String versionCode,
                                                             @Query("patchNo") String patchNo);

    /**
     * v1 courier appointment check with three query strings, read into RevertDoneBean like
     * getOrderCourierAppointment.
     */
    @GET("ms/courier/v1/orderCourierAppointment")
    Observable<ResultEntityImpl<RevertDoneBean>> checkOrderCourierAppointment(
            @Query("checkAppointment") String checkAppointment,
            @Query("orderId") String orderId,
            @Query("addrId") String addrId
    );

    /**
     * Form POST of four strings to ms/courier/v2/appointCourier with a raw JSON reply;
     * appointCourierForOrders posts to the same path with oidList, mailNo and orderType and a
     * typed reply.
     */
    @FormUrlEncoded
    @POST("ms/courier/v2/appointCourier")
    Observable<JsonObject> appointCourier(
            @Field("oid") String oid,
            @Field("addressId") String addressId,
            @Field("appointDate") String appointDate,
            @Field("appointPeriod") String appointPeriod
    );

    /**
     * 提交租赁订单
     */
    @FormUrlEncoded
    @POST("ms/order/v2/placeOrder")
    Observable<JsonObject> placeRentOrder(
            @Field("orderType") String orderType,
            @Field("depositType") String depositType,
            @Field("skuList") String skuList,
            @Field("addressId") String addressId,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("reverseAddressId") String reverseAddressId,
            @Field("appointmentPeriod") String appointmentPeriod,
            @Field("totalFee") String totalFee,
            @Field("stockIds") String stockIds,
            @Field("pointItemIdList") String pointItemIdList,
            @Field("payWay") String payWay
    );

    /**
     * 以GET请求任意地址
     */
    @GET
    Observable<JsonObject> getFromUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * GET with an int vid, always sent, read into NoticeBean like getPopupView.
     */
    @GET("page/popupFullScreen")
    Observable<ResultEntityImpl<NoticeBean>> getPopupFullScreen(@Query("vid") int vid);

    /**
     * Paged GET with int page and count, read into SuitProductListBean.
     */
    @GET("page/suitProductList")
    Observable<ResultEntityImpl<SuitProductListBean>> getSuitProductList(@Query("page") int page,
                                                                          @Query("count") int count);

    /**
     * Form POST of a single code, read into ExchangeCouponCodeBean.
     */
    @FormUrlEncoded
    @POST("coupon/exchangeCouponCode")
    Observable<ResultEntityImpl<ExchangeCouponCodeBean>> exchangeCouponCode(@Field("code") String code);

    /**
     * Shares the v2 appointment path with getCourierAppointment but sends orderType, orderList,
     * checkAppointment and courierTradeId, reading CourierAppointmentForSaleBean.
     */
    @GET("ms/courier/v2/getCourierAppointment")
    Observable<ResultEntityImpl<CourierAppointmentForSaleBean>> getCourierAppointmentForSale(
            @Query("orderType") String orderType,
            @Query("orderList") String orderList,
            @Query("checkAppointment") String checkAppointment,
            @Query("courierTradeId") String courierTradeId
    );

    /**
     * Form POST of five strings including a verification code; the amount is a String, so
     * formatting and precision are set by the caller.
     */
    @FormUrlEncoded
    @POST("pay/virtualAccountTransfer")
    Observable<ResultEntity> virtualAccountTransfer(
            @Field("account") String account,
            @Field("amount") String amount,
            @Field("accountName") String accountName,
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /**
     * GET with feedBackId (capital B in the key) and int paging, read into
     * SharePhotoDetailLikeUserListBean.
     */
    @GET("user/sharePhotoDetailLikeUserList")
    Observable<ResultEntityImpl<SharePhotoDetailLikeUserListBean>> getSharePhotoDetailLikeUserList(
            @Query("feedBackId") String feedBackId,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Same POST path as appointCourier, but sending oidList as a single String, so multiple order
     * ids are pre-joined; the payload is read into AppointCourierBean.
     */
    @FormUrlEncoded
    @POST("ms/courier/v2/appointCourier")
    Observable<ResultEntityImpl<AppointCourierBean>> appointCourierForOrders(
            @Field("addressId") String addressId,
            @Field("appointDate") String appointDate,
            @Field("appointPeriod") String appointPeriod,
            @Field("oidList") String oidList,
            @Field("mailNo") String mailNo,
            @Field("orderType") String orderType
    );

    /**
     * GET with an int wishlistId, always sent; payload is a List of WishlistNameBean.
     */
    @GET("user/allOtherSubWishlists")
    Observable<ResultEntityImpl<List<WishlistNameBean>>> getAllOtherSubWishlists(@Query("wishlistId") int wishlistId);

    /**
     * GET with tradeNo and a raw JSON reply; polling means subscribing again, since each
     * subscription sends a new request.
     */
    @GET("ms/card/v1/query/payResult")
    Observable<JsonObject> queryPayResult(@Query("tradeNo") String tradeNo);

    /**
     * Form POST of topicIds as one String and two int counts that are always sent, e.g. both 0
     * still go out.
     */
    @FormUrlEncoded
    @POST("ms/content/v1/page/userLikeRecoTopic")
    Observable<ResultEntity> userLikeRecoTopic(
            @Field("topicIds") String topicIds,
            @Field("likeCount") int likeCount,
            @Field("dislikeCount") int dislikeCount
    );

    /**
     * Form POST of the int wishlistId alone; status-only reply.
     */
    @FormUrlEncoded
    @POST("user/delSubWishlist")
    Observable<ResultEntity> delSubWishlist(@Field("wishlistId") int wishlistId);

    /**
     * GET on ms/courier/v1/courierInfo with oid, courierTradeId and orderType;
     * getCourierInfoByOid, getCourierInfoByOrder and getCourierInfoV1 use the same path with one
     * key each.
     */
    @GET("ms/courier/v1/courierInfo")
    Observable<JsonObject> getCourierInfoByTrade(
            @Query("oid") String oid,
            @Query("courierTradeId") String courierTradeId,
            @Query("orderType") String orderType
    );

    /**
     * Parameterless GET read into CouponVOListBean, the same type getCouponList returns.
     */
    @GET("ms/coupon/v1/clothCouponList")
    Observable<ResultEntityImpl<CouponVOListBean>> getClothCouponList();

    /**
     * GET with an int flag, always sent; payload is a List of RecordDetailBean.
     */
    @GET("order/reviewOrderList")
    Observable<ResultEntityImpl<List<RecordDetailBean>>> getReviewOrderList(@Query("sharePhotoFromMine") int sharePhotoFromMine);

    /**
     * GET with postingId, reason and path, read into TopicBean.
     */
    @GET("ms/content/v1/page/posting")
    Observable<ResultEntityImpl<TopicBean>> getPosting(
            @Query("postingId") String postingId,
            @Query("reason") String reason,
            @Query("path") String path
    );

    /**
     * GET with collectionId, raw JSON reply.
     */
    @GET("page/collection")
    Observable<JsonObject> getCollection(@Query("collectionId") String collectionId);

    /**
     * GET with vPid and skuIds as one String, read into SuitProductSaleInfoBean.
     */
    @GET("page/suitProductSaleInfo")
    Observable<ResultEntityImpl<SuitProductSaleInfoBean>> getSuitProductSaleInfo(@Query("vPid") String vPid,
                                                                                  @Query("skuIds") String skuIds);

    /**
     * GET with stockId and start and finish as Strings, so the caller fixes the date format; read
     * into DressOrderBean.
     */
    @GET("gown/gownOrderDetail")
    Observable<ResultEntityImpl<DressOrderBean>> getGownOrderDetail(
            @Query("stockId") String stockId,
            @Query("start") String start,
            @Query("finish") String finish
    );

    /**
     * Paged GET with an int page, read into UserPointHistoryBean.
     */
    @GET("user/userPointHistory")
    Observable<ResultEntityImpl<UserPointHistoryBean>> getUserPointHistory(@Query("page") int page);

    /**
     * GET with collectionId on page/recommendedCollection, raw JSON reply like getCollection.
     */
    @GET("page/recommendedCollection")
    Observable<JsonObject> getRecommendedCollection(@Query("collectionId") String collectionId);

    /**
     * 向任意地址上报事件
     */
    @FormUrlEncoded
    @POST
    Observable<ResultEntity> postEventToUrl(@Url String url, @Field("eventId") String eventId);

    /**
     * GET with skuId and a start to finish range as Strings; raw JSON reply.
     */
    @GET("gown/searchForAvailableStock")
    Observable<JsonObject> searchForAvailableStock(
            @Query("skuId") String skuId,
            @Query("start") String start,
            @Query("finish") String finish
    );

    /**
     * Parameterless GET; payload is a List of PayLogBean.
     */
    @GET("pay/payHistory")
    Observable<ResultEntityImpl<List<PayLogBean>>> getPayHistory();

    /**
     * GET with an int orderCategory, always sent; payload is a List of CSBoxBean.
     */
    @GET("order/userCSBoxList")
    Observable<ResultEntityImpl<List<CSBoxBean>>> getUserCSBoxList(@Query("orderCategory") int orderCategory);

    /**
     * GET with orderId, courierId and addressId; payload is a List of DeliveryReserveTimeBean
     * rather than the single bean of the v2 pickup call.
     */
    @GET("courier/availablePickupTimes")
    Observable<ResultEntityImpl<List<DeliveryReserveTimeBean>>> getAvailablePickupTimes(
            @Query("orderId") String orderId,
            @Query("courierId") String courierId,
            @Query("addressId") String addressId
    );

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("addr/serviceAreaList")
    Observable<JsonObject> getServiceAreaList();

    /**
     * Form POST of wbUid and wbToken, read into UserInfoBean like the other login calls except
     * loginWithTaobao.
     */
    @FormUrlEncoded
    @POST("user/loginWithWeibo")
    Observable<ResultEntityImpl<UserInfoBean>> loginWithWeibo(@Field("wbUid") String wbUid,
                                                              @Field("wbToken") String wbToken);

    /**
     * GET with pid, path and isInnerProduct as a String flag, read into
     * ProductDetailRecommendBean.
     */
    @GET("product/productDetailRecommend")
    Observable<ResultEntityImpl<ProductDetailRecommendBean>> getProductDetailRecommend(
            @Query("pid") String pid,
            @Query("path") String path,
            @Query("isInnerProduct") String isInnerProduct
    );

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("gown/gownOrderList")
    Observable<JsonObject> getGownOrderList();

    /**
     * Form POST of orderId alone, status-only reply.
     */
    @FormUrlEncoded
    @POST("courier/orderReceived")
    Observable<ResultEntity> orderReceived(@Field("orderId") String orderId);

    /**
     * Bodyless POST with no parameters and a status-only reply; useAddClothCoupon is its
     * counterpart taking cid.
     */
    @POST("coupon/cancelAddClothCoupon")
    Observable<ResultEntity> cancelAddClothCoupon();

    /**
     * Form POST of cid alone.
     */
    @FormUrlEncoded
    @POST("coupon/useAddClothCoupon")
    Observable<ResultEntity> useAddClothCoupon(@Field("cid") String cid);

    /**
     * Form POST of city and the coordinates as Strings, so their precision is whatever text the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("user/saveUserGeoData")
    Observable<ResultEntity> saveUserGeoData(
            @Field("city") String city,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * GET with feedBackId, shareUid and path, read into SharePhotoDetailBean.
     */
    @GET("ms/content/v1/user/sharePhotoDetail")
    Observable<ResultEntityImpl<SharePhotoDetailBean>> getSharePhotoDetail(
            @Query("feedBackId") String feedBackId,
            @Query("shareUid") String shareUid,
            @Query("path") String path
    );

    /**
     * Bodyless POST used for a read: no parameters, and the payload is read into UserBindInfoBean.
     */
    @POST("ms/user/v1/userBindInfo")
    Observable<ResultEntityImpl<UserBindInfoBean>> getUserBindInfo();

    /**
     * Form POST of two order numbers with a raw JSON reply.
     */
    @FormUrlEncoded
    @POST("ms/courier/v1/queryCaiNiaoSendOrderDetail")
    Observable<JsonObject> queryCaiNiaoSendOrderDetail(@Field("orderNo") String orderNo,
                                                       @Field("cainiaoOrderId") String cainiaoOrderId);

    /**
     * Another v2 productList GET, this one keyed by productId, path and productListType only, read
     * into ShortListV2ResultBean.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> getProductListByProduct(
            @Query("productId") String productId,
            @Query("path") String path,
            @Query("productListType") String productListType
    );

    /**
     * Form POST of the password alone; it travels in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("loan/repay")
    Observable<ResultEntity> repayLoan(@Field("password") String password);

    /**
     * Form POST of pid, path and transferName to ms/analysis/v1/report; reportClick sends the
     * identical fields to the same path.
     */
    @FormUrlEncoded
    @POST("ms/analysis/v1/report")
    Observable<ResultEntity> reportTransfer(
            @Field("pid") String pid,
            @Field("path") String path,
            @Field("transferName") String transferName
    );

    /**
     * Form POST of type and data to the same report path as reportTransfer, a different field set;
     * uploadReportData duplicates this one.
     */
    @FormUrlEncoded
    @POST("ms/analysis/v1/report")
    Observable<ResultEntity> reportAnalysis(@Field("type") String type, @Field("data") String data);

    /**
     * GET of courier/courierInfo with orderId; getCourierInfoByName is the same request under
     * another name, and a three-argument overload uses the same path.
     */
    @GET("courier/courierInfo")
    Observable<JsonObject> getCourierInfo(@Query("orderId") String orderId);

    /**
     * Form POST of wifiName and networkStatus, status-only reply.
     */
    @FormUrlEncoded
    @POST("ms/analysis/v1/userInfoReport")
    Observable<ResultEntity> userInfoReport(@Field("wifiName") String wifiName,
                                            @Field("networkStatus") String networkStatus);

    /**
     * Same free/send path as sendFreeCoupon with roomId added between channel and templateId; the
     * order only matters for the Java call.
     */
    @GET("ms/coupon/v1/free/send")
    Observable<JsonObject> sendFreeCouponInRoom(
            @Query("channel") String channel,
            @Query("roomId") String roomId,
            @Query("templateId") String templateId
    );

    /**
     * ms/courier/v1/courierInfo with oid only; getCourierInfoByOrder sends the same request.
     */
    @GET("ms/courier/v1/courierInfo")
    Observable<JsonObject> getCourierInfoByOid(@Query("oid") String oid);

    /**
     * Same generateOrder path as generateOrder, but sending only orderType and stockIds and
     * reading GenerateMultiOrderResultBean.
     */
    @GET("ms/order/v2/generateOrder")
    Observable<ResultEntityImpl<GenerateMultiOrderResultBean>> generateMultiOrder(@Query("orderType") String orderType,
                                                                                  @Query("stockIds") String stockIds);

    /**
     * Form POST of longitude, latitude and courier; payload is a List of SudiyiBoxBean.
     */
    @FormUrlEncoded
    @POST("ms/courier/v1/expressBoxList")
    Observable<ResultEntityImpl<List<SudiyiBoxBean>>> getExpressBoxList(
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("courier") String courier
    );

    /**
     * GET with couponTemplateId, raw JSON reply.
     */
    @GET("ms/coupon/v1/couponTemplate")
    Observable<JsonObject> getCouponTemplate(@Query("couponTemplateId") String couponTemplateId);

    /**
     * Shares ms/order/v2/orderList with listOrders, adding using; read into
     * CiZuOrderDetailListBean.
     */
    @GET("ms/order/v2/orderList")
    Observable<ResultEntityImpl<CiZuOrderDetailListBean>> getCiZuOrderList(@Query("orderType") String orderType,
                                                                           @Query("using") String using);

    /**
     * GET with skuId; payload is a List of Long, which can hold nulls, so unboxing each element
     * needs care.
     */
    @GET("gown/searchAvailableDays")
    Observable<ResultEntityImpl<List<Long>>> searchAvailableDays(@Query("skuId") String skuId);

    /**
     * Form POST of payType and oid to ms/order/v1/pay; raw JSON reply holds the payment
     * parameters.
     */
    @FormUrlEncoded
    @POST("ms/order/v1/pay")
    Observable<JsonObject> payForOrder(@Field("payType") String payType, @Field("oid") String oid);

    /**
     * Third caller of ms/coupon/v1/free/send, adding totalDuration and reading LiveSendBean
     * instead of raw JSON.
     */
    @GET("ms/coupon/v1/free/send")
    Observable<ResultEntityImpl<LiveSendBean>> sendLiveCoupon(
            @Query("templateId") String templateId,
            @Query("channel") String channel,
            @Query("totalDuration") String totalDuration
    );

    /**
     * GET of product/productRoute with searchKey; getStore and searchProductRoute send the
     * identical request.
     */
    @GET("product/productRoute")
    Observable<JsonObject> getProductRoute(@Query("searchKey") String searchKey);

    /**
     * GET with stockIds as one String and sortStockId, read into InHandOrderListBean.
     */
    @GET("ms/order/v2/inhand/orderList")
    Observable<ResultEntityImpl<InHandOrderListBean>> getInHandOrderList(@Query("stockIds") String stockIds,
                                                                         @Query("sortStockId") String sortStockId);

    /**
     * Form POST of the new name alone; raw JSON reply, so any new id is read from the JsonObject.
     */
    @FormUrlEncoded
    @POST("user/addSubWishlist")
    Observable<JsonObject> addSubWishlist(@Field("subWishlistName") String subWishlistName);

    /**
     * Form POST of oid and orderType, status-only.
     */
    @FormUrlEncoded
    @POST("ms/order/v2/signOrder")
    Observable<ResultEntity> signOrder(@Field("oid") String oid, @Field("orderType") String orderType);

    /**
     * GET that changes state through the query string: userID (capital ID in the key),
     * liveRoomFansUid and fansRoomUidState; raw JSON reply.
     */
    @GET("ms/content/v1/live/updateRoomUidFans")
    Observable<JsonObject> updateRoomUidFans(
            @Query("userID") String userId,
            @Query("liveRoomFansUid") String liveRoomFansUid,
            @Query("fansRoomUidState") String fansRoomUidState
    );

    /**
     * Parameterless GET read into UserWalletInfoBean.
     */
    @GET("user/userWalletInfo")
    Observable<ResultEntityImpl<UserWalletInfoBean>> getUserWalletInfo();

    /**
     * GET with favorId; payload is a List of SubWishlistNameBean.
     */
    @GET("user/userFavorSubwishlists")
    Observable<ResultEntityImpl<List<SubWishlistNameBean>>> getUserFavorSubwishlists(@Query("favorId") String favorId);

    /**
     * Free coupon list by channel and roomId on the same path as getFreeCouponList, read into
     * CouponList.
     */
    @GET("ms/coupon/v1/free/list")
    Observable<ResultEntityImpl<CouponList>> getRoomFreeCouponList(@Query("channel") String channel,
                                                                   @Query("roomId") String roomId);

    /**
     * Bodyless POST with no parameters, status-only reply.
     */
    @POST("user/userDepositStatusCancel")
    Observable<ResultEntity> cancelUserDepositStatus();

    /**
     * Form POST of productId alone.
     */
    @FormUrlEncoded
    @POST("user/userShareProduct")
    Observable<ResultEntity> userShareProduct(@Field("productId") String productId);


    // ---- Endpoints that ApiRequest, ApiRequests, ApiRequester and ProductApi call under their own names
    // (ValnozaApi was this service under another name). Parameter and return types are taken from the
    // calls; the paths are not named anywhere in the code, so they are the method names under "app/".


    @Multipart
    @POST("app/applyRefund")
    Observable<ResultEntity> applyRefund(@Part("device") RequestBody device, @Part("version") RequestBody version, @Part("deviceId") RequestBody deviceId, @Part("uid") RequestBody uid, @Part("body3") RequestBody body3, @Part("curTime") RequestBody curTime, @Part("regionId") RequestBody regionId, @Part("channel") RequestBody channel, @Part("reason") RequestBody reason, @Part("order") RequestBody order, @Part("reviewPart") RequestBody reviewPart, @PartMap Map<String, RequestBody> filePartMap);

    /**
     * Form POST of six strings under their literal keys; the payload is typed only as Object, so
     * the caller must inspect its runtime type itself.
     */
    @FormUrlEncoded
    @POST("app/appointCourierV2")
    Observable<ResultEntityImpl<Object>> appointCourierV2(@Field("oid") String oid, @Field("reason") String reason, @Field("method") String method, @Field("defectInfo") String defectInfo, @Field("address") String address, @Field("phone") String phone);

    /**
     * Form POST of inviteId with a raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/bindInviteRelationship")
    Observable<JsonObject> bindInviteRelationship(@Field("inviteId") String inviteId);

    /**
     * Form POST whose four values go under the keys first, second, third and fourth, so argument
     * order alone decides which key each value lands on.
     */
    @FormUrlEncoded
    @POST("app/bindPhone")
    Observable<ResultEntityImpl<String>> bindPhone(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth);

    /**
     * Form POST of uid and promoCode; payload typed only as Object.
     */
    @FormUrlEncoded
    @POST("app/bindPromoCode")
    Observable<ResultEntityImpl<Object>> bindPromoCode(@Field("uid") String uid, @Field("promoCode") String promoCode);

    /**
     * Byte-for-byte the same request as savePushNotification: same path, same three fields, int os
     * always sent.
     */
    @FormUrlEncoded
    @POST("service/savePushNotification")
    Observable<ResultEntity> bindPushId(@Field("jpushRegistrationId") String jpushRegistrationId, @Field("pushToken") String pushToken, @Field("os") int os);

    /**
     * Form POST of five strings including the generic key p3; a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("app/cancelDeposit")
    Observable<ResultEntityImpl<Object>> cancelDeposit(@Field("oid") String oid, @Field("orderId") String orderId, @Field("payId") String payId, @Field("p3") String p3, @Field("from") String from);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/cancelDepositStatus")
    Observable<JsonObject> cancelDepositStatus();

    /**
     * GET with type and userTaskId, payload typed as Object.
     */
    @GET("app/checkCanUseCoupons")
    Observable<ResultEntityImpl<Object>> checkCanUseCoupons(@Query("type") String type, @Query("userTaskId") String userTaskId);

    /**
     * GET whose two values go under the keys first and second; payload typed as Object.
     */
    @GET("app/checkCoupon")
    Observable<ResultEntityImpl<Object>> checkCoupon(@Query("first") String first, @Query("second") String second);

    /**
     * GET that sends identityId and name in the query string, so both appear in the request URL;
     * raw JSON reply.
     */
    @GET("app/checkIdentityCard")
    Observable<JsonObject> checkIdentityCard(@Query("identityId") String identityId, @Query("name") String name);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/checkProfileComplete")
    Observable<ResultEntity> checkProfileComplete();

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/checkRedPacket")
    Observable<ResultEntityImpl<Object>> checkRedPacket();

    /**
     * GET with uid, rentId and productId, payload typed as Object.
     */
    @GET("app/checkRentTime")
    Observable<ResultEntityImpl<Object>> checkRentTime(@Query("uid") String uid, @Query("rentId") String rentId, @Query("productId") String productId);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/clearCache")
    Observable<ResultEntity> clearCache();

    /**
     * Form POST whose single value goes under the key p0; raw JSON reply. closeCartTitleScroll and
     * closeCartTip use other paths.
     */
    @FormUrlEncoded
    @POST("app/closeTitleScroll")
    Observable<JsonObject> closeTitleScroll(@Field("p0") String p0);

    /**
     * Form POST of orderNo, type and extra, status-only.
     */
    @FormUrlEncoded
    @POST("app/confirmBoxReceived")
    Observable<ResultEntity> confirmBoxReceived(@Field("orderNo") String orderNo, @Field("type") String type, @Field("extra") String extra);

    /**
     * Form POST of one value under the key value; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/confirmCourierReceived")
    Observable<JsonObject> confirmCourierReceived(@Field("value") String value);

    /**
     * Form POST of three positional keys first, second and third; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/confirmFreeTry")
    Observable<JsonObject> confirmFreeTry(@Field("first") String first, @Field("second") String second, @Field("third") String third);

    /**
     * Form POST of the keys first and second with a raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/createOrder")
    Observable<JsonObject> createOrder(@Field("first") String first, @Field("second") String second);

    /**
     * Form POST of oid and aid, payload typed as Object; deleteWishCartItems on the v2 cart path
     * is a separate request.
     */
    @FormUrlEncoded
    @POST("app/deleteCartItemList")
    Observable<ResultEntityImpl<Object>> deleteCartItemList(@Field("oid") String oid, @Field("aid") String aid);

    /**
     * Form POST of an id alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/deleteComment")
    Observable<ResultEntity> deleteComment(@Field("id") String id);

    /**
     * Form POST with fields keyed a, b and c in argument order, status-only.
     */
    @FormUrlEncoded
    @POST("app/deleteItem")
    Observable<ResultEntity> deleteItem(@Field("a") String a, @Field("b") String b, @Field("c") String c);

    /**
     * Form POST of orderId, deleteType and the generic key p2; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/deleteOrder")
    Observable<JsonObject> deleteOrder(@Field("orderId") String orderId, @Field("deleteType") String deleteType, @Field("p2") String p2);

    /**
     * Form POST of an id alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/deleteQuestion")
    Observable<ResultEntity> deleteQuestion(@Field("id") String id);

    /**
     * Form POST of an id alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/deleteReview")
    Observable<ResultEntity> deleteReview(@Field("id") String id);

    /**
     * Form POST of id, type and name, status-only.
     */
    @FormUrlEncoded
    @POST("app/follow")
    Observable<ResultEntity> follow(@Field("id") String id, @Field("type") String type, @Field("name") String name);

    /**
     * Form POST of orderNo alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/gainAlipayStatus")
    Observable<ResultEntity> gainAlipayStatus(@Field("orderNo") String orderNo);

    /**
     * GET with addressId, payload typed as Object.
     */
    @GET("app/getAddressDetail")
    Observable<ResultEntityImpl<Object>> getAddressDetail(@Query("addressId") String addressId);

    /**
     * GET with nationId, payload typed as Object; getCityList sends the same key elsewhere and
     * returns a bare ResultEntity.
     */
    @GET("app/getAllAddresses")
    Observable<ResultEntityImpl<Object>> getAllAddresses(@Query("nationId") String nationId);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getArticleContent")
    Observable<ResultEntityImpl<Object>> getArticleContent();

    /**
     * Parameterless GET whose payload is read into ToastShowBeanWrapper.
     */
    @GET("app/getArticleList")
    Observable<ResultEntityImpl<ToastShowBeanWrapper>> getArticleList();

    /**
     * GET with one value under the key a, status-only.
     */
    @GET("app/getBalance")
    Observable<ResultEntity> getBalance(@Query("a") String a);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getBankCards")
    Observable<JsonObject> getBankCards();

    /**
     * GET with brandId whose payload is read into ConsignOrderDetailListBean.
     */
    @GET("app/getBrandDetail")
    Observable<ResultEntityImpl<ConsignOrderDetailListBean>> getBrandDetail(@Query("brandId") String brandId);

    /**
     * Each element of param goes out as its own param[] query pair, e.g. ["3","7"] gives
     * param[]=3&param[]=7; an empty list sends none. Read into BrandInfoBean.
     */
    @GET("app/getBrandInfo")
    Observable<ResultEntityImpl<BrandInfoBean>> getBrandInfo(@Query("param[]") List<String> param);

    /**
     * GET with name, status-only.
     */
    @GET("app/getByCode")
    Observable<ResultEntity> getByCode(@Query("name") String name);

    /**
     * Same form POST as reportLastUseInfo (same path, same two fields) under another method name.
     */
    @FormUrlEncoded
    @POST("app/reportLastUseInfo")
    Observable<ResultEntity> getByPair(@Field("lastOpenTime") String lastOpenTime, @Field("lastCloseTime") String lastCloseTime);

    /**
     * GET with an int cardType, always sent; payload typed as Object.
     */
    @GET("app/getCardCoupons")
    Observable<ResultEntityImpl<Object>> getCardCoupons(@Query("cardType") int cardType);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getCart")
    Observable<ResultEntity> getCart();

    /**
     * GET with tagList as one String, payload typed as Object.
     */
    @GET("app/getCartInfo")
    Observable<ResultEntityImpl<Object>> getCartInfo(@Query("tagList") String tagList);

    /**
     * Same path and the same nineteen query keys, in the same order, as getProductListV1; each
     * List parameter is expanded into repeated keys such as size[]=M&size[]=L.
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getCategoryInfo(@Query("page") int page, @Query("count") int count, @Query("stockFirst") String stockFirst, @Query("order") String order, @Query("showContent") int showContent, @Query("isShortlist") int isShortlist, @Query("searchKey") String searchKey, @Query("category_id") int categoryId, @Query("size[]") List<String> sizes, @Query("type_id[]") List<String> typeIds, @Query("scene[]") List<String> scenes, @Query("filterId[]") List<String> filterIds, @Query("tagId[]") List<String> tagIds, @Query("color_id[]") List<String> colorIds, @Query("season[]") List<String> seasons, @Query("slots") String slots, @Query("dislikeTags") String dislikeTags, @Query("defectIds") String defectIds, @Query("categoryListTag") String categoryListTag);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getCategoryList")
    Observable<ResultEntityImpl<Object>> getCategoryList();

    /**
     * GET with tradeNo, payload typed as Object.
     */
    @GET("app/getCheckoutResult")
    Observable<ResultEntityImpl<Object>> getCheckoutResult(@Query("tradeNo") String tradeNo);

    /**
     * GET with nationId, status-only.
     */
    @GET("app/getCityList")
    Observable<ResultEntity> getCityList(@Query("nationId") String nationId);

    /**
     * GET with boxed keys p0 and p1, dropped when null; read into BrandCollectionBean like
     * getBrandCollectionPage.
     */
    @GET("app/getCollectionList")
    Observable<ResultEntityImpl<BrandCollectionBean>> getCollectionList(@Query("p0") Integer p0, @Query("p1") Integer p1);

    /**
     * GET with one value under the key a, status-only.
     */
    @GET("app/getComment")
    Observable<ResultEntity> getComment(@Query("a") String a);

    /**
     * GET with sessionId and uid, payload typed as Object.
     */
    @GET("app/getCommentConfig")
    Observable<ResultEntityImpl<Object>> getCommentConfig(@Query("sessionId") String sessionId, @Query("uid") String uid);

    /**
     * GET with id and int paging always sent, payload typed as Object.
     */
    @GET("app/getCommentList")
    Observable<ResultEntityImpl<Object>> getCommentList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getCommentedArticles")
    Observable<ResultEntity> getCommentedArticles();

    /**
     * GET with orderNo, payload typed as Object; the typed consignment order detail uses
     * ms/order/v2/orderDetail instead.
     */
    @GET("app/getConsignOrderDetail")
    Observable<ResultEntityImpl<Object>> getConsignOrderDetail(@Query("orderNo") String orderNo);

    /**
     * GET with source, payload typed as Object.
     */
    @GET("app/getConsignWaitSendList")
    Observable<ResultEntityImpl<Object>> getConsignWaitSendList(@Query("source") String source);

    /**
     * GET with orderType and int paging followed by every params entry as extra query pairs; a
     * null map or value makes Retrofit throw.
     */
    @GET("app/getConsignmentList")
    Observable<JsonObject> getConsignmentList(@Query("orderType") String orderType, @Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, String> params);

    /**
     * GET with shopId, oid and an int userId that is always sent, payload typed as Object.
     */
    @GET("app/getConsignmentProductDetail")
    Observable<ResultEntityImpl<Object>> getConsignmentProductDetail(@Query("shopId") String shopId, @Query("oid") String oid, @Query("userId") int userId);

    /**
     * GET with orderType, int host and page, then every map entry appended; the map must be
     * non-null with no null values.
     */
    @GET("app/getConsignmentSellerList")
    Observable<JsonObject> getConsignmentSellerList(@Query("orderType") String orderType, @Query("host") int host, @Query("page") int page, @QueryMap Map<String, String> map);

    /**
     * GET with update, raw JSON reply.
     */
    @GET("app/getContract")
    Observable<JsonObject> getContract(@Query("update") String update);

    /**
     * GET with a long id and an int type, both always sent; the payload is a String, so numbers in
     * it are parsed by the caller.
     */
    @GET("app/getCount")
    Observable<ResultEntityImpl<String>> getCount(@Query("id") long id, @Query("type") int type);

    /**
     * GET with couponId, status-only.
     */
    @GET("app/getCoupon")
    Observable<ResultEntity> getCoupon(@Query("couponId") String couponId);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getCouponCount")
    Observable<ResultEntityImpl<Object>> getCouponCount(@Query("uid") String uid);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getCouponDetail")
    Observable<ResultEntityImpl<Object>> getCouponDetail();

    /**
     * GET with userTaskId, raw JSON reply.
     */
    @GET("app/getCouponRule")
    Observable<JsonObject> getCouponRule(@Query("userTaskId") String userTaskId);

    /**
     * GET with an int type, payload typed as Object.
     */
    @GET("app/getCouponsByType")
    Observable<ResultEntityImpl<Object>> getCouponsByType(@Query("type") int type);

    /**
     * GET whose five values go under first, second, third, fourth and p4, so positional order
     * decides each key.
     */
    @GET("app/getCouponsForOrder")
    Observable<ResultEntityImpl<Object>> getCouponsForOrder(@Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("fourth") String fourth, @Query("p4") String p4);

    /**
     * GET with oid, mediaType and fromWhere, payload typed as Object; the typed v2 appointment
     * calls use another path.
     */
    @GET("app/getCourierAppointmentV1")
    Observable<ResultEntityImpl<Object>> getCourierAppointmentV1(@Query("oid") String oid, @Query("mediaType") String mediaType, @Query("fromWhere") String fromWhere);

    /**
     * GET with name, key and page, where page is a String here rather than an int; raw JSON reply.
     */
    @GET("app/getCourierInfoByKeys")
    Observable<JsonObject> getCourierInfoByKeys(@Query("name") String name, @Query("key") String key, @Query("page") String page);

    /**
     * GET with an int type, payload typed as Object.
     */
    @GET("app/getCreditInfo")
    Observable<ResultEntityImpl<Object>> getCreditInfo(@Query("type") int type);

    /**
     * GET with id, payload typed as Object; loadCustomerService is the parameterless call on
     * another path.
     */
    @GET("app/getCustomerService")
    Observable<ResultEntityImpl<Object>> getCustomerService(@Query("id") String id);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getDefaultContract")
    Observable<JsonObject> getDefaultContract();

    /**
     * GET with ints p0 and p1, both always sent, payload typed as Object.
     */
    @GET("app/getDefaultHomepage")
    Observable<ResultEntityImpl<Object>> getDefaultHomepage(@Query("p0") int p0, @Query("p1") int p1);

    /**
     * GET with one value under the key a, raw JSON reply.
     */
    @GET("app/getDetail")
    Observable<JsonObject> getDetail(@Query("a") String a);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getDiscountDetail")
    Observable<ResultEntityImpl<Object>> getDiscountDetail(@Query("first") String first, @Query("second") String second);

    /**
     * GET of nineteen query keys, most named by position (p5 to p14, first to fourth) rather than
     * meaning; page and pageSize are ints and always sent, each null String is left out. Raw JSON
     * reply.
     */
    @GET("app/getDiyProductList")
    Observable<JsonObject> getDiyProductList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("stockSort") String stockSort, @Query("sortWay") String sortWay, @Query("whereType") String whereType, @Query("p5") String p5, @Query("p6") String p6, @Query("p7") String p7, @Query("diySeat") String diySeat, @Query("p9") String p9, @Query("p10") String p10, @Query("p11") String p11, @Query("p12") String p12, @Query("p13") String p13, @Query("p14") String p14, @Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("fourth") String fourth);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getExpressForm")
    Observable<ResultEntityImpl<Object>> getExpressForm(@Query("uid") String uid);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getExpressInfo")
    Observable<ResultEntityImpl<Object>> getExpressInfo(@Query("first") String first, @Query("second") String second);

    /**
     * GET with orderId and type, raw JSON reply.
     */
    @GET("app/getExpressTrace")
    Observable<JsonObject> getExpressTrace(@Query("orderId") String orderId, @Query("type") String type);

    /**
     * GET with id and int paging, status-only; getFollowList sends the same keys to another path
     * with an Object payload.
     */
    @GET("app/getFanList")
    Observable<ResultEntity> getFanList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getFaultInfo")
    Observable<ResultEntityImpl<Object>> getFaultInfo(@Query("first") String first, @Query("second") String second);

    /**
     * Parameterless GET whose payload is a String; any list inside it is decoded by the caller.
     */
    @GET("app/getFavorites")
    Observable<ResultEntityImpl<String>> getFavorites();

    /**
     * GET with twenty-two positional query keys; the ints page, pageSize, p4, p5 and p9 are always
     * sent, every other argument is dropped when null. Keep argument order aligned with the keys
     * when calling.
     */
    @GET("app/getFeedbackList")
    Observable<ResultEntityImpl<Object>> getFeedbackList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("p2") String p2, @Query("p3") String p3, @Query("p4") int p4, @Query("p5") int p5, @Query("p6") String p6, @Query("p7") String p7, @Query("p8") String p8, @Query("p9") int p9, @Query("p10") String p10, @Query("p11") String p11, @Query("p12") String p12, @Query("p13") String p13, @Query("p14") String p14, @Query("p15") String p15, @Query("p16") String p16, @Query("p17") String p17, @Query("p18") String p18, @Query("p19") String p19, @Query("p20") String p20, @Query("id") String id);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getFeedbackStatus")
    Observable<ResultEntityImpl<Object>> getFeedbackStatus();

    /**
     * GET on app/getFilteredProductList with boxed paging (null omits it), fourteen keys named
     * first through fourteenth, and every params entry appended; a null map or value makes
     * Retrofit throw.
     */
    @GET("app/getFilteredProductList")
    Observable<ResultEntityImpl<Object>> getFilteredProductList(@Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("type") Integer type, @Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("fourth") String fourth, @Query("fifth") String fifth, @Query("sixth") String sixth, @Query("seventh") String seventh, @Query("eighth") String eighth, @Query("ninth") String ninth, @Query("tenth") String tenth, @Query("eleventh") String eleventh, @Query("twelfth") String twelfth, @Query("thirteenth") String thirteenth, @Query("fourteenth") String fourteenth, @QueryMap Map<String, String> params);

    /**
     * Overload with the same name on the v1 productList path, sending exactly getProductListV1's
     * keys; Java picks between the two by argument types.
     */
    @GET("ms/productlist/v1/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getFilteredProductList(@Query("page") int page, @Query("count") int count, @Query("stockFirst") String stockFirst, @Query("order") String order, @Query("showContent") int showContent, @Query("isShortlist") int isShortlist, @Query("searchKey") String searchKey, @Query("category_id") int categoryId, @Query("size[]") List<String> sizes, @Query("type_id[]") List<String> typeIds, @Query("scene[]") List<String> scenes, @Query("filterId[]") List<String> filterIds, @Query("tagId[]") List<String> tagIds, @Query("color_id[]") List<String> colorIds, @Query("season[]") List<String> seasons, @Query("slots") String slots, @Query("dislikeTags") String dislikeTags, @Query("defectIds") String defectIds, @Query("categoryListTag") String categoryListTag);

    /**
     * GET whose first key is page0, not page; pageSize is an int and always sent. Raw JSON reply.
     */
    @GET("app/getFilteredProducts")
    Observable<JsonObject> getFilteredProducts(@Query("page0") int page0, @Query("pageSize") int pageSize, @Query("code") String code, @Query("p3") String p3, @Query("p4") String p4, @Query("p5") String p5, @Query("p6") String p6, @Query("p7") String p7, @Query("p8") String p8, @Query("p9") String p9, @Query("p10") String p10, @Query("p11") String p11, @Query("category") String category, @Query("label") String label, @Query("p14") String p14, @Query("p15") String p15, @Query("p16") String p16, @Query("p17") String p17, @Query("p18") String p18);

    /**
     * GET with id and int paging, payload typed as Object.
     */
    @GET("app/getFollowList")
    Observable<ResultEntityImpl<Object>> getFollowList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with uid, rentId and address, payload typed as Object.
     */
    @GET("app/getFreeTryConfirm")
    Observable<ResultEntityImpl<Object>> getFreeTryConfirm(@Query("uid") String uid, @Query("rentId") String rentId, @Query("address") String address);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getFreeTryInfo")
    Observable<ResultEntityImpl<Object>> getFreeTryInfo(@Query("uid") String uid);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getFreeTryStatus")
    Observable<ResultEntityImpl<Object>> getFreeTryStatus(@Query("first") String first, @Query("second") String second);

    /**
     * GET mixing scalars and two lists: size and product expand into repeated size[] and product[]
     * pairs, while id and page are ints and always sent.
     */
    @GET("app/getFullDressList")
    Observable<ResultEntityImpl<Object>> getFullDressList(@Query("id") int id, @Query("page") int page, @Query("p2") String p2, @Query("filter") String filter, @Query("rentDate") String rentDate, @Query("size[]") List<String> size, @Query("product[]") List<String> product, @Query("p7") String p7);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getGiftCount")
    Observable<ResultEntityImpl<Object>> getGiftCount();

    /**
     * GET with a boxed type, omitted when null; read into GoldProductBean like getColdProductList.
     */
    @GET("app/getGoldProducts")
    Observable<ResultEntityImpl<GoldProductBean>> getGoldProducts(@Query("type") Integer type);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getGownAvailability")
    Observable<JsonObject> getGownAvailability();

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getGowns")
    Observable<JsonObject> getGowns();

    /**
     * GET with an int productId and three generic keys p1 to p3, payload typed as Object.
     */
    @GET("app/getHomeListV3")
    Observable<ResultEntityImpl<Object>> getHomeListV3(@Query("productId") int productId, @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3);

    /**
     * GET with one value under the key a, raw JSON reply.
     */
    @GET("app/getHomePageList")
    Observable<JsonObject> getHomePageList(@Query("a") String a);

    /**
     * GET with ints userId and page, always sent, payload typed as Object; the typed home
     * recommendation is getHomeRecommend on another path.
     */
    @GET("app/getHomepageRecommend")
    Observable<ResultEntityImpl<Object>> getHomepageRecommend(@Query("userId") int userId, @Query("page") int page);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getHotSearch")
    Observable<ResultEntityImpl<Object>> getHotSearch();

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getHotWords")
    Observable<ResultEntityImpl<Object>> getHotWords();

    /**
     * GET with imageBelongClass, payload typed as Object.
     */
    @GET("app/getImageBackground")
    Observable<ResultEntityImpl<Object>> getImageBackground(@Query("imageBelongClass") String imageBelongClass);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getInstantRecords")
    Observable<JsonObject> getInstantRecords();

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getInviteInfo")
    Observable<ResultEntityImpl<Object>> getInviteInfo();

    /**
     * GET with id, an int sort, pNum and tags; raw JSON reply.
     */
    @GET("app/getItemsByCode")
    Observable<JsonObject> getItemsByCode(@Query("id") String id, @Query("sort") int sort, @Query("pNum") String pNum, @Query("tags") String tags);

    /**
     * GET with recommendId, productId and choice; raw JSON reply.
     */
    @GET("app/getItemsByIds")
    Observable<JsonObject> getItemsByIds(@Query("recommendId") String recommendId, @Query("productId") String productId, @Query("choice") String choice);

    /**
     * GET with id, int sort, pNum, filter and method, payload typed as Object.
     */
    @GET("app/getItemsByParams")
    Observable<ResultEntityImpl<Object>> getItemsByParams(@Query("id") String id, @Query("sort") int sort, @Query("pNum") String pNum, @Query("filter") String filter, @Query("method") String method);

    /**
     * GET where index and count are Strings, so the caller formats the numbers; raw JSON reply.
     */
    @GET("app/getJsonPage")
    Observable<JsonObject> getJsonPage(@Query("index") String index, @Query("tag") String tag, @Query("count") String count);

    /**
     * GET with int paging and keyword, payload typed as Object.
     */
    @GET("app/getKeywordPage")
    Observable<ResultEntityImpl<Object>> getKeywordPage(@Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * GET with an int type; the payload is read into GownDepositRefundListBean, the same bean
     * getGownDepositRefundList returns.
     */
    @GET("app/getLevelInfo")
    Observable<ResultEntityImpl<GownDepositRefundListBean>> getLevelInfo(@Query("type") int type);

    /**
     * GET with id and an int type, payload typed as Object.
     */
    @GET("app/getLikeStatus")
    Observable<ResultEntityImpl<Object>> getLikeStatus(@Query("id") String id, @Query("type") int type);

    /**
     * GET with the keys first, second and p2, payload typed as Object.
     */
    @GET("app/getLineInfo")
    Observable<ResultEntityImpl<Object>> getLineInfo(@Query("first") String first, @Query("second") String second, @Query("p2") String p2);

    /**
     * GET with an int id, always sent, payload typed as Object.
     */
    @GET("app/getLiveDetail")
    Observable<ResultEntityImpl<Object>> getLiveDetail(@Query("id") int id);

    /**
     * GET with an int id and a String type, payload typed as Object.
     */
    @GET("app/getLiveProducts")
    Observable<ResultEntityImpl<Object>> getLiveProducts(@Query("id") int id, @Query("type") String type);

    /**
     * GET with liveRoomId, payload typed as Object.
     */
    @GET("app/getLiveReplay")
    Observable<ResultEntityImpl<Object>> getLiveReplay(@Query("liveRoomId") String liveRoomId);

    /**
     * GET with liveRoomId, payload typed as Object.
     */
    @GET("app/getLiveRoomDetail")
    Observable<ResultEntityImpl<Object>> getLiveRoomDetail(@Query("liveRoomId") String liveRoomId);

    /**
     * GET with liveRoomId, payload typed as Object.
     */
    @GET("app/getLiveRoomProducts")
    Observable<ResultEntityImpl<Object>> getLiveRoomProducts(@Query("liveRoomId") String liveRoomId);

    /**
     * GET with liveRoomId, payload typed as Object.
     */
    @GET("app/getLiveStatus")
    Observable<ResultEntityImpl<Object>> getLiveStatus(@Query("liveRoomId") String liveRoomId);

    /**
     * GET with orderId whose payload is a boxed Boolean, so a missing value arrives as null.
     */
    @GET("app/getLogistics")
    Observable<ResultEntityImpl<Boolean>> getLogistics(@Query("orderId") String orderId);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getLogisticsInfo")
    Observable<JsonObject> getLogisticsInfo();

    /**
     * Parameterless GET, payload typed as Object; getMemberDetail reads the typed
     * MemberContractBean from ms/user/v1/memberContract.
     */
    @GET("app/getMemberContract")
    Observable<ResultEntityImpl<Object>> getMemberContract();

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getMemberInfo")
    Observable<ResultEntityImpl<Object>> getMemberInfo();

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getMerchantDetail")
    Observable<ResultEntityImpl<Object>> getMerchantDetail(@Query("id") String id);

    /**
     * GET with an int page, payload typed as Object.
     */
    @GET("app/getMessageList")
    Observable<ResultEntityImpl<Object>> getMessageList(@Query("page") int page);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getMyComments")
    Observable<ResultEntityImpl<Object>> getMyComments();

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getMyOrderList")
    Observable<JsonObject> getMyOrderList();

    /**
     * GET with an int clean, always sent, payload typed as Object; myPage reads the typed
     * MyPageBean elsewhere.
     */
    @GET("app/getMyPage")
    Observable<ResultEntityImpl<Object>> getMyPage(@Query("clean") int clean);

    /**
     * GET with one value under the key c, status-only.
     */
    @GET("app/getNotice")
    Observable<ResultEntity> getNotice(@Query("c") String c);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getNoticeText")
    Observable<ResultEntity> getNoticeText();

    /**
     * GET with an int orderId, always sent, and a String number; status-only.
     */
    @GET("app/getOrder")
    Observable<ResultEntity> getOrder(@Query("orderId") int orderId, @Query("number") String number);

    /**
     * GET with the keys first and second, raw JSON reply.
     */
    @GET("app/getOrderDetailUrl")
    Observable<JsonObject> getOrderDetailUrl(@Query("first") String first, @Query("second") String second);

    /**
     * GET with orderNo, payload typed as Object.
     */
    @GET("app/getOrderDetailV2")
    Observable<ResultEntityImpl<Object>> getOrderDetailV2(@Query("orderNo") String orderNo);

    /**
     * GET with name, raw JSON reply.
     */
    @GET("app/getOrderFeedback")
    Observable<JsonObject> getOrderFeedback(@Query("name") String name);

    /**
     * GET with orderNo, payload typed as Object.
     */
    @GET("app/getOrderFeedbackProducts")
    Observable<ResultEntityImpl<Object>> getOrderFeedbackProducts(@Query("orderNo") String orderNo);

    /**
     * GET with type whose payload is read into CustomizedFilterBean, the filter bean
     * getProductFilters also uses.
     */
    @GET("app/getOrderList")
    Observable<ResultEntityImpl<CustomizedFilterBean>> getOrderList(@Query("type") String type);

    /**
     * GET with oid and source, payload typed as Object.
     */
    @GET("app/getOrderListUsing")
    Observable<ResultEntityImpl<Object>> getOrderListUsing(@Query("oid") String oid, @Query("source") String source);

    /**
     * GET with the key p0 and type, payload typed as Object.
     */
    @GET("app/getOrderListV2")
    Observable<ResultEntityImpl<Object>> getOrderListV2(@Query("p0") String p0, @Query("type") String type);

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getOrderPayInfo")
    Observable<ResultEntityImpl<Object>> getOrderPayInfo(@Query("id") String id);

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getOrderPreview")
    Observable<ResultEntityImpl<Object>> getOrderPreview(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getOrderRefundInfo")
    Observable<ResultEntityImpl<Object>> getOrderRefundInfo(@Query("id") String id);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getOrderReview")
    Observable<ResultEntityImpl<Object>> getOrderReview();

    /**
     * GET with orderId, status-only.
     */
    @GET("app/getOrderStatus")
    Observable<ResultEntity> getOrderStatus(@Query("orderId") String orderId);

    /**
     * GET with orderId, raw JSON reply.
     */
    @GET("app/getOrderStatusInfo")
    Observable<JsonObject> getOrderStatusInfo(@Query("orderId") String orderId);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getOrderTrace")
    Observable<ResultEntityImpl<Object>> getOrderTrace(@Query("first") String first, @Query("second") String second);

    /**
     * GET with int page and pageSize, always sent, payload typed as Object.
     */
    @GET("app/getPagedMessages")
    Observable<ResultEntityImpl<Object>> getPagedMessages(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with boxed p0 and p1, dropped when null, payload typed as Object.
     */
    @GET("app/getPagedNotices")
    Observable<ResultEntityImpl<Object>> getPagedNotices(@Query("p0") Integer p0, @Query("p1") Integer p1);

    /**
     * GET with int paging, payload typed as Object.
     */
    @GET("app/getPagedOrders")
    Observable<ResultEntityImpl<Object>> getPagedOrders(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with boxed paging, dropped when null, payload typed as Object.
     */
    @GET("app/getPagedRecords")
    Observable<ResultEntityImpl<Object>> getPagedRecords(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * GET with type and an int amount; as an int the amount has no fractional part, so any unit
     * conversion happens before the call.
     */
    @GET("app/getPayInfo")
    Observable<JsonObject> getPayInfo(@Query("type") String type, @Query("amount") int amount);

    /**
     * GET with type, int amount and the keys first and second; raw JSON reply.
     */
    @GET("app/getPayParams")
    Observable<JsonObject> getPayParams(@Query("type") String type, @Query("amount") int amount, @Query("first") String first, @Query("second") String second);

    /**
     * GET with uniqueCode, raw JSON reply.
     */
    @GET("app/getPayResult")
    Observable<JsonObject> getPayResult(@Query("uniqueCode") String uniqueCode);

    /**
     * GET with name and the int keys a and b, always sent; read into PersonLookBean.
     */
    @GET("app/getPersonLook")
    Observable<ResultEntityImpl<PersonLookBean>> getPersonLook(@Query("name") String name, @Query("a") int a, @Query("b") int b);

    /**
     * GET with an int type, payload typed as Object.
     */
    @GET("app/getPointDetail")
    Observable<ResultEntityImpl<Object>> getPointDetail(@Query("type") int type);

    /**
     * GET with an int page whose payload is read into ReparationDetailListBean.
     */
    @GET("app/getPointRecords")
    Observable<ResultEntityImpl<ReparationDetailListBean>> getPointRecords(@Query("page") int page);

    /**
     * GET with id, payload read into ToastShowBeanWrapper.
     */
    @GET("app/getPointToast")
    Observable<ResultEntityImpl<ToastShowBeanWrapper>> getPointToast(@Query("id") String id);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getPosterInfo")
    Observable<ResultEntityImpl<Object>> getPosterInfo(@Query("first") String first, @Query("second") String second);

    /**
     * GET with actype, pid and productType, payload typed as Object.
     */
    @GET("app/getPostingPage")
    Observable<ResultEntityImpl<Object>> getPostingPage(@Query("actype") String actype, @Query("pid") String pid, @Query("productType") String productType);

    /**
     * GET with brandId and brandName, status-only.
     */
    @GET("app/getPrice")
    Observable<ResultEntity> getPrice(@Query("brandId") String brandId, @Query("brandName") String brandName);

    /**
     * GET with id, min and max as Strings and an int type, always sent; payload typed as Object.
     */
    @GET("app/getPriceRangeList")
    Observable<ResultEntityImpl<Object>> getPriceRangeList(@Query("id") String id, @Query("min") String min, @Query("max") String max, @Query("type") int type);

    /**
     * Parameterless overload of getProductDetail, status-only; the two-argument overload uses
     * another path and returns an Object payload.
     */
    @GET("app/getProductDetailMessage")
    Observable<ResultEntity> getProductDetail();

    /**
     * Overload taking oid and spoid; Java picks it over the parameterless one by arity.
     */
    @GET("app/getProductDetailByOrder")
    Observable<ResultEntityImpl<Object>> getProductDetail(@Query("oid") String oid, @Query("spoid") String spoid);

    /**
     * GET with ints id and page and a String replaceId, payload typed as Object.
     */
    @GET("app/getProductList")
    Observable<ResultEntityImpl<Object>> getProductList(@Query("id") int id, @Query("page") int page, @Query("replaceId") String replaceId);

    /**
     * GET with nineteen query keys; id and page are ints and always sent, the rest are Strings
     * dropped when null. Raw JSON reply.
     */
    @GET("app/getProductPage")
    Observable<JsonObject> getProductPage(@Query("id") int id, @Query("page") int page, @Query("color") String color, @Query("productId") String productId, @Query("productName") String productName, @Query("p5") String p5, @Query("p6") String p6, @Query("p7") String p7, @Query("stock") String stock, @Query("p9") String p9, @Query("p10") String p10, @Query("p11") String p11, @Query("p12") String p12, @Query("p13") String p13, @Query("p14") String p14, @Query("reGetFirst") String reGetFirst, @Query("size") String size, @Query("product") String product, @Query("keywords") String keywords);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getProductQuestions")
    Observable<ResultEntityImpl<Object>> getProductQuestions();

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getProductRentInfo")
    Observable<ResultEntityImpl<Object>> getProductRentInfo(@Query("id") String id);

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getProductSaleInfo")
    Observable<ResultEntityImpl<Object>> getProductSaleInfo(@Query("id") String id);

    /**
     * GET with productId, raw JSON reply.
     */
    @GET("app/getProductShareRecord")
    Observable<JsonObject> getProductShareRecord(@Query("productId") String productId);

    /**
     * GET with id, payload typed as Object.
     */
    @GET("app/getProductSizeInfo")
    Observable<ResultEntityImpl<Object>> getProductSizeInfo(@Query("id") String id);

    /**
     * GET with productId, payload typed as Object.
     */
    @GET("app/getProductStock")
    Observable<ResultEntityImpl<Object>> getProductStock(@Query("productId") String productId);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getProductsA")
    Observable<ResultEntityImpl<Object>> getProductsA();

    /**
     * GET with key, raw JSON reply; the plain variant returns an Object payload instead.
     */
    @GET("app/getProductsAByKey")
    Observable<JsonObject> getProductsAByKey(@Query("key") String key);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getProductsB")
    Observable<ResultEntityImpl<Object>> getProductsB();

    /**
     * Each element of pids becomes its own pids[] pair, e.g. ["1","2"] gives pids[]=1&pids[]=2.
     */
    @GET("app/getProductsByIds")
    Observable<ResultEntityImpl<Object>> getProductsByIds(@Query("pids[]") List<String> pids);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getProductsC")
    Observable<JsonObject> getProductsC();

    /**
     * GET with key, payload typed as Object.
     */
    @GET("app/getProductsCByKey")
    Observable<ResultEntityImpl<Object>> getProductsCByKey(@Query("key") String key);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getProductsD")
    Observable<ResultEntityImpl<Object>> getProductsD();

    /**
     * GET with key, raw JSON reply.
     */
    @GET("app/getProductsDByKey")
    Observable<JsonObject> getProductsDByKey(@Query("key") String key);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getPromotionConfig")
    Observable<ResultEntityImpl<Object>> getPromotionConfig();

    /**
     * GET mixing fixed keys and a params map positioned before fourth and fifth; the map's pairs
     * are appended wherever it sits, and a null map or value throws.
     */
    @GET("app/getPromotionProductList")
    Observable<ResultEntityImpl<Object>> getPromotionProductList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize, @Query("first") String first, @Query("p4") String p4, @Query("second") String second, @Query("third") String third, @QueryMap Map<String, String> params, @Query("fourth") String fourth, @Query("fifth") String fifth);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getProvinces")
    Observable<JsonObject> getProvinces();

    /**
     * GET with one value under the key b, status-only.
     */
    @GET("app/getQuestion")
    Observable<ResultEntity> getQuestion(@Query("b") String b);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getQuestionList")
    Observable<ResultEntityImpl<Object>> getQuestionList();

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getQuestionState")
    Observable<ResultEntityImpl<Object>> getQuestionState();

    /**
     * Parameterless GET, payload typed as Object; loadRadioShortList on another path reads
     * ShortListV2ResultBean.
     */
    @GET("app/getRadioShortList")
    Observable<ResultEntityImpl<Object>> getRadioShortList();

    /**
     * GET with tag, status-only.
     */
    @GET("app/getRank")
    Observable<ResultEntity> getRank(@Query("tag") String tag);

    /**
     * GET with brand, status-only.
     */
    @GET("app/getRecommend")
    Observable<ResultEntity> getRecommend(@Query("brand") String brand);

    /**
     * GET with an int productId and three String filters, payload typed as Object.
     */
    @GET("app/getRecommendFeed")
    Observable<ResultEntityImpl<Object>> getRecommendFeed(@Query("productId") int productId, @Query("productListType") String productListType, @Query("dislikeTags") String dislikeTags, @Query("defectIds") String defectIds);

    /**
     * GET with an int page and generic keys p1 to p3, payload typed as Object.
     */
    @GET("app/getRecommendFeedList")
    Observable<ResultEntityImpl<Object>> getRecommendFeedList(@Query("page") int page, @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getRefund")
    Observable<ResultEntity> getRefund();

    /**
     * Despite its name this is a form POST to user/followBrand with the same two fields as
     * followBrand, so calling it changes the follow state.
     */
    @FormUrlEncoded
    @POST("user/followBrand")
    Observable<ResultEntity> getRelated(@Field("brandId") String brandId, @Field("isFollow") String isFollow);

    /**
     * Parameterless GET whose payload is a List of String.
     */
    @GET("app/getRemoteStrings")
    Observable<ResultEntityImpl<List<String>>> getRemoteStrings();

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getRenewInfo")
    Observable<ResultEntityImpl<Object>> getRenewInfo(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getRenewPrice")
    Observable<ResultEntityImpl<Object>> getRenewPrice(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with uid and rentId, raw JSON reply.
     */
    @GET("app/getRentAgreement")
    Observable<JsonObject> getRentAgreement(@Query("uid") String uid, @Query("rentId") String rentId);

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getRentCheck")
    Observable<ResultEntityImpl<Object>> getRentCheck(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getRentPrice")
    Observable<ResultEntityImpl<Object>> getRentPrice(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with orderNo, payload typed as Object.
     */
    @GET("app/getRepairInfo")
    Observable<ResultEntityImpl<Object>> getRepairInfo(@Query("orderNo") String orderNo);

    /**
     * GET with id, type and an int page, payload typed as Object.
     */
    @GET("app/getReplyList")
    Observable<ResultEntityImpl<Object>> getReplyList(@Query("id") String id, @Query("type") String type, @Query("page") int page);

    /**
     * GET with orderId and state, payload typed as Object.
     */
    @GET("app/getReturnCheck")
    Observable<ResultEntityImpl<Object>> getReturnCheck(@Query("orderId") String orderId, @Query("state") String state);

    /**
     * GET whose five values go under first, second, third, p3 and fourth; p3 sits between third
     * and fourth, so take care with argument order.
     */
    @GET("app/getReturnPostage")
    Observable<ResultEntityImpl<Object>> getReturnPostage(@Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("p3") String p3, @Query("fourth") String fourth);

    /**
     * GET with id, type and int paging, payload typed as Object.
     */
    @GET("app/getReviewList")
    Observable<ResultEntityImpl<Object>> getReviewList(@Query("id") String id, @Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with seven String keys, each dropped when null; payload typed as Object.
     */
    @GET("app/getSaleOrder")
    Observable<ResultEntityImpl<Object>> getSaleOrder(@Query("orderType") String orderType, @Query("productId") String productId, @Query("productCode") String productCode, @Query("replaceId") String replaceId, @Query("option") String option, @Query("contactWay") String contactWay, @Query("address") String address);

    /**
     * GET with the keys first, second and third, payload typed as Object.
     */
    @GET("app/getSaleOrderPreview")
    Observable<ResultEntityImpl<Object>> getSaleOrderPreview(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * GET with five positional keys first to fifth, raw JSON reply.
     */
    @GET("app/getSaleProduct")
    Observable<JsonObject> getSaleProduct(@Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("fourth") String fourth, @Query("fifth") String fifth);

    /**
     * GET with fixed keys around a map; the map's pairs are added to the query alongside
     * stockFirst and size, and the map must be non-null with no null values.
     */
    @GET("app/getSaleProducts")
    Observable<ResultEntityImpl<Object>> getSaleProducts(@Query("source") String source, @Query("page") int page, @Query("pageSize") int pageSize, @Query("contactWay") String contactWay, @Query("productListType") String productListType, @Query("filters") String filters, @Query("sort") String sort, @QueryMap Map<String, String> map, @Query("stockFirst") String stockFirst, @Query("size") String size);

    /**
     * GET with id and p1 whose payload is read into OrderCourierInfoBean.
     */
    @GET("app/getSellerProfile")
    Observable<ResultEntityImpl<OrderCourierInfoBean>> getSellerProfile(@Query("id") String id, @Query("p1") String p1);

    /**
     * GET with id, type, a boxed page (omitted when null) and extra; payload typed as Object.
     */
    @GET("app/getShareList")
    Observable<ResultEntityImpl<Object>> getShareList(@Query("id") String id, @Query("type") String type, @Query("page") Integer page, @Query("extra") String extra);

    /**
     * GET with imageId and int paging, payload typed as Object.
     */
    @GET("app/getSharePhotoLikeUsers")
    Observable<ResultEntityImpl<Object>> getSharePhotoLikeUsers(@Query("imageId") String imageId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with shopId, payload typed as Object.
     */
    @GET("app/getShopDetail")
    Observable<ResultEntityImpl<Object>> getShopDetail(@Query("shopId") String shopId);

    /**
     * GET with ints sort, order and pageNum always sent, several String keys, and the tags map
     * appended; a null map or value throws.
     */
    @GET("app/getShortList")
    Observable<ResultEntityImpl<Object>> getShortList(@Query("sort") int sort, @Query("order") int order, @Query("productType") String productType, @Query("stockFirst") String stockFirst, @Query("reGetFirst") String reGetFirst, @Query("size") String size, @Query("filter") String filter, @Query("tag") String tag, @Query("pageNum") int pageNum, @Query("p9") String p9, @QueryMap Map<String, String> tags);

    /**
     * GET with ten keys named p0 to p9 except typeId; the int ones are always sent, so 0 still
     * appears in the URL.
     */
    @GET("app/getShortListByType")
    Observable<ResultEntityImpl<Object>> getShortListByType(@Query("p0") int p0, @Query("p1") int p1, @Query("typeId") String typeId, @Query("p3") String p3, @Query("p4") int p4, @Query("p5") int p5, @Query("p6") String p6, @Query("p7") int p7, @Query("p8") int p8, @Query("p9") String p9);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getSignInfo")
    Observable<ResultEntityImpl<Object>> getSignInfo();

    /**
     * GET with productIds as one joined String, keywords and productListType; payload typed as
     * Object.
     */
    @GET("app/getSimilarItems")
    Observable<ResultEntityImpl<Object>> getSimilarItems(@Query("productIds") String productIds, @Query("keywords") String keywords, @Query("productListType") String productListType);

    /**
     * GET with the keys first to third and a boxed type, omitted when null.
     */
    @GET("app/getSimilarStyles")
    Observable<ResultEntityImpl<Object>> getSimilarStyles(@Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("type") Integer type);

    /**
     * GET with four positional keys, payload typed as Object.
     */
    @GET("app/getSizeChart")
    Observable<ResultEntityImpl<Object>> getSizeChart(@Query("first") String first, @Query("second") String second, @Query("third") String third, @Query("fourth") String fourth);

    /**
     * GET with id, three boxed Integers (each omitted when null) and three Strings; read into
     * CustomizedFilterBean.
     */
    @GET("app/getSizeRecommend")
    Observable<ResultEntityImpl<CustomizedFilterBean>> getSizeRecommend(@Query("id") String id, @Query("first") Integer first, @Query("second") Integer second, @Query("third") Integer third, @Query("type") String type, @Query("fourth") String fourth, @Query("fifth") String fifth);

    /**
     * Parameterless GET whose payload is a String.
     */
    @GET("app/getStamps")
    Observable<ResultEntityImpl<String>> getStamps();

    /**
     * GET with the keys first, second and third, raw JSON reply.
     */
    @GET("app/getStockId")
    Observable<JsonObject> getStockId(@Query("first") String first, @Query("second") String second, @Query("third") String third);

    /**
     * Third name for the product/productRoute request, identical to getProductRoute and
     * searchProductRoute.
     */
    @GET("product/productRoute")
    Observable<JsonObject> getStore(@Query("searchKey") String searchKey);

    /**
     * GET with id, type and an int page, payload typed as Object.
     */
    @GET("app/getStyleProducts")
    Observable<ResultEntityImpl<Object>> getStyleProducts(@Query("id") String id, @Query("type") String type, @Query("page") int page);

    /**
     * GET with one value under the key a, raw JSON reply.
     */
    @GET("app/getSubWishlistName")
    Observable<JsonObject> getSubWishlistName(@Query("a") String a);

    /**
     * GET with keys a, b and name, raw JSON reply.
     */
    @GET("app/getSum")
    Observable<JsonObject> getSum(@Query("a") String a, @Query("b") String b, @Query("name") String name);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getSwitchConfig")
    Observable<JsonObject> getSwitchConfig();

    /**
     * GET with a boxed type (null omits it) whose payload is read into FavorStyleBean.
     */
    @GET("app/getTaskInfo")
    Observable<ResultEntityImpl<FavorStyleBean>> getTaskInfo(@Query("type") Integer type);

    /**
     * GET with an int type, payload typed as Object.
     */
    @GET("app/getTaskList")
    Observable<ResultEntityImpl<Object>> getTaskList(@Query("type") int type);

    /**
     * GET with the keys first and second, payload typed as Object.
     */
    @GET("app/getThreadList")
    Observable<ResultEntityImpl<Object>> getThreadList(@Query("first") String first, @Query("second") String second);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/getTokenInfo")
    Observable<ResultEntityImpl<Object>> getTokenInfo();

    /**
     * GET with topicId whose payload is read into ConsignOrderDetailResultBean, not the
     * TopicDetailPageBean of getTopicDetailPage.
     */
    @GET("app/getTopicDetail")
    Observable<ResultEntityImpl<ConsignOrderDetailResultBean>> getTopicDetail(@Query("topicId") String topicId);

    /**
     * GET with id and int paging whose payload is a String.
     */
    @GET("app/getTopicProducts")
    Observable<ResultEntityImpl<String>> getTopicProducts(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with an int limit, payload typed as Object.
     */
    @GET("app/getTransactionRecord")
    Observable<ResultEntityImpl<Object>> getTransactionRecord(@Query("limit") int limit);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getTryExtension")
    Observable<ResultEntityImpl<Object>> getTryExtension(@Query("uid") String uid);

    /**
     * GET with a boxed typeId (omitted when null) and two ints always sent.
     */
    @GET("app/getTypeRecommend")
    Observable<ResultEntityImpl<Object>> getTypeRecommend(@Query("typeId") Integer typeId, @Query("typeClickRate") int typeClickRate, @Query("typeClickTime") int typeClickTime);

    /**
     * GET with type, int paging and an int source, payload typed as Object.
     */
    @GET("app/getTypedPage")
    Observable<ResultEntityImpl<Object>> getTypedPage(@Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize, @Query("source") int source);

    /**
     * GET with a long time, always sent, status-only.
     */
    @GET("app/getUpdateInfo")
    Observable<ResultEntity> getUpdateInfo(@Query("time") long time);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getUserCoupons")
    Observable<ResultEntityImpl<Object>> getUserCoupons(@Query("uid") String uid);

    /**
     * Parameterless GET with a raw JSON reply.
     */
    @GET("app/getUserLoanId")
    Observable<JsonObject> getUserLoanId();

    /**
     * GET with the same twenty generic keys as getFeedbackList but led by orderId and page and
     * ending in rPage; ints are always sent, Strings dropped when null.
     */
    @GET("app/getUserOrderFeedback")
    Observable<ResultEntityImpl<Object>> getUserOrderFeedback(@Query("orderId") int orderId, @Query("page") int page, @Query("p2") String p2, @Query("p3") String p3, @Query("p4") int p4, @Query("p5") int p5, @Query("p6") String p6, @Query("p7") String p7, @Query("p8") String p8, @Query("p9") int p9, @Query("p10") String p10, @Query("p11") String p11, @Query("p12") String p12, @Query("p13") String p13, @Query("p14") String p14, @Query("p15") String p15, @Query("p16") String p16, @Query("p17") String p17, @Query("p18") String p18, @Query("p19") String p19, @Query("p20") String p20, @Query("rPage") String rPage);

    /**
     * GET with id and int paging, payload typed as Object.
     */
    @GET("app/getUserPosts")
    Observable<ResultEntityImpl<Object>> getUserPosts(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * GET with uid, payload typed as Object.
     */
    @GET("app/getUserProfile")
    Observable<ResultEntityImpl<Object>> getUserProfile(@Query("uid") String uid);

    /**
     * GET with tag, pageSize and pageNum; note pageSize comes before pageNum in the argument list.
     */
    @GET("app/getUserSystemMessages")
    Observable<ResultEntityImpl<Object>> getUserSystemMessages(@Query("tag") String tag, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * GET with seven String filters, raw JSON reply; getValidCouponListByPayType is a separate
     * request on the coupon service path.
     */
    @GET("app/getValidCouponsByPayType")
    Observable<JsonObject> getValidCouponsByPayType(@Query("productIds") String productIds, @Query("payType") String payType, @Query("scenes") String scenes, @Query("actualPrice") String actualPrice, @Query("entry") String entry, @Query("cardNo") String cardNo, @Query("codeNo") String codeNo);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getVipInfo")
    Observable<ResultEntity> getVipInfo();

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/getWardrobeStatus")
    Observable<ResultEntity> getWardrobeStatus();

    /**
     * GET with uid and productId, payload typed as Object.
     */
    @GET("app/getWeddingDate")
    Observable<ResultEntityImpl<Object>> getWeddingDate(@Query("uid") String uid, @Query("productId") String productId);

    /**
     * GET with an int id, always sent, status-only.
     */
    @GET("app/getWithToken")
    Observable<ResultEntity> getWithToken(@Query("id") int id);

    /**
     * Form POST of tag with ints id and type always in the body; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/likeRecoTopic")
    Observable<JsonObject> likeRecoTopic(@Field("tag") String tag, @Field("id") int id, @Field("type") int type);

    /**
     * Form POST of phone and code, status-only, so no user bean comes back from it.
     */
    @FormUrlEncoded
    @POST("app/loginWithCode")
    Observable<ResultEntity> loginWithCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Form POST of an int id, status-only.
     */
    @FormUrlEncoded
    @POST("app/markMessageRead")
    Observable<ResultEntity> markMessageRead(@Field("id") int id);

    /**
     * Form POST of an int id with a raw JSON reply; productNotInterested is a GET on another path.
     */
    @FormUrlEncoded
    @POST("app/markProductNotInterested")
    Observable<JsonObject> markProductNotInterested(@Field("id") int id);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/openRedPacket")
    Observable<ResultEntityImpl<Object>> openRedPacket();

    /**
     * Form POST of twelve String fields, each dropped when null, including a password; raw JSON
     * reply.
     */
    @FormUrlEncoded
    @POST("app/placeDepositOrder")
    Observable<JsonObject> placeDepositOrder(@Field("oid") String oid, @Field("spOid") String spOid, @Field("reason") String reason, @Field("payMethodId") String payMethodId, @Field("password") String password, @Field("projectId") String projectId, @Field("projectMd5") String projectMd5, @Field("styleInfo") String styleInfo, @Field("styleExtra") String styleExtra, @Field("transportFee") String transportFee, @Field("cloudFee") String cloudFee, @Field("recieverId") String recieverId);

    /**
     * Form POST of deviceId and appVersion, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/postEvent")
    Observable<JsonObject> postEvent(@Field("deviceId") String deviceId, @Field("appVersion") String appVersion);

    /**
     * Not a URL-based call: url is posted as an ordinary form field to app/postUrl, followed by
     * every params entry; postToUrlForJson is the one that targets the URL itself.
     */
    @FormUrlEncoded
    @POST("app/postUrl")
    Observable<JsonObject> postUrl(@Field("url") String url, @FieldMap Map<String, String> params);

    /**
     * Form POST of aid alone, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/postUserComment")
    Observable<JsonObject> postUserComment(@Field("aid") String aid);

    /**
     * GET with orderNo and an int from, always sent; raw JSON reply.
     */
    @GET("app/queryByCode")
    Observable<JsonObject> queryByCode(@Query("orderNo") String orderNo, @Query("from") int from);

    /**
     * Form POST with one field under the key page, status-only.
     */
    @FormUrlEncoded
    @POST("app/removeItem")
    Observable<ResultEntity> removeItem(@Field("page") String page);

    /**
     * Form POST with keys first and second, status-only.
     */
    @FormUrlEncoded
    @POST("app/reportBrowse")
    Observable<ResultEntity> reportBrowse(@Field("first") String first, @Field("second") String second);

    /**
     * Identical to reportTransfer: the same path and the same three fields.
     */
    @FormUrlEncoded
    @POST("ms/analysis/v1/report")
    Observable<ResultEntity> reportClick(@Field("pid") String pid, @Field("path") String path, @Field("transferName") String transferName);

    /**
     * Form POST of an id alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/reportEvent")
    Observable<ResultEntity> reportEvent(@Field("id") String id);

    /**
     * Same request as reportUserError under another name.
     */
    @FormUrlEncoded
    @POST("app/reportUserError")
    Observable<ResultEntity> reportHttpExceptions(@Field("data") String data);

    /**
     * Form POST with keys first and second, status-only.
     */
    @FormUrlEncoded
    @POST("app/reportShareResult")
    Observable<ResultEntity> reportShareResult(@Field("first") String first, @Field("second") String second);

    /**
     * Form POST of id and tag with a raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/reportUserInfo")
    Observable<JsonObject> reportUserInfo(@Field("id") String id, @Field("tag") String tag);

    /**
     * Form POST of five strings with keys modify, address, region, reciever and p4; payload typed
     * as Object.
     */
    @FormUrlEncoded
    @POST("app/saveAddress")
    Observable<ResultEntityImpl<Object>> saveAddress(@Field("modify") String modify, @Field("address") String address, @Field("region") String region, @Field("reciever") String reciever, @Field("p4") String p4);

    /**
     * Form POST of contactWay and pushToken with an int os always sent; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/savePushInfo")
    Observable<JsonObject> savePushInfo(@Field("contactWay") String contactWay, @Field("pushToken") String pushToken, @Field("os") int os);

    /**
     * GET with from, pid and shopIds as one String; raw JSON reply.
     */
    @GET("app/searchAvailableStock")
    Observable<JsonObject> searchAvailableStock(@Query("from") String from, @Query("pid") String pid, @Query("shopIds") String shopIds);

    /**
     * GET with int paging, p2, url, and two lists expanded into repeated size[] and tag[] pairs;
     * payload typed as Object.
     */
    @GET("app/searchByPicture")
    Observable<ResultEntityImpl<Object>> searchByPicture(@Query("page") int page, @Query("pageSize") int pageSize, @Query("p2") String p2, @Query("url") String url, @Query("size[]") List<String> size, @Query("tag[]") List<String> tag);

    /**
     * Same product/productRoute request as getProductRoute and getStore.
     */
    @GET("product/productRoute")
    Observable<JsonObject> searchProductRoute(@Query("searchKey") String searchKey);

    /**
     * GET with int page, pageSize and host always sent, thirteen String keys and the tag map
     * appended; a null map or value throws.
     */
    @GET("app/searchProductsV3")
    Observable<ResultEntityImpl<Object>> searchProductsV3(@Query("page") int page, @Query("pageSize") int pageSize, @Query("host") int host, @Query("brandId") String brandId, @Query("typeId") String typeId, @Query("sceneId") String sceneId, @Query("size") String size, @Query("sizeGroup") String sizeGroup, @Query("customised") String customised, @Query("color") String color, @Query("stockFirst") String stockFirst, @Query("appointCode") String appointCode, @Query("seasonId") String seasonId, @Query("filterId") String filterId, @Query("tagId") String tagId, @Query("sort") String sort, @QueryMap Map<String, String> tag);

    /**
     * Form POST of levelId alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/sendPasswordVerification")
    Observable<ResultEntity> sendPasswordVerification(@Field("levelId") String levelId);

    /**
     * Form POST of key and phone with an int type that is always in the body; payload typed as
     * Object.
     */
    @FormUrlEncoded
    @POST("app/sendVerifyCodeByType")
    Observable<ResultEntityImpl<Object>> sendVerifyCode(@Field("key") String key, @Field("phone") String phone, @Field("type") int type);

    /**
     * Form POST of six positional keys first to sixth, payload typed as Object.
     */
    @FormUrlEncoded
    @POST("app/submitAddress")
    Observable<ResultEntityImpl<Object>> submitAddress(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth);

    /**
     * Form POST of questionId with answerList as one String, so answers are pre-joined.
     */
    @FormUrlEncoded
    @POST("app/submitAnswer")
    Observable<ResultEntity> submitAnswer(@Field("questionId") String questionId, @Field("answerList") String answerList);

    /**
     * Form POST of an avatar String; unlike modifyUserInfo it sends text fields, not a multipart
     * file.
     */
    @FormUrlEncoded
    @POST("app/submitAvatar")
    Observable<ResultEntity> submitAvatar(@Field("avatar") String avatar);

    /**
     * Form POST of six fields keyed a to f in argument order; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitBatch")
    Observable<JsonObject> submitBatch(@Field("a") String a, @Field("b") String b, @Field("c") String c, @Field("d") String d, @Field("e") String e, @Field("f") String f);

    /**
     * Form POST where each element of ids becomes a separate ids[] field, followed by keys first,
     * second, third, p4 and fourth.
     */
    @FormUrlEncoded
    @POST("app/submitBatchOrder")
    Observable<ResultEntityImpl<Object>> submitBatchOrder(@Field("ids[]") List<String> ids, @Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("p4") String p4, @Field("fourth") String fourth);

    /**
     * Form POST of twelve positional keys first to twelfth, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitBuyOrder")
    Observable<JsonObject> submitBuyOrder(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth, @Field("seventh") String seventh, @Field("eighth") String eighth, @Field("ninth") String ninth, @Field("tenth") String tenth, @Field("eleventh") String eleventh, @Field("twelfth") String twelfth);

    /**
     * Form POST of keys a, b and name, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitByName")
    Observable<ResultEntity> submitByName(@Field("a") String a, @Field("b") String b, @Field("name") String name);

    /**
     * Form POST of an id alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitCollection")
    Observable<ResultEntity> submitCollection(@Field("id") String id);

    /**
     * Form POST of six named fields including mobile, payload typed as Object.
     */
    @FormUrlEncoded
    @POST("app/submitComplaint")
    Observable<ResultEntityImpl<Object>> submitComplaint(@Field("uid") String uid, @Field("rentId") String rentId, @Field("productId") String productId, @Field("complaintId") String complaintId, @Field("mobile") String mobile, @Field("complaintRemark") String complaintRemark);

    /**
     * Form POST of six fields; submitOrderOptions sends the identical field set to a different
     * path.
     */
    @FormUrlEncoded
    @POST("app/submitCourierReservationMs")
    Observable<ResultEntityImpl<Object>> submitCourierReservationMs(@Field("oid") String oid, @Field("spOid") String spOid, @Field("reason") String reason, @Field("method") String method, @Field("defectInfo") String defectInfo, @Field("options") String options);

    /**
     * Form POST of name and keys a to f, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitDetail")
    Observable<JsonObject> submitDetail(@Field("name") String name, @Field("a") String a, @Field("b") String b, @Field("c") String c, @Field("d") String d, @Field("e") String e, @Field("f") String f);

    /**
     * Form POST of a token alone, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitDeviceToken")
    Observable<ResultEntity> submitDeviceToken(@Field("token") String token);

    /**
     * Form POST of four positional keys, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitExchangeOrder")
    Observable<JsonObject> submitExchangeOrder(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth);

    /**
     * Form POST with keys first and second, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitFeedback")
    Observable<ResultEntity> submitFeedback(@Field("first") String first, @Field("second") String second);

    /**
     * Form POST of id followed by every params entry as an extra field; Retrofit throws on a null
     * map or null value.
     */
    @FormUrlEncoded
    @POST("app/submitForm")
    Observable<ResultEntity> submitForm(@Field("id") String id, @FieldMap Map<String, String> params);



    /**
     * Form POST of id and type, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitLike")
    Observable<ResultEntity> submitLike(@Field("id") String id, @Field("type") String type);

    /**
     * Form POST of three positional keys, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitOrderInfo")
    Observable<JsonObject> submitOrderInfo(@Field("first") String first, @Field("second") String second, @Field("third") String third);

    /**
     * Same six fields as submitCourierReservationMs on app/submitOrderOptions; payload typed as
     * Object.
     */
    @FormUrlEncoded
    @POST("app/submitOrderOptions")
    Observable<ResultEntityImpl<Object>> submitOrderOptions(@Field("oid") String oid, @Field("spOid") String spOid, @Field("reason") String reason, @Field("method") String method, @Field("defectInfo") String defectInfo, @Field("options") String options);

    /**
     * Form POST with type, a boxed amount (dropped from the body when null) and three positional
     * keys; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/submitPayment")
    Observable<JsonObject> submitPayment(@Field("type") String type, @Field("amount") Integer amount, @Field("first") String first, @Field("second") String second, @Field("third") String third);

    /**
     * Form POST of twelve positional String keys plus an int p12 that is always sent.
     */
    @FormUrlEncoded
    @POST("app/submitProfile")
    Observable<ResultEntity> submitProfile(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth, @Field("seventh") String seventh, @Field("eighth") String eighth, @Field("ninth") String ninth, @Field("tenth") String tenth, @Field("eleventh") String eleventh, @Field("twelfth") String twelfth, @Field("p12") int p12);

    /**
     * Form POST with keys first and second, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitQuestion")
    Observable<ResultEntity> submitQuestion(@Field("first") String first, @Field("second") String second);

    /**
     * Form POST with keys a and d, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitRecord")
    Observable<ResultEntity> submitRecord(@Field("a") String a, @Field("d") String d);

    /**
     * Form POST of six positional keys, String payload.
     */
    @FormUrlEncoded
    @POST("app/submitRefundAccount")
    Observable<ResultEntityImpl<String>> submitRefundAccount(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth);

    /**
     * Form POST of regionId alone.
     */
    @FormUrlEncoded
    @POST("app/submitRegion")
    Observable<ResultEntity> submitRegion(@Field("regionId") String regionId);

    /**
     * Form POST of twelve positional keys, payload typed as Object; placeRentOrder posts named
     * keys to ms/order/v2/placeOrder instead.
     */
    @FormUrlEncoded
    @POST("app/submitRentOrder")
    Observable<ResultEntityImpl<Object>> submitRentOrder(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth, @Field("seventh") String seventh, @Field("eighth") String eighth, @Field("ninth") String ninth, @Field("tenth") String tenth, @Field("eleventh") String eleventh, @Field("twelfth") String twelfth);

    /**
     * Form POST of six positional keys, String payload.
     */
    @FormUrlEncoded
    @POST("app/submitRepair")
    Observable<ResultEntityImpl<String>> submitRepair(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth);

    /**
     * Form POST of messageId and content, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitReply")
    Observable<ResultEntity> submitReply(@Field("messageId") String messageId, @Field("content") String content);

    /**
     * Form POST of five positional keys, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitReturn")
    Observable<ResultEntity> submitReturn(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth);

    /**
     * Form POST of fullReview and keys b and c, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitReview")
    Observable<ResultEntity> submitReview(@Field("fullReview") String fullReview, @Field("b") String b, @Field("c") String c);

    /**
     * Form POST of six positional keys, payload read into ToastShowBeanWrapper.
     */
    @FormUrlEncoded
    @POST("app/submitSaleInfo")
    Observable<ResultEntityImpl<ToastShowBeanWrapper>> submitSaleInfo(@Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth);

    /**
     * Form POST of p0 and keys first to sixth; the envelope type is given without a type argument,
     * so the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/submitSaleOrder")
    Observable<ResultEntityImpl> submitSaleOrder(@Field("p0") String p0, @Field("first") String first, @Field("second") String second, @Field("third") String third, @Field("fourth") String fourth, @Field("fifth") String fifth, @Field("sixth") String sixth);

    /**
     * Form POST of id, type, an int count always sent, and keys first and second.
     */
    @FormUrlEncoded
    @POST("app/submitShare")
    Observable<ResultEntityImpl<Object>> submitShare(@Field("id") String id, @Field("type") String type, @Field("count") int count, @Field("first") String first, @Field("second") String second);

    /**
     * Form POST where second is the first parameter and first the second; the keys follow the
     * annotations, not the argument positions.
     */
    @FormUrlEncoded
    @POST("app/submitSizeInfo")
    Observable<ResultEntity> submitSizeInfo(@Field("second") String second, @Field("first") String first);

    /**
     * Form POST of five fields including payType, raw JSON reply; virtualAccountTransfer posts a
     * different field set to pay/virtualAccountTransfer.
     */
    @FormUrlEncoded
    @POST("app/transferToVirtualAccount")
    Observable<JsonObject> transferToVirtualAccount(@Field("card") String card, @Field("spOid") String spOid, @Field("from") String from, @Field("orderId") String orderId, @Field("payType") String payType);

    /**
     * Form POST where addressId and addressDetailId are boxed, so null drops them, while the int
     * p4 is always in the body.
     */
    @FormUrlEncoded
    @POST("app/updateAddress")
    Observable<JsonObject> updateAddress(@Field("addressId") Integer addressId, @Field("phone") String phone, @Field("isDefault") String isDefault, @Field("cityId") String cityId, @Field("p4") int p4, @Field("addressDetailId") Integer addressDetailId, @Field("receiverName") String receiverName, @Field("fullAddress") String fullAddress);

    /**
     * Form POST of twelve profile fields, payload typed as Object; the key likeSeason here differs
     * from the likeSeasonId and likeSceneId keys of the updateUserBaseInfo overload.
     */
    @FormUrlEncoded
    @POST("app/updateUserBaseInfoAndGetToast")
    Observable<ResultEntityImpl<Object>> updateUserBaseInfoAndGetToast(@Field("nickname") String nickname, @Field("wxNickname") String wxNickname, @Field("wbNickname") String wbNickname, @Field("uid") String uid, @Field("headPic") String headPic, @Field("defaultSize") String defaultSize, @Field("likeColor") String likeColor, @Field("likeSeason") String likeSeason, @Field("likeSiteId") String likeSiteId, @Field("likeTypeId") String likeTypeId, @Field("dislikeTagIds") String dislikeTagIds, @Field("deleteDislikeTagIds") String deleteDislikeTagIds);


    /**
     * Same request as reportAnalysis: ms/analysis/v1/report with type and data.
     */
    @FormUrlEncoded
    @POST("ms/analysis/v1/report")
    Observable<ResultEntity> uploadReportData(@Field("type") String type, @Field("data") String data);

    @Multipart
    @POST("app/uploadReturnReason")
    Observable<ResultEntity> uploadReturnReason(@Part("platform") RequestBody platform, @Part("version") RequestBody version, @Part("deviceId") RequestBody deviceId, @Part("uid") RequestBody uid, @Part("signBody") RequestBody signBody, @Part("timestampBody") RequestBody timestampBody, @Part("regionId") RequestBody regionId, @Part("channelId") RequestBody channelId, @Part("reasonIdBody") RequestBody reasonIdBody, @Part("orderIdBody") RequestBody orderIdBody, @Part("reviewBody") RequestBody reviewBody, @PartMap Map<String, RequestBody> files);

    // Calls of endpoints above with other argument lists.

    @FormUrlEncoded
    @POST("loan/newLoan")
    Observable<JsonObject> newLoan(@Field("productIds") String productIds, @Field("instalmentPlanId") String instalmentPlanId, @Field("totalAmount") String totalAmount, @Field("instalmentCount") String instalmentCount, @Field("itemInfo") String itemInfo, @Field("couponId") String couponId);

    /**
     * Overload of getAddressList adding an int addressType, always sent; the parameterless form
     * calls the same path with no query.
     */
    @GET("addr/addrList")
    Observable<JsonObject> getAddressList(@Query("addressType") int addressType);

    /**
     * Overload of getCourierInfo on courier/courierInfo with productId, price and orderType
     * instead of orderId.
     */
    @GET("courier/courierInfo")
    Observable<JsonObject> getCourierInfo(@Query("productId") String productId, @Query("price") String price, @Query("orderType") String orderType);

    /**
     * Overload of getProductListV2 with only fixed keys: tagId as one String, and ints
     * isOnlyAlive, stockFirst, showContent and isShortList always sent. Note the key isShortList
     * differs in case from the isShortlist used by v1.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> getProductListV2(@Query("page") int page, @Query("count") int count, @Query("tagId") String tagIds, @Query("sortId") String sortId, @Query("isOnlyAlive") int isOnlyAlive, @Query("stockFirst") int stockFirst, @Query("pushId") String pushId, @Query("showContent") int showContent, @Query("isShortList") int isShortList, @Query("productListType") String productListType);

    /**
     * Overload of getCardList on ms/card/v2/list with category, three boxed amounts (each omitted
     * when null), cardType and level.
     */
    @GET("ms/card/v2/list")
    Observable<ResultEntityImpl<CardListBean>> getCardList(@Query("category") String category, @Query("amount") Integer amount, @Query("freeAmount") Integer freeAmount, @Query("oldAmount") Integer oldAmount, @Query("cardType") String cardType, @Query("level") String level);

    /**
     * Overload posting to user/updateUserBaseInfo with profile keys instead of body measurements,
     * plus an int showToast always sent; status-only reply.
     */
    @FormUrlEncoded
    @POST("user/updateUserBaseInfo")
    Observable<ResultEntity> updateUserBaseInfo(@Field("nickname") String nickname, @Field("wxNickname") String wxNickname, @Field("wbNickname") String wbNickname, @Field("uid") String uid, @Field("headPic") String headPic, @Field("defaultSize") String defaultSize, @Field("likeColor") String likeColor, @Field("likeSeasonId") String likeSeasonId, @Field("likeSceneId") String likeSceneId, @Field("likeTypeId") String likeTypeId, @Field("dislikeTagIds") String dislikeTagIds, @Field("deleteDislikeTagIds") String deleteDislikeTagIds, @Field("showToast") int showToast);

    /**
     * One-argument overload of getProductListByType; it sends only page on the v2 productList
     * path.
     */
    @GET("ms/productlist/v2/productList")
    Observable<ResultEntityImpl<CategoryInfoBean>> getProductListByType(@Query("page") int page);

    /**
     * Overload of updateCartItem adding shoppingCartItemId and sending newSkuId as an int, so it
     * is always present.
     */
    @FormUrlEncoded
    @POST("ms/wish/v2/cart/updateItem")
    Observable<ResultEntityImpl<JsonObject>> updateCartItem(@Field("shoppingCartId") String shoppingCartId, @Field("shoppingCartItemId") String shoppingCartItemId, @Field("newSkuId") int newSkuId);

    /**
     * Overload of payOrder posting just oid and payId to pay/pay, which the nineteen-field version
     * also uses; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("pay/pay")
    Observable<JsonObject> payOrder(@Field("oid") String oid, @Field("payId") String payId);

    /**
     * Two-field cancelOrder overload without orderType, raw JSON reply.
     */
    @FormUrlEncoded
    @POST("ms/order/v2/cancelOrder")
    Observable<JsonObject> cancelOrder(@Field("oid") String oid, @Field("cancelType") String cancelType);

    /**
     * One-field cancelOrder overload; unlike the others on this path it reads only a ResultEntity.
     */
    @FormUrlEncoded
    @POST("ms/order/v2/cancelOrder")
    Observable<ResultEntity> cancelOrder(@Field("oid") String oid);

    /**
     * Parameterless overload of getBrandList; the other sends repeated tagId[] pairs to the same
     * path.
     */
    @GET("product/brandList")
    Observable<ResultEntityImpl<BrandInfoBean>> getBrandList();

    /**
     * Overload of getSaleOrderDetail adding orderType and from to oid on ms/order/v2/orderDetail.
     */
    @GET("ms/order/v2/orderDetail")
    Observable<ResultEntityImpl<ConsignOrderDetailResultBean>> getSaleOrderDetail(@Query("orderType") String orderType, @Query("oid") String oid, @Query("from") String from);

    /**
     * Overload of getFromUrl without a query map; the URL is used as given, absolute or relative
     * to the base URL, and the reply is a bare ResultEntity instead of JsonObject.
     */
    @GET
    Observable<ResultEntity> getFromUrl(@Url String url);

    /**
     * Overload of deleteAddress taking an int id, so addrId is always sent; the String overload
     * omits it when null.
     */
    @FormUrlEncoded
    @POST("addr/deleteAddr")
    Observable<ResultEntity> deleteAddress(@Field("addrId") int addressId);

    /**
     * Same courier/courierInfo request with orderId as getCourierInfo, under another name.
     */
    @GET("courier/courierInfo")
    Observable<JsonObject> getCourierInfoByName(@Query("orderId") String orderId);

    /**
     * courier/courierInfo keyed by mailNo instead of orderId.
     */
    @GET("courier/courierInfo")
    Observable<JsonObject> getCourierInfoByKey(@Query("mailNo") String mailNo);

    /**
     * Same request as getCourierInfoByOid: ms/courier/v1/courierInfo with oid.
     */
    @GET("ms/courier/v1/courierInfo")
    Observable<JsonObject> getCourierInfoByOrder(@Query("oid") String oid);

    /**
     * ms/courier/v1/courierInfo keyed by mailNo.
     */
    @GET("ms/courier/v1/courierInfo")
    Observable<JsonObject> getCourierInfoV1(@Query("mailNo") String mailNo);

    // ---- Endpoints of the ApiRequest methods that the screens call (written from their calls: the
    // callback's type gives the data type; the paths are not named in the code, so they are the
    // method names under "app/").

    @FormUrlEncoded
    @POST("app/changeSkuSize")
    Observable<ResultEntityImpl<String>> changeSkuSize(@Field("oldSkuId") String oldSkuId, @Field("skuIds") String skuIds);

    /**
     * GET with code; the String payload carries the check result.
     */
    @GET("app/checkInvitationCode")
    Observable<ResultEntityImpl<String>> checkInvitationCode(@Query("code") String code);

    /**
     * Form POST where three arguments are typed Object; Retrofit sends them through toString, so
     * for example Integer 5 goes out as 5 and a null is left out.
     */
    @FormUrlEncoded
    @POST("app/createPayOrder")
    Observable<JsonObject> createPayOrder(@Field("cardTemplateId") Object cardTemplateId, @Field("payType") String payType, @Field("defaultCouponsId") String defaultCouponsId, @Field("invitationCode") Object invitationCode, @Field("selectAbleAutoPay") Object selectAbleAutoPay, @Field("payInstallmentCode") String payInstallmentCode, @Field("p6") String p6);

    /**
     * Form POST of product_id typed as Object, sent via toString and dropped when null.
     */
    @FormUrlEncoded
    @POST("app/dislikeProduct")
    Observable<ResultEntityImpl<String>> dislikeProduct(@Field("product_id") Object product_id);

    /**
     * GET with type and orderNo, String payload.
     */
    @GET("app/fetchOrderFlow")
    Observable<ResultEntityImpl<String>> fetchOrderFlow(@Query("type") String type, @Query("orderNo") String orderNo);

    /**
     * Form POST of an int p0 that is always sent; raw JSON reply.
     */
    @FormUrlEncoded
    @POST("app/freezeAliAuth")
    Observable<JsonObject> freezeAliAuth(@Field("p0") int p0);

    /**
     * GET whose two Object arguments are sent via toString; String payload.
     */
    @GET("app/getCaiNiaoSendUrl")
    Observable<ResultEntityImpl<String>> getCaiNiaoSendUrl(@Query("orderNo") Object orderNo, @Query("cainiaoOrderId") Object cainiaoOrderId);

    /**
     * Third getCardList overload, on app/getCardList, taking four Objects sent via toString;
     * status-only reply, unlike the CardListBean versions.
     */
    @GET("app/getCardList")
    Observable<ResultEntity> getCardList(@Query("invitationCode") Object invitationCode, @Query("defaultCouponsId") Object defaultCouponsId, @Query("cardTemplateId") Object cardTemplateId, @Query("selectAbleAutoPay") Object selectAbleAutoPay);

    /**
     * GET with six String keys, read into ShoppingCartOrderBean, the bean calculateProductPrice
     * also returns.
     */
    @GET("app/getCartOrderInfo")
    Observable<ResultEntityImpl<ShoppingCartOrderBean>> getCartOrderInfo(@Query("cartId") String cartId, @Query("couponId") String couponId, @Query("useCoupon") String useCoupon, @Query("skuId") String skuId, @Query("buyNewProduct") String buyNewProduct, @Query("addressId") String addressId);

    /**
     * GET with payType and orderId, raw JSON reply.
     */
    @GET("app/getCartPayInfo")
    Observable<JsonObject> getCartPayInfo(@Query("payType") String payType, @Query("orderId") String orderId);

    /**
     * GET with couponName, String payload.
     */
    @GET("app/getCouponUsageRule")
    Observable<ResultEntityImpl<String>> getCouponUsageRule(@Query("couponName") String couponName);

    /**
     * GET with three ints always sent, read into DressBean like getDiscoverPage.
     */
    @GET("app/getDressHome")
    Observable<ResultEntityImpl<DressBean>> getDressHome(@Query("districtId") int districtId, @Query("showPrice") int showPrice, @Query("isVip") int isVip);

    /**
     * Parameterless GET read into CouponVOListBean.
     */
    @GET("app/getJiaYiCouponList")
    Observable<ResultEntityImpl<CouponVOListBean>> getJiaYiCouponList();

    /**
     * Parameterless GET read into MonthlyPaymentBean, as is getAutoMonthPaymentManagePanel.
     */
    @GET("app/getMonthlyPayment")
    Observable<ResultEntityImpl<MonthlyPaymentBean>> getMonthlyPayment();

    /**
     * Two-argument getRecommendProducts on app/getRecommendProducts, read into
     * ShortListV2ResultBean.
     */
    @GET("app/getRecommendProducts")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> getRecommendProducts(@Query("productId") String productId, @Query("sourcePath") String sourcePath);

    /**
     * One-argument overload on a separate path, read into CategoryInfoBean; Java picks it by the
     * int argument.
     */
    @GET("app/getRecommendProductsPage")
    Observable<ResultEntityImpl<CategoryInfoBean>> getRecommendProducts(@Query("page") int page);

    /**
     * Overload of getReparationDetailList taking p0, on another path, status-only.
     */
    @GET("app/getReparationDetailList")
    Observable<ResultEntity> getReparationDetailList(@Query("p0") String p0);



    /**
     * GET with durl and eventId, String payload.
     */
    @GET("app/loadAccountCheck")
    Observable<ResultEntityImpl<String>> loadAccountCheck(@Query("durl") String durl, @Query("eventId") String eventId);

    /**
     * GET with orderId, String payload.
     */
    @GET("app/loadAddressBook")
    Observable<ResultEntityImpl<String>> loadAddressBook(@Query("orderId") String orderId);

    /**
     * GET with an Object tradeNo sent via toString.
     */
    @GET("app/loadByOrderStatus")
    Observable<ResultEntityImpl<String>> loadByOrderStatus(@Query("tradeNo") Object tradeNo);

    /**
     * GET with an Object linkUrl sent as a query value plus every params entry; a null map or
     * value throws.
     */
    @GET("app/loadByParams")
    Observable<ResultEntityImpl<String>> loadByParams(@Query("linkUrl") Object linkUrl, @QueryMap Map<String, String> params);

    /**
     * GET with skuIds as one String.
     */
    @GET("app/loadCategoryDetailById")
    Observable<ResultEntityImpl<String>> loadCategoryDetailById(@Query("skuIds") String skuIds);

    /**
     * GET with an Object isAgain sent via toString among three Strings; read into
     * CourierAppointmentForSaleBean.
     */
    @GET("app/loadCategoryItems")
    Observable<ResultEntityImpl<com.valnoza.ui.bean.CourierAppointmentForSaleBean>> loadCategoryItems(@Query("orderType") String orderType, @Query("oidList") String oidList, @Query("isAgain") Object isAgain, @Query("courierTradeId") String courierTradeId);

    /**
     * GET with idCode and name, String payload.
     */
    @GET("app/loadCombinedProducts")
    Observable<ResultEntityImpl<String>> loadCombinedProducts(@Query("idCode") String idCode, @Query("name") String name);

    /**
     * GET whose payload is a ResultPair of BoxAllInfoBean and CiZuOrderDetailListBean, so one
     * reply carries both beans.
     */
    @GET("app/loadCombinedProfile")
    Observable<ResultEntityImpl<ResultPair<BoxAllInfoBean, CiZuOrderDetailListBean>>> loadCombinedProfile(@Query("p0") String p0, @Query("orderType") String orderType, @Query("using") String using);

    /**
     * GET with two Objects sent via toString and a params map appended; null map or value throws.
     */
    @GET("app/loadConsignmentSellerOrder")
    Observable<ResultEntityImpl<String>> loadConsignmentSellerOrder(@Query("categoryId") Object categoryId, @Query("brandId") Object brandId, @QueryMap Map<String, String> params);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadContractDetail")
    Observable<ResultEntityImpl<String>> loadContractDetail();

    /**
     * GET with productId and path, String payload.
     */
    @GET("app/loadCouponStatusByCode")
    Observable<ResultEntityImpl<String>> loadCouponStatusByCode(@Query("productId") String productId, @Query("path") String path);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadFavoriteCount")
    Observable<ResultEntityImpl<String>> loadFavoriteCount();

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadFavoriteList")
    Observable<ResultEntityImpl<String>> loadFavoriteList();

    /**
     * GET with an int boxId; the payload is a List of CSBoxBean like getUserCSBoxList.
     */
    @GET("app/loadFeaturedItem")
    Observable<ResultEntityImpl<List<CSBoxBean>>> loadFeaturedItem(@Query("boxId") int boxId);


    /**
     * GET with channel, an Object roomID sent via toString, templateId and p4.
     */
    @GET("app/loadFilteredCoupons")
    Observable<ResultEntityImpl<String>> loadFilteredCoupons(@Query("channel") String channel, @Query("roomID") Object roomID, @Query("templateId") String templateId, @Query("p4") String p4);


    /**
     * GET with cartId, skuId, an int qualityType always sent, and num; payload is a JsonObject
     * inside the envelope.
     */
    @GET("app/loadItemsWithTag")
    Observable<ResultEntityImpl<JsonObject>> loadItemsWithTag(@Query("cartId") String cartId, @Query("skuId") String skuId, @Query("qualityType") int qualityType, @Query("num") String num);

    /**
     * GET with three Objects sent via toString, status-only.
     */
    @GET("app/loadLatestReport")
    Observable<ResultEntity> loadLatestReport(@Query("roomCreator") Object roomCreator, @Query("currentUid") Object currentUid, @Query("follow") Object follow);

    /**
     * GET with an Object and four Strings including mobile and code, String payload.
     */
    @GET("app/loadListByIds")
    Observable<ResultEntityImpl<String>> loadListByIds(@Query("strAccountZFB") Object strAccountZFB, @Query("iPrice") String iPrice, @Query("strAccountName") String strAccountName, @Query("mobile") String mobile, @Query("code") String code);

    /**
     * GET with Objects cardTemplateId, invitationCode and selectAbleAutoPay sent via toString; raw
     * JSON reply.
     */
    @GET("app/loadMatchedProducts")
    Observable<JsonObject> loadMatchedProducts(@Query("cardTemplateId") Object cardTemplateId, @Query("payType") String payType, @Query("defaultCouponsId") String defaultCouponsId, @Query("invitationCode") Object invitationCode, @Query("selectAbleAutoPay") Object selectAbleAutoPay, @Query("huabeiNum") String huabeiNum, @Query("p6") String p6);

    /**
     * GET with inviteCode, String payload.
     */
    @GET("app/loadOrderTracker")
    Observable<ResultEntityImpl<String>> loadOrderTracker(@Query("inviteCode") String inviteCode);

    /**
     * GET with an int pageType, read into HomeBean.
     */
    @GET("app/loadPageOfProducts")
    Observable<ResultEntityImpl<HomeBean>> loadPageOfProducts(@Query("pageType") int pageType);

    /**
     * GET with int pageNo and pageSize, read into HomeRecommendBean.
     */
    @GET("app/loadPagedItems")
    Observable<ResultEntityImpl<HomeRecommendBean>> loadPagedItems(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * GET with type and int page and size, read into NotificationDetailBean.
     */
    @GET("app/loadPagedItemsByCode")
    Observable<ResultEntityImpl<NotificationDetailBean>> loadPagedItemsByCode(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    /**
     * Parameterless GET whose payload is a ResultPair of HomeBean and CustomizedFilterBean.
     */
    @GET("app/loadPaginatedDefaults")
    Observable<ResultEntityImpl<ResultPair<HomeBean, CustomizedFilterBean>>> loadPaginatedDefaults();

    /**
     * GET with Objects payType and itemId sent via toString and an int payType1 always sent.
     */
    @GET("app/loadPaymentInfo")
    Observable<JsonObject> loadPaymentInfo(@Query("payType") Object payType, @Query("payType1") int payType1, @Query("itemId") Object itemId);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadPaymentMethods")
    Observable<ResultEntityImpl<String>> loadPaymentMethods();

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadPendingCount")
    Observable<ResultEntityImpl<String>> loadPendingCount();

    /**
     * Parameterless GET read into NewInviteGetBean.
     */
    @GET("app/loadPolicyList")
    Observable<ResultEntityImpl<NewInviteGetBean>> loadPolicyList();

    /**
     * GET with an Object addressId and five Strings, read into AppointCourierBean.
     */
    @GET("app/loadPriceRange")
    Observable<ResultEntityImpl<com.valnoza.ui.bean.AppointCourierBean>> loadPriceRange(@Query("addressId") Object addressId, @Query("date") String date, @Query("startTime") String startTime, @Query("oidList") String oidList, @Query("expressNo") String expressNo, @Query("orderType") String orderType);

    /**
     * GET with Objects couponsId, cardTemplateId and isAutoPay sent via toString, read into
     * CardListBean.
     */
    @GET("app/loadProductsTypeA")
    Observable<ResultEntityImpl<CardListBean>> loadProductsTypeA(@Query("inviteCode") String inviteCode, @Query("couponsId") Object couponsId, @Query("cardTemplateId") Object cardTemplateId, @Query("isAutoPay") Object isAutoPay, @Query("jumpTemplateId") String jumpTemplateId, @Query("source") String source);

    /**
     * GET with Object minPrice and maxPrice via toString, int paging, and filterParams appended;
     * null map or value throws.
     */
    @GET("app/loadPromotionProducts")
    Observable<ResultEntityImpl<SellProductListV2ResultBean>> loadPromotionProducts(@Query("promotionId") String promotionId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("sortId") String sortId, @Query("minPrice") Object minPrice, @Query("maxPrice") Object maxPrice, @QueryMap Map<String, String> filterParams, @Query("pushId") String pushId, @Query("channelId") String channelId);

    /**
     * GET with an Object btnType sent via toString.
     */
    @GET("app/loadPromotionRecords")
    Observable<ResultEntityImpl<String>> loadPromotionRecords(@Query("btnType") Object btnType);

    /**
     * GET with an int page, read into CategoryInfoBean.
     */
    @GET("app/loadRecommendFeedPage")
    Observable<ResultEntityImpl<CategoryInfoBean>> loadRecommendFeedPage(@Query("page") int page);

    /**
     * GET with skuId, String payload.
     */
    @GET("app/loadRecordsByCodeAsync")
    Observable<ResultEntityImpl<String>> loadRecordsByCodeAsync(@Query("skuId") String skuId);

    /**
     * GET with orderId and three Objects sent via toString.
     */
    @GET("app/loadSaleOrderBySn")
    Observable<ResultEntityImpl<String>> loadSaleOrderBySn(@Query("orderId") String orderId, @Query("addrId") Object addrId, @Query("appointDate") Object appointDate, @Query("appointPeriod") Object appointPeriod);

    /**
     * GET with the key p0, read into LiveIndexBean.
     */
    @GET("app/loadSaleProductDetail")
    Observable<ResultEntityImpl<LiveIndexBean>> loadSaleProductDetail(@Query("p0") String p0);

    /**
     * GET with skuIds as one String.
     */
    @GET("app/loadShippingTemplate")
    Observable<ResultEntityImpl<String>> loadShippingTemplate(@Query("skuIds") String skuIds);

    /**
     * GET with int paging and onlyAliveFlag always sent, six Strings, and filterParams appended;
     * null map or value throws.
     */
    @GET("app/loadShortListProducts")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> loadShortListProducts(@Query("page") int page, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey, @Query("searchKeyId") String searchKeyId, @Query("pushId") String pushId, @Query("searchPid") String searchPid, @Query("searchPath") String searchPath, @Query("sortId") String sortId, @Query("onlyAliveFlag") int onlyAliveFlag, @QueryMap Map<String, String> filterParams);

    /**
     * GET with two Objects sent via toString, read into DeliveryReserveTimeForSaleBean.
     */
    @GET("app/loadSpecialAreaItems")
    Observable<ResultEntityImpl<com.valnoza.ui.bean.DeliveryReserveTimeForSaleBean>> loadSpecialAreaItems(@Query("courierId") Object courierId, @Query("addrId") Object addrId);

    /**
     * GET with skuId and two time Strings, String payload.
     */
    @GET("app/loadStockById")
    Observable<ResultEntityImpl<String>> loadStockById(@Query("skuId") String skuId, @Query("rentStartTime") String rentStartTime, @Query("rentReturnTime") String rentReturnTime);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadStockSummary")
    Observable<ResultEntityImpl<String>> loadStockSummary();

    /**
     * GET with an Object p0 sent via toString, read into BoxAllInfoBean.
     */
    @GET("app/loadTaggedItems")
    Observable<ResultEntityImpl<BoxAllInfoBean>> loadTaggedItems(@Query("p0") Object p0);

    /**
     * GET with orderId and mailNo, String payload.
     */
    @GET("app/loadTaggedList")
    Observable<ResultEntityImpl<String>> loadTaggedList(@Query("orderId") String orderId, @Query("mailNo") String mailNo);

    /**
     * GET with channel, templateIds as one String, and p3.
     */
    @GET("app/loadTaggedRecord")
    Observable<ResultEntityImpl<String>> loadTaggedRecord(@Query("channel") String channel, @Query("templateIds") String templateIds, @Query("p3") String p3);


    /**
     * GET with topicIds and two ints always sent, mirroring the fields of userLikeRecoTopic but as
     * query parameters.
     */
    @GET("app/loadTrackingPage")
    Observable<ResultEntityImpl<String>> loadTrackingPage(@Query("topicIds") String topicIds, @Query("likeNum") int likeNum, @Query("notLikeNum") int notLikeNum);


    /**
     * GET with int pageNo and pageRow and followUid, read into CategoryInfoBean.
     */
    @GET("app/loadUserFeedback")
    Observable<ResultEntityImpl<CategoryInfoBean>> loadUserFeedback(@Query("pageNo") int pageNo, @Query("pageRow") int pageRow, @Query("followUid") String followUid);

    /**
     * GET with an int isShowProgress, read into GoldProductBean.
     */
    @GET("app/loadWalletBalance")
    Observable<ResultEntityImpl<GoldProductBean>> loadWalletBalance(@Query("isShowProgress") int isShowProgress);

    /**
     * GET with an Object product_id sent via toString.
     */
    @GET("app/loadWishCount")
    Observable<ResultEntityImpl<String>> loadWishCount(@Query("product_id") Object product_id);

    /**
     * GET with skuId, methodType, path and an int hasNew always sent; raw JSON reply.
     */
    @GET("app/loadWithCount")
    Observable<JsonObject> loadWithCount(@Query("skuId") String skuId, @Query("methodType") String methodType, @Query("path") String path, @Query("hasNew") int hasNew);

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/openRecommendOrCollection")
    Observable<ResultEntity> openRecommendOrCollection();

    /**
     * Form POST of mailNo and p1, status-only.
     */
    @FormUrlEncoded
    @POST("app/postCourierInfoEvent")
    Observable<ResultEntity> postCourierInfoEvent(@Field("mailNo") String mailNo, @Field("p1") String p1);

    /**
     * Form POST of a single p0 field, status-only.
     */
    @FormUrlEncoded
    @POST("app/postFavorStyleEvent")
    Observable<ResultEntity> postFavorStyleEvent(@Field("p0") String p0);





    /**
     * Form POST with an Object linkUrl as a field plus every paramsMap entry; null map or value
     * throws.
     */
    @FormUrlEncoded
    @POST("app/requestLinkUrl")
    Observable<ResultEntityImpl<String>> requestLinkUrl(@Field("linkUrl") Object linkUrl, @FieldMap Map<String, String> paramsMap);

    /**
     * Form POST of four Strings, read into RevertResultBean like the courier reservation calls.
     */
    @FormUrlEncoded
    @POST("app/reserveRevert")
    Observable<ResultEntityImpl<RevertResultBean>> reserveRevert(@Field("addrId") String addrId, @Field("orderInfoId") String orderInfoId, @Field("predictBackDate") String predictBackDate, @Field("predictBackPeriod") String predictBackPeriod);

    /**
     * Form POST of code, String payload.
     */
    @FormUrlEncoded
    @POST("app/saveInviteCode")
    Observable<ResultEntityImpl<String>> saveInviteCode(@Field("code") String code);

    /**
     * Form POST of pointType, status-only; increasePoint sends the same key and returns a typed
     * toast bean.
     */
    @FormUrlEncoded
    @POST("app/showToastMessage")
    Observable<ResultEntity> showToastMessage(@Field("pointType") String pointType);

    /**
     * Form POST of linkUrl and eventId as ordinary fields, String payload.
     */
    @FormUrlEncoded
    @POST("app/submitEvent")
    Observable<ResultEntityImpl<String>> submitEvent(@Field("linkUrl") String linkUrl, @Field("eventId") String eventId);

    /**
     * Form POST of one String field, read into LiveImageBackground.
     */
    @FormUrlEncoded
    @POST("app/uploadLiveImageBackground")
    Observable<ResultEntityImpl<LiveImageBackground>> uploadLiveImageBackground(@Field("serverCallbackReturnBody") String serverCallbackReturnBody);

    /**
     * Form POST where each files element becomes a files[] field holding a String, not an uploaded
     * file part; orderId is an Object sent via toString.
     */
    @FormUrlEncoded
    @POST("app/uploadReviewImages")
    Observable<ResultEntityImpl<String>> uploadReviewImages(@Field("refundReasonId") String refundReasonId, @Field("orderId") Object orderId, @Field("reason") String reason, @Field("files[]") List<String> files);

    /**
     * Form POST of couponId, String payload.
     */
    @FormUrlEncoded
    @POST("app/useCoupon")
    Observable<ResultEntityImpl<String>> useCoupon(@Field("couponId") String couponId);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadCheckoutResult")
    Observable<ResultEntityImpl<String>> loadCheckoutResult();

    /**
     * GET with an Object id sent via toString.
     */
    @GET("app/loadCouponDetail")
    Observable<ResultEntityImpl<String>> loadCouponDetail(@Query("id") Object id);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/loadCustomerService")
    Observable<ResultEntityImpl<Object>> loadCustomerService();

    /**
     * GET with orderId, read into CommentBean.
     */
    @GET("app/loadLogisticsInfo")
    Observable<ResultEntityImpl<CommentBean>> loadLogisticsInfo(@Query("orderId") String orderId);

    /**
     * GET with an Object roomID sent via toString, read into ShortListV2ResultBean.
     */
    @GET("app/loadRadioShortList")
    Observable<ResultEntityImpl<ShortListV2ResultBean>> loadRadioShortList(@Query("roomID") Object roomID);

    /**
     * GET with skuId, an int p1 always sent, an Object p2 via toString and state; raw JSON reply.
     */
    @GET("app/loadSearchResult")
    Observable<JsonObject> loadSearchResult(@Query("skuId") String skuId, @Query("p1") int p1, @Query("p2") Object p2, @Query("state") String state);

    /**
     * Form POST with placeRentOrder's twelve keys on app/submitOrderReview, pointItemIdList typed
     * Object and sent via toString.
     */
    @FormUrlEncoded
    @POST("app/submitOrderReview")
    Observable<ResultEntityImpl<String>> submitOrderReview(@Field("orderType") String orderType, @Field("depositType") String depositType, @Field("skuList") String skuList, @Field("addressId") String addressId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("reverseAddressId") String reverseAddressId, @Field("appointmentPeriod") String appointmentPeriod, @Field("totalFee") String totalFee, @Field("stockIds") String stockIds, @Field("pointItemIdList") Object pointItemIdList, @Field("payWay") String payWay);

    // ---- Endpoints of the ProductApi methods that the screens call (written from their calls, as above).

    @FormUrlEncoded
    @POST("app/applyCoupon")
    Observable<ResultEntityImpl<String>> applyCoupon(@Field("couponCode") String couponCode);

    /**
     * Bodyless POST with no parameters, status-only.
     */
    @POST("app/closeCartTip")
    Observable<ResultEntity> closeCartTip();

    /**
     * Form POST of couponCode, String payload; applyCoupon sends the same key to another path.
     */
    @FormUrlEncoded
    @POST("app/exchangeCoupon")
    Observable<ResultEntityImpl<String>> exchangeCoupon(@Field("couponCode") String couponCode);

    /**
     * GET that passes url as a query parameter to app/fetchUrl rather than requesting it; read
     * into CommentBean.
     */
    @GET("app/fetchUrl")
    Observable<ResultEntityImpl<CommentBean>> fetchUrl(@Query("url") String url);



    /**
     * Overload of getUserOrderList on app/getUserOrderList with an int nextPage and an Object
     * orderStatus sent via toString.
     */
    @GET("app/getUserOrderList")
    Observable<ResultEntityImpl<UserOrderListBean>> getUserOrderList(@Query("nextPage") int nextPage, @Query("orderStatus") Object orderStatus);

    /**
     * GET with an Object btnType sent via toString.
     */
    @GET("app/loadAddressList")
    Observable<ResultEntityImpl<String>> loadAddressList(@Query("btnType") Object btnType);

    /**
     * Parameterless GET whose payload is a List of AddressBean, the same type getAddressListResult
     * reads from addr/addrList.
     */
    @GET("app/loadAddresses")
    Observable<ResultEntityImpl<List<AddressBean>>> loadAddresses();

    /**
     * GET with five Objects sent via toString, status-only.
     */
    @GET("app/loadCardPayInfo")
    Observable<ResultEntity> loadCardPayInfo(@Query("invitationCode") Object invitationCode, @Query("defaultCouponsId") Object defaultCouponsId, @Query("cardTemplateId") Object cardTemplateId, @Query("selectAbleAutoPay") Object selectAbleAutoPay, @Query("isRefresh") Object isRefresh);

    /**
     * Parameterless GET read into MemberContractBean.
     */
    @GET("app/loadDefault")
    Observable<ResultEntityImpl<MemberContractBean>> loadDefault();

    /**
     * Parameterless GET, status-only.
     */
    @GET("app/loadDefaultWithCount")
    Observable<ResultEntity> loadDefaultWithCount();


    /**
     * GET with int paging and p3 always sent, searchKey, and an Object requestParam sent via
     * toString.
     */
    @GET("app/loadNewArrivals")
    Observable<ResultEntityImpl<CategoryInfoBean>> loadNewArrivals(@Query("page") int page, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey, @Query("p3") int p3, @Query("requestParam") Object requestParam);

    /**
     * GET with typeNotification and int paging, read into NotificationDetailBean.
     */
    @GET("app/loadNotifications")
    Observable<ResultEntityImpl<NotificationDetailBean>> loadNotifications(@Query("typeNotification") String typeNotification, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * GET with orderId on app/loadOrderDetail, read into CiZuOrderDetailResultBean like
     * getCiZuOrderDetail.
     */
    @GET("app/loadOrderDetail")
    Observable<ResultEntityImpl<CiZuOrderDetailResultBean>> loadOrderDetail(@Query("orderId") String orderId);

    /**
     * GET with orderId, String payload.
     */
    @GET("app/loadOrderStatus")
    Observable<ResultEntityImpl<String>> loadOrderStatus(@Query("orderId") String orderId);

    /**
     * Parameterless GET, String payload.
     */
    @GET("app/loadRevertSettings")
    Observable<ResultEntityImpl<String>> loadRevertSettings();

    /**
     * GET with an Object tradeNo sent via toString.
     */
    @GET("app/loadWalletList")
    Observable<ResultEntityImpl<String>> loadWalletList(@Query("tradeNo") Object tradeNo);

    /**
     * payOrder overload on app/payOrder, not pay/pay, with Objects sent via toString; raw JSON
     * reply.
     */
    @FormUrlEncoded
    @POST("app/payOrder")
    Observable<JsonObject> payOrder(@Field("cardTemplateId") Object cardTemplateId, @Field("payType") String payType, @Field("defaultCouponsId") String defaultCouponsId, @Field("invitationCode") Object invitationCode, @Field("selectAbleAutoPay") Object selectAbleAutoPay, @Field("hbProductNum") String hbProductNum, @Field("p6") String p6);

    /**
     * GET with an Object tradeNo via toString, String payload; queryTradeStatus sends the same key
     * to another path.
     */
    @GET("app/queryPayStatus")
    Observable<ResultEntityImpl<String>> queryPayStatus(@Query("tradeNo") Object tradeNo);

    /**
     * GET with an Object tradeNo via toString, String payload.
     */
    @GET("app/queryTradeStatus")
    Observable<ResultEntityImpl<String>> queryTradeStatus(@Query("tradeNo") Object tradeNo);

    /**
     * Form POST of pointType, status-only.
     */
    @FormUrlEncoded
    @POST("app/reportShareEvent")
    Observable<ResultEntity> reportShareEvent(@Field("pointType") String pointType);

    /**
     * Parameterless GET, payload typed as Object.
     */
    @GET("app/requestListAction")
    Observable<ResultEntityImpl<Object>> requestListAction();

    /**
     * Form POST of orderId and orderType, status-only.
     */
    @FormUrlEncoded
    @POST("app/requestOrderAction")
    Observable<ResultEntity> requestOrderAction(@Field("orderId") String orderId, @Field("orderType") String orderType);

    /**
     * GET with coupon, String payload.
     */
    @GET("app/searchCoupons")
    Observable<ResultEntityImpl<String>> searchCoupons(@Query("coupon") String coupon);

    /**
     * Form POST with an Object orderId sent via toString and refundReason.
     */
    @FormUrlEncoded
    @POST("app/submitRefund")
    Observable<ResultEntityImpl<String>> submitRefund(@Field("orderId") Object orderId, @Field("refundReason") String refundReason);

    /**
     * Form POST of key and orderType, status-only.
     */
    @FormUrlEncoded
    @POST("app/submitSingleRent")
    Observable<ResultEntity> submitSingleRent(@Field("key") String key, @Field("orderType") String orderType);

    /**
     * Form POST of ssid and networkType, status-only; userInfoReport sends similar data under
     * other keys.
     */
    @FormUrlEncoded
    @POST("app/uploadNetworkInfo")
    Observable<ResultEntity> uploadNetworkInfo(@Field("ssid") String ssid, @Field("networkType") String networkType);

    // Requests to any URL with a parameter map (the Weex fetch module).

    @FormUrlEncoded
    @POST
    Observable<JsonObject> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * GET of an arbitrary URL whose map values are Objects converted with toString, e.g. Integer 2
     * becomes 2; a null map or value makes Retrofit throw.
     */
    @GET
    Observable<JsonObject> get(@Url String url, @QueryMap Map<String, Object> params);
}
