/*
 * Declares the app's Retrofit HTTP API as one interface. Each abstract method binds a relative
 * endpoint path, an HTTP verb and a way of encoding parameters, and Retrofit generates the
 * implementation at runtime. Callers fill a Map<String, String> with parameters and call a method,
 * which returns an RxJava Observable that runs the request on subscription and emits the decoded
 * response. Most endpoints put their parameters in the URL query string through @QueryMap, even on
 * POST; nine use @FormUrlEncoded with @FieldMap, which sends the values in the request body
 * instead. The POST endpoints mostly decode into the HttpResult wrapper, most GET endpoints decode
 * into HttpResult3, and a few return unwrapped types for downloads, uploads and ticker lists.
 */
package com.synerel.sibi.http;

import com.synerel.sibi.entity.ActivityResult;
import com.synerel.sibi.entity.AppVersionResult;
import com.synerel.sibi.entity.AreaDataResult;
import com.synerel.sibi.entity.C2CResult;
import com.synerel.sibi.entity.CapitalFlow;
import com.synerel.sibi.entity.ChartData;
import com.synerel.sibi.entity.CurrencyAddress;
import com.synerel.sibi.entity.CurrencyWithdrawResult;
import com.synerel.sibi.entity.EntrustOrderResult;
import com.synerel.sibi.entity.EntrustTradeResult;
import com.synerel.sibi.entity.FileactionResult;
import com.synerel.sibi.entity.FinancingResult;
import com.synerel.sibi.entity.GoogleResult;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.entity.ImgUrlsResult;
import com.synerel.sibi.entity.LeverFund;
import com.synerel.sibi.entity.LeverResult;
import com.synerel.sibi.entity.ListPageResult;
import com.synerel.sibi.entity.ListVersionResult;
import com.synerel.sibi.entity.LoginResult;
import com.synerel.sibi.entity.MarketDataListResult;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.MyselfResult;
import com.synerel.sibi.entity.NewsFlashResult;
import com.synerel.sibi.entity.NoticeResult;
import com.synerel.sibi.entity.ObjectNewResult;
import com.synerel.sibi.entity.ObjectResult;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.entity.PriceRemindingResult;
import com.synerel.sibi.entity.RechargeDetailResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.VersionResult;
import com.synerel.sibi.entity.WithdrawAddressResult;
import com.synerel.sibi.entity.WithdrawDetailResult;
import com.synerel.sibi.entity.ZBNewsBean;
import com.synerel.sibi.entity.ZBPayTransFeeResult;
import com.fentera.zbt.bean.HelpListBean;
import com.fentera.zbt.bean.HttpResult3;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.TeamPageBean;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.bean.YbbListRecordData;
import com.fentera.zbt.bean.YmdMineInComeDetsilsLiushuiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * No path here starts with a slash, so Retrofit resolves each one against the base URL of the
 * Retrofit instance that creates this interface, and changing that base URL moves every endpoint
 * at once. The Observable return types need an RxJava 2 call adapter on that instance; without
 * one, Retrofit cannot build these methods and throws when they are set up.
 */
public interface ApiService {
    //region minor
    @FormUrlEncoded
    @POST("loginV2")
    Observable<HttpResult<LoginResult>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("loginByQrcode")
    Observable<HttpResult<ObjectResult>> loginByQrcode(@FieldMap Map<String, String> params);


    @POST("getWorldIp")
    Observable<HttpResult<ObjectNewResult>> getWorldIp(@QueryMap Map<String, String> params);

    /**
     * Decodes into the same LoginResult payload type as login, so code that reads a login response
     * can read this one with the same class.
     */
    @FormUrlEncoded
    @POST("registerV2")
    Observable<HttpResult<LoginResult>> register(@FieldMap Map<String, String> params);

    /**
     * LoginResult is the payload type for login, register, sendCode, getUserInfo, changePwd and
     * getUserAssets, so any change to that class changes how each of these responses is read.
     * userSendCode further down is a separate path that decodes into ResMsg.
     */
    @POST("sendCode")
    Observable<HttpResult<LoginResult>> sendCode(@QueryMap Map<String, String> params);

    @POST("resetPwd")
    Observable<HttpResult<ResMsg>> resetPwd(@QueryMap Map<String, String> params);

    /**
     * Shares LoginResult with the login and registration calls. Code that handles the result of
     * getUserInfo therefore sees the same fields that a login returns.
     */
    @POST("getUserInfo")
    Observable<HttpResult<LoginResult>> getUserInfo(@QueryMap Map<String, String> params);

    @POST("getFaceIdToken")
    Observable<HttpResult<IdentityAuthResult>> getFaceIdToken(@QueryMap Map<String, String> params);

    /**
     * Declared with the raw HttpResult type, so the payload has no generic parameter and its
     * contents are unchecked at compile time. setRegistrationID, getLastTrades, setMarketRemind,
     * useOrCloseSafePwd and the two change*Auth methods are declared the same way.
     */
    @POST("getFaceCertifyResult")
    Observable<HttpResult> getFaceCertifyResult(@QueryMap Map<String, String> params);

