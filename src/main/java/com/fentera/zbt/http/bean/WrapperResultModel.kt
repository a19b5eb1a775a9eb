/*
 * Wraps a server result so callers can read typed fields from its JSON data with defaults, map
 * that data or parts of it into classes through Gson, and pass the result to shared helpers for
 * messages, status checks and saving. List results built by the second factory keep their array
 * under the key "array", and both the no-name getList and the array branch of remove depend on
 * that key.
 */
package com.fentera.zbt.http.bean

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.SafetyDataHandle
import java.io.Serializable

open class WrapperResultModel : ResultModel(), Serializable {

    fun getString(name: String): String {
        return get(name, "")
    }

    fun getInt(name: String): Int {
        return get(name, 0)
    }

    /**
     * The default i is returned only when data is null or the key is absent; a key that is present
     * is always read through getIntValue.
     */
    operator fun get(name: String, i: Int): Int {
        return if (this.data != null && this.data.containsKey(name)) {
            this.data.getIntValue(name);
        } else {
            i
        }
    }

    operator fun get(name: String, l: Long): Long {
        return if (this.data != null && this.data.containsKey(name)) {
            this.data.getLongValue(name)
        } else {
            l
        }
    }

    operator fun get(name: String, s: String): String {
        return if (this.data != null && this.data.containsKey(name)) {
            // A key that is present but maps to null also yields s.
            this.data.getString(name) ?: s
        } else {
            s
        }
    }

    /**
     * When data is null the value is dropped, but the same instance is still returned so chained
     * calls keep working.
     */
    fun put(name: String, value: String): WrapperResultModel {
        if (this.data == null) return this
        this.data.put(name, value)
        return this
    }

    fun <T : Any> getObject(name: String, clazz: Class<T>): T? {
        try {
            return Tools.readResult(this, name, clazz)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
            return null
        }
    }

    /**
     * Writes the whole data object back to JSON text and parses it into clazz with Gson; any
     * exception, including one from data being null, is logged and gives null.
     */
    fun <T : Any> getData(clazz: Class<T>): T? {
        try {
            return Gson().fromJson(this.data.toJSONString(), clazz)
        } catch (e: Exception) {
            Tools.printStackTrace(e)
            return null
        }
    }

    /**
     * Each element is written to JSON and parsed back into clazz; the return inside let leaves the
     * method with the filled list, so null comes only from a missing entry or an exception.
     */
    fun <T : Any> getList(name: String, clazz: Class<T>): List<T>? {
        try {
            var json = getObject(name, ArrayList::class.java);
            json?.let {
                val gson = Gson()
                val mList = ArrayList<T>()
                it.forEachIndexed { i, _ -> mList.add(gson.fromJson(gson.toJson(it[i]), clazz)) }
                return mList
            }
        } catch (e: Exception) {
            Tools.printStackTrace(e)
        }
        return null
    }

    fun <T : Any> getList(clazz: Class<T>): List<T>? {
        return getList("array", clazz)
    }

    fun toast() {
        Tools.toast(this);
    }

    fun isSuccessful(): Boolean {
        return Tools.isSuccessful(this)
    }

    fun isFailed(): Boolean {
        return Tools.isFailed(this)
    }

    fun toJson(): String {
        return Tools.toJson(this)
    }

    fun save() {
        SafetyDataHandle.save(this);
    }

    /**
     * Removes the key at the top level and also from every element of the "array" entry, which is
     * the layout built by the ResultsModel factory.
     */
    fun remove(name: String) {
        if (this.data != null && this.data.containsKey(name)) {
            this.data.remove(name)
        }
        if (this.data != null && this.data["array"] != null) {
            this.data.getJSONArray("array").let {
                it.forEachIndexed { i, _ -> it.getJSONObject(i).remove(name) }
            }
        }
    }

    interface OnNextTwoListener {
        fun onNext(result: WrapperResultModel)
        fun onFailed(resultCode: Int, result: String)
    }

    interface OnNextListener {
        fun onNext(result: WrapperResultModel)
    }

    companion object {

        /**
         * The data object is assigned, not copied, so put and remove on the wrapper also change
         * result's data.
         */
        fun newInstance(result: ResultModel): WrapperResultModel {
            val t = WrapperResultModel()
            t.code = result.code
            t.info = result.info
            t.method = result.method
            t.data = result.data
            return t
        }

        /**
         * Nesting the list under "array" is what lets getList(clazz) and remove reach it.
         */
        fun newInstance(result: ResultsModel): WrapperResultModel {
            val t = WrapperResultModel()
            t.code = result.code
            t.info = result.info
            t.method = result.method
            t.data = JSONObject()
            t.data["array"] = result.data
            return t
        }
    }
}
