/*
 * Declares the app's server calls as a Retrofit interface. Each method's annotation gives the HTTP
 * verb and a path resolved against the Retrofit instance's base URL. @Path arguments replace the
 * matching {placeholder}, @Query and @QueryMap arguments become query parameters, and @Body
 * objects are serialized by the configured converter. Every method returns an unexecuted Call that
 * the caller runs once with execute() or enqueue(). Some endpoints are declared twice, once with a
 * parsed model type and once as a raw String, and several URLs are shared under different verbs.
 */
package com.melroro.miyan.http;

import com.melroro.miyan.ui.model.AdData;
import com.melroro.miyan.ui.model.AddCaserData;
import com.melroro.miyan.ui.model.AddressData;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.AskListData;
import com.melroro.miyan.ui.model.BackDetailData;
import com.melroro.miyan.ui.model.BindDocData;
import com.melroro.miyan.ui.model.BindDoctorData;
import com.melroro.miyan.ui.model.BodyNameData;
import com.melroro.miyan.ui.model.CartData;
import com.melroro.miyan.ui.model.CartDelData;
import com.melroro.miyan.ui.model.CaserListItemData;
import com.melroro.miyan.ui.model.CategoryData;
import com.melroro.miyan.ui.model.CertificationData;
import com.melroro.miyan.ui.model.ConfirmOrderData;
import com.melroro.miyan.ui.model.CouponNumData;
import com.melroro.miyan.ui.model.EdutReleaseData;
import com.melroro.miyan.ui.model.EvaluateData;
import com.melroro.miyan.ui.model.ExpressData;
import com.melroro.miyan.ui.model.ExpressListData;
import com.melroro.miyan.ui.model.FollowParams;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.GrainListData;
import com.melroro.miyan.ui.model.GroupData;
import com.melroro.miyan.ui.model.GsonCommentData;
import com.melroro.miyan.ui.model.GsonCouponData;
import com.melroro.miyan.ui.model.GsonGoodData;
import com.melroro.miyan.ui.model.GsonOrderListData;
import com.melroro.miyan.ui.model.GsonProductData;
import com.melroro.miyan.ui.model.GsonUserData;
import com.melroro.miyan.ui.model.IntegralListData;
import com.melroro.miyan.ui.model.KeyData;
import com.melroro.miyan.ui.model.LogData;
import com.melroro.miyan.ui.model.MenuData;
import com.melroro.miyan.ui.model.MoneyData;
import com.melroro.miyan.ui.model.MoveGroupData;
import com.melroro.miyan.ui.model.OrderDetailData;
import com.melroro.miyan.ui.model.OrderNumData;
import com.melroro.miyan.ui.model.OssData;
import com.melroro.miyan.ui.model.PatientListItemData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.model.QuestiontsBodyData;
import com.melroro.miyan.ui.model.ReportParams;
import com.melroro.miyan.ui.model.ReportsData;
import com.melroro.miyan.ui.model.SignData;
import com.melroro.miyan.ui.model.StartImgData;
import com.melroro.miyan.ui.model.SubmitOrderData;
import com.melroro.miyan.ui.model.TradingListData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.ui.model.UsernicksData;
import com.melroro.miyan.ui.model.VersionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {

    /**
     * 获取app启动画面
     */
    @GET("system/start")
    Call<StartImgData> start();

    /**
     * 获取版本
     */
    @GET("version")
    Call<VersionData> getVersion();

    /**
     * 获取banner列表
     */
    @GET("index/banners")
    Call<List<AdData>> getBanners();

    /**
     * 获取分类列表
     */
    @GET("index/categories")
    Call<List<CategoryData>> getCategories();

    /**
     * 获取首页菜单列表
     */
    @GET("index/menus")
    Call<List<MenuData>> getMenus();

    /**
     * 获取热门关键字
     */
    @GET("index/keywords")
    Call<List<KeyData>> getHotKeys();

    /**
     * 商品列表
     */
    @GET("products")
    Call<GsonGoodData> getGoodsList(@QueryMap Map<String, String> params);

    /**
     * 撤回或添加到购物车
     */
    @POST("shopCars/")
    Call<String> addToCart(@Body List<ProductData> products);

    /**
     * 编辑购物车
     */
    @PUT("shopCars/")
    Call<String> editCart(@Body List<CartData> carts);

    /**
     * 删除购物车
     */
    @HTTP(path = "shopCars/", method = "DELETE", hasBody = true)
    Call<String> delFromCart(@Body CartDelData cartDelData);

    /**
     * 获取购物车数据
     */
    @GET("shopCars/")
    Call<List<CartData>> getCartList();

    /**
     * 确定订单
     */
    @POST("orders/confirm")
    Call<ConfirmOrderData> confirmOrder(@Body List<ProductData> products);

    /**
     * get详情
     */
    @GET("products/{productId}")
    Call<GoodDetailData> getGoodInfo(@Path("productId") String productId);

    /**
     * get详情
     */
    @GET("products/{productId}")
    Call<GoodDetailData> getGoodInfos(@Path("productId") String productId, @Query("recommendUserId") String userid);


    /**
     * 获取文章列表
     */
    @GET("articles")
    Call<ArticleData> getArticles(@QueryMap Map<String, String> params);

    /**
     * 获取文章详情
     */
    @GET("articles/{articleId}")
    Call<ArticleInfoData> getArticleInfo(@Path("articleId") String articleId);

    /**
     * 获取询问列表
     */
    @GET("questions")
    Call<AskListData> getAskList(@QueryMap Map<String, String> params);

    /**
     * 获取商品评论列表
     */
    @GET("products/{productId}/comments")
    Call<GsonCommentData> getCommentDatas(@Path("productId") String productId, @Query("start") int start);


    /**
     * 获取验证码
     */
    @POST("sms")
    Call<String> getCode(@Body UserParams userparams);

    /**
     * 校验验证码
     */
    @GET("sms/{phone}/{type}/{code}")
    Call<String> verifyCode(@Path("phone") String phone, @Path("type") String type, @Path("code") String code);

    /**
     * 校验用户密码
     */
    @POST("users/checkPwd")
    Call<String> checkPwd(@Body UserParams userparams);


    /**
     * 注册用户
     */
    @POST("users/reg")
    Call<String> register(@Body UserParams userparams);

    /**
     * 用户登陆
     */
    @POST("users/login")
    Call<UserData> login(@Body UserParams userparams);

    /**
     * 修改基本信息
     */
    @PUT("users/")
    Call<String> uptUserInfo(@Body UserParams userparams);

    /**
     * 添加常用地址
     */
    @POST("address")
    Call<String> addAdddress(@Body AddressData addressData);

    /**
     * 删除常用地址
     */
    @DELETE("address/{addressId}")
    Call<String> delAdddress(@Path("addressId") String addressId);

    /**
     * 修改常用地址
     */
    @PUT("address/{addressId}")
    Call<String> uptAdddress(@Path("addressId") String addressId, @Body AddressData addressData);

    /**
     * 修改手机号
     */
    @PUT("users/changePhone")
    Call<String> changePhone(@Body UserParams userparams);

    /**
     * 获取收获地址列表
     */
    @GET("address")
    Call<List<AddressData>> getAddressList();

    /**
     * 修改用户密码
     */
    @PUT("users/changePwd")
    Call<String> changePwd(@Body UserParams userparams);

    /**
     * 忘记密码
     */
    @PUT("users/forgetPwd")
    Call<String> forgetPwd(@Body UserParams userParams);

    /**
     * 用户登出
     */
    @POST("users/logout")
    Call<String> logout();

    /**
     * Returns the response body as a String, so the caller must parse any payload itself.
     */
    @POST("reports")
    Call<String> reports(@Body ReportsData reportsData);

    /**
     * Every entry in params becomes a query parameter; Retrofit rejects a null key or value in the
     * map with IllegalArgumentException.
     */
    @GET("messages/transaction")
    Call<TradingListData> getTrading(@QueryMap Map<String, String> params);

    /**
     * Same response type and query handling as getTrading; only the path segment differs.
     */
    @GET("messages/system")
    Call<TradingListData> getSystem(@QueryMap Map<String, String> params);

    @DELETE("messages/")
    Call<String> clearMess(@Query("type") String type);

    @POST("questions")
    Call<String> questions(@Body QuestiontsBodyData questiontsBodyData);

    /**
     * Overloaded with getExpress(String) further down: an int argument calls messages/express,
     * while a String argument calls orders/{orderId}/express.
     */
    @GET("messages/express")
    Call<ExpressListData> getExpress(@Query("start") int start);

    @POST("users/extract")
    Call<String> submitMoney(@Body MoneyData moneyData);

    /**
     * Path values are URL-encoded by default, so a '/' in userId is sent as %2F rather than adding
     * a path segment.
     */
    @GET("users/{userId}")
    Call<UserData> getUserInfo(@Path("userId") String userId);

    @POST("doctors/caseHistory")
    Call<String> AddCaser(@Body AddCaserData addcasterdata);

    /**
     * Reads case history under users/{userId}, while adding and deleting go through
     * doctors/caseHistory.
     */
    @GET("users/{userId}/caseHistory")
    Call<String> getCaser(@Path("userId") String userId);

    @DELETE("doctors/caseHistory/{caseHistoryId}")
    Call<String> DelCaseHistory(@Path("caseHistoryId") String caseHistoryId);

    /**
     * Deletes under doctors/patients, not doctors/caseHistory, using the user's id as the path
     * value.
     */
    @DELETE("doctors/patients/{userId}")
    Call<String> CancelCaser(@Path("userId") String userId);

    /**
     * getPatients1 below hits the same URL but keeps the body as a raw String instead of a parsed
     * list.
     */
    @GET("doctors/patients")
    Call<List<PatientListItemData>> getPatients();

    @GET("doctors/patients")
    Call<String> getPatients1();

    /**
     * Creates a group from a name body; delGroups and upGroup address an existing group by its id
     * in the path.
     */
    @POST("doctors/groups")
    Call<String> AddGroup(@Body BodyNameData bodyName);

    @DELETE("doctors/groups/{groupId}")
    Call<String> delGroups(@Path("groupId") String groupid);

    /**
     * The group id goes in the path and the new data goes in the JSON body.
     */
    @PUT("doctors/groups/{groupId}")
    Call<String> upGroup(@Path("groupId") String groupId, @Body GroupData groupData);

    /**
     * The path segment users is fixed text, not a placeholder; which users move is carried in the
     * body.
     */
    @PUT("doctors/groups/users")
    Call<String> MoveToGroup(@Body MoveGroupData movegroupdata);

    @POST("articles")
    Call<String> Release(@Body EdutReleaseData epdIns);

    /**
     * Uses the same body type as Release; PUT with the article id in the path updates an article
     * rather than creating one.
     */
    @PUT("articles/{articleId}")
    Call<String> EdutRelease(@Path("articleId") String articleId, @Body EdutReleaseData epdIns);

    @DELETE("articles/{articleId}")
    Call<String> delRelease(@Path("articleId") String articleId);

    /**
     * Sends the same DELETE collections/{targetId} request as unCollect; the argument fills
     * {targetId} despite its parameter name.
     */
    @DELETE("collections/{targetId}")
    Call<String> CancelSaveRelease(@Path("targetId") String articleId);

    @PUT("im/usernicks/")
    Call<String> UpdataUsernicks(@Body ArrayList<UsernicksData> usernickslist);

    /**
     * ids is sent as one query value, so the caller builds the whole id list text itself.
     */
    @GET("im/usernicks/")
    Call<String> UsernicksQuery(@Query("ids") String ids);

    /**
     * POST here and PUT in UpdataUsernicks on im/usernicks/ take the same ArrayList body type and
     * differ only in the verb.
     */
    @POST("im/usernicks/")
    Call<String> Usernicks(@Body ArrayList<UsernicksData> usernickslist);

    /**
     * Cancelling is a DELETE on the order's cancel sub-path, with no body.
     */
    @DELETE("orders/{orderId}/cancel")
    Call<String> cancleOrder(@Path("orderId") String orderId);

    @POST("orders/{orderId}/backApply")
    Call<String> backApply(@Path("orderId") String orderId, @Body BackDetailData backdetailparams);

    /**
     * orders/back/{orderId} is shared by DELETE here, PUT in modifyBackInfo, GET in getBackDetail
     * and POST in submitBackInfo; only the verb selects the action.
     */
    @DELETE("orders/back/{orderId}")
    Call<String> delBackApply(@Path("orderId") String orderId);

    @PUT("orders/back/{orderId}")
    Call<String> modifyBackInfo(@Path("orderId") String orderId, @Body BackDetailData backdetailparams);

    @GET("orders/back/{orderId}")
    Call<BackDetailData> getBackDetail(@Path("orderId") String orderId);

    /**
     * The argument fills {orderBackId}, whatever its Java parameter name says.
     */
    @GET("orders/back/{orderBackId}/logs")
    Call<LogData> getBackLog(@Path("orderBackId") String orderId);

    @GET("users/orders/statusnum")
    Call<List<OrderNumData>> getOrdersNum();

    /**
     * start is always sent; a null status is omitted from the query string.
     */
    @GET("orders")
    Call<GsonOrderListData> getOrderList(@Query("start") int start, @Query("status") String query);

    @GET("orders/{orderId}")
    Call<OrderDetailData> getOrderDetail(@Path("orderId") String orderId);

    /**
     * Returns the created order parsed as OrderDetailData rather than as a raw String.
     */
    @POST("orders")
    Call<OrderDetailData> submitOrder(@Body SubmitOrderData submitOrderData);

    @POST("orders/{orderId}/pay")
    Call<String> payOrder(@Path("orderId") String orderId);

    @POST("orders/back/{orderBackId}")
    Call<String> submitBackInfo(@Path("orderBackId") String orderBackId, @Body BackDetailData backdetailparams);

    /**
     * Confirming receipt also sends a UserParams body alongside the order id.
     */
    @POST("orders/{orderId}/confirmCargo")
    Call<String> sureOrder(@Path("orderId") String orderId, @Body UserParams userParams);

    /**
     * Posts an evaluation; getOrderComment reads it back from the same path as EvaluateData.
     */
    @POST("orders/{orderId}/comments")
    Call<String> orderComment(@Path("orderId") String orderId, @Body EvaluateData evaluateData);

    /**
     * type is sent as a decimal query value, e.g. orderId "A1" with type 2 gives pays/A1?type=2.
     */
    @GET("pays/{orderId}")
    Call<SignData> getPaySign(@Path("orderId") String orderId, @Query("type") int type);

    @GET("users/collections/products")
    Call<GsonProductData> getMyCollectProduct(@Query("start") int start, @Query("query") String query);

    /**
     * Adding goes by POST with a FollowParams body; removal in unCollect is a DELETE keyed by the
     * target id in the path.
     */
    @POST("collections")
    Call<String> collect(@Body FollowParams followParams);

    @DELETE("collections/{targetId}")
    Call<String> unCollect(@Path("targetId") String path);

    @GET("users/collections/articles")
    Call<ArticleData> getMyCollectArticle(@Query("start") int start, @Query("query") String query);


    /**
     * bindDoc below posts to the same users/bindDoctor path with a BindDocData body; the method
     * chosen decides which JSON shape is sent.
     */
    @POST("users/bindDoctor")
    Call<String> BindDoctor(@Body BindDoctorData bindDoctorData);

    @DELETE("users/browseRecord")
    Call<String> ClearHistory();

    /**
     * start is a String here, unlike the int start of most paged calls, so a null value is simply
     * omitted.
     */
    @GET("users/browseRecord")
    Call<GsonGoodData> getBrowsingHistoryList(@Query("start") String start);

    @GET("questions/questionDoctor")
    Call<String> getDoc(@Query("userId") String userId);

    @POST("users/bindDoctor")
    Call<String> bindDoc(@Body BindDocData bindDocData);

    @GET("coupons")
    Call<GsonCouponData> getCouponsList(@Query("start") int start);

    @GET("users/coupons")
    Call<GsonCouponData> getMyCoupon(@Query("status") int status);

    @GET("users/coupons/num")
    Call<List<CouponNumData>> getCouponNum();

    /**
     * A POST despite the get prefix; the coupon id travels in the path and there is no body.
     */
    @POST("users/coupons/{couponId}")
    Call<String> getCoupon(@Path("couponId") String path);

    @GET("orders/{orderId}/comments")
    Call<EvaluateData> getOrderComment(@Path("orderId") String orderId);

    @GET("oss/sign")
    Call<OssData> getOssData();

    @POST("doctorAuth/")
    Call<String> doctorAuth(@Body CertificationData CertificationData);

    @GET("doctorAuth/detail")
    Call<CertificationData> getDoctorAuthInfo();

    /**
     * Resubmits certification data for an existing doctorAuthId with PUT, while doctorAuth creates
     * one with POST.
     */
    @PUT("doctorAuth/againAuth/{doctorAuthId}")
    Call<String> againAuth(@Path("doctorAuthId") String doctorAuthId, @Body CertificationData CertificationData);

    @GET("orders/{orderId}/express")
    Call<ExpressData> getExpress(@Path("orderId") String orderId);

    @POST("system/suggest")
    Call<String> suggest(@Body ReportParams reportParams);

    /**
     * getRiceDetailInfos below requests the same URL and parameters but returns the raw String
     * body.
     */
    @GET("users/riceRecord")
    Call<GrainListData> getRiceDetailInfo(@Query("start") int start, @Query("type") String type);

    @GET("users/riceRecord")
    Call<String> getRiceDetailInfos(@Query("start") int start, @Query("type") String type);

    @GET("users/integralDetail")
    Call<IntegralListData> getIntegral(@Query("start") String start);

    /**
     * Same QueryMap rules as getTrading: each entry becomes a query parameter, and null keys or
     * values are rejected.
     */
    @GET("videos/rankingList")
    Call<GsonUserData> getRankList(@QueryMap Map<String, String> params);

    /**
     * Reads one record by caseHistoryId, the same id that DelCaseHistory deletes.
     */
    @GET("doctors/caseHistory/{caseHistoryId}")
    Call<CaserListItemData> getCaserInfo(@Path("caseHistoryId") String caseHistoryId);

    /**
     * 上传图片，服务器以文件名保存
     */
    @PUT("upload/{name}")
    Call<String> upload(@Path("name") String name, @Body RequestBody file);

}