    /**
     * VersionResult is shared by this method, getSysConfig, getMarketRemind, entrustPlanRecord,
     * getElementSettings, queryFunctionList and getCounterFee. Fields needed by any one of these
     * responses therefore live on the one class.
     */
    @POST("getProclamations")
    Observable<HttpResult<VersionResult>> getProclamations(@QueryMap Map<String, String> params);

    @POST("setRegistrationID")
    Observable<HttpResult> setRegistrationID(@QueryMap Map<String, String> params);

    @POST("getFaceCertify")
    Observable<HttpResult<ObjectResult>> getFaceCertify(@QueryMap Map<String, String> params);

    @POST("getGoogleSecret")
    Observable<HttpResult<GoogleResult>> getGoogleSecret(@QueryMap Map<String, String> params);

    /**
     * The Java name differs from the path. This calls the getEntrustRecord endpoint, which is also
     * used by the getEntrustRecord method further down, but it decodes the body as
     * EntrustTradeResult instead of C2CResult. The same request therefore yields a different typed
     * result depending on which method the caller picks.
     */
    @POST("getEntrustRecord")
    Observable<HttpResult<EntrustTradeResult>> getTransRecord(@QueryMap Map<String, String> params);

    @POST("getSysConfig")
    Observable<HttpResult<VersionResult>> getSysConfig(@QueryMap Map<String, String> params);

    /**
     * OtcResult serves as the payload type for many unrelated OTC, upload-signature and credential
     * endpoints in this interface. Which of its fields are filled depends on the endpoint that was
     * called.
     */
    @POST("getMarketAvgPrice")
    Observable<HttpResult<OtcResult>> getMarketAvgPrice(@QueryMap Map<String, String> params);

    @POST("getOnlineAdList")
    Observable<HttpResult<OtcResult>> getOnlineAdList(@QueryMap Map<String, String> params);

    @POST("getOtcUserAccount")
    Observable<HttpResult<OtcResult>> getOtcUserAccount(@QueryMap Map<String, String> params);

    @POST("getOssUploadSignature")
    Observable<HttpResult<OtcResult>> getOssUploadSignature(@QueryMap Map<String, String> params);

    @POST("getWithdrawAddress")
    Observable<HttpResult<WithdrawAddressResult>> getWithdrawAddress(@QueryMap Map<String, String> params);

    @POST("getRechargeBank")
    Observable<HttpResult<ListPageResult>> getRechargeBank(@QueryMap Map<String, String> params);

    @POST("getRechargeAddress")
    Observable<HttpResult<CurrencyAddress>> getRechargeAddress(@QueryMap Map<String, String> params);

    @POST("getRecommendGuide")
    Observable<HttpResult<ObjectResult>> getRecommendGuide(@QueryMap Map<String, String> params);

    @POST("getCoinData")
    Observable<HttpResult<ObjectResult>> getCoinData(@QueryMap Map<String, String> params);

    @POST("getIdentityAuthStatus")
    Observable<HttpResult<IdentityAuthResult>> getIdentityAuthStatus(@QueryMap Map<String, String> params);

    /**
     * Unlike its neighbours, this decodes the response directly into MarketDataListResult with no
     * HttpResult wrapper, so any status information has to come from that class itself.
     * getTickersByArea below is declared the same way.
     */
    @POST("getTickers")
    Observable<MarketDataListResult> getTickerArray(@QueryMap Map<String, String> params);

    @POST("getTickersByArea")
    Observable<MarketDataListResult> getTickersByArea(@QueryMap Map<String, String> params);

    @POST("getFirstSetStep")
    Observable<HttpResult<OtcResult>> getFirstSetStep(@QueryMap Map<String, String> params);

    @POST("getTips")
    Observable<HttpResult<ObjectResult>> getTips(@QueryMap Map<String, String> params);

    /**
     * The path carries a V3 suffix that the method name drops. Callers reach getActivityV3 through
     * getActivity.
     */
    @POST("getActivityV3")
    Observable<HttpResult<ActivityResult>> getActivity(@QueryMap Map<String, String> params);

    @POST("getUserOpenId")
    Observable<HttpResult<ObjectResult>> getUserOpenId(@QueryMap Map<String, String> params);

    @POST("getLastTrades")
    Observable<HttpResult> getLastTrades(@QueryMap Map<String, String> params);

    /**
     * ListVersionResult is the payload type here, for getNewAllPairs, and further down for
     * getBankCardList, getCountries, getCurrencyData and getPlatformSet.
     */
    @POST("getMarketList")
    Observable<HttpResult<ListVersionResult>> getMarketList(@QueryMap Map<String, String> params);

    @POST("getNewAllPairs")
    Observable<HttpResult<ListVersionResult>> getNewAllPairs(@QueryMap Map<String, String> params);

    /**
     * The path is the plural getMarketReminds. Its counterpart setMarketRemind posts to
     * setMarketReminds and returns a raw HttpResult.
     */
    @POST("getMarketReminds")
    Observable<HttpResult<VersionResult>> getMarketRemind(@QueryMap Map<String, String> params);

    /**
     * getPriceWarn, getPriceWarnList and getSmsConfig all decode into PriceRemindingResult.
     * setPriceWarn returns only a ResMsg.
     */
    @POST("getPriceWarn")
    Observable<HttpResult<PriceRemindingResult>> getPriceWarn(@QueryMap Map<String, String> params);

