/*
 * Base class for asset-page fragments that reload user data whenever they become visible.
 * Subclasses turn on the is_ flags to choose which requests getUserData sends, and they implement
 * initViewData and notifyData to draw the results. onResume and onHiddenChanged refresh only when
 * the fragment is added and not hidden. Each request needs its listener built first:
 * onActivityCreated builds the entrance listener, while settingUseZBPayTransFee does nothing until
 * zbPayTransFeeOnNext has been called. A shortcut-entry response is split into two lists before
 * notifyData runs.
 */
package com.synerel.sibi.fragment

import android.os.Bundle
import android.os.Message
import com.synerel.sibi.activity.MainActivity
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.entity.AppEntrance
import com.synerel.sibi.entity.HttpResult
import com.synerel.sibi.entity.ListPageResult
import com.synerel.sibi.entity.ZBPayTransFeeResult
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener
import com.synerel.sibi.subscribers.SubscriberOnNextListener2
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.ui.UIHelper

/**
 * 获取我的资产（express app custom）
 */
abstract class UserAssetBase : MianKotlinFragment() {
    /**
     * Holds the open entries that are not third-party; entranceList2 holds the open third-party
     * ones, and closed entries go into neither list.
     */
    protected var entranceList1: MutableList<AppEntrance>? = ArrayList()//快速入口1
    protected var entranceList2: MutableList<AppEntrance>? = ArrayList()//快速入口2
    protected var is_appEntrance = false
    protected var is_getUserInfo = false
    protected var is_getfunds = false
    protected var is_getLeverFunds = false

    private var appEntranceListOnNext: SubscriberOnNextListener2<ListPageResult>? = null//快捷入口
    private var zbPayTransFeeOnNext: SubscriberNextOrErrorListener<ZBPayTransFeeResult>? = null

    /**
     * Mirrors the last onHiddenChanged value so that onResume does not refresh a hidden fragment.
     */
    private var hidden = false

    abstract fun initViewData()

    abstract fun notifyData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the listener here, before any appEntranceList call; until then appEntranceList
        // sends nothing.
        appEntranceOnNext()
        (getActivity() as MainActivity).noticeInstance.addView(getView())
    }

    override fun notifyUseData() {
        initViewData()
    }

    open fun notifyZbPayTransFee() {

    }

    open fun appEntranceOnNext() {
        appEntranceListOnNext = object : SubscriberOnNextListener2<ListPageResult> {
            override fun onNext(listPageResult: ListPageResult) {
                // Cleared on every response, so repeated loads replace the entries instead of
                // adding duplicates; after onDestroy the lists are null and the safe calls skip
                // them.
                entranceList1?.clear()
                entranceList2?.clear()
                listPageResult.appEntranceList.forEach() {
                    // Example: an open, non-third entry goes to list1, an open third-party entry
                    // goes to list2, and a closed entry is dropped.
                    if (it.isOpen() && !it.isThird()) {
                        entranceList1?.add(it)
                    }
                    if (it.isOpen() && it.isThird()) {
                        entranceList2?.add(it)
                    }
                }
                // Called once after the split, so a response with no entries clears the view too.
                notifyData()
            }
        }
    }

    open fun zbPayTransFeeOnNext() {
        zbPayTransFeeOnNext = object : SubscriberNextOrErrorListener<ZBPayTransFeeResult> {
            override fun onNext(httpResult: HttpResult<ZBPayTransFeeResult>) {
                // The server message is shown for every code, but only "1000" stores the flag;
                // notifyZbPayTransFee runs after both success and error so subclasses can redraw
                // either way.
                UIHelper.ToastMessage(getActivity(), httpResult.resMsg.message)
                when (httpResult.resMsg.code) {
                    "1000" -> {
                        val loginResult = httpResult.datas
                        UserDao.getInstance().setZbTransFee(loginResult.useZBPayTransFee)
                    }
                }
                notifyZbPayTransFee()
            }

            override fun onError(error: String) {
                UIHelper.ToastMessage(getActivity(), error)
                notifyZbPayTransFee()
            }
        }
    }

    open fun appEntranceList() {
        appEntranceListOnNext?.let {
            HttpMethods.getInstanceVip().appEntranceList(ProgressSubscriber2(it, getActivity(), false, false))
        }
    }

    open fun settingUseZBPayTransFee() {
        if (null == zbPayTransFeeOnNext) {
            return
        }
        val userInfo = UserDao.getUserIfon()
        // Sends the opposite of the stored value: "0" sends "1", and any other value, including
        // "1" or null, sends "0".
        val useZBPayTransFee = if ("0" == userInfo.useZBPayTransFee) "1" else "0"
        HttpMethods.getInstanceVip().settingUseZBPayTransFee(ProgressSubscriber(zbPayTransFeeOnNext, getActivity()), useZBPayTransFee)
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // Ignores messages that arrive while the fragment is detached, which would otherwise start
        // a request with no activity behind it.
        if (!isAdded()) return
        if (EventBusUtils.isREFRESH_LOGIN(msg)) {
            appEntranceList()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden && isAdded()) {
            initViewData()
            getUserData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hidden && isAdded()) {
            initViewData()
            getUserData()
        }
    }

    fun getUserData() {
        // Only the requests whose flags a subclass has set are sent, in this fixed order.
        if (is_getUserInfo) getUserInfo()
        if (is_getfunds) getfunds()
        if (is_getLeverFunds) getLeverFunds()
        if (is_appEntrance) appEntranceList()
    }

    override fun onDestroy() {
        super.onDestroy()
        appEntranceListOnNext?.let {
            // Once the listener is null, any later appEntranceList call sends no request.
            appEntranceListOnNext = null
        }
        entranceList1?.let {
            entranceList1 = null
        }
        entranceList2?.let {
            entranceList2 = null
        }
    }
}
