/*
 * Builds requests for the user's fund, bills, pay-in and payout data against the FUND server, and
 * subscribes the caller's observer to each one. Every method turns its arguments into a request
 * config through a BaseSource helper, calls the matching FundApiService method and passes the
 * resulting observable to toSubscribe. The getUserFund overloads without an observer chain down to
 * the group overload, which also starts MainSource's refer-price request. Callers reach the class
 * through instance(), which builds the one shared object and its service on first use.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.FundApiService
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.bean.WrapperResultModel

class FundSource : BaseSource() {

    private val TAG: String = "FundSource"

    /**
     * The service is created when the instance is constructed. Because it is nullable, every call
     * below goes through ?. and yields a null observable if no service was created.
     */
    private var apiService: FundApiService? = RetrofitManager.instance().createService(
            APIServerManager.UrlType.FUND, FundApiService::class.java)

    /**
     * Uses FundDataHandle.all_fund as the group, so this path also triggers the refer-price
     * request.
     */
    fun getUserFund() {
        getUserFund(FundDataHandle.all_fund)
    }

    fun getUserFund(observer: MyObserver<WrapperResultModel>) {
        // Wraps the raw result before handing it to the caller's observer
        getUserFund(FundDataHandle.all_fund, object : MyObserver<ResultModel>() {
            // Only onSuccess is overridden, so other callbacks are not passed on to the caller's
            // observer. This path also skips the refer-price request.
            override fun onSuccess(data: ResultModel) {
                observer.onSuccess(WrapperResultModel.newInstance(data))
            }
        })
    }

    fun getUserFund(group: String) {
        // The refer price is requested first, with no observer. The fund query then goes out with
        // no observer either, so the caller gets no callback.
        MainSource.instance().getReferPrice()
        getUserFund(group, null)
    }

    fun getUserFund(group: String, observer: MyObserver<ResultModel>?) {
        val param = HashMap<String, String>()

        param["group"] = group
        val observable = apiService?.getUserFund(getHttpConfig(param))

        toSubscribe(observable, observer)
    }

    /**
     * These methods take a map of Any values built by the caller and use getHttpConfig2. The
     * String-map queries above use getHttpConfig instead.
     */
    fun getBill(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getBill(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    fun getPayinAddress(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getPayinAddress(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    fun getPayOutFee(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getPayOutFee(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    fun getAddresss(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getAddresss(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    /**
     * The payout, cancel-payout and edit-address calls build their config through
     * getHttpConfigRSA2 instead of getHttpConfig2.
     */
    fun doPayoutCoin(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.doPayoutCoin(getHttpConfigRSA2(param))

        toSubscribe(observable, observer)
    }

    fun doCancelPayout(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.doCancelPayout(getHttpConfigRSA2(param))

        toSubscribe(observable, observer)
    }

    fun getPayinRecord(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getPayinRecord(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    fun getPayoutRecord(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.getPayoutRecord(getHttpConfig2(param))

        toSubscribe(observable, observer)
    }

    fun doEditAddress(param: HashMap<String, Any>, observer: MyObserver<WrapperResultModel>?) {
        val observable = apiService?.doEditAddress(getHttpConfigRSA2(param))

        toSubscribe(observable, observer)
    }

    companion object {
        @Volatile

        private var instanceCache: FundSource? = null

        /**
         * Synchronized, so concurrent first calls create only one FundSource and, with it, one
         * FundApiService.
         */
        @Synchronized
        fun instance(): FundSource {
            if (instanceCache == null) {
                instanceCache = FundSource()
            }

            return instanceCache?.let { it } ?: throw NullPointerException()
        }
    }

}