    @POST("getPriceWarnList")
    Observable<HttpResult<PriceRemindingResult>> getPriceWarnList(@QueryMap Map<String, String> params);

    @POST("setPriceWarn")
    Observable<HttpResult<ResMsg>> setPriceWarn(@QueryMap Map<String, String> params);

    @POST("getSmsConfig")
    Observable<HttpResult<PriceRemindingResult>> getSmsConfig(@QueryMap Map<String, String> params);

    /**
     * LeverResult is the shared payload type for the loan, lever-fund, repay and bill calls in
     * this block. It is distinct from FinancingResult, which the Financing region uses.
     */
    @POST("loanRecordDetail")
    Observable<HttpResult<LeverResult>> loanRecordDetail(@QueryMap Map<String, String> params);

    @POST("getProtocol")
    Observable<HttpResult<OtcResult>> getProtocol(@QueryMap Map<String, String> params);

    @POST("indexMarketChart")
    Observable<HttpResult<ChartData>> indexMarketChart(@QueryMap Map<String, String> params);

    @POST("appEntranceList")
    Observable<HttpResult<ListPageResult>> appEntranceList(@QueryMap Map<String, String> params);

    /**
     * Calls the same loanRecordList path as getFinancingRecordList in the Financing region. This
     * method decodes the body into LeverResult, while that one decodes it into FinancingResult.
     */
    @POST("loanRecordList")
    Observable<HttpResult<LeverResult>> loanRecordList(@QueryMap Map<String, String> params);

    @POST("agreeLeverProtocol")
    Observable<HttpResult<ResMsg>> agreeLeverProtocol(@QueryMap Map<String, String> params);

    @POST("getBorrowStats")
    Observable<HttpResult<LeverResult>> getBorrowStats(@QueryMap Map<String, String> params);

    @POST("hasAgreeLeverProtocol")
    Observable<HttpResult<LeverResult>> hasAgreeLeverProtocol(@QueryMap Map<String, String> params);

    @POST("getLeverFunds")
    Observable<HttpResult<LeverResult>> getLeverFunds(@QueryMap Map<String, String> params);

    @POST("leverBill")
    Observable<HttpResult<LeverResult>> leverBill(@QueryMap Map<String, String> params);

    /**
     * The Java names drop the version suffix. loanList calls loanList2, and doLoan below calls
     * doLoan2.
     */
    @POST("loanList2")
    Observable<HttpResult<LeverResult>> loanList(@QueryMap Map<String, String> params);

    @POST("doLoan2")
    Observable<HttpResult<ResMsg>> doLoan(@QueryMap Map<String, String> params);

    @POST("doTransferInLever")
    Observable<HttpResult<ResMsg>> doTransferInLever(@QueryMap Map<String, String> params);

    @POST("doTransferOutLever")
    Observable<HttpResult<ResMsg>> doTransferOutLever(@QueryMap Map<String, String> params);

    /**
     * One of the few form-encoded methods, so the entries go in the POST body. depthIdentityAuth
     * below is also form-encoded, while simpleIdentityAuth sends its map as a query string.
     */
    @FormUrlEncoded
    @POST("overseasAuth")
    Observable<HttpResult<ResMsg>> overseasAuth(@FieldMap Map<String, String> params);

    @POST("getLatestLeverFund")
    Observable<HttpResult<LeverFund>> getLatestLeverFund(@QueryMap Map<String, String> params);

    /**
     * Shares the repayList path with getFinancingRepayList in the Financing region, which decodes
     * the same path into FinancingResult instead of LeverResult.
     */
    @POST("repayList")
    Observable<HttpResult<LeverResult>> repayList(@QueryMap Map<String, String> params);

