/*
 * Declares this client's HTTP API as a Retrofit service interface, plus string constants that
 * choose host bases and build two absolute addresses. Retrofit generates the implementation from
 * the annotations. Each method's relative path is resolved against the base URL of the Retrofit
 * instance, and its arguments become query strings, form fields or multipart parts. Every method
 * returns an RxJava Observable of a response wrapper, so callers subscribe to run the request and
 * then unwrap the payload. Endpoints fall into two path families, bdhx_bsm and api, and a urlname
 * header separates them.
 */
package com.torvivo.worker.network.request;

import com.torvivo.worker.expert.dialog.CityBean;
import com.torvivo.worker.expert.model.ExpertExtraInfoBean;
import com.torvivo.worker.expert.model.ExpertInfoBean;
import com.torvivo.worker.expert.model.ExpertOrderBean;
import com.torvivo.worker.expert.model.ExpertOrderDetailBean;
import com.torvivo.worker.expert.model.ReportBean;
import com.torvivo.worker.home.bean.BillBean;
import com.torvivo.worker.home.bean.BrandCategoryInfoBean;
import com.torvivo.worker.home.bean.BrandInfoBean;
import com.torvivo.worker.home.bean.FreeOrderDetailBean;
import com.torvivo.worker.home.bean.GrabWashCarOrderBean;
import com.torvivo.worker.home.bean.JavaStoreInfoBean;
import com.torvivo.worker.home.bean.ProjectCategoryBean;
import com.torvivo.worker.home.bean.ProjectOrderBean;
import com.torvivo.worker.home.bean.ProjectOrderStatusBean;
import com.torvivo.worker.home.bean.ProjectOrderStatusDetailBean;
import com.torvivo.worker.home.bean.StoreInfoBean;
import com.torvivo.worker.home.bean.StoreInfoDetailBean;
import com.torvivo.worker.home.bean.WalletBean;
import com.torvivo.worker.home.bean.WashCarOrderBean;
import com.torvivo.worker.home.bean.WithdrawBean;
import com.torvivo.worker.home.bean.WorkerDetailInfoBean;
import com.torvivo.worker.home.bean.upload.NeedsResultBean;
import com.torvivo.worker.login.bean.RegisterBean;
import com.torvivo.worker.login.bean.StoreListBean;
import com.torvivo.worker.network.response.BaseResponse;
import com.torvivo.worker.network.response.JavaResponse;
import com.torvivo.worker.order.bean.ProjectOrderDetailBean;
import com.torvivo.worker.order.bean.WashCarOrderDetailBean;
import com.torvivo.worker.order.bean.WashCarStationBean;
import com.torvivo.worker.order.pay.WechatModel;
import com.torvivo.worker.present.bean.IDCardBackBean;
import com.torvivo.worker.present.bean.IDCardBean;
import com.torvivo.worker.store.bean.StoreWorkerInfoBean;
import com.torvivo.worker.store.bean.WorkerInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AppNet {

    /**
     * Compile-time constant that chooses between the test host pair and the hd host pair for
     * DEBUG_PHP_IP and DEBUG_JAVA_IP. Those two are built with a conditional on this constant, so
     * they are compile-time constants as well, and javac copies their values into every class that
     * reads them. After this flag is flipped, each such class must be recompiled, or it keeps the
     * old host.
     */
    boolean isDebug = false;

    /**
     * Like every field of an interface, this is implicitly public static final. As a compile-time
     * constant, its value is inlined into each class that reads it, so changing it needs a rebuild
     * of those readers.
     */
    boolean hdDebug = true;

    /**
     * Test-host base for the php path family, which DEBUG_PHP_IP takes only when isDebug is true.
     * The trailing slash lets plain concatenation with a relative path such as api/Map/Demands
     * form a valid address.
     */
    String phpIPdebug = "https://php-test.example/";
    /**
     * Test-host base for the java path family, paired with phpIPdebug. DEBUG_JAVA_IP takes it
     * under the same isDebug condition, so the two test bases are always selected together.
     */
    String javaIPdebug = "https://java-test.example/";

    /**
     * hd-host base for the php family. With isDebug false, as it is set above, DEBUG_PHP_IP
     * resolves to exactly this value.
     */
    String phpIPhd = "https://php-hd.example/";
    /**
     * hd-host base for the java family. With isDebug false, DEBUG_JAVA_IP resolves to this value,
     * alongside phpIPhd for the php family.
     */
    String javaIPhd = "https://java-hd.example/";

    /**
     * Holds the same address as RE_PHP_IP, but the two are separate constants. Editing one leaves
     * the other unchanged, and it also leaves checkAppVersion unchanged, since that address is
     * derived from RE_PHP_IP.
     */
    String IP = "https://php.example/";
    /**
     * Holds the same address as RE_JAVA_IP. Like IP, it is a separate constant, so each must be
     * edited on its own if the java host changes.
     */
    String JAVA_IP = "https://java.example/";

    /**
     * Picks the php base through a constant conditional. isDebug is false, so the false branch
     * wins and this equals phpIPhd. If isDebug were true, it would equal phpIPdebug. IP and
     * RE_PHP_IP do not depend on isDebug, so switching the flag leaves them fixed.
     */
    String DEBUG_PHP_IP = isDebug ? phpIPdebug : phpIPhd;
    /**
     * Makes the same choice for the java family: isDebug false gives javaIPhd, and true gives
     * javaIPdebug. Both DEBUG_ constants test the same flag, so the php and java debug bases
     * cannot point at different hosts from each other's pair.
     */
    String DEBUG_JAVA_IP = isDebug ? javaIPdebug : javaIPhd;

    /**
     * Base for checkAppVersion. It is joined at compile time and does not depend on isDebug, so
     * the version-check address targets this host in every build.
     */
    String RE_PHP_IP = "https://php.example/";

    /**
     * Counterpart of RE_PHP_IP for the java family. Like it, this value ignores isDebug and stays
     * the same whichever host pair the flag selects.
     */
    String RE_JAVA_IP = "https://java.example/";

    /**
     * A complete address of a single file rather than a base, so nothing is appended to it. It
     * does not vary with isDebug, so every build points to the same download location.
     */
    String DOWN_LOAD_IP = "https://files.example/app/worker.apk";// 版本更新下载地址


    /**
     * Absolute address formed by concatenating RE_PHP_IP with api/Renovate/ClothTechnician. The
     * suffix starts without a slash, so the base's trailing slash is what separates host from
     * path. It is a plain string rather than an annotated method, so the Retrofit instance's base
     * URL plays no part in it.
     */
    String checkAppVersion = RE_PHP_IP + "api/Renovate/ClothTechnician"; // 版本更新接口

    /**
     * 支付宝登录获取auth
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/aliLogin/alipayAuth")
    Observable<JavaResponse<String>> alipayAuth();

    /**
     * 支付宝发送验证码
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/aliLogin/alipaySendSMS")
    @FormUrlEncoded
    Observable<JavaResponse<String>> aliPaySendSmsCode(@FieldMap Map<String, String> params);

    /**
     * 支付宝登录
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/aliLogin/alipay")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> alipayLogin(@FieldMap Map<String, String> params);

    /**
     * 绑定支付宝
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/aliLogin/alipayCheckSMS")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> bindAliPay(@FieldMap Map<String, String> params);

    /**
     * 微信登录
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/wxLogin/wechat")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> wechatLogin(@FieldMap Map<String, String> params);

    /**
     * 微信发送验证码
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/wxLogin/wechatSendSMS")
    @FormUrlEncoded
    Observable<JavaResponse<String>> wechatSendSmsCode(@FieldMap Map<String, String> params);

    /**
     * 绑定微信
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/wxLogin/wechatCheckSMS")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> bindWechat(@FieldMap Map<String, String> params);

    /**
     * QQ登录
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/qqLogin/getUserInfo")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> qqLogin(@FieldMap Map<String, String> params);

    /**
     * QQ登录发送短信
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/qqLogin/qqSendSmsCode")
    @FormUrlEncoded
    Observable<JavaResponse<String>> qqSendSmsCode(@FieldMap Map<String, String> params);

    /**
     * QQ登录绑定手机号
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/qqLogin/qqBindPhone")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> bindQQ(@FieldMap Map<String, String> params);

    /**
     * 支付宝支付订单
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/shop/pay/aliPay/demandAliPay")
    @FormUrlEncoded
    Observable<JavaResponse<String>> alipayPlaceOrder(@FieldMap Map<String, String> params);

    /**
     * 微信支付订单
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/shop/pay/wxPay/demandWxPay")
    @FormUrlEncoded
    Observable<JavaResponse<WechatModel>> wxPayPlaceOrder(@FieldMap Map<String, String> params);

    /**
     * 获取抢单列表
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/store/grab/getGrabOrderList")
    @FormUrlEncoded
    Observable<JavaResponse<List<GrabWashCarOrderBean>>> getGrabOrderList(@FieldMap Map<String, String> params);

    /**
     * 服务人员登录
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/login/login")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> login(@FieldMap Map<String, String> params);

    /**
     * 服务人员注册
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/login/register")
    @FormUrlEncoded
    Observable<JavaResponse<RegisterBean>> register(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/login/sendSmsCode")
    @FormUrlEncoded
    Observable<JavaResponse<String>> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * 上传坐标
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/technician/modifyTechnicianLng")
    Observable<JavaResponse<String>> updateTechnicianLng(@Query("xmToken") String xmToken, @Query("lng") String lng);

    /**
     * 抢单
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/store/grab/grabOrder")
    @FormUrlEncoded
    Observable<JavaResponse<WashCarOrderBean>> grabOrder(@FieldMap Map<String, String> params);

    /**
     * 获取订单列表
     */
    @GET("api/Map/Demands")
    Observable<JavaResponse<List<ProjectOrderBean>>> getTakeOrderList(@Query("page") Integer page,
                                                                      @Query("jl") String jl,
                                                                      @Query("lng") String lng,
                                                                      @Query("priceRange") String priceRange,
                                                                      @Query("token") String token);

    /**
     * 获取项目派单或已接单列表或已完成列表
     */
    @GET("api/Technician/StoreStatus")
    Observable<JavaResponse<List<ProjectOrderStatusBean>>> getProjectOrderList(@Query("status") String status,
                                                                               @Query("token") String token,
                                                                               @Query("lng") String lng);

    /**
     * 获取项目分类
     */
    @FormUrlEncoded
    @POST("api/Sharelists/SharelistAll")
    Observable<BaseResponse<List<ProjectCategoryBean>>> getProjectCategoryList(@FieldMap Map<String, String> params);

    /**
     * 上传分类ID
     */
    @Headers("urlname:java")
    @FormUrlEncoded
    @POST("bdhx_bsm/technician/changeShareListToID")
    Observable<JavaResponse<String>> changeShareListToID(@FieldMap Map<String, String> params);

    /**
     * 获取服务人员详细信息
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/technician/getTechnicianInfo")
    Observable<JavaResponse<WorkerDetailInfoBean>> getWorkerInfo(@Query("xmToken") String xmToken);

    /**
     * 获取品牌分类列表
     */
    @FormUrlEncoded
    @POST("api/Brand/brand")
    Observable<BaseResponse<List<BrandCategoryInfoBean>>> getBrandList(@FieldMap Map<String, String> params);

    /**
     * 获取品牌子列表
     */
    @FormUrlEncoded
    @POST("api/Brand/brandSon")
    Observable<BaseResponse<List<BrandInfoBean>>> getBrandSonList(@FieldMap Map<String, String> params);

    /**
     * 接单接口
     */
    @GET("api/Technician/TechnicianOrder")
    Observable<JavaResponse<String>> takeOrder(@Query("demand_id") Integer demand_id,
                                               @Query("token") String token,
                                               @Query("js_ddsj") String js_ddsj,
                                               @Query("jslng") String jslng);

    /**
     * 服务人员开始服务
     */
    @FormUrlEncoded
    @POST("api/Technician/StoreConfirmationds")
    Observable<JavaResponse<String>> startWork(@FieldMap Map<String, String> params);

    /**
     * 服务人员完成订单
     */
    @FormUrlEncoded
    @POST("api/Technician/TechnicianConfirmationInterfaces")
    Observable<JavaResponse<String>> finishWork(@FieldMap Map<String, String> params);

    /**
     * 服务人员完成订单，增加项目
     */
    @FormUrlEncoded
    @POST("api/Technician/TechnicianTwoConfirmationInterfaces")
    Observable<JavaResponse<String>> finishWorkAddProject(@FieldMap Map<String, String> params);

    /**
     * 服务人员订单详情
     */
    @GET("api/Technician/DemandShow")
    Observable<JavaResponse<ProjectOrderStatusDetailBean>> getOrderDetail(@Query("demand_id") String demandId,
                                                                          @Query("token") String token);

    /**
     * 品牌派单订单详情
     */
    @GET("api/Brand/StoreShows")
    Observable<JavaResponse<ProjectOrderDetailBean>> getProjectOrderDetails(@Query("demand_id") String demandId);

    /**
     * 忘记密码
     */
    @GET("api/Technician/PasswordBack")
    Observable<JavaResponse<String>> forgotSendSmsCode(@Query("iphone") String iphone);

    /**
     * 校验验证码
     */
    @GET("api/Technician/PasswordCode")
    Observable<JavaResponse<String>> checkSmsCode(@Query("iphone") String iphone,
                                                  @Query("code") String code);

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST("api/Technician/OwnerRegistration")
    Observable<JavaResponse<String>> settingNewPwd(@FieldMap Map<String, String> params);

    /**
     * 钱包支付
     */
    @FormUrlEncoded
    @POST("api/Demands/DemandsZhiFu")
    Observable<BaseResponse<String>> walletPay(@FieldMap Map<String, String> params);

    /**
     * 获取钱包余额
     */
    @GET("api/Bill/MdMoney")
    Observable<JavaResponse<WalletBean>> getWalletMoney(@Query("token") String token);

    /**
     * 获取账单列表
     */
    @GET("api/Bill/JsBill")
    Observable<JavaResponse<List<BillBean>>> getBill(@Query("token") String token);

    /**
     * 获取洗车订单列表信息
     */
    @GET("api/Sharingmds/SharingStauts")
    Observable<BaseResponse<List<WashCarOrderBean>>> getUnTakeWashCarOrderList(@Query("token") String token,
                                                                               @Query("status") String status);

    /**
     * 获取洗车订单详情
     */
    @GET("api/Sharingmds/CarownerOne")
    Observable<JavaResponse<WashCarOrderDetailBean>> getWashCarOrderDetails(@Query("carwashtable_id") String carwashtable_id,
                                                                            @Query("token") String token);

    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("api/Sharingmds/CarWashSave")
    Observable<JavaResponse<String>> takeWashCarOrder(@FieldMap Map<String, String> params);

    /**
     * 获取洗车站点列表
     */
    @GET("api/Sharingmds/NewCarGw")
    Observable<JavaResponse<List<WashCarStationBean>>> getWashCarStationList(@Query("token") String token);

    /**
     * 获取洗车人员列表
     */
    @GET("api/Sharingmds/CarWash")
    Observable<JavaResponse<List<WorkerInfoBean>>> getWorkerList(@Query("token") String token);

    /**
     * 退款订单信息
     */
    @GET("api/Sharingmds/CarownerShow")
    Observable<JavaResponse<List<WashCarOrderBean>>> getRefundOrderList(@Query("token") String token,
                                                                        @Query("status") String status);

    /**
     * 同意退款
     */
    @GET("api/Demands/CarWashtTY")
    Observable<JavaResponse<String>> agreeRefund(@Query("carwashtable_id") String carwashtable_id,
                                                 @Query("token") String token);

    /**
     * 拒绝退款
     */
    @GET("api/Demands/CarWashtTY")
    Observable<JavaResponse<String>> disagreeRefund(@Query("carwashtable_id") String carwashtable_id,
                                                    @Query("token") String token,
                                                    @Query("tk_dyimg") String tk_dyimg,
                                                    @Query("tk_tdy") String tk_tdy);

    /**
     * 上传图片
     */
    @Headers("urlname:java")
    @Multipart
    @POST("bdhx_bsm/file/uploadali/technician")
    Observable<JavaResponse<String>> uploadImg(@Part MultipartBody.Part file);

    /**
     * 上传身份证正面（识别）
     */
    @Headers("urlname:java")
    @Multipart
    @POST("bdhx_bsm/technician/upIdCard")
    Observable<JavaResponse<IDCardBean>> upIdCard(@Part MultipartBody.Part image);

    /**
     * 上传身份证背面（识别）
     */
    @Headers("urlname:java")
    @Multipart
    @POST("bdhx_bsm/technician/upIdCardBack")
    Observable<JavaResponse<IDCardBackBean>> upIdCardBack(@Part MultipartBody.Part image);

    /**
     * 上传有需订单
     */
    @FormUrlEncoded
    @POST("api/Demands/DemandNewSaved")
    Observable<BaseResponse<NeedsResultBean>> uploadNeeds(@FieldMap Map<String, String> params);

    /**
     * 修改服务人员详细信息
     */
    @FormUrlEncoded
    @POST("api/Technician/TechnicianUpdates")
    Observable<JavaResponse<String>> modifyWorkerInfo(@FieldMap Map<String, String> params);

    /**
     * 微信提现接口
     */
    @FormUrlEncoded
    @POST("api/Wxpay/TechnicianUid")
    Observable<JavaResponse<WithdrawBean>> withdraw(@FieldMap Map<String, String> params);

    /**
     * 微信提现结果获取
     */
    @FormUrlEncoded
    @POST("api/Wxpay/OrderInterface")
    Observable<JavaResponse<WithdrawBean>> withdrawDetail(@FieldMap Map<String, String> params);

    /**
     * 获取自由分单订单列表
     */
    @GET("api/Demands/CarWashtTable")
    Observable<JavaResponse<List<WashCarOrderBean>>> getFreeOrderList(@Query("token") String token,
                                                                      @Query("md_status") String md_status);

    /**
     * 获取自由分单订单详情
     */
    @GET("api/Demands/CarWashtTableList")
    Observable<JavaResponse<FreeOrderDetailBean>> getFreeOrderDetail(@Query("carwashtable_id") String carwashtable_id,
                                                                     @Query("token") String token);

    /**
     * 开始洗车
     */
    @GET("api/Bill/CarShops")
    Observable<JavaResponse<String>> startWash(@Query("carwashtable_id") String carwashtable_id,
                                               @Query("token") String token);

    /**
     * 完成(结束)洗车
     */
    @GET("api/Bill/CarShopSave")
    Observable<JavaResponse<String>> finishWash(@Query("carwashtable_id") String carwashtable_id,
                                                @Query("token") String token);

    /**
     * 追加项目
     */
    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/shop/extra/extraWorkOut")
    Observable<JavaResponse<String>> extraWorkOut(@FieldMap Map<String, String> params);

    /**
     * 获取门店信息
     */
    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/technician/extra/extraGetShopInfo")
    Observable<JavaResponse<JavaStoreInfoBean>> getJavaStoreInfo(@FieldMap Map<String, String> params);

    /**
     * 获取维修店列表
     */
    @FormUrlEncoded
    @POST("api/Technician/SharingDds")
    Observable<JavaResponse<StoreListBean>> getStoreList(@FieldMap Map<String, String> params);

    /**
     * 获去维修店基本信息
     */
    @GET("api/Login/Stores")
    Observable<JavaResponse<StoreInfoDetailBean>> getStoreDetalInfo(@Query("token") String token);

    /**
     * 修改维修店信息
     */
    @FormUrlEncoded
    @POST("api/Login/StoreUids")
    Observable<JavaResponse<String>> modifyStoreInfo(@FieldMap Map<String, String> params);

    /**
     * 获取维修店人员列表
     */
    @GET("api/Sharingmds/SharingmdShow")
    Observable<JavaResponse<StoreWorkerInfoBean>> getStoreWorkerList(@Query("token") String token);

    /**
     * 获取维修店服务属性
     */
    @GET("api/Sharingmds/CarToken")
    Observable<JavaResponse<StoreInfoBean>> getStoreInfo(@Query("token") String token);

    /**
     * 获取专家坐诊订单列表
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getExpertOrders")
    Observable<JavaResponse<List<ExpertOrderBean>>> getExpertOrders(@Query("technicianId") String technicianId, @Query("types") String types);

    /**
     * 修改坐诊订单状态
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/updateEnrollTypes")
    @FormUrlEncoded
    Observable<JavaResponse<String>> updateEnrollTypes(@FieldMap Map<String, String> params);

    /**
     * 获取坐诊订单详情
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getExpertOrdersDetail")
    Observable<JavaResponse<ExpertOrderDetailBean>> getExpertOrdersDetail(@Query("id") String id);

    /**
     * 获取诊断报告
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getReports")
    Observable<JavaResponse<List<ReportBean>>> getReports(@Query("enrollId") String orderId);

    /**
     * 添加诊断报告
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/addExpertReport")
    @FormUrlEncoded
    Observable<JavaResponse<String>> addExpertReport(@FieldMap Map<String, String> params);

    /**
     * 修改诊断报告
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/updateExpertReport")
    @FormUrlEncoded
    Observable<JavaResponse<String>> updateExpertReport(@FieldMap Map<String, String> params);

    /**
     * 删除诊断报告
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/deleteExpertReport")
    @FormUrlEncoded
    Observable<JavaResponse<String>> deleteExpertReport(@FieldMap Map<String, String> params);

    /**
     * 添加升级诊断
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/addAdanReport")
    @FormUrlEncoded
    Observable<JavaResponse<String>> addAdanReport(@FieldMap Map<String, String> params);

    /**
     * 获取专家信息
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getExpertInfo")
    Observable<JavaResponse<ExpertInfoBean>> getExpertInfo(@Query("technicianId") String technicianId);

    /**
     * 修改专家信息
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/updateExpertInfo")
    @FormUrlEncoded
    Observable<JavaResponse<String>> updateExpertInfo(@FieldMap Map<String, String> params);

    /**
     * 专家注册：个人信息
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/expertPersonalRegister")
    @FormUrlEncoded
    Observable<JavaResponse<String>> expertPersonalRegister(@FieldMap Map<String, String> params);

    /**
     * 专家注册：专业信息和工作履历
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/expertExpertRegister")
    @FormUrlEncoded
    Observable<JavaResponse<String>> expertExpertRegister(@FieldMap Map<String, Object> params);

    /**
     * 获取专家职称、技能、奖项或工作履历
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getExpertExtraData")
    Observable<JavaResponse<List<ExpertExtraInfoBean>>> getExpertExtraData(@Query("technicianId") String technicianId, @Query("type") String type, @Query("types") String types);

    /**
     * 添加专家职称、技能、奖项或工作履历
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/addExpertExtraInfo")
    @FormUrlEncoded
    Observable<JavaResponse<String>> addExpertExtraInfo(@FieldMap Map<String, String> params);

    /**
     * 修改专家职称、技能、奖项或工作履历
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/expert/updateExpertExtraInfo")
    @FormUrlEncoded
    Observable<JavaResponse<String>> updateExpertExtraInfo(@FieldMap Map<String, String> params);

    /**
     * 获取省市区
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/expert/getCity")
    Observable<JavaResponse<List<CityBean>>> getCity();
}
