/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds the implementation at
 * runtime and turns each annotated method into a request against a base address. Each method
 * encodes its arguments in one of three ways: as query parameters for GET, as form fields for
 * @FormUrlEncoded POST, or as parts for @Multipart POST. The server's reply is decoded into a
 * BaseResponse, typed with the bean that method names. Every method returns a Call, which the
 * caller runs with execute or enqueue, except one feedback method, which returns an RxJava 2
 * Observable. The interface holds no state of its own, and it does not enforce any order between
 * calls.
 */
package com.rendavia.mgybsflz.net;

import io.reactivex.Observable;

import com.rendavia.mgybsflz.activity.ExchangeHistoryActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ActivityBean;
import com.rendavia.mgybsflz.bean.AddressBean;
import com.rendavia.mgybsflz.bean.AddressForEditBean;
import com.rendavia.mgybsflz.bean.AddressForGiftBean;
import com.rendavia.mgybsflz.bean.AdsData;
import com.rendavia.mgybsflz.bean.AliPayBean;
import com.rendavia.mgybsflz.bean.AliPayInfoBean;
import com.rendavia.mgybsflz.bean.AppShareBean;
import com.rendavia.mgybsflz.bean.AppUpdateBean;
import com.rendavia.mgybsflz.bean.AreaBean;
import com.rendavia.mgybsflz.bean.CashBackInfoBean;
import com.rendavia.mgybsflz.bean.CashBackListBean;
import com.rendavia.mgybsflz.bean.ChapterData;
import com.rendavia.mgybsflz.bean.ChapterNameBean;
import com.rendavia.mgybsflz.bean.CheckVersionData;
import com.rendavia.mgybsflz.bean.CityBean;
import com.rendavia.mgybsflz.bean.CreditsDetailBean;
import com.rendavia.mgybsflz.bean.CreditsGiftBean;
import com.rendavia.mgybsflz.bean.CreditsTaskBean;
import com.rendavia.mgybsflz.bean.CsrfTokenBean;
import com.rendavia.mgybsflz.bean.CustomContractData;
import com.rendavia.mgybsflz.bean.CustomizedConditionBean;
import com.rendavia.mgybsflz.bean.CustomizedPackageBean;
import com.rendavia.mgybsflz.bean.DetailRecommendBean;
import com.rendavia.mgybsflz.bean.DiscussReplyBean;
import com.rendavia.mgybsflz.bean.ExcersizeResultBean;
import com.rendavia.mgybsflz.bean.ExchangeDetailBean;
import com.rendavia.mgybsflz.bean.ExerciseBean;
import com.rendavia.mgybsflz.bean.ExerciseOnceDayBean;
import com.rendavia.mgybsflz.bean.ExerciseOnceDayData;
import com.rendavia.mgybsflz.bean.FeedbackBean;
import com.rendavia.mgybsflz.bean.FindMoreAppBean;
import com.rendavia.mgybsflz.bean.GoodsBean;
import com.rendavia.mgybsflz.bean.GoodsDetailDean;
import com.rendavia.mgybsflz.bean.HostDataBean;
import com.rendavia.mgybsflz.bean.HostPackageDetailBean;
import com.rendavia.mgybsflz.bean.HotSearchBean;
import com.rendavia.mgybsflz.bean.ImageUploadData;
import com.rendavia.mgybsflz.bean.KeywordSearchBean;
import com.rendavia.mgybsflz.bean.LastVideoSeeData;
import com.rendavia.mgybsflz.bean.LoginResponseBean;
import com.rendavia.mgybsflz.bean.LoginResponseData;
import com.rendavia.mgybsflz.bean.LookQuestionBean;
import com.rendavia.mgybsflz.bean.LotteryListBean;
import com.rendavia.mgybsflz.bean.LotteryResultBean;
import com.rendavia.mgybsflz.bean.MessageBean;
import com.rendavia.mgybsflz.bean.ModuleDoQuestionBean;
import com.rendavia.mgybsflz.bean.ModuleQuestionInfoBean;
import com.rendavia.mgybsflz.bean.MyChapterBean;
import com.rendavia.mgybsflz.bean.MyCreditsBean;
import com.rendavia.mgybsflz.bean.MyQuestionSubjectData;
import com.rendavia.mgybsflz.bean.OndemadVideoBean;
import com.rendavia.mgybsflz.bean.OnlineExcerciseData;
import com.rendavia.mgybsflz.bean.OrderBean;
import com.rendavia.mgybsflz.bean.OrderInfoBean;
import com.rendavia.mgybsflz.bean.PackageBean;
import com.rendavia.mgybsflz.bean.PackageDetailBean;
import com.rendavia.mgybsflz.bean.ChapterData.PagckageBean;
import com.rendavia.mgybsflz.bean.PersonalBean;
import com.rendavia.mgybsflz.bean.PersonalDetailBean;
import com.rendavia.mgybsflz.bean.PraiseBean;
import com.rendavia.mgybsflz.bean.ProviceBean;
import com.rendavia.mgybsflz.bean.QuestionBean;
import com.rendavia.mgybsflz.bean.QuestionHistoryCountBean;
import com.rendavia.mgybsflz.bean.RecharHistoryBean;
import com.rendavia.mgybsflz.bean.RechargeBean;
import com.rendavia.mgybsflz.bean.RechargeOrderData;
import com.rendavia.mgybsflz.bean.RecommendVideoBean;
import com.rendavia.mgybsflz.bean.RefundDetailBean;
import com.rendavia.mgybsflz.bean.RegisterBean;
import com.rendavia.mgybsflz.bean.SchoolBean;
import com.rendavia.mgybsflz.bean.ShopCarAddData;
import com.rendavia.mgybsflz.bean.ShopCarCountData;
import com.rendavia.mgybsflz.bean.ShopCarDelData;
import com.rendavia.mgybsflz.bean.ShoppingCartBean;
import com.rendavia.mgybsflz.bean.SingleTaskMessage;
import com.rendavia.mgybsflz.bean.SubjectData;
import com.rendavia.mgybsflz.bean.SubmitAnswerData;
import com.rendavia.mgybsflz.bean.SubmitOrderBean;
import com.rendavia.mgybsflz.bean.SuperCoinTaskBean;
import com.rendavia.mgybsflz.bean.SuperRemindBean;
import com.rendavia.mgybsflz.bean.TaskAwardBean;
import com.rendavia.mgybsflz.bean.TaskListBean;
import com.rendavia.mgybsflz.bean.ThreeDaysOrderBean;
import com.rendavia.mgybsflz.bean.VerifyToken;
import com.rendavia.mgybsflz.bean.VideoCommentBeanNew;
import com.rendavia.mgybsflz.bean.VideoDetailBean;
import com.rendavia.mgybsflz.bean.VideoHistoryData;
import com.rendavia.mgybsflz.bean.VideoInfoBean;
import com.rendavia.mgybsflz.bean.VideoIsOrderBean;
import com.rendavia.mgybsflz.bean.VideoLearnInfoBean;
import com.rendavia.mgybsflz.bean.VideoRankBean;
import com.rendavia.mgybsflz.bean.VideoWatchTimeBean;
import com.rendavia.mgybsflz.bean.WXPayBean;
import com.rendavia.mgybsflz.bean.WordDetailBean;
import com.rendavia.mgybsflz.bean.WorksBean;
import com.rendavia.mgybsflz.bean.WorksDetailBean;
import com.rendavia.mgybsflz.bean.WxPayInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * API接口
 */

