/*
 * Wraps a set of backend HTTP services in Retrofit and RxJava 2. Each static factory builds one
 * cached client bound to a base URL taken from the app's product type. Each instance method builds
 * a parameter map, either from a key list plus value list through paramPut or from arguments
 * directly. It signs the map with getHttpConfig, getHttpConfigRSA or getHttpConfig2, calls the
 * matching ApiService endpoint and delivers the reply to a progress subscriber on the Android main
 * thread. Mapper classes unwrap replies, with code 1003 logging the user out and, in the stricter
 * ones, any code other than 1000 becoming an error. The static BASE_URL is shared state that each
 * factory writes just before the constructor reads it.
 */
package com.synerel.sibi.http;

import android.app.Activity;
import android.text.TextUtils;

import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.common.AppManager;
import com.synerel.sibi.common.HttpConstants;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.UserDao;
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
import com.synerel.sibi.entity.ObjectNewResult;
import com.synerel.sibi.entity.ObjectResult;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.Post;
import com.synerel.sibi.entity.RechargeDetailResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.VersionResult;
import com.synerel.sibi.entity.WithdrawAddressResult;
import com.synerel.sibi.entity.WithdrawDetailResult;
import com.synerel.sibi.entity.ZBNewsBean;
import com.synerel.sibi.entity.ZBPayTransFeeResult;
import com.synerel.sibi.subscribers.ProgressSubscriber;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.ProgressSubscriber4;
import com.synerel.sibi.tool.Base64Utils;
import com.synerel.sibi.tool.ChangeLanguageHelper;
import com.synerel.sibi.tool.LogUtils;
import com.synerel.sibi.tool.MiscUtil;
import com.synerel.sibi.tool.RSAUtils;
import com.synerel.sibi.ui.UIHelper;
import com.fentera.zbt.bean.HelpListBean;
import com.fentera.zbt.bean.HttpResult3;
import com.fentera.zbt.bean.KuangJiDetailBean;
import com.fentera.zbt.bean.TeamPageBean;
import com.fentera.zbt.bean.YBBDetail;
import com.fentera.zbt.bean.YBBRecordBean;
import com.fentera.zbt.bean.YbbListRecordData;
import com.fentera.zbt.bean.YmdMineInComeDetsilsLiushuiBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethods  {
    /**
     * Written by each factory just before it calls the constructor, which reads it once into its
     * Retrofit builder. Afterwards it only holds the URL set last and has no effect on clients
     * already built. Assigning it by hand affects only clients created later.
     */
    public static String BASE_URL="";

    /**
     * One cached client per backend host. Each is created lazily by its own factory and set back
     * to null by dstroyInstance or dstroyInstance2. The next factory call then rebuilds it from
     * the URL the product type reports at that moment.
     */
    private static HttpMethods vip_instance=null;
    private static HttpMethods new_instance=null;
    private static HttpMethods trans_instance=null;
    private static HttpMethods ticker_instance=null;
    private static HttpMethods analysis_instance=null;
    private static HttpMethods file_instance=null;
    private static HttpMethods www_instance=null;
    private static HttpMethods ip_instance=null;
    private static HttpMethods user_instance=null;
    private static HttpMethods ybb_instance=null;
    /**
     * Kept per instance, so two clients for different hosts never share a base URL or converter
     * setup.
     */
    private Retrofit retrofit;
    /**
     * Proxy through which every request method below goes. All calls made on one instance share
     * its base URL and OkHttpClient.
     */
    private ApiService apiService;
    /**
     * Gives each instance its own default OkHttpClient and a Retrofit that parses JSON with Gson
     * and returns RxJava 2 Observables. That is why every ApiService method here yields an
     * Observable the subscribe helpers can schedule. Retrofit's baseUrl rejects an address it
     * cannot parse or one whose path does not end in a slash, so BASE_URL must already hold such a
     * valid address when this runs.
     */
    private HttpMethods( ){
        //创建okhttpclient对象
        OkHttpClient client = new OkHttpClient.Builder().build();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .client(client)
                .build();
        // Retrofit checks each annotated ApiService method on its first use rather than here, so a
        // bad endpoint declaration shows up only when that request method is first called.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Drops the vip, trans, ticker, file, www and new clients, so the next call to each of their
     * factories rebuilds it from a freshly read URL. The analysis, user and ybb clients are not
     * touched by this method. The ip client has its own reset in dstroyInstance2. As a static
     * synchronized method it locks HttpMethods.class, the same monitor the factories hold while
     * building, so a reset cannot interleave with a construction.
     */
    public synchronized static void dstroyInstance() {
        if (vip_instance != null ) {
            vip_instance = null;
        }

        if (trans_instance != null ) {
            trans_instance = null;
        }
        if (ticker_instance != null ) {
            ticker_instance = null;
        }

        if (file_instance != null ) {
            file_instance = null;
        }

        if (www_instance != null ) {
            www_instance = null;
        }

        if (new_instance != null ) {
            new_instance = null;
        }
    }

    /**
     * Resets only the ip client, which getInstanceIp builds from appEntranceUrl. This lets that
     * host be re-read without rebuilding the others.
     */
    public synchronized static void dstroyInstance2() {
        if (ip_instance != null ) {
            ip_instance = null;
        }
    }

    /**
     * Double-checked lazy creation. The outer check skips locking once the client exists. The
     * inner check under the class lock stops two threads that both saw null from building two
     * clients. The lock also keeps the BASE_URL write and the constructor that reads it together,
     * so two different factories cannot interleave and hand one client the other's URL. The vip
     * client is cleared by dstroyInstance.
     */
    public static HttpMethods getInstanceVip() {
        if (vip_instance == null ) {
            synchronized (HttpMethods.class) {
                if (vip_instance == null) {
                    // Must come before the constructor on the next line, which copies BASE_URL
                    // into its Retrofit. In the other order the client would be bound to whatever
                    // URL another factory wrote last.
                    BASE_URL = AppContext.getProduceType().vipHttpUrl();
                    vip_instance = new HttpMethods();
                }
            }
        }
        return vip_instance;
    }

    /**
     * Same pattern as getInstanceVip, bound to newHttpUrl; dstroyInstance clears it.
     */
    public static HttpMethods getInstanceNew() {
        if (new_instance == null ) {
            synchronized (HttpMethods.class) {
                if (new_instance == null) {
                    BASE_URL = AppContext.getProduceType().newHttpUrl();
                    new_instance = new HttpMethods();
                }
            }
        }
        return new_instance;
    }

    /**
     * Same pattern, bound to transHttpUrl; dstroyInstance clears it.
     */
    public static HttpMethods getInstanceTrans() {
        if (trans_instance == null ) {
            synchronized (HttpMethods.class) {
                if (trans_instance == null) {
                    BASE_URL = AppContext.getProduceType().transHttpUrl();
                    trans_instance = new HttpMethods();
                }
            }
        }
        return trans_instance;
    }

    /**
     * Same pattern, bound to tickerHttpUrl; dstroyInstance clears it.
     */
    public static HttpMethods getInstanceTicker() {
        if (ticker_instance == null ) {
            synchronized (HttpMethods.class) {
                if (ticker_instance == null) {
                    BASE_URL = AppContext.getProduceType().tickerHttpUrl();
                    ticker_instance = new HttpMethods();
                }
            }
        }
        return ticker_instance;
    }

    /**
     * Same pattern, bound to analysisHttpUrl. Neither reset method in this class clears
     * analysis_instance, so once built it keeps its first URL.
     */
    public static HttpMethods getInstanceAnalysis() {
        if (analysis_instance == null ) {
            synchronized (HttpMethods.class) {
                if (analysis_instance == null) {
                    BASE_URL = AppContext.getProduceType().analysisHttpUrl();
                    analysis_instance = new HttpMethods();
                }
            }
        }
        return analysis_instance;
    }

    /**
     * Same pattern, bound to fileHttpUrl; dstroyInstance clears it.
     */
    public static HttpMethods getInstanceFile() {
        if (file_instance == null ) {
            synchronized (HttpMethods.class) {
                if (file_instance == null) {
                    BASE_URL = AppContext.getProduceType().fileHttpUrl();
                    file_instance = new HttpMethods();
                }
            }
        }
        return file_instance;
    }

    /**
     * Same pattern, bound to wwwHttpUrl; dstroyInstance clears it.
     */
    public static HttpMethods getInstanceWww() {
        if (www_instance == null ) {
            synchronized (HttpMethods.class) {
                if (www_instance == null) {
                    BASE_URL = AppContext.getProduceType().wwwHttpUrl();
                    www_instance = new HttpMethods();
                }
            }
        }
        return www_instance;
    }

    /**
     * Same pattern, bound to appEntranceUrl; only dstroyInstance2 clears it.
     */
    public static HttpMethods getInstanceIp() {
        if (ip_instance == null ) {
            synchronized (HttpMethods.class) {
                if (ip_instance == null) {
                    BASE_URL = AppContext.getProduceType().appEntranceUrl();
                    ip_instance = new HttpMethods();
                }
            }
        }
        return ip_instance;
    }

    /**
     * Same pattern, bound to userHttpUrl. No reset method in this class clears it.
     */
    public static HttpMethods getInstanceUser() {
        if (user_instance == null ) {
            synchronized (HttpMethods.class) {
                if (user_instance == null) {
                    BASE_URL = AppContext.getProduceType().userHttpUrl();

                    user_instance = new HttpMethods();
                }
            }
        }
        return user_instance;
    }

    /**
     * Same pattern, bound to ybbHttpUrl. No reset method in this class clears it.
     */
    public static HttpMethods getInstanceYBB() {
        if (ybb_instance == null ) {
            synchronized (HttpMethods.class) {
                if (ybb_instance == null) {
                    BASE_URL = AppContext.getProduceType().ybbHttpUrl();

                    ybb_instance = new HttpMethods();
                }
            }
        }
        return ybb_instance;
    }

    /**
     * Signs without encrypting any field. The result is a new sorted map, so the caller's map is
     * left unchanged and can be reused.
     */
    public static Map<String, String> getHttpConfig(Map<String, String> map_ls){
        return getHttpConfigRSA(map_ls, false);
    }
    /**
     * Builds the map that is actually sent. It copies the caller's map into a TreeMap, adds lang,
     * osType, appKey and token, and settles userId. It then walks the keys in ascending order,
     * copying each into config, encrypting listed sensitive values when is_rsa is true, and
     * appending key plus sent value to the sign string. Because the added fields are put after the
     * copy, a caller cannot override lang, osType, appKey or token through map_ls.
     */
    public static Map<String, String> getHttpConfigRSA(Map<String, String> map_ls, boolean is_rsa){
        // Accumulates key and value pairs in key order; it becomes the inner layer of the final
        // MD5 sign.
        String sign = "";
        // The TreeMap copy fixes the key order both sides must use to rebuild the sign string, and
        // leaves map_ls untouched. TreeMap rejects a null key with a NullPointerException, and a
        // null map_ls fails in this constructor.
        Map<String, String> map = new TreeMap<String,String>(map_ls);
        // Holds what is sent. It is separate from map so that an encrypted value can replace the
        // plaintext here while map still holds the original.
        Map<String, String> config = new TreeMap<String,String>();

        map.put("lang",""+ChangeLanguageHelper.getAppLanguage());
        map.put("osType", HttpConstants.AIDeviceOS.android.getCode());
        map.put("appKey",AppContext.getProduceType().getAppKey());
        // Put unconditionally, so a token passed by the caller is replaced by the stored one. A
        // null token still goes into the map, and during the string concatenation below it adds
        // the text null to the sign.
        map.put("token",UserDao.getInstance().getToken());

        // A non-empty stored userId always replaces one passed by the caller.
        if (UserDao.getInstance().getUserId()!=null && !UserDao.getInstance().getUserId().equals("") ) {
            map.put("userId", UserDao.getInstance().getUserId());
        }else {

            // With no stored userId, this loop writes any caller-supplied userId back onto itself,
            // so it is sent unchanged. Replacing the value of an existing TreeMap key is not a
            // structural change, so putting while iterating does not throw
            // ConcurrentModificationException. When the caller gave no userId, none is added.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey().equals("userId")) {
                    map.put("userId", entry.getValue());
                }
            }
        }

        // 敏感字段在 is_rsa 时做RSA加密，按key顺序拼接参与签名
        String[] strArr = {"cardId","msgCode","loginPwd","oldgCode","googleCode","safePwd","encryptNumber","encryptEmail",
                "dynamicCode","password","newPassword","oldPassword","oldSafePwd","newSafePwd"};
        // Walks keys in ascending String order, which is case-sensitive, so uppercase letters sort
        // before lowercase. Both config and the sign are filled in this same order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The plain value is copied first. If encryption below fails, the field is still sent,
            // and signed, in plaintext.
            config.put(entry.getKey(),entry.getValue());

            // Value that goes into both the sign and the request. It becomes the Base64 ciphertext
            // only when encryption succeeds.
            String str_v = entry.getValue();
            if(is_rsa){
                // Only keys named in strArr are encrypted, and a key can equal at most one entry,
                // so each value is encrypted at most once. Without is_rsa every value is sent as
                // is.
                for(String str:strArr){
                    // Null and empty values are skipped and go out unencrypted.
                    if(entry.getKey().equals(str) && entry.getValue()!=null&&entry.getValue()!="null"&&
                            entry.getValue()!="" && !entry.getValue().equals("") ){
                        try {
                            // The public key is parsed from the product type again for each
                            // matching field. A request with three sensitive fields parses it
                            // three times.
                            PublicKey publicKey = RSAUtils.loadPublicKey(AppContext.getProduceType().getPubKey());
                            // getBytes uses the platform default charset, which on Android is
                            // UTF-8, so non-ASCII passwords are encrypted as UTF-8 bytes.
                            byte[] encryptByte = RSAUtils.encryptData(entry.getValue().getBytes(), publicKey);
                            // The Base64 text replaces the plain value in config and is also what
                            // goes into the sign, so the sign covers exactly the string that is
                            // sent.
                            str_v = Base64Utils.encode(encryptByte);
                            config.put(entry.getKey(),str_v);
                        } catch (Exception e1) {
                            // Key loading or encryption errors are only printed. The request still
                            // goes out with the plaintext already placed in config, and str_v is
                            // still plaintext, so the sign matches it.
                            e1.printStackTrace();
                        }
                    }
                }
            }
            // Key and value are joined with no separator. For example, entries amount=5 and
            // appKey=K add amount5appKeyK, since amount sorts before appKey. A null value adds the
            // text null.
            sign = sign + entry.getKey() + str_v;
        }
        // Outer layer: appSecret, then the lowercased MD5 of the whole pair string, then appKey.
        // The appSecret itself is never sent, only hashed into the sign.
        String sign1 = AppContext.getProduceType().getAppSecret()+ MiscUtil.getMD5(sign.getBytes()).toLowerCase() + AppContext.getProduceType().getAppKey();
        // Added after the loop, so the sign field is never part of the string it signs.
        config.put("sign",MiscUtil.getMD5(sign1.getBytes()).toLowerCase());

        return config;
    }


    /**
     * Signs exactly like getHttpConfig but adds only lang, osType and appKey. No stored token or
     * userId is injected and nothing is encrypted, so any session fields must come from the
     * caller, as getUserInfo2 passes an explicit token and userId.
     */
    public static Map<String, String> getHttpConfig2(Map<String, String> map_ls){
        String sign = "";
        Map<String, String> map = new TreeMap<String,String>(map_ls);
        Map<String, String> config = new TreeMap<String,String>();

        map.put("lang","" + ChangeLanguageHelper.getAppLanguage());
        map.put("osType", HttpConstants.AIDeviceOS.android.getCode());
        map.put("appKey",AppContext.getProduceType().getAppKey());

        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The sign here always uses the plain value, because this variant never encrypts.
            sign = sign + entry.getKey() + entry.getValue();
            config.put(entry.getKey(),entry.getValue());
        }
        String sign1 = AppContext.getProduceType().getAppSecret()+ MiscUtil.getMD5(sign.getBytes()).toLowerCase() + AppContext.getProduceType().getAppKey();
        config.put("sign",MiscUtil.getMD5(sign1.getBytes()).toLowerCase());

        return config;
    }



    /**
     * Zips two lists by position: the i-th key gets the i-th value, so keys [a, b] with values [1,
     * 2] give {a=1, b=2}. Extra values are ignored. A repeated key keeps its later value. When
     * values run out, list.get throws and the error is printed. Since the index is then not
     * advanced, every remaining key is skipped too. A null values list likewise yields an empty
     * map. A null key list throws, because the loop sits outside the try. HashMap order is
     * irrelevant, as the signer re-sorts.
     */
    public Map<String, String> paramPut(List<String> map, List<String> list){
        Map<String, String> param = new HashMap<>();
        int select_index = 0;
        for (String str : map){
            try {
                param.put(str,list.get(select_index));
                select_index++;
            } catch (Exception e){
                e.printStackTrace();
            }

        }
        return  param;
    }


    /**
     * Sends only the fields getHttpConfig adds. HttpResultFunc2 turns any code other than 1000
     * into an error, so the subscriber sees MyselfResult only on success.
     */
    public void getUserDetail(ProgressSubscriber2<MyselfResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getUserDetail(getHttpConfig(param))
                .map(new HttpResultFunc2<MyselfResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Copies and signs the caller's map, then HttpResultMsgFunc emits the ResMsg on code 1000 and
     * an ApiException for any other code.
     */
    public void setNickName(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.setNickName(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Plain signed call; none of the caller's fields are encrypted, even ones named in the
     * sensitive list.
     */
    public void doAuthEmail(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.doAuthEmail(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Uses the RSA signer, so any sensitive-list field the caller includes, such as msgCode, is
     * sent encrypted.
     */
    public void doAuthMobile(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.doAuthMobile(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * RSA signer as in doAuthMobile; the reply is reduced to its ResMsg.
     */
    public void doModifyMobile(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.doModifyMobile(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Plain signed call with the caller's map.
     */
    public void addContactInfo(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.addContactInfo(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Plain signed call with the caller's map.
     */
    public void recordMacAddr(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.recordMacAddr(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * returnUrl is sent as given. A null value is kept in the map and signed as the text null.
     */
    public void getFaceCertify(ProgressSubscriber2<ObjectResult> subscriber,String returnUrl ){
        Map<String, String> param = new HashMap<>();
        param.put("returnUrl", returnUrl);
        Observable observable= apiService.getFaceCertify(getHttpConfig(param))
                .map(new HttpResultFunc2<ObjectResult>());
        toSubscribe2(observable, subscriber);

    }
    /**
     * biz_no is sent as given. HttpResultFunc2 passes on the datas field only when the code is
     * 1000.
     */
    public void getFaceCertifyResult(ProgressSubscriber2<HttpResult> subscriber, String biz_no ){
        Map<String, String> param = new HashMap<>();
        param.put("biz_no", biz_no);
        Observable observable= apiService.getFaceCertifyResult(getHttpConfig(param))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Sends operation and authType as plain fields through the stricter data mapper.
     */
    public void changeDynamicCodeAuth(ProgressSubscriber2<HttpResult> subscriber, String operation, String authType ){
        Map<String, String> param = new HashMap<>();
        param.put("operation", operation);
        param.put("authType", authType);
        Observable observable= apiService.changeDynamicCodeAuth(getHttpConfig(param))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }
    /**
     * safePwd is on the sensitive list, so it is RSA-encrypted; period goes in plain text.
     */
    public void useOrCloseSafePwd(ProgressSubscriber2<HttpResult> subscriber, String period, String safePwd ){
        Map<String, String> param = new HashMap<>();
        param.put("period", period);
        param.put("safePwd", safePwd);
        Observable observable= apiService.useOrCloseSafePwd(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Keys come from SystemConfig.getHttpChangeGoogleAuth, so list must hold values in exactly
     * that key order. Any of them named in the sensitive list, such as googleCode, are encrypted.
     */
    public void changeGoogleAuth(ProgressSubscriber2<HttpResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpChangeGoogleAuth();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.changeGoogleAuth(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Empty parameter map, so only the fields added by getHttpConfig are sent.
     */
    public void getMarketRemind(ProgressSubscriber2<VersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getMarketRemind(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * No mapper is applied. The raw reply reaches the subscriber whatever its code, and code 1003
     * does not trigger the logout here.
     */
    public void setMarketRemind(ProgressSubscriber2<HttpResult> subscriber, String marketReminds ){
        Map<String, String> param = new HashMap<>();
        param.put("marketReminds", marketReminds);
        Observable observable= apiService.setMarketRemind(getHttpConfig(param));
        toSubscribe2(observable, subscriber);
    }
    /**
     * currencyType is the only field the caller adds; the reply data is CurrencyAddress.
     */
    public void getRechargeAddress(ProgressSubscriber2<CurrencyAddress> subscriber, String currencyType ){
        Map<String, String> param = new HashMap<>();
        param.put("currencyType", currencyType);
        Observable observable= apiService.getRechargeAddress(getHttpConfig(param))
                .map(new HttpResultFunc2<CurrencyAddress>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Same request shape as getRechargeAddress, to a different endpoint.
     */
    public void getWithdrawAddress(ProgressSubscriber2<WithdrawAddressResult> subscriber, String currencyType ){
        Map<String, String> param = new HashMap<>();
        param.put("currencyType", currencyType);
        Observable observable= apiService.getWithdrawAddress(getHttpConfig(param))
                .map(new HttpResultFunc2<WithdrawAddressResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer with the caller's map, so listed sensitive fields are encrypted before sending.
     */
    public void createWithdrawAddress(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.createWithdrawAddress(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Values must follow the key order of getHttpUpdateWithdrawAddressMemo; nothing is encrypted.
     */
    public void updateWithdrawAddressMemo(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpUpdateWithdrawAddressMemo();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.updateWithdrawAddressMemo(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Sends currencyType and receiveId; success means code 1000.
     */
    public void deleteWithdrawAddress(ProgressSubscriber3 subscriber, String currencyType, String receiveId ){
        Map<String, String> param = new HashMap<>();
        param.put("currencyType", currencyType);
        param.put("receiveId", receiveId);
        Observable observable= apiService.deleteWithdrawAddress(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Encrypts listed sensitive fields but applies no mapper. The subscriber gets the parsed reply
     * with no code check and no logout on 1003.
     */
    public void withdraw(ProgressSubscriber2<CurrencyWithdrawResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpWithdraw();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.withdraw(getHttpConfigRSA(param, true));
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer over keys from getHttpCancelWithdraw.
     */
    public void cancelWithdraw(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelWithdraw();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.cancelWithdraw(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Values must follow the key order of getHttpSearchWithdraw.
     */
    public void searchWithdraw(ProgressSubscriber2<WithdrawDetailResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpSearchWithdraw();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.searchWithdraw(getHttpConfig(param))
                .map(new HttpResultFunc2<WithdrawDetailResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Reuses the getHttpSearchWithdraw key list, so values are passed in the same order as for
     * searchWithdraw.
     */
    public void searchRecharge(ProgressSubscriber2<RechargeDetailResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpSearchWithdraw();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.searchRecharge(getHttpConfig(param))
                .map(new HttpResultFunc2<RechargeDetailResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * currencyType only; the fee data arrives as VersionResult.
     */
    public void getCounterFee(ProgressSubscriber2<VersionResult> subscriber, String currencyType ){
        Map<String, String> param = new HashMap<>();
        param.put("currencyType", currencyType);
        Observable observable= apiService.getCounterFee(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Values must follow getHttpSearchBill's key order; paged result.
     */
    public void searchBill(ProgressSubscriber2<ListPageResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpSearchBill();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.searchBill(getHttpConfig(param))
                .map(new HttpResultFunc2<ListPageResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Sends type and currency; the same pair is also what userSendCode2 sends.
     */
    public void getTips(ProgressSubscriber2<ObjectResult> subscriber, String type, String currency ){
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("currency", currency);
        Observable observable= apiService.getTips(getHttpConfig(param))
                .map(new HttpResultFunc2<ObjectResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Empty map; only the common signed fields are sent.
     */
    public void getElementSettings(ProgressSubscriber2<VersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getElementSettings(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }

    public void queryFunctionList(ProgressSubscriber2<VersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.queryFunctionList(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getSysConfig(ProgressSubscriber2<VersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getSysConfig(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * client and appType are fixed, so every call asks about the android client with appType 1.
     */
    public void updateAppVersion(ProgressSubscriber2<AppVersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        param.put("client", "android");
        param.put("appType", "1");
        Observable observable= apiService.updateAppVersion(getHttpConfig(param))
                .map(new HttpResultFunc2<AppVersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * complainPoint is the only added field; a ResMsg is emitted on success.
     */
    public void complain(ProgressSubscriber3 subscriber, String complainPoint ) {
        Map<String, String> param = new HashMap<>();
        param.put("complainPoint", complainPoint);
        Observable observable = apiService.complain(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Values follow getHttpQueryUserOpinion's key order.
     */
    public void queryUserOpinion(ProgressSubscriber2<ListPageResult> subscriber, List<String> list ) {
        List<String> map = SystemConfig.getHttpQueryUserOpinion();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.queryUserOpinion(getHttpConfig(param))
                .map(new HttpResultFunc2<ListPageResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getProclamations(ProgressSubscriber2<VersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getProclamations(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Values follow getHttpIndexMarketChart's key order; chart data is emitted only on code 1000.
     */
    public void indexMarketChart(ProgressSubscriber2<ChartData> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpIndexMarketChart();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.indexMarketChart(getHttpConfig(param))
                .map(new HttpResultFunc2<ChartData>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * The symbol goes out under the key market. No mapper is applied, so the raw
     * MarketDataListResult reaches the subscriber without a code check.
     */
    public void getTickerArray(ProgressSubscriber2<MarketDataListResult> subscriber, String symbol ) {
        Map<String, String> param = new HashMap<>();
        param.put("market", symbol);
        Observable observable = apiService.getTickerArray(getHttpConfig(param));
        toSubscribe2(observable, subscriber);
    }

    /**
     * Same unmapped shape as getTickerArray, with area as the only field.
     */
    public void getTickersByArea(ProgressSubscriber2<MarketDataListResult> subscriber, String area ) {
        Map<String, String> param = new HashMap<>();
        param.put("area", area);
        Observable observable = apiService.getTickersByArea(getHttpConfig(param));
        toSubscribe2(observable, subscriber);
    }

    /**
     * HttpResultFunc only handles code 1003 and passes the whole HttpResult on. Non-1000 codes
     * therefore reach the subscriber's success path rather than its error path.
     */
    public void getLastTrades(ProgressSubscriber2<HttpResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getLastTrades();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getLastTrades(getHttpConfig(param))
                .map(new HttpResultFunc());
        toSubscribe2(observable, subscriber);
    }

    /**
     * This and the next four capital-flow calls each use their own SystemConfig key list and
     * unwrap data only on code 1000.
     */
    public void getKline(ProgressSubscriber2<CapitalFlow.Kline> subscriber, List<String> list ){
        List<String> map = SystemConfig.getKline();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getKline(getHttpConfig(param))
                .map(new HttpResultFunc2<CapitalFlow.Kline>());
        toSubscribe2(observable, subscriber);
    }
    public void getFundDistribute(ProgressSubscriber2<CapitalFlow.FundDistribute> subscriber, List<String> list ){
        List<String> map = SystemConfig.getFundDistribute();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getFundDistribute(getHttpConfig(param))
                .map(new HttpResultFunc2<CapitalFlow.FundDistribute>());
        toSubscribe2(observable, subscriber);
    }
    public void getBigRecord(ProgressSubscriber2<CapitalFlow.BigRecord> subscriber, List<String> list ){
        List<String> map = SystemConfig.getBigRecord();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getBigRecord(getHttpConfig(param))
                .map(new HttpResultFunc2<CapitalFlow.BigRecord>());
        toSubscribe2(observable, subscriber);
    }
    public void getHistoryFunds(ProgressSubscriber2<CapitalFlow.HistoryFunds> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHistoryFunds();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getHistoryFunds(getHttpConfig(param))
                .map(new HttpResultFunc2<CapitalFlow.HistoryFunds>());
        toSubscribe2(observable, subscriber);
    }
    public void getNetfunds(ProgressSubscriber2<CapitalFlow.Netfund> subscriber, List<String> list ){
        List<String> map = SystemConfig.getNetfunds();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getNetfunds(getHttpConfig(param))
                .map(new HttpResultFunc2<CapitalFlow.Netfund>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer over getHttpDoPlanEntrust keys, so any sensitive field such as safePwd is
     * encrypted.
     */
    public void doPlanEntrust(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpDoPlanEntrust();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.doPlanEntrust(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Builds its parameters from the getHttpEntrustRecord key list, the same one entrustRecord
     * uses.
     */
    public void entrustPlanRecord(ProgressSubscriber2<VersionResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpEntrustRecord();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.entrustPlanRecord(getHttpConfig(param))
                .map(new HttpResultFunc2<VersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Builds its parameters from the getHttpCancelAllOrders key list, the one cancelAllOrders also
     * uses.
     */
    public void cancelBatchPlanEntrust(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelAllOrders();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.cancelBatchPlanEntrust(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Builds its parameters from the getHttpCancelOrder key list, shared with cancelOrder and
     * entrustDetails.
     */
    public void cancelPlanEntrust(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelOrder();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.cancelPlanEntrust(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Values follow getHttpMarketDepth's key order.
     */
    public void marketDepth(ProgressSubscriber2<MarketDepth> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpMarketDepth();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.marketDepth(getHttpConfig(param))
                .map(new HttpResultFunc2<MarketDepth>());
        toSubscribe2(observable, subscriber);
    }


    /**
     * Unlike most write calls, it maps through HttpResultMsgFunc2, which emits the ResMsg whatever
     * the code. The subscriber's success path must therefore read the code itself, while 1003
     * still forces the logout.
     */
    public void doEntrust(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpDoEntrust();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.doEntrust(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc2());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Values follow getHttpTransRecord's key order.
     */
    public void getTransRecord(ProgressSubscriber2<EntrustTradeResult> subscriber, List<String> list) {
        List<String> map = SystemConfig.getHttpTransRecord();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.getTransRecord(getHttpConfig(param))
                .map(new HttpResultFunc2<EntrustTradeResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Values follow getHttpEntrustRecord's key order.
     */
    public void entrustRecord(ProgressSubscriber2<EntrustTradeResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpEntrustRecord();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.entrustRecord(getHttpConfig(param))
                .map(new HttpResultFunc2<EntrustTradeResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Takes its keys from getHttpCancelOrder, so values are passed in the same order as for
     * cancelOrder.
     */
    public void entrustDetails(ProgressSubscriber2<EntrustOrderResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelOrder();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.entrustDetails(getHttpConfig(param))
                .map(new HttpResultFunc2<EntrustOrderResult>());
        toSubscribe2(observable, subscriber);

    }

    /**
     * Calls the cancelBatchEntrust endpoint with the getHttpCancelAllOrders keys.
     */
    public void cancelAllOrders(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelAllOrders();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.cancelBatchEntrust(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Calls the cancelEntrust endpoint with the getHttpCancelOrder keys.
     */
    public void cancelOrder(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpCancelOrder();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.cancelEntrust(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * This and the next four version-based calls send only the caller's version string.
     */
    public void getCountries(ProgressSubscriber2<ListVersionResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getCountries(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }

    public void updateUserGuideImgs(ProgressSubscriber2<ImgUrlsResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.updateUserGuideImgs(getHttpConfig(param))
                .map(new HttpResultFunc2<ImgUrlsResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getCurrencyData(ProgressSubscriber2<ListVersionResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getCurrencyData(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }
    public void getPlatformSet(ProgressSubscriber2<ListVersionResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getPlatformSet(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }
    public void getNewAllPairs(ProgressSubscriber2<ListVersionResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getNewAllPairs(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Empty map; returns the list data on code 1000.
     */
    public void getMarketList(ProgressSubscriber2<ListVersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getMarketList(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Sends marketName, isThird and status exactly as passed.
     */
    public void doEditUserMarket(ProgressSubscriber3 subscriber,String marketName, String isThird, String status){
        Map<String, String> param = new HashMap<>();
        param.put("marketName", marketName);
        param.put("isThird", isThird);
        param.put("status", status);
        Observable observable= apiService.doEditUserMarket(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Values follow getHttpSimpleIdentityAuth's key order; not encrypted.
     */
    public void simpleIdentityAuth(ProgressSubscriber3 subscriber, List<String> list ) {
        List<String> map = SystemConfig.getHttpSimpleIdentityAuth();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.simpleIdentityAuth(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Calls the depthIdentityAuth endpoint with getHttpHighIdentityAuth keys; not encrypted even
     * if a field is named cardId, because getHttpConfig never encrypts.
     */
    public void highIdentityAuth(ProgressSubscriber3 subscriber, List<String> list ) {
        List<String> map = SystemConfig.getHttpHighIdentityAuth();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.depthIdentityAuth(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Values follow getHttpOverseasAuth's key order.
     */
    public void overseasAuth(ProgressSubscriber3 subscriber, List<String> list ) {
        List<String> map = SystemConfig.getHttpOverseasAuth();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.overseasAuth(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Empty map; auth status data is passed on only on success.
     */
    public void getIdentityAuthStatus(ProgressSubscriber2<IdentityAuthResult> subscriber ) {
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getIdentityAuthStatus(getHttpConfig(param))
                .map(new HttpResultFunc2<IdentityAuthResult>());
        toSubscribe2(observable, subscriber);
    }

    public void uploadImg(ProgressSubscriber2<FileactionResult> subscriber, File file){
        Map<String, String> param = new HashMap<>();
        param.put("file_upload_stat", "1");
        param.put("plan_task_name", "goods");
        param.put("userId", UserDao.getInstance().getUserId());
        param.put("userType", "1");
        param.put("savePicSize", "false");
        param.put("auth", "true");
        param.put("rs", "1");


        // OkHttp reads the file only when it writes the body, so a missing or unreadable file
        // surfaces as a request error on the io thread, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("_fma.pu._0.ima", file.getName(), requestFile);

        Observable observable= apiService.uploadImg(param, body);
        toSubscribe2(observable, subscriber);
    }
    /***************************用户接口*******************************/

    public void getFaceIdToken(ProgressSubscriber2<IdentityAuthResult> subscriber) {
        // Empty map; token data is unwrapped only on code 1000.
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getFaceIdToken(getHttpConfig(param))
                .map(new HttpResultFunc2<IdentityAuthResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer over getHttpRegister keys, so password and code fields named in the sensitive
     * list are encrypted.
     */
    public void register(ProgressSubscriber2<LoginResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpRegister();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.register(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc2<LoginResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Uses ProgressSubscriber with HttpResultFunc, so the subscriber receives the whole
     * HttpResult, code included. Only 1003 is handled here. Listed sensitive fields such as
     * loginPwd are encrypted.
     */
    public void login(ProgressSubscriber<LoginResult> subscriber, List<String> list ){

        List<String> map = SystemConfig.getHttpLogin();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.login(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc<LoginResult>());
        toSubscribe(observable, subscriber);
    }

    /**
     * idCardNo is added after paramPut and only when non-null, so callers pass null to leave it
     * out. When a successful reply names sendCode as its method, HttpResultFunc2 also shows its
     * message as a toast.
     */
    public void sendCode(ProgressSubscriber2<LoginResult> subscriber, List<String> list, String idCardNo ){
        List<String> map = SystemConfig.getHttpSendCode();
        Map<String, String> param = paramPut(map, list);
        if( idCardNo !=null){
            param.put("idCardNo", ""+idCardNo);
        }

        Observable observable= apiService.sendCode(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc2<LoginResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * One of three overloads that reach the same userSendCode endpoint. This one names values by
     * the getHttpUserSendCode key order; none of them encrypts.
     */
    public void userSendCode(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpUserSendCode();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.userSendCode(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Same endpoint, but with type and currency as named fields.
     */
    public void userSendCode2(ProgressSubscriber3 subscriber, String type, String currency ){
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("currency", currency);
        Observable observable= apiService.userSendCode(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Same endpoint, taking a ready-made key map from the caller.
     */
    public void userSendCode(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.userSendCode(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Relies on the stored token and userId that getHttpConfig injects.
     */
    public void getUserInfo(ProgressSubscriber2<LoginResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getUserInfo(getHttpConfig(param))
                .map(new HttpResultFunc2<LoginResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Signs with getHttpConfig2, so the given token and userId are sent rather than the stored
     * ones. No mapper is applied, so the raw reply arrives without a code check or logout.
     */
    public void getUserInfo2(ProgressSubscriber2<LoginResult> subscriber, String token, String userId ) {
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("userId", userId);

        Observable observable= apiService.getUserInfo(getHttpConfig2(param));
        toSubscribe2(observable, subscriber);
    }

    /**
     * ""+ turns a null argument into the text null. HttpResultFunc passes the whole reply to the
     * ProgressSubscriber.
     */
    public void settingUseZBPayTransFee(ProgressSubscriber<ZBPayTransFeeResult> subscriber, String useZBPayTransFee ) {
        Map<String, String> param = new HashMap<>();
        param.put("useZBPayTransFee", ""+useZBPayTransFee);
        Observable observable= apiService.settingUseZBPayTransFee(getHttpConfig(param))
                .map(new HttpResultFunc<ZBPayTransFeeResult>());
        toSubscribe(observable, subscriber);

    }

    /**
     * Calls the getUserAssets endpoint; the data is read as LoginResult.
     */
    public void getfunds(ProgressSubscriber2<LoginResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getUserAssets(getHttpConfig(param))
                .map(new HttpResultFunc2<LoginResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer over getHttpChangePwd keys, so oldPassword and newPassword-style listed fields
     * are encrypted.
     */
    public void changePwd(ProgressSubscriber2<LoginResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpChangePwd();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.changePwd(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc2<LoginResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * No mapper; the subscriber is typed for the whole HttpResult and must check its code itself.
     */
    public void loginByQrcode(ProgressSubscriber2<HttpResult<ObjectResult>> subscriber, String uid,
                              String type, String qrcode ){
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("type", type);
        param.put("qrcode", qrcode);
        Observable observable= apiService.loginByQrcode(getHttpConfig(param));
        toSubscribe2(observable, subscriber);
    }

    /**
     * Empty map; data is passed on only on code 1000.
     */
    public void getUserOpenId(ProgressSubscriber2<ObjectResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getUserOpenId(getHttpConfig(param))
                .map(new HttpResultFunc2<ObjectResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getActivity(ProgressSubscriber2<ActivityResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getActivity(getHttpConfig(param))
                .map(new HttpResultFunc2<ActivityResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Sends the given registrationID as a plain field.
     */
    public void setRegistrationID(ProgressSubscriber3 subscriber, String registrationID ){
        Map<String, String> param = new HashMap<>();
        param.put("registrationID", registrationID);
        Observable observable= apiService.setRegistrationID(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    public void getRecommendGuide(ProgressSubscriber2<ObjectResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getRecommendGuide(getHttpConfig(param))
                .map(new HttpResultFunc2<ObjectResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Empty map; paged entrance list on success.
     */
    public void appEntranceList(ProgressSubscriber2<ListPageResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.appEntranceList(getHttpConfig(param))
                .map(new HttpResultFunc2<ListPageResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer over getHttpResetPwd keys.
     */
    public void resetPwd(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpResetPwd();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.resetPwd(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * RSA signer with HttpResultFunc, so the ProgressSubscriber receives the full reply including
     * non-1000 codes.
     */
    public void changeAuth(ProgressSubscriber<CurrencyWithdrawResult> subscriber, List<String> list ){

        List<String> map = SystemConfig.getHttpChangeAuth();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.changeAuth(getHttpConfigRSA(param, true))
                .map(new HttpResultFunc<CurrencyWithdrawResult>());
        toSubscribe(observable, subscriber);
    }

    /**
     * RSA signer, so a googleCode or safePwd among the values is encrypted.
     */
    public void setGoogleCode(ProgressSubscriber3 subscriber, List<String> list ){

        List<String> map = SystemConfig.getHttpSetGoogleCode();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.setGoogleCode(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Empty map; the secret arrives in GoogleResult on success.
     */
    public void getGoogleSecret(ProgressSubscriber2<GoogleResult> subscriber ) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getGoogleSecret(getHttpConfig(param))
                .map(new HttpResultFunc2<GoogleResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getBankCardList(ProgressSubscriber2<ListVersionResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getBankCardList(getHttpConfig(param))
                .map(new HttpResultFunc2<ListVersionResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Plain signer, so no value is encrypted even where a key such as cardId is on the sensitive
     * list.
     */
    public void addBankCard(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpAddBankCard();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.addBankCard(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * brlId is the only added field.
     */
    public void doDelBankcard(ProgressSubscriber3 subscriber, String brlId ){
        Map<String, String> param = new HashMap<>();
        param.put("brlId", brlId);
        Observable observable= apiService.doDelBankcard(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * version only; paged bank list on success.
     */
    public void getRechargeBank(ProgressSubscriber2<ListPageResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getRechargeBank(getHttpConfig(param))
                .map(new HttpResultFunc2<ListPageResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * version only; area data on success.
     */
    public void getAreas(ProgressSubscriber2<AreaDataResult> subscriber, String version ){
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getAreas(getHttpConfig(param))
                .map(new HttpResultFunc2<AreaDataResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Empty map; C2C settings on code 1000.
     */
    public void getC2CSet(ProgressSubscriber2<C2CResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getC2CSet(getHttpConfig(param))
                .map(new HttpResultFunc2<C2CResult>());
        toSubscribe2(observable, subscriber);
    }

    public void c2cPrice(ProgressSubscriber2<C2CResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.c2cPrice(getHttpConfig(param))
                .map(new HttpResultFunc2<C2CResult>());
        toSubscribe2(observable, subscriber);
    }


    /**
     * HttpResultFunc with ProgressSubscriber: the whole reply reaches the subscriber, and only
     * 1003 is acted on here.
     */
    public void c2cExchange(ProgressSubscriber<C2CResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpC2cExchange();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.c2cExchange(getHttpConfig(param))
                .map(new HttpResultFunc<C2CResult>());
        toSubscribe(observable, subscriber);
    }
    /**
     * Values follow getHttpC2cRecord's key order.
     */
    public void getEntrustRecord(ProgressSubscriber2<C2CResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpC2cRecord();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.getEntrustRecord(getHttpConfig(param))
                .map(new HttpResultFunc2<C2CResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * entrustId only.
     */
    public void getEntrustDetail(ProgressSubscriber2<C2CResult> subscriber, String entrustId ){
        Map<String, String> param = new HashMap<>();
        param.put("entrustId", entrustId);
        Observable observable = apiService.getEntrustDetail(getHttpConfig(param))
                .map(new HttpResultFunc2<C2CResult>());
        toSubscribe2(observable, subscriber);
    }

    /***************************杠杆接口*******************************/
    public void getLeverFunds(ProgressSubscriber2<LeverResult> subscriber ){
        // Empty map; lever account data on code 1000.
        Map<String, String> param = new HashMap<>();
        Observable observable = apiService.getLeverFunds(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * marketName only.
     */
    public void getLatestLeverFund(ProgressSubscriber2<LeverFund> subscriber, String marketName ){
        Map<String, String> param = new HashMap<>();
        param.put("marketName", marketName);
        Observable observable = apiService.getLatestLeverFund(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverFund>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Transfers in and out share the getHttpLeverDoTransfer key list and differ only in endpoint.
     */
    public void doTransferInLever(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLeverDoTransfer();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.doTransferInLever(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);

    }
    public void doTransferOutLever(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLeverDoTransfer();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.doTransferOutLever(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Values follow getHttpLoanList's key order.
     */
    public void loanList(ProgressSubscriber2<LeverResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLoanList();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.loanList(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Values follow getHttpLoanRecordList's key order.
     */
    public void loanRecordList(ProgressSubscriber2<LeverResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLoanRecordList();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.loanRecordList(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }


    /**
     * Values follow getHttpLoanBill's key order.
     */
    public void leverBill(ProgressSubscriber2<LeverResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLoanBill();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.leverBill(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer, so sensitive fields among the loan values are encrypted.
     */
    public void doLoan(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLeverDoLoan();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.doLoan(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }


    /**
     * RSA signer over getHttpLeverDoOut keys.
     */
    public void doOut(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLeverDoOut();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.doOut(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * RSA signer over getHttpLeverDoRepay keys.
     */
    public void doRepay(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpLeverDoRepay();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.doRepay(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }


    /**
     * Values follow getHttpRepayList's key order.
     */
    public void repayList(ProgressSubscriber2<LeverResult> subscriber, List<String> list ){

        List<String> map = SystemConfig.getHttpRepayList();
        Map<String, String> param = paramPut(map, list);
        Observable observable = apiService.repayList(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Empty map; the agreement flag comes back inside LeverResult.
     */
    public void hasAgreeLeverProtocol(ProgressSubscriber2<LeverResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable = apiService.hasAgreeLeverProtocol(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Empty map; success means code 1000.
     */
    public void agreeLeverProtocol(ProgressSubscriber3 subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable = apiService.agreeLeverProtocol(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Caller's map is copied and signed; not encrypted.
     */
    public void getBorrowStats(ProgressSubscriber2<LeverResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.getBorrowStats(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Caller's map is copied and signed; ResMsg on success.
     */
    public void doBatchRepay(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable = apiService.doBatchRepay(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**********************矿机接口**********************************/
    public void getYBBData(ProgressSubscriber2<YBBDetail> subscriber, Map<String, String> param){
        // This group maps through HttpResultFunc3, which returns data without looking at any
        // status. A failed reply therefore reaches the subscriber's success path with whatever
        // data it holds, and no logout happens on expiry.
        Observable observable= apiService.getYbbData(getHttpConfig(param))
                .map(new HttpResultFunc3<YBBDetail>());
        toSubscribe2(observable, subscriber);
    }
    public void getKuangJiDetailData(ProgressSubscriber2<YBBDetail> subscriber, Map<String, String> param){
        Observable observable= apiService.getKunagJiDetailData(getHttpConfig(param))
                .map(new HttpResultFunc3<YBBDetail>());
        toSubscribe2(observable, subscriber);
    }
    public void getAboutUsData(ProgressSubscriber2<YBBDetail> subscriber, Map<String, String> param){
        Observable observable= apiService.getABData(getHttpConfig(param))
                .map(new HttpResultFunc3<YBBDetail>());
        toSubscribe2(observable, subscriber);
    }
    public void getTeamTopData(ProgressSubscriber2<TeamPageBean> subscriber, Map<String, String> param){
        Observable observable= apiService.getTeamData(getHttpConfig(param))
                .map(new HttpResultFunc3<TeamPageBean>());
        toSubscribe2(observable, subscriber);
    }
    public void getShouYITopData(ProgressSubscriber2<TeamPageBean> subscriber, Map<String, String> param){
        Observable observable= apiService.getShouYiData(getHttpConfig(param))
                .map(new HttpResultFunc3<TeamPageBean>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Unwraps a list of help entries with no status check.
     */
    public void getHelpCenterData(ProgressSubscriber2<List<HelpListBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getHelpCenterData(getHttpConfig(param))
                .map(new HttpResultFunc3<List<HelpListBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getShouYIData(ProgressSubscriber2<List<YmdMineInComeDetsilsLiushuiBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getShouYiLiuShuiData(getHttpConfig(param))
                .map(new HttpResultFunc3<List<YmdMineInComeDetsilsLiushuiBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getShouYeKuangJiData(ProgressSubscriber2<List<KuangJiDetailBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getShouYeKuangJiData(getHttpConfig(param))
                .map(new HttpResultFunc3<List<KuangJiDetailBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getKuangJiData(ProgressSubscriber2<List<KuangJiDetailBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getKuangJiData(getHttpConfig(param))
                .map(new HttpResultFunc3<List<KuangJiDetailBean>>());
        toSubscribe2(observable, subscriber);
    }


    public void getHuanZhuanList(ProgressSubscriber2<List<KuangJiDetailBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getTransfers(getHttpConfig(param))
                .map(new HttpResultFunc3<List<KuangJiDetailBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getShanDuiList(ProgressSubscriber2<List<KuangJiDetailBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getShanDui(getHttpConfig(param))
                .map(new HttpResultFunc3<List<KuangJiDetailBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getMianFeiKuangJiData(ProgressSubscriber2<YbbListRecordData> subscriber, Map<String, String> param){
        Observable observable= apiService.getMianFeiKuangJiData(getHttpConfig(param))
                .map(new HttpResultFunc3<YbbListRecordData>());
        toSubscribe2(observable, subscriber);
    }



    /**
     * Returns the team list data without a status check.
     */
    public void getZhiTuiData(ProgressSubscriber2<List<TeamPageBean.TeamPageData>> subscriber, Map<String, String> param){
        Observable observable= apiService.getZhiTuiData(getHttpConfig(param))
                .map(new HttpResultFunc3<List<TeamPageBean.TeamPageData>>());
        toSubscribe2(observable, subscriber);
    }

    public void getTouZiRenData(ProgressSubscriber2<YBBDetail> subscriber, Map<String, String> param){
        Observable observable= apiService.getTouZiRenData(getHttpConfig(param))
                .map(new HttpResultFunc3<YBBDetail>());
        toSubscribe2(observable, subscriber);
    }
    public void getJiHuoTouZiRen(ProgressSubscriber2<YBBDetail> subscriber, Map<String, String> param){
        Observable observable= apiService.getJiHuoTouZiRenData(getHttpConfig(param))
                .map(new HttpResultFunc3<YBBDetail>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * HttpResultFuncNew hands on the whole HttpResult untouched, so the subscriber must read its
     * code. In this group 1003 does not trigger the logout.
     */
    public void confirmTouZi(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.confirmTouZi(getHttpConfig(param))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }
    public void confirmJiHuo(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.confirmJiHuo(getHttpConfig(param))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    public void huankuan(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.huanKuan(getHttpConfig(param))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    public void zhuanRuOrZhunChu(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.zhuan(getHttpConfig(param))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }
    /**
     * RSA signer, so any sensitive-list field such as safePwd in the caller's map is encrypted.
     */
    public void huZhuan(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.huZhuan(getHttpConfigRSA(param, true))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer, as for huZhuan.
     */
    public void shanDui(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.shanDui(getHttpConfigRSA(param, true))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer, as for huZhuan.
     */
    public void buyKuangJi(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.buyKuangJI(getHttpConfigRSA(param, true))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Calls the sign endpoint with a plain signed map.
     */
    public void qianDao(ProgressSubscriber2<HttpResult> subscriber, Map<String, String> param){
        Observable observable= apiService.sign(getHttpConfig(param))
                .map(new HttpResultFuncNew());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Record lists in this group also use HttpResultFunc3, with no status check.
     */
    public void getYBBRecordList(ProgressSubscriber2<YbbListRecordData> subscriber, Map<String, String> param){
        Observable observable= apiService.getRecordYbb(getHttpConfig(param))
                .map(new HttpResultFunc3<YbbListRecordData>());
        toSubscribe2(observable, subscriber);
    }

    public void getHuZhuanRecordList(ProgressSubscriber2<List<KuangJiDetailBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getRecordHuZhuan(getHttpConfig(param))
                .map(new HttpResultFunc3<List<KuangJiDetailBean>>());
        toSubscribe2(observable, subscriber);
    }
    public void getKuangjiRecordList(ProgressSubscriber2<List<YBBRecordBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getRecordKuangJi(getHttpConfig(param))
                .map(new HttpResultFunc3<List<YBBRecordBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getQuKuaiLiuLanQiList(ProgressSubscriber2<List<YBBRecordBean>> subscriber, Map<String, String> param){
        Observable observable= apiService.getQuKuaiLiuLanQi(getHttpConfig(param))
                .map(new HttpResultFunc3<List<YBBRecordBean>>());
        toSubscribe2(observable, subscriber);
    }

    public void getPaiHangBangList(ProgressSubscriber2<YbbListRecordData> subscriber, Map<String, String> param){
        Observable observable= apiService.getPaiHangBang(getHttpConfig(param))
                .map(new HttpResultFunc3<YbbListRecordData>());
        toSubscribe2(observable, subscriber);
    }

    public void getTouZiRecordList(ProgressSubscriber2<YbbListRecordData> subscriber, Map<String, String> param){
        Observable observable= apiService.getRecordTouZi(getHttpConfig(param))
                .map(new HttpResultFunc3<YbbListRecordData>());
        toSubscribe2(observable, subscriber);
    }

    /***************************融资接口*******************************/
    public void getLeverCoins(ProgressSubscriber2<FinancingResult> subscriber ){
        // Empty map; financing data on code 1000.
        Map<String, String> param = new HashMap<>();
        Observable observable = apiService.getLeverCoins(getHttpConfig(param))
                .map(new HttpResultFunc2<FinancingResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Caller's map, signed but not encrypted.
     */
    public void getLoanList(ProgressSubscriber2<FinancingResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.getLoanList(getHttpConfig(param))
                .map(new HttpResultFunc2<FinancingResult>());
        toSubscribe2(observable, subscriber);
    }
    public void getLoanStats(ProgressSubscriber2<FinancingResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.getLoanStats(getHttpConfig(param))
                .map(new HttpResultFunc2<FinancingResult>());
        toSubscribe2(observable, subscriber);
    }


    /**
     * RSA signer over getHttpFinancingDoOut keys.
     */
    public void doFinancingOut(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpFinancingDoOut();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.doFinancingOut(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * RSA signer over the caller's map.
     */
    public void changeLoop(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.changeLoop(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Raw subscriber and mapper types: the emitted item is whatever datas holds, passed on only on
     * code 1000.
     */
    public void getFinancingRecordList(ProgressSubscriber2 subscriber, Map<String, String> param ){
        Observable observable= apiService.getFinancingRecordList(getHttpConfig(param))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }

    public void getFinancingRepayList(ProgressSubscriber2 subscriber, Map<String, String> param ){
        Observable observable= apiService.getFinancingRepayList(getHttpConfig(param))
                .map(new HttpResultFunc2());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer over the caller's map.
     */
    public void doFinancingCancelOut(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.doFinancingCancelOut(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Caller's map; LeverResult on success.
     */
    public void loanRecordDetail(ProgressSubscriber2<LeverResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.loanRecordDetail(getHttpConfig(param))
                .map(new HttpResultFunc2<LeverResult>());
        toSubscribe2(observable, subscriber);
    }


    /**
     * Empty map; categories on code 1000.
     */
    public void getNewsCategory(ProgressSubscriber2<NewsFlashResult> subscriber ){
        Map<String, String> param = new HashMap<>();
        Observable observable = apiService.getNewsCategory(getHttpConfig(param))
                .map(new HttpResultFunc2<NewsFlashResult>());
        toSubscribe2(observable, subscriber);
    }

    public void getNewsList(ProgressSubscriber2<NewsFlashResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.getNewsListByTime(getHttpConfig(param))
                .map(new HttpResultFunc2<NewsFlashResult>());
        toSubscribe2(observable, subscriber);
    }
    public void getNewsFlashByTime(ProgressSubscriber2<NewsFlashResult> subscriber, Map<String, String> param ){
        Observable observable = apiService.getNewsFlashByTime(getHttpConfig(param))
                .map(new HttpResultFunc2<NewsFlashResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * The id goes out under the key newsId.
     */
    public void getNewsContent(ProgressSubscriber2<NewsFlashResult> subscriber, String id ){
        Map<String, String> param = new HashMap<>();
        param.put("newsId", id);
        Observable observable = apiService.getNewsContent(getHttpConfig(param))
                .map(new HttpResultFunc2<NewsFlashResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * This and the other notify calls use raw types, so the emitted datas object is passed on
     * unchecked by the compiler.
     */
    public void notifyEntry(ProgressSubscriber2 subscriber, Map<String, String> param ){
        Observable observable = apiService.notifyEntry(getHttpConfig(param))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }
    public void getNotify( ProgressSubscriber2 subscriber, Map<String, String> param  ){
        Observable observable = apiService.getNotify(getHttpConfig(param))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }
    public void getNotifyDetail( ProgressSubscriber2 subscriber, Map<String, String> param  ){
        Observable observable = apiService.getNotifyDetail(getHttpConfig(param))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Caller's map; ResMsg on success.
     */
    public void setAllRead(ProgressSubscriber3 subscriber, Map<String, String> param ){

        Observable observable= apiService.setAllRead(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    public void getNotifyNew( ProgressSubscriber2 subscriber, Map<String, String> param  ){
        Observable observable = apiService.getNotifyNew(getHttpConfig(param))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Caller's map, plain signer.
     */
    public void setPriceWarn(ProgressSubscriber3 subscriber, Map<String, String> param ){
        Observable observable= apiService.setPriceWarn(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }


    public void getPriceWarn(ProgressSubscriber2 subscriber, Map<String, String> param  ){
        Observable observable = apiService.getPriceWarn(getHttpConfig(param))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }
    /**
     * A fresh empty map is signed, so only the common fields are sent.
     */
    public void getSmsConfig(ProgressSubscriber2 subscriber) {

        Observable observable = apiService.getSmsConfig(getHttpConfig(new HashMap<String, String>()))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }



    /**
     * Same empty-map request shape as getSmsConfig.
     */
    public void getPriceWarnList( ProgressSubscriber2 subscriber   ){
        Observable observable = apiService.getPriceWarnList(getHttpConfig(new HashMap<String, String>()))
                .map(new HttpResultFunc2 ());
        toSubscribe2(observable, subscriber);
    }


    /***************************otc接口*******************************/
    public void getOtcMarket(ProgressSubscriber2<OtcResult> subscriber, String version ){
        // version only; OTC market data on code 1000.
        Map<String, String> param = new HashMap<>();
        param.put("version", version);
        Observable observable= apiService.getOtcMarket(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Empty map.
     */
    public void getFirstSetStep(ProgressSubscriber2<OtcResult> subscriber){
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getFirstSetStep(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * nickName only.
     */
    public void setOtcNickname(ProgressSubscriber3 subscriber, String nickName ){
        Map<String, String> param = new HashMap<>();
        param.put("nickName", nickName);

        Observable observable= apiService.setOtcNickname(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * RSA signer over getHttpOtcAccount keys, so a safePwd among them is encrypted.
     */
    public void setOtcAccount(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpOtcAccount();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.setOtcAccount(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());

        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Plain signer over getHttpOtcContact keys.
     */
    public void setOtcUserContact(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpOtcContact();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.setOtcUserContact(getHttpConfig(param))
                .map(new HttpResultMsgFunc());

        toMsgSubscribe(observable, subscriber);
    }

    /**
     * merchantUserId only.
     */
    public void getOtcUserContact(ProgressSubscriber2<OtcResult> subscriber, String merchantUserId ){
        Map<String, String> param = new HashMap<>();
        param.put("merchantUserId", merchantUserId);
        Observable observable= apiService.getOtcUserContact(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * merchantUserId only.
     */
    public void getOtcUserAccount(ProgressSubscriber2<OtcResult> subscriber, String merchantUserId ){
        Map<String, String> param = new HashMap<>();
        param.put("merchantUserId", merchantUserId);
        Observable observable= apiService.getOtcUserAccount(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Plain signer over getHttpDoOtcOrder keys; nothing is encrypted.
     */
    public void doOtcOrder(ProgressSubscriber2<OtcResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpDoOtcOrder();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.doOtcOrder(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Values follow getHttpOnlineAdList's key order.
     */
    public void getOnlineAdList(ProgressSubscriber2<OtcResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpOnlineAdList();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getOnlineAdList(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Values follow getHttpPublishAdList's key order.
     */
    public void getPublishAdList(ProgressSubscriber2<OtcResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpPublishAdList();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getPublishAdList(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * Values follow getHttpOtcOrder's key order.
     */
    public void getOtcOrderList(ProgressSubscriber2<OtcResult> subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpOtcOrder();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getOtcOrderList(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * marketName only.
     */
    public void getMarketAvgPrice(ProgressSubscriber2<OtcResult> subscriber, String marketName ){
        Map<String, String> param = new HashMap<>();
        param.put("marketName", marketName);
        Observable observable= apiService.getMarketAvgPrice(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * RSA signer over getHttpPublishAd keys.
     */
    public void publishAd(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpPublishAd();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.publishAd(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
             toMsgSubscribe(observable, subscriber);

    }

    /**
     * RSA signer over getHttpEditAd keys.
     */
    public void editAd(ProgressSubscriber3 subscriber, List<String> list ){

        List<String> map = SystemConfig.getHttpEditAd();
        Map<String, String> param = paramPut(map, list);

       Observable observable= apiService.editAd(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * id only.
     */
    public void offSalesAd(ProgressSubscriber3 subscriber, String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);

        Observable observable= apiService.offSalesAd(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);

    }

    /**
     * orderId only.
     */
    public void getOtcOrderDetail(ProgressSubscriber2<OtcResult> subscriber, String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        Observable observable= apiService.getOtcOrderDetail(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * orderId only; the status arrives inside OtcResult.
     */
    public void getOtcOrderStatus(ProgressSubscriber2<OtcResult> subscriber, String orderId){
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        Observable observable= apiService.getOtcOrderStatus(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * merchantUserId only.
     */
    public void getMerchantInfo(ProgressSubscriber2<OtcResult> subscriber, String merchantUserId) {
        Map<String, String> param = new HashMap<>();
        param.put("merchantUserId", merchantUserId);
        Observable observable= apiService.getMerchantInfo(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Calls the ApiService cancelOrder endpoint, not the entrust cancel used by cancelOrder above.
     */
    public void cancelOtcOrder(ProgressSubscriber3 subscriber, String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        Observable observable= apiService.cancelOrder(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);

    }
    /**
     * orderId only.
     */
    public void confirmPay(ProgressSubscriber3 subscriber, String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);

        Observable observable= apiService.confirmPay(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * safePwd is added only when non-empty, since TextUtils.isEmpty treats null as empty. When
     * present it is encrypted by the RSA signer.
     */
    public void confirmReceive(ProgressSubscriber3 subscriber, String orderId, String safePwd){
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        if(!TextUtils.isEmpty(safePwd)) {
            param.put("safePwd", safePwd);
        }

        Observable observable= apiService.confirmReceive(getHttpConfigRSA(param, true))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Sends orderId and status as given.
     */
    public void processOrder(ProgressSubscriber3 subscriber, String orderId, String status) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("status", status);

        Observable observable= apiService.processOrder(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * id only.
     */
    public void cancelAppeal(ProgressSubscriber3 subscriber, String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        Observable observable= apiService.cancelAppeal(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Values follow getHttpApplyAppeal's key order.
     */
    public void applyAppeal(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpApplyAppeal();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.applyAppeal(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * The appeal id goes out under the key id, alongside orderId.
     */
    public void getOtcAppeal(ProgressSubscriber2<OtcResult> subscriber, String orderId, String appealId){
        Map<String, String> param = new HashMap<>();
        param.put("id", appealId);
        param.put("orderId", orderId);
        Observable observable= apiService.getOtcAppeal(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * id only.
     */
    public void getOtcAppealDetails(ProgressSubscriber2<OtcResult> subscriber, String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        Observable observable = apiService.getOtcAppealDetails(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * Values follow getHttpSubmitAppealDetail's key order.
     */
    public void submitAppealDetail(ProgressSubscriber3 subscriber, List<String> list ){
        List<String> map = SystemConfig.getHttpSubmitAppealDetail();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.submitAppealDetail(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    /**
     * Empty map; ResMsg on success.
     */
    public void applyBusiness(ProgressSubscriber3 subscriber) {
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.applyBusiness(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Empty map; ResMsg on success.
     */
    public void applyAuthBusiness(ProgressSubscriber3 subscriber) {
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.applyAuthBusiness(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Empty map.
     */
    public void getProtocol(ProgressSubscriber2<OtcResult> subscriber ) {
        Map<String, String> param = new HashMap<>();
        Observable observable= apiService.getProtocol(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * version is fixed at 0; type is the only caller value.
     */
    public void getOssUploadSignature(ProgressSubscriber2<OtcResult> subscriber, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("version", "0");
        param.put("type", type);
        Observable observable= apiService.getOssUploadSignature(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * version is fixed at 0.
     */
    public void getStsCredentials(ProgressSubscriber2<OtcResult> subscriber) {
        Map<String, String> param = new HashMap<>();
        param.put("version", "0");
        Observable observable= apiService.getStsCredentials(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * version is fixed at 0; userId is the caller's. The signer replaces it with the stored userId
     * when one is stored.
     */
    public void getOssImgUrl(ProgressSubscriber2<OtcResult> subscriber, String type, String userId, String fileName){
        Map<String, String> param = new HashMap<>();
        param.put("version", "0");
        param.put("type", type);
        param.put("userId", userId);
        param.put("fileName", fileName);
        Observable observable= apiService.getOssImgUrl(getHttpConfig(param))
                .map(new HttpResultFunc2<OtcResult>());
        toSubscribe2(observable, subscriber);
    }

    /****************其他*************************/
    public void getCoinData(ProgressSubscriber2<ObjectResult> subscriber, List<String> list ) {
        // Values follow getCoinData's key order.
        List<String> map = SystemConfig.getCoinData();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.getCoinData(getHttpConfig(param))
                .map(new HttpResultFunc2<ObjectResult>());
        toSubscribe2(observable, subscriber);
    }
    /**
     * HttpResultFunc with ProgressSubscriber, so the whole reply is delivered.
     */
    public void getWorldIp(ProgressSubscriber<ObjectNewResult> subscriber) {
        Map<String, String> param = new HashMap<>();

        Observable observable= apiService.getWorldIp(getHttpConfig(param))
                .map(new HttpResultFunc<ObjectNewResult>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Values follow getLatestZbNews's key order.
     */
    public void getLatestZbNews(ProgressSubscriber2<ZBNewsBean> subscriber, List<String> list ) {
        List<String> map = SystemConfig.getLatestZbNews();
        Map<String, String> param = paramPut(map, list);
        Observable observable= apiService.getLatestZbNews(getHttpConfig(param))
                .map(new HttpResultFunc2<ZBNewsBean>());
        toSubscribe2(observable, subscriber);
    }
    /*************************post相关*************************/
    public void doPost(ProgressSubscriber3 subscriber, List<String> list ){
        // Values follow getdoPost's key order.
        List<String> map = SystemConfig.getdoPost();
        Map<String, String> param = paramPut(map, list);

        Observable observable= apiService.doPost(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * Caller's map; the post list is passed on only on code 1000.
     */
    public void getPostList(ProgressSubscriber2<Post.PostList> subscriber, Map<String, String> param ){

        Observable observable= apiService.getPostList(getHttpConfig(param))
                .map(new HttpResultFunc2<Post.PostList>());
        toSubscribe2(observable, subscriber);
    }

    /**
     * The comment and praise calls below all copy and sign the caller's map the same way.
     */
    public void cancelPost(ProgressSubscriber3 subscriber,  Map<String, String> param ){

        Observable observable= apiService.cancelPost(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    public void getCommentList(ProgressSubscriber2<Post.CommentList> subscriber,  Map<String, String> param ){

        Observable observable= apiService.getCommentList(getHttpConfig(param))
                .map(new HttpResultFunc2<Post.CommentList>());
        toSubscribe2(observable, subscriber);
    }
    public void doComment(ProgressSubscriber3 subscriber,  Map<String, String> param ){

        Observable observable= apiService.doComment(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    public void cancelComment(ProgressSubscriber3 subscriber,  Map<String, String> param ){

        Observable observable= apiService.cancelComment(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }
    public void doPraise(ProgressSubscriber3 subscriber,  Map<String, String> param ){

        Observable observable= apiService.doPraise(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }


    public void cancelPraise(ProgressSubscriber3 subscriber,  Map<String, String> param ){

        Observable observable= apiService.cancelPraise(getHttpConfig(param))
                .map(new HttpResultMsgFunc());
        toMsgSubscribe(observable, subscriber);
    }

    /**
     * The form fields go through getHttpConfig, so unlike uploadImg they are signed. The token and
     * userId put here are the same stored values getHttpConfig adds again. Each path becomes its
     * own part under one form name, so repeated parts are sent. An empty list sends only the form
     * fields.
     */
    public void uploadMultiImage(ProgressSubscriber2<Post.MultiImgList> subscriber, List<String> files){
        Map<String, String> param = new HashMap<>();
        param.put("type", "10");
        param.put("token", UserDao.getInstance().getToken());
        param.put("userId", UserDao.getInstance().getUserId());

        List<MultipartBody.Part> bodys = new ArrayList<MultipartBody.Part>();

        for (String fileName : files){
            File file = new File(fileName);
            // This media type also names utf-8 as the charset, while uploadImg's does not.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("_fma.pu._0.ima", file.getName(), requestFile);
            bodys.add(body);
        }
        Observable observable= apiService.uploadMultiImage(getHttpConfig(param),bodys)
                .map(new HttpResultFunc2<Post.MultiImgList>());
        toSubscribe2(observable, subscriber);
    }

    /*******************************************************RX 封装**********************************************/
    /** 订阅**/

    private <T> void  toSubscribe2(Observable<T> o, ProgressSubscriber2<T> t){
        // subscribeOn applies to the whole upstream chain, so the request and every map step run
        // on RxJava's io scheduler. Only the subscriber callbacks move to the main thread. That is
        // why authfail and toastMessage post their UI work themselves.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t);
    }

    /**
     * Typed for ProgressSubscriber, which consumes the whole HttpResult; callers pair it with
     * HttpResultFunc.
     */
    private <T> void  toSubscribe(Observable<HttpResult<T>> o, ProgressSubscriber<T> t){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t);
    }

    /**
     * Raw Observable, since HttpResultMsgFunc and HttpResultMsgFunc2 both emit a ResMsg for
     * ProgressSubscriber3.
     */
    private void  toMsgSubscribe(Observable o, ProgressSubscriber3 t){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t);
    }

    /**
     * Same scheduling for ProgressSubscriber4 subscribers.
     */
    private void  toMsgSubscribe(Observable o, ProgressSubscriber4 t){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t);
    }

    // RX 错误处理封装类，code 非1000时抛出异常，成功时返回data
    private class HttpResultFunc2<T> implements Function<HttpResult<T>, T> {
        /**
         * Code 1003 first schedules the logout. Then, like any code other than 1000, it causes an
         * ApiException whose text joins message and method with two underscores. For example,
         * message Expired and method getUserInfo give Expired__getUserInfo, delivered to onError.
         * A null resMsg, or null datas on success, also ends in onError, because RxJava 2 rejects
         * null emissions.
         */
        @Override
        public T apply(HttpResult<T> tHttpResult) throws ApiException {

            LogUtils.e("tHttpResult",""+tHttpResult);
            String code = tHttpResult.getResMsg().getCode();
            String message = tHttpResult.getResMsg().getMessage();
            String method = tHttpResult.getResMsg().getMethod();
            // Checked before the success test so an expired session logs out even though the call
            // then fails.
            if("1003".equals(code)){
                authfail();//  token 过期
            }
            if (!"1000".equals(code)) {
                throw new ApiException(message+"__"+method);
            }
            // Reached only on code 1000. It shows a toast only when the reply's method is
            // sendCode.
            toastMessage(method, message);
            return tHttpResult.getDatas() ;
        }
    }

    /**
     * Reduces an HttpResult3 to its status, converted to text with String.valueOf.
     */
    private class HttpResultMsgFunc3 implements Function<HttpResult3, String> {
        @Override
        public String apply(HttpResult3 tHttpResult) throws ApiException {
            LogUtils.e("tHttpResult",""+tHttpResult);
            return String.valueOf(tHttpResult.getStatus()) ;
        }
    }

    /**
     * Returns data without any status or code check and without logout handling. A null data value
     * makes RxJava's map fail into onError.
     */
    private class HttpResultFunc3<T> implements Function<HttpResult3<T>, T> {
        @Override
        public T apply(HttpResult3<T> tHttpResult) {
            LogUtils.e("tHttpResult",""+tHttpResult);

            return tHttpResult.getData();
        }
    }

    /**
     * Handles only 1003. Every other code, failures included, comes back as the ResMsg, so
     * doEntrust's subscriber decides success from the code.
     */
    private class HttpResultMsgFunc2 implements Function<HttpResult, ResMsg> {
        @Override
        public ResMsg apply(HttpResult tHttpResult) throws ApiException {
            LogUtils.e("tHttpResult",""+tHttpResult);

            String code = tHttpResult.getResMsg().getCode();
            String message = tHttpResult.getResMsg().getMessage();
            String method = tHttpResult.getResMsg().getMethod();

            if("1003".equals(code)){
                authfail();//  token 过期
            }

            return tHttpResult.getResMsg() ;
        }
    }

    // RX 错误处理封装类，code 非1000时抛出异常，成功时返回ResMsg
    private class HttpResultMsgFunc implements Function<HttpResult, ResMsg> {
        /**
         * Like HttpResultFunc2 but emits the ResMsg instead of data and shows no toast. It is used
         * for calls whose reply only carries a status.
         */
        @Override
        public ResMsg apply(HttpResult tHttpResult) throws ApiException {

            LogUtils.e("tHttpResult",""+tHttpResult);
            String code = tHttpResult.getResMsg().getCode();
            String message = tHttpResult.getResMsg().getMessage();
            String method = tHttpResult.getResMsg().getMethod();
            if("1003".equals(code)){
                authfail();//  token 过期
            }

            if (!"1000".equals(code)) {
                throw new ApiException(message+"__"+method);
            }

            return tHttpResult.getResMsg() ;
        }
    }

    /**
     * Identity mapper that only logs: no code check and no logout on 1003.
     */
    private class HttpResultFuncNew<T> implements Function<HttpResult<T>, HttpResult<T>> {
        @Override
        public HttpResult<T> apply(HttpResult<T> tHttpResult) throws ApiException {

            LogUtils.e("tHttpResult",""+tHttpResult);
            return tHttpResult ;
        }
    }
    // RX 封装类，只处理 token 过期，原样返回结果
    private class HttpResultFunc<T> implements Function<HttpResult<T>, HttpResult<T>> {
        /**
         * Acts only on 1003 and hands on the full HttpResult, so ProgressSubscriber callers see
         * non-1000 codes as normal items.
         */
        @Override
        public HttpResult<T> apply(HttpResult<T> tHttpResult) throws ApiException {

            LogUtils.e("tHttpResult",""+tHttpResult);
            String code = tHttpResult.getResMsg().getCode();
            String message = tHttpResult.getResMsg().getMessage();
            String method = tHttpResult.getResMsg().getMethod();
            if("1003".equals(code)){
                authfail();//  token 过期
            }

            return tHttpResult ;
        }
    }


    /**id 过期， 退出重新登陆**/
    private void authfail() {
        // Called from the io thread, so the logout and the jump to the login screen are posted to
        // the UI thread of the activity BaseActivity.getContext returns. Nothing happens when
        // AppManager holds no activity. Any exception, such as a ClassCastException when that
        // context is not an Activity, is swallowed, so the request's own result is delivered
        // either way. Each 1003 reply posts its own logout.
        try {
            if (AppManager.getAppManager().ActivityStackSize() > 0) {
                ((Activity) BaseActivity.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread after the request thread has moved on, so the
                        // subscriber may already have received the reply.
                        UserDao.getInstance().exit();
                        UIHelper.showLogin(AppManager.getAppManager().currentActivity());
                    }
                });
            }
        }catch (Exception e){}
    }

    /** 仅对指定接口弹出返回的信息 **/
    private void toastMessage(String method, String message){
        // Posts to the UI thread and shows message only when method equals an entry of strArr,
        // ignoring case, so SENDCODE matches sendCode. A null method matches nothing. Exceptions
        // are swallowed so toasting never changes what the subscriber receives.
        try {
            ((Activity ) BaseActivity.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Method names listed here get their success message toasted. Comparison
                    // lowercases both sides, so entries may use any case.
                    String[] strArr = {"sendCode"};

                    for (String str_ls:strArr){
                        if(method != null && str_ls.toLowerCase().equals(method.toLowerCase())) {
                            UIHelper.ToastMessage(AppContext.getInstance(),  message);
                        }
                    }

                }
            });
        }catch (Exception e){}
    }
}
