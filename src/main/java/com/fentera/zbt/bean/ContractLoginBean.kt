/*
 * Login response that adds an access token to NetBean.
 */
package com.fentera.zbt.bean

import com.fentera.zbt.http.bean.NetBean

class ContractLoginBean : NetBean() {

    /**
     * Nullable; starts empty.
     */
    var access_token: String? = ""
}
