/*
 * Describes one banner. bannerImgUrl is recomputed from img through Tools.getCompleteFileUrl on
 * every read.
 */
package com.fentera.zbt.http.bean

import com.synerel.sibi.tool.Tools

data class HomeBannerBean(
    var img: String? = "",
    var address: String? = "",
    var name: String? = ""
)  {
    val bannerImgUrl: String get() = Tools.getCompleteFileUrl(img)
}
