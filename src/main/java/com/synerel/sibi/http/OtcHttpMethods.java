/*
 * Static entry points for the OTC trading screens. Each one builds a callback, wraps it with the
 * Android context in ProgressSubscriber2 or ProgressSubscriber3, and passes it to the request
 * method of the same purpose on HttpMethods.getInstanceVip(). Most methods first load the stored
 * UserInfo from UserDao and send nothing unless is_token accepts it; getOssUploadSignature,
 * getStsCredentials, getOssImgUrl, getMarketAvgPrice and getProtocol skip that check. Action calls
 * get a ResMsg back, toast its message, then fire a no-argument UseNextListener, while query calls
 * hand the OtcResult straight to the caller. getOtcMarket also writes trading areas and pairs to
 * local storage before it notifies the caller.
 */
package com.synerel.sibi.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.synerel.sibi.dao.OtcPairsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.OtcPairs;
import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.ui.UIHelper;

import java.util.List;

/**
 * is_token comes from BaseHttpMethods. Every method here is static, so the class keeps no fields
 * of its own. The only state it touches is held by the UserDao, SharedPreUtils, OtcPairsDao and
 * HttpMethods singletons.
 */
public class OtcHttpMethods extends BaseHttpMethods {

    /**
     * Sends the new nickname. When is_token rejects the stored user, the method returns without
     * sending anything, so no toast appears and the caller's listener is never called.
     */
    public static void setOtcNickname(final Context mContext, String nickName, final UseNextListener useNextListener) {
        // The user record is read again on every call rather than kept in this class.
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            // Only a success path is defined on this listener. The server's message is shown
            // first, then the caller, if one was given, is told the change went through; a null
            // useNextListener is allowed.
            SubscriberOnNextListener3 setNicknameOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            // The subscriber carries both the callback and the context into the request.
            HttpMethods.getInstanceVip().setOtcNickname(new ProgressSubscriber3(setNicknameOnNext, mContext), nickName);
        }
    }

    /**
     * Same toast-then-notify flow as setOtcNickname. The contact fields travel as a list of
     * strings, and this method does not inspect their order or content.
     */
    public static void setOtcUserContact(final Context mContext, List<String> mlist, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 setUserContactOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().setOtcUserContact(new ProgressSubscriber3(setUserContactOnNext, mContext), mlist);
        }
    }
    /**
     * Same pattern as the contact update, but note that the request method it reaches is
     * setOtcAccount, not one named setOtcUserAccount.
     */
    public static void setOtcUserAccount(final Context mContext, List<String> mlist, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 setAccountOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().setOtcAccount(new ProgressSubscriber3(setAccountOnNext, mContext), mlist);
        }
    }

    /**
     * Queries the first setup step. Only a success listener is wrapped, so this wrapper never
     * calls the caller's onError, even though the caller's listener type has one.
     */
    public static void getFirstSetStep(final Context mContext,final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getFirstSetStepOnNext= new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            // Uses the two-argument ProgressSubscriber2 constructor, while the list queries below
            // pass two explicit boolean flags.
            HttpMethods.getInstanceVip().getFirstSetStep(new ProgressSubscriber2<OtcResult>(getFirstSetStepOnNext, mContext));
        }
    }

    /**
     * Fetches contact details for user_id. Both success and error are forwarded unchanged and
     * nothing is toasted here, so the caller decides how to show a failure.
     */
    public static void getOtcUserContact(final Context mContext, String user_id,final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberNextOrErrorListener2<OtcResult> getOtcUserContactOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult resMsg) {
                    if(null != useNextListener){
                        useNextListener.onNext(resMsg);
                    }
                }

                @Override
                public void onError(String message) {
                    if(null != useNextListener){
                        useNextListener.onError(message);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcUserContact(new ProgressSubscriber2<OtcResult>(getOtcUserContactOnNext, mContext), user_id);
        }
    }

    /**
     * Mirrors getOtcUserContact for the account request: the result and the error message both
     * reach the caller untouched.
     */
    public static void getOtcUserAccount(final Context mContext, String user_id,final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberNextOrErrorListener2<OtcResult> getOtcUserAccountOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult resMsg) {
                    if (null != useNextListener) {
                        useNextListener.onNext(resMsg);
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != useNextListener) {
                        useNextListener.onError(message);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcUserAccount(new ProgressSubscriber2<OtcResult>(getOtcUserAccountOnNext, mContext), user_id);
        }
    }

    /**
     * Loads online ads using the filter values in list. The subscriber is built with the flags
     * (false,false), the same as the order list, the published-ad list and getOtcOrderStatus.
     */
    public static void getOnlineAdList(final Context mContext, List<String> list, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            // Success only: a failed request does not reach useNextListener through this wrapper.
            SubscriberOnNextListener2<OtcResult> getOnlineAdListOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOnlineAdList(new ProgressSubscriber2<OtcResult>(getOnlineAdListOnNext, mContext,false,false), list);
        }
    }

    /**
     * Same shape as getOnlineAdList, for the order list, with the same (false,false) subscriber
     * flags and success-only forwarding.
     */
    public static void getOtcOrderList(final Context mContext, List<String> list, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getOtcOrderListOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcOrderList(new ProgressSubscriber2<OtcResult>(getOtcOrderListOnNext, mContext,false,false), list);
        }
    }

    /**
     * Same shape again, for ads the user has published.
     */
    public static void getPublishAdList(final Context mContext, List<String> list, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getPublishAdListOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getPublishAdList(new ProgressSubscriber2<OtcResult>(getPublishAdListOnNext, mContext,false,false), list);
        }
    }

    /**
     * Single-order lookup by id. It uses the same (false,false) subscriber flags as the list
     * queries and forwards only success.
     */
    public static void getOtcOrderStatus(final Context mContext, String id, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getOtcOrderStatusOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcOrderStatus(new ProgressSubscriber2<OtcResult>(getOtcOrderStatusOnNext, mContext,false,false), id);
        }
    }

    /**
     * Merchant profile for user_id. Unlike the list queries, the subscriber gets (true,false), and
     * both success and error are forwarded to the caller.
     */
    public static void getMerchantInfo(final Context mContext, String user_id, final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberNextOrErrorListener2<OtcResult> getMerchantInfoOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult otcResult) {
                    if(null != useNextListener){
                        useNextListener.onNext(otcResult);
                    }
                }
                @Override
                public void onError(String errorMsg) {
                    if(null != useNextListener){
                        useNextListener.onError(errorMsg);
                    }
                }
            };
            HttpMethods.getInstanceVip().getMerchantInfo(new ProgressSubscriber2<OtcResult>(getMerchantInfoOnNext, mContext,true,false), user_id);
        }
    }

    /**
     * Cancels the order named by merchant_order_id. On success the server message is toasted, then
     * the caller's UseNextListener fires with no data.
     */
    public static void cancelOtcOrder(final Context mContext, String merchant_order_id, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 cancelOtcOrderOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().cancelOtcOrder(new ProgressSubscriber3(cancelOtcOrderOnNext, mContext), merchant_order_id);
        }
    }

    /**
     * Same toast-then-notify pattern, for confirming payment on merchant_order_id.
     */
    public static void confirmPay(final Context mContext, String merchant_order_id, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 confirmPayOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().confirmPay(new ProgressSubscriber3(confirmPayOnNext, mContext), merchant_order_id);
        }
    }

    /**
     * safe_pwd is passed along unchanged with the order id; this method neither checks nor
     * transforms either value, including null or empty strings.
     */
    public static void confirmReceive(final Context mContext, String id,String safe_pwd, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 confirmReceiveOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().confirmReceive(new ProgressSubscriber3(confirmReceiveOnNext, mContext), id,safe_pwd);
        }
    }

    /**
     * order_status is sent as a plain string, and this method places no limit on its values. The
     * outcome is reported only through the toast and the no-argument callback.
     */
    public static void processOrder(final Context mContext, String id,String order_status, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 processOrderOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().processOrder(new ProgressSubscriber3(processOrderOnNext, mContext), id,order_status);
        }
    }

    /**
     * Withdraws the appeal with the given id, using the toast-then-notify flow.
     */
    public static void cancelAppeal(final Context mContext, String id, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 cancelAppealOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().cancelAppeal(new ProgressSubscriber3(cancelAppealOnNext, mContext), id);
        }
    }

    /**
     * The appeal fields go to the request as the caller's list of strings, handed over as is.
     */
    public static void applyAppeal(final Context mContext, List<String> list, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 applyAppealOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().applyAppeal(new ProgressSubscriber3(applyAppealOnNext, mContext), list);
        }
    }

    /**
     * Same flow as applyAppeal, for the appeal detail submission built from list.
     */
    public static void submitAppealDetail(final Context mContext, List<String> list, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener3 submitAppealDetailOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().submitAppealDetail(new ProgressSubscriber3(submitAppealDetailOnNext, mContext), list);
        }
    }

    /**
     * Sends both order_id and appeal_id as given. Only success is forwarded, and the subscriber
     * uses the (true,false) flags.
     */
    public static void getOtcAppeal(final Context mContext,String order_id,String appeal_id, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getOtcAppealOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcAppeal(new ProgressSubscriber2<OtcResult>(getOtcAppealOnNext, mContext,true,false), order_id,appeal_id);
        }
    }

    /**
     * Appeal details for id. This is a success-only query with the (true,false) subscriber flags.
     */
    public static void getOtcAppealDetails(final Context mContext,String id, final SubscriberOnNextListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberOnNextListener2<OtcResult> getOtcAppealDetailsOnNext=new SubscriberOnNextListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcAppealDetails(new ProgressSubscriber2<OtcResult>(getOtcAppealDetailsOnNext, mContext,true,false), id);
        }
    }

    /**
     * Places an order from the list of fields. The result is forwarded on success.
     */
    public static void doOtcOrder(final Context mContext,List<String> list, final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberNextOrErrorListener2<OtcResult> doOtcOrderOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }

                // doOtcOrder is the only method here whose error path toasts the message itself
                // before forwarding it. A caller that also toasts in its onError would show the
                // same text twice.
                @Override
                public void onError(String message) {
                    UIHelper.ToastMessage(mContext, message);
                    if(null != useNextListener){
                        useNextListener.onError(message);
                    }
                }
            };
            HttpMethods.getInstanceVip().doOtcOrder(new ProgressSubscriber2<OtcResult>(doOtcOrderOnNext, mContext),list);
        }
    }

    /**
     * Loads market data for areaVer. It caches the data before the caller is notified, so code
     * running inside useNextListener.onNext can already read the stored areas and pairs.
     */
    public static void getOtcMarket(final Context mContext,String areaVer, final SubscriberNextOrErrorListener2 useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            SubscriberNextOrErrorListener2<OtcResult> getOtcMarketOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
                @Override
                public void onNext(OtcResult o) {
                    // Areas are stored as a JSON string under the key otc_area. If serialization
                    // throws, the exception is swallowed and the empty string is written,
                    // replacing any earlier value. When the response carries no areas (null), this
                    // block is skipped and the stored value is left as it was.
                    if(null != o.getTransArea()){
                        String otc_area ="";
                        try {
                            otc_area = JSON.toJSONString(o.getTransArea());
                        }catch (Exception e){}
                        SharedPreUtils.getInstance().putString("otc_area", otc_area);
                    }

                    // Pairs are saved only when the response includes them. A null list leaves
                    // OtcPairsDao as it is, and what an empty list does depends on addAllOtcPairs.
                    if(null != o.getTransPairs()){
                        List<OtcPairs> transPairs_ls = o.getTransPairs();
                        OtcPairsDao.getInstance().addAllOtcPairs(transPairs_ls);
                    }

                    // Runs after both cache writes, so the caller sees the same data that was just
                    // stored.
                    if(null != useNextListener){
                        useNextListener.onNext(o);
                    }
                }
                // An error skips both caches and is forwarded as it arrives.
                @Override
                public void onError(String errorMsg) {
                    if(null != useNextListener){
                        useNextListener.onError(errorMsg);
                    }
                }
            };
            HttpMethods.getInstanceVip().getOtcMarket(new ProgressSubscriber2<OtcResult>(getOtcMarketOnNext, mContext,false,false), areaVer);
        }
    }

    /**
     * Requests an upload signature for the given type. There is no token check, so the request is
     * sent even when no user is stored; both outcomes are forwarded.
     */
    public static void getOssUploadSignature(final Context mContext,String type,final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2<OtcResult> getOssUploadSignatureOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult o) {
                if(null != useNextListener){
                    useNextListener.onNext(o);
                }
            }
            @Override
            public void onError(String message) {
                if(null != useNextListener){
                    useNextListener.onError(message);
                }
            }
        };
        HttpMethods.getInstanceVip().getOssUploadSignature(new ProgressSubscriber2<OtcResult>(getOssUploadSignatureOnNext, mContext,true,false), type);

    }

    /**
     * Takes no arguments and skips the token check. Success and error are both passed through,
     * using the (true,false) subscriber flags.
     */
    public static void getStsCredentials(final Context mContext,final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2<OtcResult> getStsCredentialsOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult o) {
                if(null != useNextListener){
                    useNextListener.onNext(o);
                }
            }
            @Override
            public void onError(String message) {
                if(null != useNextListener){
                    useNextListener.onError(message);
                }
            }
        };
        HttpMethods.getInstanceVip().getStsCredentials(new ProgressSubscriber2<OtcResult>(getStsCredentialsOnNext, mContext,true,false));
    }

    /**
     * imageLabel, user_id and file_name are forwarded in that order. Like the other two storage
     * calls above, it uses the (true,false) flags and has no token check.
     */
    public static void getOssImgUrl(final Context mContext,String imageLabel, String user_id, String file_name,
                                        final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2<OtcResult> getOssImgUrIOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult o) {
                if(null != useNextListener){
                    useNextListener.onNext(o);
                }
            }
            @Override
            public void onError(String message) {
                if(null != useNextListener){
                    useNextListener.onError(message);
                }
            }
        };
        HttpMethods.getInstanceVip().getOssImgUrl(new ProgressSubscriber2<OtcResult>(getOssImgUrIOnNext, mContext,true,false), imageLabel,user_id,file_name);
    }

    /**
     * Average price for market, with no token check and the (false,false) flags. Both outcomes are
     * forwarded.
     */
    public static void getMarketAvgPrice(final Context mContext,String market,final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2<OtcResult> getMarketAvgPriceOnNext=new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult o) {
                if(null != useNextListener){
                    useNextListener.onNext(o);
                }
            }
            @Override
            public void onError(String message) {
                if(null != useNextListener){
                    useNextListener.onError(message);
                }
            }
        };
        HttpMethods.getInstanceVip().getMarketAvgPrice(new ProgressSubscriber2<OtcResult>(getMarketAvgPriceOnNext, mContext,false,false), market);
    }

    /**
     * The caller's listener goes straight into ProgressSubscriber3 with no wrapper, so this method
     * adds no toast and no null check. The ad fields in mlist are passed as given.
     */
    public static void publishAd(final Context mContext,List<String> mlist,
                                     final SubscriberNextOrErrorListener3 mNextOrErrorListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            HttpMethods.getInstanceVip().publishAd(new ProgressSubscriber3(mNextOrErrorListener, mContext), mlist);
        }
    }

    /**
     * Same direct hand-off as publishAd, for editing an ad from mlist.
     */
    public static void editAd(final Context mContext,List<String> mlist,
                                         final SubscriberNextOrErrorListener3 mNextOrErrorListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        if(is_token(ifon)){
            HttpMethods.getInstanceVip().editAd(new ProgressSubscriber3(mNextOrErrorListener, mContext), mlist);
        }
    }

    /**
     * Takes the ad with the given id off sale. The server message is toasted, then the caller is
     * notified.
     */
    public static void offSalesAd(final Context mContext,String id, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        
        if(is_token(ifon)){
            SubscriberOnNextListener3 offAdOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().offSalesAd(new ProgressSubscriber3(offAdOnNext, mContext), id);
        }
    }

    /**
     * Fetches the protocol without a token check. Only success is forwarded, through the
     * two-argument ProgressSubscriber2.
     */
    public static void getProtocol(final Context mContext, final SubscriberOnNextListener2 useNextListener) {
        SubscriberOnNextListener2<OtcResult> getProtocolOnNext= new SubscriberOnNextListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult o) {
                if(null != useNextListener){
                    useNextListener.onNext(o);
                }
            }
        };
        HttpMethods.getInstanceVip().getProtocol(new ProgressSubscriber2<OtcResult>(getProtocolOnNext, mContext));
    }

    /**
     * Takes no request arguments. Success is reported by toasting the server message and then
     * firing useNextListener, and nothing is sent when is_token rejects the stored user.
     */
    public static void applyBusiness(final Context mContext, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();

        if(is_token(ifon)){
            SubscriberOnNextListener3 applyBusinessOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().applyBusiness(new ProgressSubscriber3(applyBusinessOnNext, mContext));
        }
    }

    /**
     * Same flow as applyBusiness, for the authenticated business application request.
     */
    public static void applyAuthBusiness(final Context mContext, final UseNextListener useNextListener) {
        UserInfo ifon = UserDao.getInstance().getIfon();
        
        if(is_token(ifon)){
            SubscriberOnNextListener3 applyAuthBusinessOnNext= new SubscriberOnNextListener3() {
                @Override
                public void onNext(ResMsg o) {
                    UIHelper.ToastMessage(mContext, o.getMessage());
                    if(null != useNextListener){
                        useNextListener.onNext();
                    }
                }
            };
            HttpMethods.getInstanceVip().applyAuthBusiness(new ProgressSubscriber3(applyAuthBusinessOnNext, mContext));
        }
    }
}
