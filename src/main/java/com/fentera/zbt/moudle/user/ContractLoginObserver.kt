/*
 * Stores the access token from a successful contract login, then calls back into
 * GestureLoginActivity.loginVer so the main login runs after the token is saved.
 */
package com.fentera.zbt.moudle.user

import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.UserDataHandle

class ContractLoginObserver(private val activity: GestureLoginActivity) : ContractObserver<ContractLoginBean>() {

    override fun onSuccess(t: ContractLoginBean) {
        UserDataHandle.saveContractToken(t.access_token)

        activity.loginVer()
    }

}
