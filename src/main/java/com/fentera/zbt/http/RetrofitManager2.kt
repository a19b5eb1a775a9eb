/*
 * Creates Retrofit services for the contract REST API from one shared OkHttpClient. Each base URL
 * gets one cached Retrofit instance, and every request it sends gets an Authorization header set
 * to the token UserDataHandle holds at send time. Callers get the manager through instance().
 */
package com.fentera.zbt.http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit of the contract REST API: one per base URL, each request carrying the contract token
 * ("Bearer ...") that UserDataHandle keeps.
 */
class RetrofitManager2 {
    private val DEFAULT_TIMEOUT: Long = 30
    /**
     * Keys are base URLs, so each distinct URL builds its Retrofit only once.
     */
    private val retrofits = HashMap<String, Retrofit>()

    private val client = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", UserDataHandle.getContractToken())
                .build())
        }
        .build()

    /**
     * Synchronized because the HashMap is not thread-safe and createService may be called from
     * several threads.
     */
    @Synchronized
    fun <T> createService(url: String, service: Class<T>): T? {
        // A URL not yet cached builds its Retrofit. Retrofit requires the base URL to end in "/"
        // and throws otherwise.
        return retrofits.getOrPut(url) {
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(url)
                .build()
        }.create(service)
    }

    companion object {
        private val sharedInstance = RetrofitManager2()

        fun instance(): RetrofitManager2 = sharedInstance
    }
}
