/*
 * Provides a standalone contract login. Its own singleton builds a separate ContractApiService on
 * the contract base URL and exposes only doLogin. doLogin passes the credential map and the
 * caller's ContractObserver to toSubscribe, so logging in does not go through ContractApiSource.
 */
package com.fentera.zbt.http.source

import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.RetrofitManager2
import com.fentera.zbt.http.api.ContractApiService

/**
 * 合约专用登录，创建自己的登录请求
 */
class ContractLoginApiSource  : BaseSource() {
    private var apiService = RetrofitManager2.instance().createService(APIServerManager.instance().contractBaseUrl, ContractApiService::class.java)

    /**
     * 合约登录
     */
    fun doLogin(map: HashMap<String, String>, contractObserver: ContractObserver<ContractLoginBean>) {
        toSubscribe(apiService?.doLogin(map), contractObserver)
    }


    companion object {
        @Volatile
        private var sharedInstance: ContractLoginApiSource? = null
        @Synchronized
        fun instance(): ContractLoginApiSource {
            if (sharedInstance == null) {
                sharedInstance = ContractLoginApiSource()
            }
            return sharedInstance!!
        }
    }
}