    /**
     * Posts to repay and decodes into LeverResult. doRepay in the Financing region is a separate
     * path that returns only ResMsg.
     */
    @POST("repay")
    Observable<HttpResult<LeverResult>> repay(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("depthIdentityAuth")
    Observable<HttpResult<ResMsg>> depthIdentityAuth(@FieldMap Map<String, String> params);

    @POST("simpleIdentityAuth")
    Observable<HttpResult<ResMsg>> simpleIdentityAuth(@QueryMap Map<String, String> params);

    /**
     * The order-book data decodes into MarketDepth inside the standard HttpResult wrapper.
     */
    @POST("marketDepth")
    Observable<HttpResult<MarketDepth>> marketDepth(@QueryMap Map<String, String> params);

    @POST("processOrder")
    Observable<HttpResult<ResMsg>> processOrder(@QueryMap Map<String, String> params);

    /**
     * doPlanEntrust, cancelPlanEntrust and cancelBatchPlanEntrust each return a ResMsg. Their list
     * counterpart, entrustPlanRecord, decodes into VersionResult.
     */
    @POST("doPlanEntrust")
    Observable<HttpResult<ResMsg>> doPlanEntrust(@QueryMap Map<String, String> params);

    @POST("cancelPlanEntrust")
    Observable<HttpResult<ResMsg>> cancelPlanEntrust(@QueryMap Map<String, String> params);

    @POST("cancelBatchPlanEntrust")
    Observable<HttpResult<ResMsg>> cancelBatchPlanEntrust(@QueryMap Map<String, String> params);

    @POST("entrustPlanRecord")
    Observable<HttpResult<VersionResult>> entrustPlanRecord(@QueryMap Map<String, String> params);


    /**
     * AreaDataResult is used only here.
     */
    @POST("getAreas")
    Observable<HttpResult<AreaDataResult>> getAreas(@QueryMap Map<String, String> params);

    @POST("getElementSettings")
    Observable<HttpResult<VersionResult>> getElementSettings(@QueryMap Map<String, String> params);

    @POST("addContactInfo")
    Observable<HttpResult<ResMsg>> addContactInfo(@QueryMap Map<String, String> params);

    @POST("getBankCardList")
    Observable<HttpResult<ListVersionResult>> getBankCardList(@QueryMap Map<String, String> params);

    @POST("getCountries")
    Observable<HttpResult<ListVersionResult>> getCountries(@QueryMap Map<String, String> params);

    @POST("setMarketReminds")
    Observable<HttpResult> setMarketRemind(@QueryMap Map<String, String> params);

    /**
     * AppVersionResult is used only by this method.
     */
    @POST("updateAppVersion")
    Observable<HttpResult<AppVersionResult>> updateAppVersion(@QueryMap Map<String, String> params);


    @POST("getMerchantInfo")
    Observable<HttpResult<OtcResult>> getMerchantInfo(@QueryMap Map<String, String> params);

    @POST("getPublishAdList")
    Observable<HttpResult<OtcResult>> getPublishAdList(@QueryMap Map<String, String> params);

    @POST("applyAppeal")
    Observable<HttpResult<ResMsg>> applyAppeal(@QueryMap Map<String, String> params);

    @POST("cancelAppeal")
    Observable<HttpResult<ResMsg>> cancelAppeal(@QueryMap Map<String, String> params);

    @POST("offSalesAd")
    Observable<HttpResult<ResMsg>> offSalesAd(@QueryMap Map<String, String> params);

    /**
     * The payload types are nested classes of Post: PostList here and CommentList below, with
     * MultiImgList used by uploadMultiImage at the end of this interface.
     */
    @POST("getPostList")
    Observable<HttpResult<Post.PostList>> getPostList(@QueryMap Map<String, String> params);

    @POST("getCommentList")
    Observable<HttpResult<Post.CommentList>> getCommentList(@QueryMap Map<String, String> params);

    @POST("cancelPost")
    Observable<HttpResult<ResMsg>> cancelPost(@QueryMap Map<String, String> params);

    @POST("cancelComment")
    Observable<HttpResult<ResMsg>> cancelComment(@QueryMap Map<String, String> params);

    @POST("doComment")
    Observable<HttpResult<ResMsg>> doComment(@QueryMap Map<String, String> params);

    @POST("cancelPraise")
    Observable<HttpResult<ResMsg>> cancelPraise(@QueryMap Map<String, String> params);

    @POST("doPost")
    Observable<HttpResult<ResMsg>> doPost(@QueryMap Map<String, String> params);

    /**
     * ZBPayTransFeeResult is used only by this endpoint.
     */
    @POST("settingUseZBPayTransFee")
    Observable<HttpResult<ZBPayTransFeeResult>> settingUseZBPayTransFee(@QueryMap Map<String, String> params);

    @POST("doPraise")
    Observable<HttpResult<ResMsg>> doPraise(@QueryMap Map<String, String> params);

    @POST("getUserDetail")
    Observable<HttpResult<MyselfResult>> getUserDetail(@QueryMap Map<String, String> params);

    /**
     * Returns a raw HttpResult, so any payload the server sends back is untyped at compile time.
     */
    @POST("useOrCloseSafePwd")
    Observable<HttpResult> useOrCloseSafePwd(@QueryMap Map<String, String> params);

    /**
     * Creating a withdrawal address and updating its memo are form-encoded, so those values travel
     * in the POST body. deleteWithdrawAddress below sends its map as a query string.
     */
    @FormUrlEncoded
    @POST("createWithdrawAddress")
    Observable<HttpResult<ResMsg>> createWithdrawAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateWithdrawAddressMemo")
    Observable<HttpResult<ResMsg>> updateWithdrawAddressMemo(@FieldMap Map<String, String> params);

    @POST("deleteWithdrawAddress")
    Observable<HttpResult<ResMsg>> deleteWithdrawAddress(@QueryMap Map<String, String> params);

    @POST("searchBill")
    Observable<HttpResult<ListPageResult>> searchBill(@QueryMap Map<String, String> params);

    @POST("searchRecharge")
    Observable<HttpResult<RechargeDetailResult>> searchRecharge(@QueryMap Map<String, String> params);

    @POST("searchWithdraw")
    Observable<HttpResult<WithdrawDetailResult>> searchWithdraw(@QueryMap Map<String, String> params);

    @POST("getLatestZbNews")
    Observable<HttpResult<ZBNewsBean>> getLatestZbNews(@QueryMap Map<String, String> params);

    @POST("c2cPrice")
    Observable<HttpResult<C2CResult>> c2cPrice(@QueryMap Map<String, String> params);

    @POST("getC2CSet")
    Observable<HttpResult<C2CResult>> getC2CSet(@QueryMap Map<String, String> params);

    /**
     * Same path as getTransRecord above. This method decodes the response as C2CResult, the type
     * used by the other c2c calls around it.
     */
    @POST("getEntrustRecord")
    Observable<HttpResult<C2CResult>> getEntrustRecord(@QueryMap Map<String, String> params);

    /**
     * getEntrustDetail decodes into C2CResult. entrustDetails further down is a different path and
     * decodes into EntrustOrderResult.
     */
    @POST("getEntrustDetail")
    Observable<HttpResult<C2CResult>> getEntrustDetail(@QueryMap Map<String, String> params);

    @POST("getOtcOrderDetail")
    Observable<HttpResult<OtcResult>> getOtcOrderDetail(@QueryMap Map<String, String> params);

    @POST("cancelOrder")
    Observable<HttpResult<ResMsg>> cancelOrder(@QueryMap Map<String, String> params);

    @POST("confirmPay")
    Observable<HttpResult<ResMsg>> confirmPay(@QueryMap Map<String, String> params);

    @POST("complain")
    Observable<HttpResult<ResMsg>> complain(@QueryMap Map<String, String> params);

    @POST("getOtcAppealDetails")
    Observable<HttpResult<OtcResult>> getOtcAppealDetails(@QueryMap Map<String, String> params);

    @POST("getOtcAppeal")
    Observable<HttpResult<OtcResult>> getOtcAppeal(@QueryMap Map<String, String> params);

    @POST("changeLoop")
    Observable<HttpResult<ResMsg>> changeLoop(@QueryMap Map<String, String> params);

    @POST("applyAuthBusiness")
    Observable<HttpResult<ResMsg>> applyAuthBusiness(@QueryMap Map<String, String> params);

    @POST("getOssImgUrl")
    Observable<HttpResult<OtcResult>> getOssImgUrl(@QueryMap Map<String, String> params);

    @POST("editAd")
    Observable<HttpResult<ResMsg>> editAd(@QueryMap Map<String, String> params);

    @POST("applyBusiness")
    Observable<HttpResult<ResMsg>> applyBusiness(@QueryMap Map<String, String> params);

    @POST("getOtcOrderList")
    Observable<HttpResult<OtcResult>> getOtcOrderList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("changePwdV2")
    Observable<HttpResult<LoginResult>> changePwd(@FieldMap Map<String, String> params);

    /**
     * The payload type is itself HttpResult<ResMsg>, so the outer wrapper's data is decoded as a
     * second wrapper that holds the ResMsg.
     */
    @POST("addBankCard")
    Observable<HttpResult<HttpResult<ResMsg>>> addBankCard(@QueryMap Map<String, String> params);

    @POST("getUserAssets")
    Observable<HttpResult<LoginResult>> getUserAssets(@QueryMap Map<String, String> params);

    @POST("withdraw")
    @FormUrlEncoded
    Observable<HttpResult<CurrencyWithdrawResult>> withdraw(@FieldMap Map<String, String> params);

    /**
     * Unlike withdraw above, this sends its parameters as a query string rather than in a form
     * body.
     */
    @POST("cancelWithdraw")
    Observable<HttpResult<ResMsg>> cancelWithdraw(@QueryMap Map<String, String> params);

    @POST("getCurrencyData")
    Observable<HttpResult<ListVersionResult>> getCurrencyData(@QueryMap Map<String, String> params);

    @POST("c2cExchange")
    Observable<HttpResult<C2CResult>> c2cExchange(@QueryMap Map<String, String> params);

    @POST("getOtcUserContact")
    Observable<HttpResult<OtcResult>> getOtcUserContact(@QueryMap Map<String, String> params);

    @POST("getOtcOrderStatus")
    Observable<HttpResult<OtcResult>> getOtcOrderStatus(@QueryMap Map<String, String> params);

    @POST("queryUserOpinion")
    Observable<HttpResult<ListPageResult>> queryUserOpinion(@QueryMap Map<String, String> params);

    /**
     * The method name does not follow the path: getNewsCategory calls getMenus. The three news
     * calls below use the same NewsFlashResult payload type.
     */
    @POST("getMenus")
    Observable<HttpResult<NewsFlashResult>> getNewsCategory(@QueryMap Map<String, String> params);

    @POST("getNewsListByTime")
    Observable<HttpResult<NewsFlashResult>> getNewsListByTime(@QueryMap Map<String, String> params);

    @POST("getNewsFlashByTime")
    Observable<HttpResult<NewsFlashResult>> getNewsFlashByTime(@QueryMap Map<String, String> params);

    @POST("getNewsContent")
    Observable<HttpResult<NewsFlashResult>> getNewsContent(@QueryMap Map<String, String> params);

    @POST("setOtcUserContact")
    Observable<HttpResult<ResMsg>> setOtcUserContact(@QueryMap Map<String, String> params);

    @POST("setOtcNickname")
    Observable<HttpResult<ResMsg>> setOtcNickname(@QueryMap Map<String, String> params);

    /**
     * Decodes into OtcResult like the other OTC helpers, so the credential fields are read from
     * that shared class.
     */
    @POST("getStsCredentials")
    Observable<HttpResult<OtcResult>> getStsCredentials(@QueryMap Map<String, String> params);

    @POST("setOtcAccount")
    Observable<HttpResult<ResMsg>> setOtcAccount(@QueryMap Map<String, String> params);

    @POST("submitAppealDetail")
    Observable<HttpResult<ResMsg>> submitAppealDetail(@QueryMap Map<String, String> params);

    @POST("setNickName")
    Observable<HttpResult<ResMsg>> setNickName(@QueryMap Map<String, String> params);

    @POST("queryFunctionList")
    Observable<HttpResult<VersionResult>> queryFunctionList(@QueryMap Map<String, String> params);

    /**
     * ImgUrlsResult is used only by this method.
     */
    @POST("updateUserGuideImgs")
    Observable<HttpResult<ImgUrlsResult>> updateUserGuideImgs(@QueryMap Map<String, String> params);

    @POST("publishAd")
    Observable<HttpResult<ResMsg>> publishAd(@QueryMap Map<String, String> params);

    /**
     * entrustRecord is a different path from getEntrustRecord and decodes into EntrustTradeResult,
     * the type getTransRecord also uses for its response.
     */
    @POST("entrustRecord")
    Observable<HttpResult<EntrustTradeResult>> entrustRecord(@QueryMap Map<String, String> params);

    @POST("doEntrust")
    Observable<HttpResult<ResMsg>> doEntrust(@QueryMap Map<String, String> params);

    @POST("cancelEntrust")
    Observable<HttpResult<ResMsg>> cancelEntrust(@QueryMap Map<String, String> params);

    @POST("cancelBatchEntrust")
    Observable<HttpResult<ResMsg>> cancelBatchEntrust(@QueryMap Map<String, String> params);

    /**
     * Decodes into EntrustOrderResult, a type no other method here uses.
     */
    @POST("entrustDetails")
    Observable<HttpResult<EntrustOrderResult>> entrustDetails(@QueryMap Map<String, String> params);

    @POST("getOtcMarket")
    Observable<HttpResult<OtcResult>> getOtcMarket(@QueryMap Map<String, String> params);

    @GET("sibi/getMillName")
    Observable<HttpResult3<List<KuangJiDetailBean>>> getShouYeKuangJiData(@QueryMap Map<String, String> params);
    //region contract


    @POST("getCounterFee")
    Observable<HttpResult<VersionResult>> getCounterFee(@QueryMap Map<String, String> params);

    //endregion

    //region capitalflow


    @POST("getFundDistribute")
    Observable<HttpResult<CapitalFlow.FundDistribute>> getFundDistribute(@QueryMap Map<String, String> params);

    /**
     * Each capital-flow method decodes into its own nested class of CapitalFlow: FundDistribute
     * above, then Kline, Netfund, HistoryFunds and BigRecord. Their payload shapes can therefore
     * change independently of one another.
     */
    @POST("getKline")
    Observable<HttpResult<CapitalFlow.Kline>> getKline(@QueryMap Map<String, String> params);

    @POST("getNetfunds")
    Observable<HttpResult<CapitalFlow.Netfund>> getNetfunds(@QueryMap Map<String, String> params);

    @POST("getHistoryFunds")
    Observable<HttpResult<CapitalFlow.HistoryFunds>> getHistoryFunds(@QueryMap Map<String, String> params);

    @POST("getBigRecord")
    Observable<HttpResult<CapitalFlow.BigRecord>> getBigRecord(@QueryMap Map<String, String> params);

    //endregion

    //region Financing
    @POST("getLoanStats")
    Observable<HttpResult<FinancingResult>> getLoanStats(@QueryMap Map<String, String> params);

    /**
     * FinancingResult is the shared payload type for the financing stats, loan list, lever coins,
     * cancel and record calls in this region.
     */
    @POST("getLoanList")
    Observable<HttpResult<FinancingResult>> getLoanList(@QueryMap Map<String, String> params);

    @POST("getLeverCoins")
    Observable<HttpResult<FinancingResult>> getLeverCoins(@QueryMap Map<String, String> params);

    /**
     * doOut returns ResMsg. The next method also targets doOut with the same annotations and
     * return type.
     */
    @POST("doOut")
    Observable<HttpResult<ResMsg>> doOut(@QueryMap Map<String, String> params);

    /**
     * Posts to the same doOut path, with the same parameter style and result type, as doOut above.
     * The two methods therefore send identical requests for the same map.
     */
    @POST("doOut")
    Observable<HttpResult<ResMsg>> doFinancingOut(@QueryMap Map<String, String> params);

    /**
     * The Java name and the path differ: doFinancingCancelOut calls cancelOut. Unlike doOut, it
     * decodes into FinancingResult rather than ResMsg.
     */
    @POST("cancelOut")
    Observable<HttpResult<FinancingResult>> doFinancingCancelOut(@QueryMap Map<String, String> params);

    /**
     * Same loanRecordList path as loanRecordList in the lever block. Only the decoded payload type
     * differs.
     */
    @POST("loanRecordList")
    Observable<HttpResult<FinancingResult>> getFinancingRecordList(@QueryMap Map<String, String> params);

    /**
     * Same repayList path as repayList in the lever block, decoded into FinancingResult here.
     */
    @POST("repayList")
    Observable<HttpResult<FinancingResult>> getFinancingRepayList(@QueryMap Map<String, String> params);

    @POST("doRepay")
    Observable<HttpResult<ResMsg>> doRepay(@QueryMap Map<String, String> params);

    /**
     * doBatchRepay is a separate path from doRepay, and both return only a ResMsg.
     */
    @POST("doBatchRepay")
    Observable<HttpResult<ResMsg>> doBatchRepay(@QueryMap Map<String, String> params);

    //endregion

    //region changeLegalTender/otc

    @POST("doOtcOrder")
    Observable<HttpResult<OtcResult>> doOtcOrder(@QueryMap Map<String, String> params);

    /**
     * confirmReceive returns ResMsg. doOtcOrder above is the one OTC call in this region that
     * returns an OtcResult payload.
     */
    @POST("confirmReceive")
    Observable<HttpResult<ResMsg>> confirmReceive(@QueryMap Map<String, String> params);

    //endregion

    //region ResMsg
    @POST("setGoogleCode")
    Observable<HttpResult<ResMsg>> setGoogleCode(@QueryMap Map<String, String> params);
    //endregion

    //region update
    @POST("getNotify")
    Observable<HttpResult<NoticeResult>> getNotify(@QueryMap Map<String, String> params);

    /**
     * NoticeResult is shared by getNotify, getNotifyNew, getNotifyDetail, notifyEntry and
     * setAllRead. setAllRead therefore decodes its reply into the same class as the list calls.
     */
    @POST("getNotifyNew")
    Observable<HttpResult<NoticeResult>> getNotifyNew(@QueryMap Map<String, String> params);

    @POST("getNotifyDetail")
    Observable<HttpResult<NoticeResult>> getNotifyDetail(@QueryMap Map<String, String> params);

    @POST("notifyEntry")
    Observable<HttpResult<NoticeResult>> notifyEntry(@QueryMap Map<String, String> params);

    @POST("setAllRead")
    Observable<HttpResult<NoticeResult>> setAllRead(@QueryMap Map<String, String> params);

    /**
     * Returns only a ResMsg. The parameters go into the query string like the other update-region
     * calls.
     */
    @POST("recordMacAddr")
    Observable<HttpResult<ResMsg>> recordMacAddr(@QueryMap Map<String, String> params);

    //endregion

    //region mine
    @POST("getPlatformSet")
    Observable<HttpResult<ListVersionResult>> getPlatformSet(@QueryMap Map<String, String> params);

    /**
     * doEditUserMarket and doDelBankcard both reply with a ResMsg, while getPlatformSet above
     * decodes into ListVersionResult.
     */
    @POST("doEditUserMarket")
    Observable<HttpResult<ResMsg>> doEditUserMarket(@QueryMap Map<String, String> params);

    /**
     * The counterpart of addBankCard, which returns a nested wrapper. This method returns a plain
     * HttpResult<ResMsg>.
     */
    @POST("doDelBankcard")
    Observable<HttpResult<ResMsg>> doDelBankcard(@QueryMap Map<String, String> params);


    //endregion

    //region verify
    @POST("doAuthMobile")
    Observable<HttpResult<ResMsg>> doAuthMobile(@QueryMap Map<String, String> params);

    /**
     * userSendCode decodes into ResMsg. The sendCode endpoint near the top decodes into
     * LoginResult instead.
     */
    @POST("userSendCode")
    Observable<HttpResult<ResMsg>> userSendCode(@QueryMap Map<String, String> params);

    @POST("doAuthEmail")
    Observable<HttpResult<ResMsg>> doAuthEmail(@QueryMap Map<String, String> params);


    /**
     * Shares the CurrencyWithdrawResult payload type with withdraw. changeDynamicCodeAuth and
     * changeGoogleAuth below return a raw HttpResult.
     */
    @POST("changeAuth")
    Observable<HttpResult<CurrencyWithdrawResult>> changeAuth(@QueryMap Map<String, String> params);

    /**
     * The raw HttpResult return type leaves any payload untyped, like changeGoogleAuth below.
     */
    @POST("changeDynamicCodeAuth")
    Observable<HttpResult> changeDynamicCodeAuth(@QueryMap Map<String, String> params);

    @POST("changeGoogleAuth")
    Observable<HttpResult> changeGoogleAuth(@QueryMap Map<String, String> params);

    /**
     * doModifyMobile returns ResMsg and takes its parameters as a query string, like the other
     * verify-region calls.
     */
    @POST("doModifyMobile")
    Observable<HttpResult<ResMsg>> doModifyMobile(@QueryMap Map<String, String> params);

    //endregion
    //endregion

    //region gcex --
    //请求投资详情
    @GET("gcex/v1/gcexOrderShow")
    Observable<HttpResult3<YBBDetail>> getTouZiRenData(@QueryMap Map<String, String> params);

    //请求ybb列表
    @GET("gcex/v1/getGcexOrderList")
    Observable<HttpResult3<YbbListRecordData>> getRecordTouZi(@QueryMap Map<String, String> params);

    //请求zyb列表
    @GET("gcex/v1/getGcexBorrowList")
    Observable<HttpResult3<YbbListRecordData>> getRecordYbb(@QueryMap Map<String, String> params);

    /**
     * This sits under the sibi/ prefix but shares the YbbListRecordData payload type with the
     * gcex/v1 list methods around it. In this region the calls that read data decode into
     * HttpResult3, while the action calls made with GET return a raw HttpResult.
     */
    @GET("sibi/getMianFei")
    Observable<HttpResult3<YbbListRecordData>> getMianFeiKuangJiData(@QueryMap Map<String, String> params);

    //请求获取排行榜
    @GET("gcex/v1/getGcexTopList")
    Observable<HttpResult3<YbbListRecordData>> getPaiHangBang(@QueryMap Map<String, String> params);

    //请求ZYB 归还
    @GET("gcex/v1/endGcexBorrow")
    Observable<HttpResult> huanKuan(@QueryMap Map<String, String> params);

    //请求ZYB 质押
    @GET("gcex/v1/addGcexBorrow")
    Observable<HttpResult> zhuan(@QueryMap Map<String, String> params);

    //请求贷币详情
    @GET("gcex/v1/gcexBorrowShow")
    Observable<HttpResult3<YBBDetail>> getYbbData(@QueryMap Map<String, String> params);

    //请求投资
    @GET("gcex/v1/addGcexOrder")
    Observable<HttpResult> confirmTouZi(@QueryMap Map<String, String> params);

    //激活投资详情
    @GET("gcex/v1/gcexActivInvestShow")
    Observable<HttpResult3<YBBDetail>> getJiHuoTouZiRenData(@QueryMap Map<String, String> params);

    //请求激活投资
    @GET("gcex/v1/gcexActivInvest")
    Observable<HttpResult> confirmJiHuo(@QueryMap Map<String, String> params);

    //请求团队
    @GET("teamTop")
    Observable<HttpResult3<TeamPageBean>> getTeamData(@QueryMap Map<String, String> params);

    //请求团队列表
    @GET("childList")
    Observable<HttpResult3<List<TeamPageBean.TeamPageData>>> getZhiTuiData(@QueryMap Map<String, String> params);

    //请求收益
    @GET("profitTop")
    Observable<HttpResult3<TeamPageBean>> getShouYiData(@QueryMap Map<String, String> params);

    //请求收益
    @GET("profitList")
    Observable<HttpResult3<List<YmdMineInComeDetsilsLiushuiBean>>> getShouYiLiuShuiData(@QueryMap Map<String, String> params);

    //获取帮助中心文字
    @GET("article")
    Observable<HttpResult3<List<HelpListBean>>> getHelpCenterData(@QueryMap Map<String, String> params);

    //获取帮助中心文字详情
    @GET("article/type")
    Observable<HttpResult3<YBBDetail>> getABData(@QueryMap Map<String, String> params);

    //按名称请求矿机列表
    @GET("sibi/getMillByName")
    Observable<HttpResult3<List<KuangJiDetailBean>>> getKuangJiData(@QueryMap Map<String, String> params);

    //请求矿机详情数据
    @GET("sibi/getMill")
    Observable<HttpResult3<YBBDetail>> getKunagJiDetailData(@QueryMap Map<String, String> params);

    //请求矿机订单记录
    @GET("sibi/getMillOrder")
    Observable<HttpResult3<List<YBBRecordBean>>> getRecordKuangJi(@QueryMap Map<String, String> params);

    //请求互助记录
    @GET("sibi/getTransfersOrder")
    Observable<HttpResult3<List<KuangJiDetailBean>>> getRecordHuZhuan(@QueryMap Map<String, String> params);

    //请求识堆详情数据
    @GET("sibi/getShanDui")
    Observable<HttpResult3<List<KuangJiDetailBean>>> getShanDui(@QueryMap Map<String, String> params);

    //请求互助数据
    @GET("sibi/getTransfers")
    Observable<HttpResult3<List<KuangJiDetailBean>>> getTransfers(@QueryMap Map<String, String> params);

    //请求收益数据
    @GET("sibi/getCoinRuin")
    Observable<HttpResult3<List<YBBRecordBean>>> getQuKuaiLiuLanQi(@QueryMap Map<String, String> params);


    //购买矿机
    @GET("sibi/addMill")
    Observable<HttpResult> buyKuangJI(@QueryMap Map<String, String> params);

    //签到
    @GET("sibi/sign")
    Observable<HttpResult> sign(@QueryMap Map<String, String> params);

    //互助
    @GET("sibi/addTransfers")
    Observable<HttpResult> huZhuan(@QueryMap Map<String, String> params);

    //识堆
    @GET("sibi/addShanDui")
    Observable<HttpResult> shanDui(@QueryMap Map<String, String> params);
    //endregion

    @GET
    @Streaming
    Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String url);

    @Multipart
    @POST("mfileaction")
    Observable<FileactionResult> uploadImg(@QueryMap Map<String, String> params, @Part MultipartBody.Part avatar);

    /**
     * Each element of fileList is added as its own part, in list order, and the query map goes
     * into the URL. An empty list leaves the body with no parts, which OkHttp's
     * MultipartBody.Builder rejects when the request is built. The result is MultiImgList, nested
     * in Post, inside HttpResult.
     */
    @Multipart
    @POST("uploadMultiImage")
    Observable<HttpResult<Post.MultiImgList>> uploadMultiImage(@QueryMap Map<String, String> params, @Part List<MultipartBody.Part> fileList);
}
