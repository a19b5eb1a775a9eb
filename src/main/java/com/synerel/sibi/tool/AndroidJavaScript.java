/*
 * Bridge object whose @JavascriptInterface methods let a page in the WebView call native code.
 * Each call passes a JSON string naming a callback function. The reply is delivered by running
 * that function in the page with one string argument built by return_json. User ID, token and
 * profile fields are read from UserDao once, in the constructor, and every later call uses that
 * snapshot. doRequest returns signed request parameters, getUserInfo returns the profile,
 * shareMore delegates to a host-supplied ShareMoreImpl, and gotoNativeView opens native screens or
 * switches MainActivity's fragment.
 */
package com.synerel.sibi.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.ui.UIHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidJavaScript {

    private Context mContext;
    /**
     * Filled once at construction and not refreshed if the user changes afterwards.
     */
    private JSONObject userInfo_json;
    private Activity activity;

    private String userId = "";
    private String token = "";
    private UserInfo userInfo;
    /**
     * Null until setShareMore is called.
     */
    private ShareMoreImpl shareMore;

    /**
     * The context must be an Activity: it is cast below, and gotoNativeView later finishes it. Any
     * other context throws ClassCastException here.
     */
    public AndroidJavaScript(Context context, WebView webView) {
        this.userInfo_json = new JSONObject();

        this.mContext = context;
        this.mWebView = webView;

        this.activity = (Activity) mContext;

        userId = UserDao.getInstance().getUserId();
        token = UserDao.getInstance().getToken();
        userInfo = UserDao.getInstance().getIfon();
        // Filled only when UserDao returns a UserInfo; with no user it stays empty. If filling
        // fails, it is reset to empty rather than left half-filled.
        try {
            if (userInfo != null) {
                userInfo_json.put("userId", userId);
                userInfo_json.put("token", token);
                userInfo_json.put("userName", userInfo.getUserName());
                userInfo_json.put("mobileNumber", userInfo.getMobileNumber());
            }
        } catch (Exception e) {
            userInfo_json = new JSONObject();
        }

    }

    private WebView mWebView;

    /**
     * Bridge methods run on a thread other than the UI thread, while the WebView must be driven
     * from its own thread, so the script is posted to it. The page function receives text, not an
     * object: param {"a":1} produces fn("{\"a\":1}").
     */
    public void webView_post(final String function, final String param) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // 参数作为转义后的字符串字面量传入，避免内容中的引号破坏脚本
                mWebView.loadUrl("javascript:" + function + "(" + JSONObject.quote(param) + ")");
            }
        });
    }

    /**
     * Every reply uses this envelope with a fixed success code:
     * {"resMsg":{"code":"1000","message":"SUCCESS"},"datas":datas}.
     */
    public String return_json(JSONObject datas) {
        JSONObject returnJson = new JSONObject();
        JSONObject resMsg = new JSONObject();
        try {
            resMsg.put("code", "1000");
            resMsg.put("message", "SUCCESS");
            returnJson.put("resMsg", resMsg);
            returnJson.put("datas", datas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnJson.toString();
    }

    //http请求
    @JavascriptInterface
    public void doRequest(String json) {
        // Expects {"callback":name,"params":{"url":..., "limit":..., "paramJSON":{...}}}, where
        // every paramJSON value must be readable as a string. Nothing is sent over the network
        // here; the reply carries the signed parameters and an assembled newUrl. If any field is
        // missing, the JSONException is printed and no callback runs.
        try {
            // Sorted key order fixes the sequence for both the signature input and the query
            // string.
            Map<String, String> config = new TreeMap<String, String>();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject params = jsonObject.getJSONObject("params");
            String sign = "";
            String url_params = "";
            String url =  params.getString("url");
            String limit = params.getString("limit");
            String callback = jsonObject.getString("callback");
            JSONObject paramJSON = params.getJSONObject("paramJSON");
            Iterator<String> iterator = paramJSON.keys();
            for (; iterator.hasNext(); ) {
                String params_key =iterator.next();
                config.put(params_key, paramJSON.getString(params_key));
            }
            // These fixed fields are put after the page's parameters, so a page key named userId,
            // token, timestamp, limit or appKey is overwritten by the native value.
            config.put("userId", userId);
            config.put("token", token);
            config.put("timestamp",  "" + System.currentTimeMillis());
            config.put("limit", limit);
            config.put("appKey", AppContext.getProduceType().getAppKey());

            // Each key is followed directly by its value with no separators; {a:1, b:2} gives
            // "a1b2".
            for (Map.Entry<String, String> entry : config.entrySet()) {
                sign += entry.getKey() + entry.getValue();
            }

            // The final sign is lowercase MD5 of appSecret + lowercase MD5(concatenation) +
            // appKey.
            sign = AppContext.getProduceType().getAppSecret() + MiscUtil.getMD5(sign.getBytes()).toLowerCase() + AppContext.getProduceType().getAppKey();
            sign = MiscUtil.getMD5(sign.getBytes());
            // Added after hashing, so sign is not part of its own input, but it does appear in the
            // query string.
            config.put("sign", sign.toLowerCase());

            // 拼接url
            for (Map.Entry<String, String> entry : config.entrySet()) {
                if(!"".equals(url_params)){
                    url_params+="&";
                }
                url_params+= entry.getKey() + "=" + entry.getValue();
            }

            // Added after the query is built, so newUrl is not part of the query itself. The
            // reply's datas hold every config entry, including sign and newUrl.
            config.put("newUrl", url+"?"+url_params);
            JSONObject Json_datas = new JSONObject();
            for (Map.Entry<String, String> entry : config.entrySet()) {
                Json_datas.put(entry.getKey(), entry.getValue());
            }
            webView_post(callback, return_json(Json_datas));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取用户信息
    @JavascriptInterface
    public void getUserInfo(String json) {
        // Expects {"callback":name} and replies with {"userInfo":...} holding the constructor's
        // snapshot, which is an empty object when no user was found. If parsing fails, no callback
        // runs.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject userInfo = new JSONObject();
            userInfo.put("userInfo", userInfo_json);
            webView_post(callback, return_json(userInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //分享
    @JavascriptInterface
    public void shareMore(String json) {
        // Expects callback plus params with title, msg, img and url, all required. setShareMore
        // must be called first, since shareMore is used here without a null check. The page
        // callback is posted only after the share call returns.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject params = jsonObject.getJSONObject("params");
            String title =  params.getString("title");
            String msg =  params.getString("msg");
            String img =  params.getString("img");
            String url =  params.getString("url");
            shareMore.shareMore(title,msg,img,url);
            webView_post(callback, return_json(new JSONObject()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //跳转原生页面
    @JavascriptInterface
    public void gotoNativeView(String json) {
        // Both start empty, so if parsing fails, no case matches and the callback is still posted
        // with whatever was read, possibly an empty function name.
        String callback="";
        String code="";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject params = jsonObject.getJSONObject("params");
            callback = jsonObject.getString("callback");
            code = params.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the 1008 to 1010 cases fill this bundle. Its category value selects the
        // verification kind passed to SafetyLoginOrWithdrawAuth.
        Bundle bundle = new Bundle();
        switch (code){
            case "1001":// 注册
                UIHelper.showRegister(MainActivity.getInstance());
                break;
            case "1002":// 注册 通讯录已注册
                UIHelper.showRegister(MainActivity.getInstance());
                break;
            case "1003":// 登录
                UIHelper.showLogin(MainActivity.getInstance());
                break;
            case "1004":// 忘记密码
                UIHelper.showForgetPwd(MainActivity.getInstance());
                break;
            case "1005":// 修改登录密码
                UIHelper.showSafetyLoginPwd(MainActivity.getInstance());
                break;
            case "1006":// 修改支付密码
                UIHelper.showSafetySafePwd(MainActivity.getInstance());
                break;
            case "1007":// 绑定谷歌验证
                UIHelper.showGoogleAuth(MainActivity.getInstance(), "1");// 1 新绑定
                break;
            case "1008":// 登录验证
                bundle.putString("category","1");// 1登录验证
                UIHelper.SafetyLoginOrWithdrawAuth(MainActivity.getInstance(),bundle);
                break;
            case "1009":// 提币验证
                bundle.putString("category","3");// 3提币验证
                UIHelper.SafetyLoginOrWithdrawAuth(MainActivity.getInstance(),bundle);
                break;
            case "1010":// 充币验证
                bundle.putString("category","2");// 2充币验证
                UIHelper.SafetyLoginOrWithdrawAuth(MainActivity.getInstance(),bundle);
                break;
            case "1014":// 意见反馈
                UIHelper.showFeedback(MainActivity.getInstance());
                break;
            case "1013":// 手机认证完成
                // These cases first close the activity hosting this page, then select a fragment
                // of MainActivity by index. MainActivity.getInstance() must already return a live
                // instance.
                activity.finish();
                MainActivity.getInstance().initFragment(3);
                break;
            case "1016":// 安全中心点击我
                activity.finish();
                MainActivity.getInstance().initFragment(3);
                break;
            case "4001":// 手机认证
                activity.finish();
                MainActivity.getInstance().initFragment(0);
                break;
            case "2001":// 成为商家
                activity.finish();
                MainActivity.getInstance().initFragment(2);
                break;
            case "1011":// 绑定登录谷歌验证成功
                activity.finish();
                MainActivity.getInstance().initFragment(3);
                break;
            case "1017":// 个人管理
                UIHelper.showUserManage(MainActivity.getInstance());
                break;
            case "4004":// app扫码
                activity.finish();
                AppContext.customScan(MainActivity.getInstance());
                break;
        }
        // Runs for every code, including unknown ones, which only get the empty success reply.
        webView_post(callback, return_json(new JSONObject()));
    }

    public ShareMoreImpl getShareMore() {
        return shareMore;
    }

    public void setShareMore(ShareMoreImpl shareMore) {
        this.shareMore = shareMore;
    }

    /**
     * Supplied by the host through setShareMore; it performs the actual share when the page calls
     * shareMore.
     */
    public interface ShareMoreImpl{
        public void shareMore(String title ,String msg,String img,String url);
    }
}