public interface APIService {


    /**
     * Fields in an interface are implicitly public static final constants. This one holds the same
     * value as MAIN_ADDRESS, so either one passed as the base URL reaches the same host. The value
     * ends with a slash, which Retrofit requires of a base URL before it will append relative
     * paths such as "token/csrf".
     */
    String MAIN_ADDRESS_DEBUG = "https://api.learnapp.example/";
    /**
     * Relative paths resolve against this base. For example, "chapter/index" becomes the base
     * followed by "chapter/index". A path that starts with a slash, like
     * "/chapter/detailRecommend" or "/mobile/ceping/good", resolves from the host root instead and
     * drops any path segment in the base. The base has no path segment, so both forms end up at
     * the same place here.
     */
    String MAIN_ADDRESS = "https://api.learnapp.example/";

    /**
     * 获取csrftoken
     */
    @GET("token/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    /**
     * Takes no parameters, like getCsrfToken and getVerifyToken. The request line therefore
     * identifies nobody, and any credential the server reads must come from whatever the
     * configured client adds to each request. The payload is decoded as RefreshTokenData.
     */
    @GET("token/refresh")
    Call<BaseResponse<RefreshTokenData>> getRefreshToken();

    /**
     * Binds the phone the code was sent to, with that code, to the logged-in account.
     */
    @GET("profile/bind_phone")
    Call<BaseResponse> bingPhone(@Query("phone") String phone, @Query("code") String code);

    /**
     * Also has no arguments. The result is decoded as VerifyToken, while getRefreshToken uses a
     * different bean even though its request has the same shape.
     */
    @GET("token/verify")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    /**
     * 短信登录
     */
    @FormUrlEncoded
    @POST("verify/sms")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String username, @Field("code") String password,
                                                  @Field("user_from") String userfrom, @Field("channel_name") String cname,
                                                  @Field("user_device") int device);

