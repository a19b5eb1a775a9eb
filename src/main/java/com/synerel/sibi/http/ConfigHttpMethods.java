/*
 * Fetches reference data, caches it locally and then tells the caller. The data covers countries,
 * currency settings, platform settings, trade areas and pairs, the user's market list and a world
 * IP list. Each method wraps the caller's listener in its own listener, builds a progress
 * subscriber around that wrapper and hands it to an HttpMethods instance. In onNext, non-empty
 * lists are written through the matching DAO singleton or SharedPreUtils before the caller's
 * listener runs, so the caller can read the stores at once. Where the wrapper has an onError, the
 * message is passed straight through, and a caller listener that is taken may be null.
 */
package com.synerel.sibi.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.synerel.sibi.dao.CollectionDao;
import com.synerel.sibi.dao.CountryDao;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.AppWorldIp;
import com.synerel.sibi.entity.Collection;
import com.synerel.sibi.entity.HttpResult;
import com.synerel.sibi.entity.ListVersionResult;
import com.synerel.sibi.entity.ObjectNewResult;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.TransPairs2;
import com.synerel.sibi.subscribers.ProgressSubscriber;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class ConfigHttpMethods extends BaseHttpMethods {

    /**
     * Sends "0" as the request argument and caches the reply through CountryDao; useNextListener
     * gets a bare onNext with no data, and this wrapper has no error path of its own.
     */
    public static void getCountries(Context mContext, final UseNextListener useNextListener) {
        SubscriberOnNextListener2 getCountriesOnNext = new SubscriberOnNextListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                // A null or empty country list leaves the cache untouched, yet useNextListener is
                // still called, so callers cannot tell an empty reply from a filled one here.
                if (listVersionResult.getCountries() != null && listVersionResult.getCountries().size() > 0) {
                    CountryDao.getInstance().addAllCountry(listVersionResult.getCountries());
                }
                if (useNextListener != null) {
                    useNextListener.onNext();
                }
            }
        };
        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<ListVersionResult>(getCountriesOnNext, mContext, true, false);
        HttpMethods.getInstanceVip().getCountries(progressSubscriber2, "0");
    }

    /**
     * Same flow as getCountries, but this wrapper also forwards onError, and the caller receives
     * the whole ListVersionResult rather than a bare signal.
     */
    public static void getCurrencyData(Context mContext, final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2 getCurrencySetOnNext = new SubscriberNextOrErrorListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                if (listVersionResult.getCurrencyDatas() != null && listVersionResult.getCurrencyDatas().size() > 0) {
                    CurrencySetDao.getInstance().addAllCurrencyData(listVersionResult.getCurrencyDatas());
                }
                if (useNextListener != null) {
                    useNextListener.onNext(listVersionResult);
                }
            }

            @Override
            public void onError(String msg) {
                if (useNextListener != null) {
                    useNextListener.onError(msg);
                }
            }
        };
        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<ListVersionResult>(getCurrencySetOnNext, mContext, false, false);
        HttpMethods.getInstanceVip().getCurrencyData(progressSubscriber2, "0");
    }

    /**
     * Platform settings come through getInstanceTicker() rather than getInstanceVip(); otherwise
     * the flow matches getCurrencyData, with a non-empty list stored in PlatformSetDao first.
     */
    public static void getPlatformSet(Context mContext, final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2 getPlatformSetOnNext = new SubscriberNextOrErrorListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                if (listVersionResult.getPlatformSets() != null && listVersionResult.getPlatformSets().size() > 0) {
                    PlatformSetDao.getInstance().addAllPlatformSet(listVersionResult.getPlatformSets());
                }
                if (useNextListener != null) {
                    useNextListener.onNext(listVersionResult);
                }
            }

            @Override
            public void onError(String msg) {
                // The error is written to the debug log before it is forwarded.
                Tools.debugLog("---------" + msg);
                if (useNextListener != null) {
                    useNextListener.onError(msg);
                }
            }
        };
        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<ListVersionResult>(getPlatformSetOnNext, mContext, false, false);
        HttpMethods.getInstanceTicker().getPlatformSet(progressSubscriber2, "0");
    }

    /**
     * Handles two parts of one reply in a fixed order: trade areas go to shared preferences as
     * JSON text, then trade pairs go to TransPairsDao, and only after both does the caller hear of
     * it.
     */
    public static void getNewAllPairs(Context mContext, final SubscriberNextOrErrorListener2 useNextListener) {
        SubscriberNextOrErrorListener2 getNewAllPairsOnNext = new SubscriberNextOrErrorListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {

                if (listVersionResult.getTransArea() != null && listVersionResult.getTransArea().size() > 0) {
                    String trans_area = "";
                    // If serialization throws, the empty string is stored under "trans_area" and
                    // replaces any earlier value.
                    try {
                        trans_area = JSON.toJSONString(listVersionResult.getTransArea());
                    } catch (Exception ignored) {
                    }
                    SharedPreUtils.getInstance().putString("trans_area", trans_area);
                }

                if (listVersionResult.getTransPairs() != null && listVersionResult.getTransPairs().size() > 0) {
                    // Each TransPairs2 from the reply is converted with the
                    // TransPairs(TransPairs2) constructor, in reply order, because TransPairsDao
                    // takes TransPairs.
                    List<TransPairs> transPairs_ls = new ArrayList<>();
                    for (TransPairs2 transPairs2 : listVersionResult.getTransPairs()) {
                        transPairs_ls.add(new TransPairs(transPairs2));
                    }
                    TransPairsDao.getInstance().addAllTransPairs(transPairs_ls);
                }

                if (useNextListener != null) {
                    useNextListener.onNext(listVersionResult);
                }
            }

            @Override
            public void onError(String msg) {
                if (useNextListener != null) {
                    useNextListener.onError(msg);
                }
            }
        };

        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<ListVersionResult>(getNewAllPairsOnNext, mContext, false, false);
        HttpMethods.getInstanceVip().getNewAllPairs(progressSubscriber2, "0");
    }

    /**
     * 获取用户自选列表(返回交易市场)并保存
     */
    public static void getMarketList(Context mContext) {
        // Without a token no request is sent and nothing is saved.
        if (!Tools.isToken()) return;
        SubscriberOnNextListener2 mOnNext = new SubscriberOnNextListener2<ListVersionResult>() {
            @Override
            public void onNext(ListVersionResult listVersionResult) {
                //这里做了个简单的字段判断，以确保有登录
                if (!Tools.isToken()) return;
                try {
                    List<Collection> mList = listVersionResult.getMarketList();
                    // Unlike the other methods, only null is skipped here: an empty list is still
                    // handed to CollectionDao and the refresh event still fires.
                    if (mList != null) {
                        //保存列表
                        CollectionDao.getInstance().addMarketCollection(mList);
                        // The refresh event is posted after the save, so code reacting to it reads
                        // the new collection.
                        EventBusUtils.INSTANCE.refreshMarketCollection();
                    }
                } catch (Exception e) {
                    // Any exception from the save or the event post is logged and not rethrown, so
                    // it never leaves onNext.
                    Tools.printStackTrace(this, e);
                }
            }
        };
        ProgressSubscriber2 progressSubscriber2 = new ProgressSubscriber2<ListVersionResult>(mOnNext, mContext, false, false);
        HttpMethods.getInstanceVip().getMarketList(progressSubscriber2);
    }

    /**
     * 获取世界IP
     */
    public static void getWorldIp(Context mContext, final SubscriberNextOrErrorListener2<AppWorldIp> useNextListener) {
        // Uses the listener type that receives the whole HttpResult, so this method reads the
        // response code itself and passes on only the world IP list, not the wrapper.
        SubscriberNextOrErrorListener getWorldIpOnNext = new SubscriberNextOrErrorListener<ObjectNewResult>() {
            @Override
            public void onNext(HttpResult<ObjectNewResult> httpResult) {
                ResMsg resMsg = httpResult.getResMsg();
                resMsg.getMessage();
                String code = resMsg.getCode();
                ObjectNewResult objectNewResult = httpResult.getDatas();
                // HttpParam.SUCCESS is placed first in equals, so a null code falls to the error
                // branch instead of throwing.
                if (HttpParam.SUCCESS.equals(code)) {
                    if (useNextListener != null) {
                        useNextListener.onNext(objectNewResult.getWorldIpList());
                    }
                } else {
                    if (useNextListener != null) {
                        // Any non-success code gives an empty message, e.g. "1003"
                        // (HttpParam.AUTHFAIL) becomes onError(""); the text from resMsg is not
                        // passed on.
                        useNextListener.onError("");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (useNextListener != null) {
                    useNextListener.onError(msg);
                }
            }
        };

        // The IP request goes through getInstanceIp() and the ProgressSubscriber class that pairs
        // with the HttpResult-typed listener.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<ObjectNewResult>(getWorldIpOnNext, mContext, false, false);
        HttpMethods.getInstanceIp().getWorldIp(progressSubscriber);
    }

}
