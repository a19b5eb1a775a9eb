/*
 * Converts longs and numeric strings to BigDecimal, Double and Int, and formats a decimal string
 * truncated to a chosen number of places. Each string method catches parse failures and returns
 * zero ("0.00" for format) instead of throwing.
 */
package com.fentera.zbt.utils

import java.math.BigDecimal
import java.text.DecimalFormat

object BigDecimalUtils {

    private val TAG = "BigDecimalUtils"

    /**
     * Long转BigDecimal的简单方法
     */
    fun toBigDecimal(str: Long): BigDecimal {
        return BigDecimal(str)
    }

    /**
     * A null or unparsable string throws inside the try, so the result falls back to BigDecimal
     * zero.
     */
    fun toBigDecimal(str: String?): BigDecimal {
        var bigDecimal: BigDecimal
        try {
            bigDecimal = BigDecimal(str)
        } catch (e: Exception) {
            bigDecimal = BigDecimal("0")
        }

        return bigDecimal
    }

    /**
     * 按位数向下截取,去除无用0,无千分位
     * type为负数时至少保留两位小数
     */
    fun format(str: String, type: Int): String {
        var type: Int = type
        try {
            val bigDecimal = BigDecimal(str)
            var str_ws: String
            var n: Int

            // For a non-negative type the pattern is "0.#" plus one "#" per extra place, e.g. type
            // 3 gives "0.###" (up to three decimals, trailing zeros dropped); type 0 and 1 both
            // give "0.#".
            if (type >= 0) {
                var str_ws_ls = "0.#"
                n = 1
                while (type > 1 && n < type) {
                    str_ws_ls += "#"
                    n++
                }
                str_ws = str_ws_ls
            } else {
                var str_ws_ls = "0.00"
                n = 2
                // A negative type is flipped to its absolute value, and the pattern keeps two
                // fixed decimals plus extra "#", e.g. -4 gives "0.00##".
                type *= -1
                while (type > 2 && n < type) {
                    str_ws_ls += "#"
                    n++
                }
                str_ws = str_ws_ls
            }
            // ROUND_FLOOR cuts toward negative infinity before formatting, e.g. "1.2399" with type
            // 2 becomes 1.23 and "-1.231" becomes -1.24.
            val s = DecimalFormat(str_ws).format(bigDecimal.setScale(type, BigDecimal.ROUND_FLOOR).toDouble())
            return s
        } catch (e: Exception) {
            return "0.00"
        }

    }
    /**
     * 字符串转换为Double
     */
    fun toDouble(str: String) :Double{
        try{
            var bigDecimal=BigDecimal(str);
            return bigDecimal.toDouble()
        }catch (e:Exception){
            return 0.0

        }


    }
    /**
     * 字符串转换为Int
     */
    fun toInt(str: String): Int {
        try {
            var bigDecimal: BigDecimal = BigDecimal(str)
            // The fractional part is dropped, e.g. "3.9" gives 3.
            return  bigDecimal.toInt()
        }catch (e: Exception){
            return  0
        }


    }


}