    @FormUrlEncoded
    @POST("auth/reg")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String username, @Field("password") String password,
                                             @Field("code") String code, @Field("from") String from, @Field("user_from") String userFrom,
                                             @Field("inviteid") String inviteId, @Field("access_token") String accesstoken,
                                             @Field("openid") String openId, @Field("driver") String driver, @Field("channel_name") String agent_id, @Field("user_device") int device);

    @FormUrlEncoded
    @POST("verify/code")
    Call<BaseResponse> postSMSCode(@Field("phone") String mobile);

    /**
     * The request body is identical to postSMSCode's; only the endpoint differs. Which purpose the
     * sent code serves is therefore decided by the URL, not by any field.
     */
    @FormUrlEncoded
    @POST("verify/forgetCode")
    Call<BaseResponse> postSMSCodeFindPSW(@Field("phone") String mobile);

    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String mobile, @Field("code") String code,
                                     @Field("type") String from);

    /**
     * 绑定手机，发送验证码
     */
    @FormUrlEncoded
    @POST("auth/sms_code/change_new")
    Call<BaseResponse> postSMS(@Field("phone") String mobile);

    /**
     * Sends a single "type" field. What it selects for unbinding is decided by the server from
     * that string.
     */
    @FormUrlEncoded
    @POST("profile/unbind")
    Call<BaseResponse> postUnbind(@Field("type") String type);

    /**
     * Sends the same four keys, from, access_token, openid and driver, under the same wire names
     * that the registration overload of postReg and postUserNameLogin use. Keep the names aligned
     * if a key ever changes in one place.
     */
    @FormUrlEncoded
    @POST("auth/user_bind")
    Call<BaseResponse> postUserBind(@Field("from") String from, @Field("access_token") String access_token,
                                    @Field("openid") String openid, @Field("driver") String driver);

    /**
     * Shares "auth/login" and the LoginResponseBean result with postWithTokenLogin. The two differ
     * only in which fields they post. Since null fields are dropped, a username and password login
     * can leave the third-party keys null, and those keys then never appear in the body.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("from") String from, @Field("type") String type,
                                                            @Field("username") String username, @Field("password") String password,
                                                            @Field("access_token") String access_token, @Field("openid") String openid,
                                                            @Field("driver") String driver, @Field("channel_name") String channel_name,
                                                            @Field("user_from") String user_from,
                                                            @Field("comefrom") String comefrom);

    /**
     * Posts from, type and token to the same endpoint as postUserNameLogin. Which login path the
     * server takes depends on the fields it receives, and possibly on "type".
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postWithTokenLogin(@Field("from") String from, @Field("type") String type,
                                                             @Field("token") String token);

    @Multipart
    @POST("mobile/activity/apply")
    Call<BaseResponse<Object>> postContribute(@Part("act_id") RequestBody act_id, @Part("brief") RequestBody brief, @Part MultipartBody.Part avatar);

    /**
     * 一键验证
     */
    @FormUrlEncoded
    @POST("verify")
    Call<BaseResponse<LoginResponseData>> postOneClickVerify(@Field("phone") String phone, @Field("access_code") String accesstoken,
                                                             @Field("user_from") String user_from, @Field("channel_name") String channel_name,
                                                             @Field("agent_id") String agent_id, @Field("user_device") int device);

    /**
     * 修改邮箱
     */
    @FormUrlEncoded
    @POST("profile/email")
    Call<BaseResponse> postEmail(@Field("password") String password, @Field("new_email") String new_email);

    //绑定邮箱
    @FormUrlEncoded
    @POST("profile/bind_email")
    Call<BaseResponse> postBindEmail(@Field("email") String email);

    //更换手机号
    @FormUrlEncoded
    @POST("profile/phone")
    Call<BaseResponse> postUpdatePhone(@Field("old_phone") String old_phone, @Field("new_phone") String new_phone,
                                       @Field("new_code") String new_code);

    /**
     * One endpoint for several profile attributes: the "type" field tells the server which
     * attribute "value" replaces. Both are Strings, and a null drops its key from the form.
     */
    @FormUrlEncoded
    @POST("profile/update")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("type") String type);

    /**
     * The new password is sent twice, as new_password and new_password2. This declaration does not
     * compare the two values, so any check that they match happens in the caller or on the server.
     */
    @FormUrlEncoded
    @POST("profile/change_pass")
    Call<BaseResponse> postResetPasword(@Field("old_password") String oldpassword, @Field("new_password") String newpassword,
                                        @Field("new_password2") String newpassword2);

    /**
     * The parameter names do not match what is sent: the argument named from goes out as "type"
     * and the one named openid goes out as "data".
     */
    @FormUrlEncoded
    @POST("profile/avatar")
    Call<BaseResponse> postProfileAvatar(@Field("type") String from, @Field("data") String openid);

    /**
     * A plain GET that decodes the logged-in profile into PersonalBean. It takes no arguments.
     */
    @GET("profile")
    Call<BaseResponse<PersonalBean>> getPersonal();

    @Multipart
    @POST("mobile/setting/image_upload")
    Call<BaseResponse<ImageUploadData>> postImageUpload(@Part("type") int type, @PartMap Map<String, RequestBody> map);

    //获取应用更新信息
    @POST("mobile/setting/get_app_version")
    Call<BaseResponse<AppUpdateBean>> getAppUpdateData();

    /**
     * A parameterless GET whose payload is decoded as RechargeBean.
     */
    @GET("charge")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();

    /**
     * The int parameters are always put in the URL, even when they are 0. For example, page=2,
     * page_size=20 and a null date_type produce "charge/log?page=2&page_size=20", with date_type
     * left out.
     */
    @GET("charge/log")
    Call<BaseResponse<RecharHistoryBean>> getRecharHistoryInfo(@Query("page") int page, @Query("page_size") int page_size, @Query("date_type") String date_type);

    /**
     * Both amount and price are ints, so both are always sent. The interface does not relate one
     * to the other. A null bank or payport is dropped from the form.
     */
    @FormUrlEncoded
    @POST("charge/order_submit")
    Call<BaseResponse<RechargeOrderData>> postRechargeOrder(@Field("amount") int amount, @Field("payport") String payport, @Field("bank") String bank,
                                                            @Field("price") int price);

    /**
     * Six methods call "pay/majia": this one, getAliPayInfo, getPayInfo, getWeChatPayInfo,
     * getServerAliPayInfo and getServerWXPayInfo. Retrofit chooses the result bean by which method
     * is called, not by what comes back, so calling the wrong one makes the converter map the
     * reply onto the wrong fields. This one sends trade_type and an int user_device, and decodes
     * WxPayInfoBean.
     */
    @GET("pay/majia")
    Call<BaseResponse<WxPayInfoBean>> getWxPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                                   @Query("payport") String wxpay, @Query("trade_type") String app, @Query("user_device") int device);

    /**
     * Sends a String "device" alongside an int "user_device". Its query keys match getPayInfo
     * exactly; the two differ only in whether the payload is decoded as AliPayInfoBean or
     * AliPayBean.
     */
    @GET("pay/majia")
    Call<BaseResponse<AliPayInfoBean>> getAliPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                                     @Query("payport") String alipay, @Query("device") String device, @Query("user_device") int user_device);

    /**
     * Builds the same URL as getAliPayInfo for the same arguments. Only the result type,
     * AliPayBean, sets it apart.
     */
    @GET("pay/majia")
    Call<BaseResponse<AliPayBean>> getPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                              @Query("payport") String alipay, @Query("device") String device, @Query("user_device") int user_device);

    /**
     * Uses the same query keys and types as getWxPayInfo, but decodes the reply into WXPayBean
     * instead of WxPayInfoBean.
     */
    @GET("pay/majia")
    Call<BaseResponse<WXPayBean>> getWeChatPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                                   @Query("payport") String alipay, @Query("trade_type") String app, @Query("user_device") int user_device);

    /**
     * The order key here is "order_id", while the "pay/majia" methods send "orderid". An id taken
     * from one call has to be sent under the key the other call expects.
     */
    @GET("buy/order_info")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo(@Query("order_id") String orderid);

    /**
     * is_coin is an int and so is always sent. user_ticket_id is a String and is left out when
     * null, which lets an order be paid without naming a coupon.
     */
    @FormUrlEncoded
    @POST("buy/affirm_pay")
    Call<BaseResponse> postPayOrder(@Field("order_id") String orderId, @Field("is_coin") int iscoin, @Field("user_ticket_id") String deductId);

    //我的优惠券，amount 大于 0 时只取该金额的订单可用的
    @GET("coupons")
    Call<BaseResponse<List<OrderInfoBean.TicketsBean>>> getCoupons(@Query("amount") int amount);

    /**
     * Posts one "id" field; the Java parameter is named message.
     */
    @FormUrlEncoded
    @POST("message/delete")
    Call<BaseResponse> postDeleteMessage(@Field("id") String message);

    /**
     * Three methods post to "feedback". This one sends content, submit_type and images as Strings.
     * postExcerciseFeedback and its Observable twin instead send object_id, type and submit_type
     * as ints, so the server sees different keys depending on which method is used.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postSubmitFeedActivity(@Field("content") String content, @Field("submit_type") String submit_type,
                                              @Field("images") String imgs);

    /**
     * Every int field is always present in the form, so object_id, type and submit_type reach the
     * server even when they are 0. Only content can be omitted, by passing null.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("object_id") int object_id, @Field("type") int type, @Field("submit_type") int submit_type,
                                             @Field("content") String content);

    /**
     * Builds the same request as postExcerciseFeedback but returns an RxJava 2 Observable. That
     * works only if the Retrofit instance has an RxJava 2 call adapter. With that adapter, each
     * subscription runs a fresh request and nothing is sent before subscribing.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse> postExcerciseFeedbackRx(@Field("object_id") int object_id, @Field("type") int type, @Field("submit_type") int submit_type,
                                                     @Field("content") String content);

    /**
     * Posts the message id under "id" and expects no typed payload.
     */
    @FormUrlEncoded
    @POST("message/set_readed")
    Call<BaseResponse> postMarkMessageReaded(@Field("id") String message);

    /**
     * A parameterless GET decoded into AppShareBean.
     */
    @GET("mobile/index/app_share")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    //获取联系方式
    @GET("mobile/index/get_contact")
    Call<BaseResponse<CustomContractData>> getContactData();

    /**
     * video_id is a String here, while getExcersizeResult and getVideoQuestion take it as an int.
     * The Java type only changes how the value is written into the URL.
     */
    @GET("chapter/video_rank")
    Call<BaseResponse<VideoRankBean>> getVideoRankData(@Query("video_id") String video_id, @Query("page") int page);

    /**
     * Every int parameter is always sent, so a 0 still appears in the query. The Java parameter
     * sys_type goes out as "module" and may goes out as "from". For example, subject 3, version 1,
     * grade 7, module 2, school_rank 0 and from null give
     * "chapter/index?subject=3&version=1&grade=7&module=2&school_rank=0".
     */
    @GET("chapter/index")
    Call<BaseResponse<ChapterData>> getChapterData(@Query("subject") int subId, @Query("version") int version, @Query("grade") int grade,
                                                   @Query("module") int sys_type, @Query("school_rank") int school_rank, @Query("from") String may);

    //定制课程筛选条件
    @GET("main/chapter/init")
    Call<BaseResponse<CustomizedConditionBean>> getCustomizedConditionData();

    //定制套餐
    @GET("package/custom")
    Call<BaseResponse<List<CustomizedPackageBean>>> getCustomizedPackageData(@Query("grade") int grade, @Query("version") int version);

    /**
     * Both ids are Strings, so either can be left out by passing null. The chapter goes under
     * "cid" and the video under "vid".
     */
    @GET("chapter/video")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String id, @Query("vid") String vid);

    /**
     * The star rating is sent as a GET query, not a POST body. The parameter named type supplies
     * "star" and id supplies "cid".
     */
    @GET("chapter/star")
    Call<BaseResponse> commitCourseEvaluation(@Query("cid") int id, @Query("star") int type);

    /**
     * position and start_time are Strings and drop out when null. play_length is an int and is
     * always sent.
     */
    @FormUrlEncoded
    @POST("chapter/player_end")
    Call<BaseResponse> postPlayEnd(@Field("video_id") String video_id, @Field("position") String position,
                                   @Field("start_time") String start_time, @Field("play_length") int playTime);

    /**
     * The payload is decoded into a Map from String keys to ProviceBean, so the server's data must
     * be an object keyed by strings, not a list.
     */
    @GET("district/province")
    Call<BaseResponse<Map<String, ProviceBean>>> getProviceInfo();

    @GET("district/area/{proviceId}")
    Call<BaseResponse<Map<String, CityBean>>> getCityInfo(@Path("proviceId") int proviceId);

    /**
     * Fills {cityId} the same way, for example 1101 gives "district/city/1101". The result is a
     * map of AreaBean, the last step after the province and city lookups.
     */
    @GET("district/city/{cityId}")
    Call<BaseResponse<Map<String, AreaBean>>> getDistrictInfo(@Path("cityId") int cityId);

    /**
     * region is a String and is dropped when null. grade is an int and always present.
     */
    @GET("school")
    Call<BaseResponse<List<SchoolBean>>> getSchoolInfo(@Query("region") String regionId, @Query("grade") int grade);

    //加购
    @FormUrlEncoded
    @POST("buy/cart_add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("id") String id, @Field("is_package") int is_packet);

    //删除购物车
    @FormUrlEncoded
    @POST("buy/cart_del")
    Call<BaseResponse<ShopCarDelData>> postDelShopCar(@Field("chapters") String chapters, @Field("packages") String packages);

    //删除购物车，返回购物车内容
    @FormUrlEncoded
    @POST("buy/cart_del")
    Call<BaseResponse<ShoppingCartBean>> postCartDel(@Field("chapters") String chapters, @Field("packages") String packages);

    //购物车
    @GET("buy/cart_show")
    Call<BaseResponse<ShoppingCartBean>> getShoppingCart();

    //购物车item数量
    @GET("buy/cart_count")
    Call<BaseResponse<ShopCarCountData>> getNumShopCar();

    /**
     * Each list element is the bean nested inside ChapterData, imported under its nested name
     * PagckageBean.
     */
    @GET("package")
    Call<BaseResponse<List<PagckageBean>>> getPackageListData();

    /**
     * The device code is an int path segment, so 2 gives "mobile/package/list/2". No query is
     * added.
     */
    @GET("mobile/package/list/{user_device}")
    Call<BaseResponse<List<PackageBean>>> getFindMorePackageData(@Path("user_device") int device);

    /**
     * user_device is a String here but an int in most other methods. The value written into the
     * URL is the same for the same digits.
     */
    @GET("mobile/rebate/getAppList")
    Call<BaseResponse<FindMoreAppBean>> getFindMoreAppData(@Query("user_device") String device);

    /**
     * A parameterless GET decoded into CashBackInfoBean.
     */
    @GET("mobile/rebate/getRebateBaseInfo")
    Call<BaseResponse<CashBackInfoBean>> getCashBackInfo();

    /**
     * Despite the get prefix, this is a form POST carrying "mobile" and "verify_code".
     */
    @FormUrlEncoded
    @POST("mobile/rebate/joinRebate")
    Call<BaseResponse> getCashBackQualification(@Field("mobile") String mobile, @Field("verify_code") String verify_code);

    /**
     * Sends the number under "mobile", not "phone" as the "verify/code" methods do. The key has to
     * match the endpoint.
     */
    @FormUrlEncoded
    @POST("mobile/rebate/rebate_sms_code")
    Call<BaseResponse> sendMessageCaptcha(@Field("mobile") String mobile);

    /**
     * This is a POST. All five fields are Strings, including money, so the amount is sent exactly
     * as the caller formats it. Any field passed as null is omitted.
     */
    @FormUrlEncoded
    @POST("mobile/rebate/applyMoney")
    Call<BaseResponse> getCashBack(@Field("mobile") String mobile, @Field("verify_code") String verify_code,
                                   @Field("type") String type, @Field("account") String account, @Field("money") String money);

    /**
     * The parameter named type is sent as "alipay_account", and name is sent as "alipay_name".
     */
    @FormUrlEncoded
    @POST("mobile/rebate/bindRebateInfo")
    Call<BaseResponse> bindCashBackAccount(@Field("alipay_account") String type, @Field("alipay_name") String name);

    /**
     * Only the page number is sent, always as an int. No page size is given, so the server decides
     * how many rows a page holds.
     */
    @GET("mobile/rebate/getRebateDetails")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Query("page") int page);

    //获取套餐课程名字
    @GET("package/get_chapter_names")
    Call<BaseResponse<List<ChapterNameBean>>> getChapterName(@Query("id") String id);

    //获取平台版本更新信息
    @GET("mobile/index/subject_app_version")
    Call<BaseResponse<CheckVersionData>> getVersion(@Query("sid") int sid, @Query("from") String from, @Query("user_device") int device);

    //星级
    @GET("question/stats")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Query("video_id") int video_id);

    //获取最后观看视频记录
    @GET("mobile/index/last_see")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    //获取套餐详情
    @GET("package/new_detail")
    Call<BaseResponse<PackageDetailBean>> getPackageDetailInfo(@Query("id") String id);

    /**
     * The text goes out under "word" and Retrofit URL-encodes it, so spaces and non-ASCII
     * characters are escaped in the query.
     */
    @GET("package/detail_word_app")
    Call<BaseResponse<WordDetailBean>> getWordDetail(@Query("word") String detail);

    //获取题目数量
    @GET("question/history_count")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionHistoryCount(@Query("subject_id") int subjectId);

    //历史作答情况
    @GET("question/look")
    Call<BaseResponse<LookQuestionBean>> getLookQuestionData(@Query("subject_id") int subjectId, @Query("time_pattern") String time,
                                                             @Query("istrue") int istrue,
                                                             @Query("cid") int cid, @Query("page") int page,
                                                             @Query("page_size") int page_size);


    //点击分享成功
    @FormUrlEncoded
    @POST("mobile/index/share_log")
    Call<BaseResponse> postShareLog(@Field("action") String action, @Field("share_type") int share_type);

    //最后观看视频记录
    @GET("myChapter/subject_video_history")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Query("sid") int sid, @Query("device") int device, @Query("page") int page);

    /**
     * The parameter names are shifted: subject is sent as "device", version as "module", and from
     * as "from".
     */
    @GET("myChapter/my_chapter")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("device") int subject, @Query("module") int version, @Query("from") String from);

    //视频评论列表
    @GET("video/get_comment")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(@Query("vid") int vid,
                                                                @Query("ishot") int ishot,
                                                                @Query("page") int page,
                                                                @Query("page_size") int page_size);

    //评论
    @FormUrlEncoded
    @POST("video/add_comment")
    Call<BaseResponse> submitVideoComment(@Field("vid") int vid, @Field("content") String content, @Field("data") String data, @Field("type") String type);

    //视频评论喜欢/不喜欢
    @GET("video/comment_like")
    Call<BaseResponse> commitCommentLike(@Query("id") int id, @Query("isreply") int isreply);

    //解析评论详情
    @GET("video/get_reply")
    Call<BaseResponse<DiscussReplyBean>> getDiscussReplyData(@Query("id") int videoId, @Query("page") int page, @Query("page_size") int page_size);

    //解析评论回复对应include回复
    @FormUrlEncoded
    @POST("video/add_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentSubComment(@Field("id") int parentId,
                                                                        @Field("content") String content);

    //解析评论对应回复
    @FormUrlEncoded
    @POST("video/add_comment_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentComment(@Field("id") int parentId,
                                                                     @Field("content") String content);

    //我的订单列表
    @GET("mobile/order")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Query("page") int page, @Query("type") int type);

    //最近三天订单
    @GET("mobile/order/getThreeDaysOrder")
    Call<BaseResponse<ThreeDaysOrderBean>> getThreeDaysOrder();

    //取消订单
    @FormUrlEncoded
    @POST("mobile/order/cancel")
    Call<BaseResponse> postCancelOrder(@Field("id") String id);

    //退款
    @FormUrlEncoded
    @POST("mobile/order/refund")
    Call<BaseResponse> postRefund(@Field("reason") String reason, @Field("id") String id);

    //退款详情
    @GET("mobile/order/refund_detail")
    Call<BaseResponse<RefundDetailBean>> getRefundDetailData(@Query("id") String id);

    //从新购买
    @FormUrlEncoded
    @POST("mobile/order/re_submit")
    Call<BaseResponse> postNewlyBuy(@Field("order_id") int order_id);

    //取消退款
    @FormUrlEncoded
    @POST("mobile/order/cancel_refund")
    Call<BaseResponse> postCancelRefundOrder(@Field("id") String id);

    //删除订单
    @FormUrlEncoded
    @POST("mobile/order/delete")
    Call<BaseResponse> postDeleteOrder(@Field("id") String id);

    //意见反馈
    @GET("feedback/my")
    Call<BaseResponse<FeedbackBean>> getFeedback(@Query("page") int page, @Query("page_size") int page_size);

    //Ai落照
    @GET("/mobile/ceping/good")
    Call<BaseResponse<List<GoodsBean>>> getGood();

    //    上传单个作品
    @Multipart
    @POST("mobile/ceping/upl")
    Call<BaseResponse<AiUploadPhotoBean>> postAiPhoto(@Part("chars") RequestBody chars,
                                                      @Part("flag") RequestBody flag, @Part("token") RequestBody token,
                                                      @Part("csrf_token") RequestBody csrf_token, @Part MultipartBody.Part file);

    //   我的作品列表
    @GET("mobile/ceping/index")
    Call<BaseResponse<MyWorksBean>> getMyWorks(@Query("page") int page);

    //  作品识别列刚
    @GET("mobile/square/honour")
    Call<BaseResponse<List<WorksBean>>> getWorksRecognition(@Query("page") int page);

    //  作品详情
    @GET("mobile/ceping/detail/{id}")
    Call<BaseResponse<WorksDetailBean>> getWorksDetail(@Path("id") int id);


    //  删除作品
    @GET("mobile/ceping/remove/{id}")
    Call<BaseResponse<Object>> RemoveWorks(@Path("id") String id);


    //  作品点赞
    @FormUrlEncoded
    @POST("mobile/square/praise")
    Call<BaseResponse<PraiseBean>> praise(@Field("id") String id);

    //  作品分享
    @GET("mobile/square/share/{id}")
    Call<BaseResponse<Object>> share(@Path("id") String id);

    //积分商城
    @GET("mobile/credits")
    Call<BaseResponse<CreditsGiftBean>> getCreditsStore(@QueryMap Map<String, Integer> params);

    //礼品收藏
    @GET("mobile/credits/add_favorite/{pid}")
    Call<BaseResponse> addFavoriteGift(@Path("pid") String pid);

    //移除礼品收藏
    @GET("mobile/credits/remove_favorite/{pid}")
    Call<BaseResponse> removeFavoriteGift(@Path("pid") String pid);

    //商品详情
    @GET("mobile/credits/detail")
    Call<BaseResponse<GoodsDetailDean>> getGoodsData(@Query("id") String id, @Query("token") String token);

    //全宽度banner广告位
    @GET("message/get_ads")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    //积分兑换
    @FormUrlEncoded
    @POST("mobile/credits/submit")
    Call<BaseResponse> postExchangGift(@Field("id") String id, @Field("quantity") String num, @Field("address_id") String addressId);

    //获取换取成功的商品列表
    @GET("mobile/credits/order")
    Call<BaseResponse<List<ExchangeHistoryActivity.CriditsOrder>>> getCreditsOrder(@Query("token") String token, @Query("start_time") String startTime,
                                                                                   @Query("end_time") String endTime, @Query("state") String state);

    //获取物流信息
    @GET("mobile/credits/order_detail/{id}")
    Call<BaseResponse<ExchangeDetailBean>> getExpressData(@Path("id") String id, @Query("token") String token);

    //获取我的积分
    @GET("credits/my")
    Call<BaseResponse<MyCreditsBean>> getMyCreditsData();

    //获取积分明细列表
    @GET("mobile/credits/log")
    Call<BaseResponse<CreditsDetailBean>> getCreditsDetailData(@Query("type") String type, @Query("page") String page, @Query("starttime") String starttime, @Query("endtime") String endtime);


    /**
     * Shares "mobile/credits/address" with getGiftAddressForCredits. This one sends a token query
     * and decodes AddressBean; the other sends nothing and decodes AddressForGiftBean.
     */
    @GET("mobile/credits/address")
    Call<BaseResponse<List<AddressBean>>> getAddressList(@Query("token") String token);


    //修改收货地址
    @GET("mobile/credits/edit_address/{id}")
    Call<BaseResponse<AddressForEditBean>> getAddressData(@Path("id") String id, @Query("token") String token);

    //普通-新增/编辑/修改收货地址
    @FormUrlEncoded
    @POST
    Call<BaseResponse> postAddress(@Url String url, @Field("province_id") String provinceId, @Field("city_id") String cityId, @Field("area_id") String areaId,
                                   @Field("address") String address, @Field("realname") String realname, @Field("mobile") String phone, @Field("default") String isDefault);

    //获取积分任务
    @GET("task/center")
    Call<BaseResponse<CreditsTaskBean>> getCreditsTaskData(@Query("type") String type);

    //获取积分明细中礼品地址
    @GET("mobile/credits/address")
    Call<BaseResponse<List<AddressForGiftBean>>> getGiftAddressForCredits();

    //获取活动列表
    @GET("mobile/activity/index")
    Call<BaseResponse<List<ActivityBean>>> getActivityList();

    //获取超级金币任务
    @GET("task/center")
    Call<BaseResponse<List<SuperCoinTaskBean>>> getSuperCoinTaskData(@Query("type") String type);


    //获取任务奖励
    @GET("task/get")
    Call<BaseResponse<TaskAwardBean>> getTaskAward(@Query("id") int id);

    //获取任务消息
    @GET("task/get")
    Call<BaseResponse<SingleTaskMessage>> getTaskMessage(@Query("id") int id);

    //我的任务列表
    @GET("task/my")
    Call<BaseResponse<List<TaskListBean>>> getTaskListData(@Query("type") int type);

    //获取超级金币提醒列表
    @GET("message/get_superman_remind_by_subject")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(@Query("sid") int sid, @Query("page") int page);

    //在线做题习题
    @GET("question/get")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Query("video_id") String video_id);

    //在线做题答案提交
    @FormUrlEncoded
    @POST("question/post")
    Call<BaseResponse<SubmitAnswerData>> postAnswer(@Field("id") String id, @Field("answer") String answer,
                                                    @Field("timelen") String timelen);

    //跳过题目
    @FormUrlEncoded
    @POST("question/skip")
    Call<BaseResponse> postSkipQuestion(@Field("id") String id);

    //排行榜列表
    @GET("question/lottery")
    Call<BaseResponse<LotteryListBean>> getLotteryListData(@Query("video_id") String video_id);

    //排行榜最終結果
    @GET("question/getlottery")
    Call<BaseResponse<LotteryResultBean>> getLotteryResultData(@Query("video_id") String video_id);

    //套餐详情
    @GET("mobile/home")
    Call<BaseResponse<HostPackageDetailBean>> getPackageDetailInfo(@Query("user_device") int device);

    //首页
    @GET("mobile/home")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("user_device") int device);

    //首页
    @GET("mobile/home")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("user_device") int device, @Query("index") int index);

    //限时抢购业务
    @GET("video/order")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    //订单提交
    @FormUrlEncoded
    @POST("buy/submit_order")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("chapters") String cid, @Field("packages") String packages,
                                                        @Field("video") String videos);

    //课程是否购买
    @GET("video/is_order")
    Call<BaseResponse<VideoIsOrderBean>> getVideoIsOrderData(@Query("vid") String vid);

    //课程详情
    @GET("video/info")
    Call<BaseResponse<VideoInfoBean>> getVideoInfoData(@Query("vid") String vid);

    /**
     * Posts one "video_id" field. No typed payload is expected back.
     */
    @FormUrlEncoded
    @POST("video/like")
    Call<BaseResponse> postVideoLike(@Field("video_id") String videoId);

    //完善信息
    @GET("profile/detail")
    Call<BaseResponse<PersonalDetailBean>> getPersonalDetail();

    //获取题目
    @GET("questions/get_video_questions")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("video_id") int video_id, @Query("qid") int qid, @Query("review") int review);

    //题目提交
    @FormUrlEncoded
    @POST("questions/submit_answer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("id") int id, @Field("answer") String answer,
                                                          @Field("timelen") int timelen);

    //app模拟考试类型
    @GET("questions/lst")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    //获取题目
    @GET("questions")
    Call<BaseResponse<QuestionBean>> getQuestion(@Query("qid") int qid);

    //获取推荐视频
    @GET("questions/video")
    Call<BaseResponse<RecommendVideoBean>> getRecommendVideoData(@Query("qid") int qid);

    //获取不同时间分布
    @GET("analyze/device_video/times")
    Call<BaseResponse<VideoWatchTimeBean>> getVideoWatchTimeData(@Query("device") int device, @Query("pattern") String pattern);

    //获取每日一练
    @GET("mobile/home/exercise")
    Call<BaseResponse<ExerciseOnceDayBean>> getExercisesOnceDay();

    //获取当天习题完成数
    @GET("questions/exercises")
    Call<BaseResponse<ExerciseOnceDayData>> getExercisesOnceDayData();

    //模块日完成
    @GET("questions/do_exercises")
    Call<BaseResponse> getCommitExerciseOnceDay(@Query("credits") int def);

    //完成同学人数分布
    @GET("analyze/device_video/distribution")
    Call<BaseResponse<VideoLearnInfoBean>> getVideoLearnInfoData(@Query("device") int device, @Query("pattern") String pattern);

    //模块每月做题次数
    @GET("analyze/device_question/times")
    Call<BaseResponse<ModuleDoQuestionBean>> getModuleDoQuestionData(@Query("device") int subject, @Query("pattern") String pattern);

    //模块每月试卷完成数
    @GET("analyze/device_question/distribution")
    Call<BaseResponse<ModuleQuestionInfoBean>> getModuleQuestionInfoData(@Query("device") int subject, @Query("pattern") String pattern);

    //下载取提示
    @GET("message/index_app")
    Call<BaseResponse<MessageBean>> getMessageData(@Query("sid") int sid);

    //首页数据
    @GET("mobile/index/mult_data")
    Call<BaseResponse<SubjectData>> getSubjectData(@Query("device") int device, @Query("version") int version, @Query("grade") int grade);

    //订单消息列表
    @GET("message/get_order_messages")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessagesData(@Query("page") int page);


    /**
     * 搜索页热搜
     *
     * @param sid
     */
    @GET("mobile/index/subject_hot_search")
    Call<BaseResponse<HotSearchBean>> getHotSearchData(@Query("sid") int sid);

    /**
     * 搜索结果
     *
     * @param sid
     * @param keyword
     */
    @GET("mobile/index/combine_search")
    Call<BaseResponse<KeywordSearchBean>> getKeywordSearchData(@Query("device") int sid, @Query("keyword") String keyword);

    //服务端支付信息
    @GET("pay/majia")
    Call<BaseResponse<AliPayInfoBean>> getServerAliPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                                           @Query("payport") String alipay, @Query("device") String device, @Query("user_device") String user_device);

    /**
     * Sends six query keys. Both device and user_device are Strings here, unlike getWxPayInfo,
     * which sends no "device" and sends user_device as an int. A null in any of them drops that
     * key.
     */
    @GET("pay/majia")
    Call<BaseResponse<WxPayInfoBean>> getServerWXPayInfo(@Query("orderid") String order_id, @Query("type") String type,
                                                         @Query("payport") String alipay, @Query("trade_type") String app, @Query("device") String device, @Query("user_device") String user_device);

    /**
     * The leading slash makes Retrofit resolve the path from the host root and discard any path in
     * the base URL. With the base address above, that gives the same URL a relative path would.
     */
    @GET("/chapter/detailRecommend")
    Call<BaseResponse<DetailRecommendBean>> getDetailRecommend(@Query("cid") String chapter_id);

    //修改密码
    @FormUrlEncoded
    @POST("verify/changePassword")
    Call<BaseResponse> postChangePassWord(@Field("phone") String phone, @Field("code") String code, @Field("newpass") String newpass,
                                          @Field("newpass2") String newpass2);

    /**
     * All eight fields are Strings, so an unknown value such as idfa can be passed as null and is
     * then left out of the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("index/device_report")
    Call<BaseResponse> commitDeviceInfo(@Field("client_type") String client_type, @Field("device_id") String device_id,
                                        @Field("device_name") String device_name, @Field("app_market") String app_market,
                                        @Field("version") String version, @Field("packname") String packname, @Field("idfa") String idfa,
                                        @Field("installed_time") String installed_time);

}
