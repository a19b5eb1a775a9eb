/*
 * Handles a successful contract login by storing its access token, then calling the activity's
 * loginVer to run the main login.
 */
package com.fentera.zbt.moudle.user

import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.UserDataHandle

class LoginContractObserver(private val activity:FingerLoginActivity) : ContractObserver<ContractLoginBean>() {
    override fun onSuccess(t: ContractLoginBean) {
        UserDataHandle.saveContractToken(t.access_token)
        activity.loginVer()
    }
}
