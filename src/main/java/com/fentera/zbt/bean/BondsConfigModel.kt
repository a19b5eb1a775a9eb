package com.fentera.zbt.bean

import java.io.Serializable

/**
 * The OTC merchant bond: amount, coin, and the address to write to.
 */
class BondsConfigModel : Serializable {
    /**
     * Each field starts as an empty string but may be set to null.
     */
    var name: String? = ""
    var number: String? = ""
    var email: String? = ""
}
