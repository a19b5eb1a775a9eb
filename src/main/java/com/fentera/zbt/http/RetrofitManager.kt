/*
 * Builds and caches Retrofit service proxies, one Retrofit per base URL, each backed by its own
 * OkHttpClient with 30-second timeouts and the shared interceptor below. Callers get the singleton
 * through instance() and call createService with either a URL type, which APIServerManager
 * resolves to a base URL, or a raw base URL. The first call for a URL builds and stores the
 * Retrofit, and later calls reuse it. Every request passes through the interceptor, which adds
 * headers, forwards the call, and in debug mode logs the request, the response headers and a copy
 * of the body.
 */
package com.fentera.zbt.http

import com.synerel.sibi.tool.LogUtils
import com.synerel.sibi.tool.Tools
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager {

    // 设置超时时间
    private val DEFAULT_TIMEOUT: Long = 30
    // 自定义转换器
    private val gsonConverterFactory = GsonConverterFactory.create()
    // 自定义适配器
    private val rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create()
    // 保存不同域名
    private var mRetrofitHashMap: HashMap<String, Retrofit>? = HashMap<String, Retrofit>()

    companion object {
        @Volatile
        private var sharedInstance: RetrofitManager? = null

        // Synchronized, so concurrent first calls still create only one RetrofitManager, which
        // then lives for the rest of the process.
        @Synchronized
        fun instance(): RetrofitManager {
            if (sharedInstance == null) {
                sharedInstance = RetrofitManager()
            }
            return sharedInstance!!
        }
    }
    // 创建 OKHttpClient
    private fun getClient(): OkHttpClient {
        // A new client is built for each Retrofit, so clients are not shared between base URLs,
        // but all of them use the same interceptor object.
        val builder = OkHttpClient().newBuilder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
        return builder.build()
    }

    private fun getHttpLoggingInterceptor(): Interceptor {
        //日志显示级别
        val level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
        //新建log拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = level
        return loggingInterceptor
    }
    /**
     * Runs on every request of every client made here. It also fully buffers the response body
     * before returning it.
     */
    private var interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            var request = chain.request()//获得本次请求的request

            val isDebugHttp = Tools.isDebugHttp(request.url())
            //修改请求，这里模拟添加token
            val requestBuilder = request.newBuilder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.102 Safari/537.36"
                )
            // The four headers below are only added when Tools.isToken() is true, and
            // Authorization and token carry the same value.
            if (Tools.isToken()) {
                requestBuilder.addHeader(
                    "Authorization",
                    Tools.getToken()
                )
                requestBuilder.addHeader(
                    "token",
                    Tools.getToken()
                )
                requestBuilder.addHeader(
                    "appType",
                    "android"
                )
                // The value is the protocol, then the WWW prefix, then ".", then the configured
                // domain, then "/account/auth".
                requestBuilder.addHeader(
                    "Referer",
                    "${APIServerManager.APIServerType().urlProtocol()}${APIServerManager.UrlType.WWW.symbol()}.${APIServerManager.instance().domain}/account/auth"
                )
            }
            request = requestBuilder.build()
            //获得response请求
            val response = chain.proceed(request)

            // Authorization and token are removed only from the logged copy of the headers; the
            // request that was sent keeps them.
            if (isDebugHttp) {
                LogUtils.d(
                    "请求网址: \n" + request.url() + " \n " + "请求头部信息：" + "\n" +
                            request.headers().newBuilder().removeAll("Authorization").removeAll("token").build() +
                            "响应头部信息：" + "\n"+ response.headers()
                )
            }
            // Throws if the response has no body.
            val responseBody = response.body()!!
            //获得返回的body，注意此处不要使用responsebody.string()获取返回数据，原因在于这个方法会消耗返回结果的的byte流
            val source = responseBody.source()
            // Asking for Long.MAX_VALUE bytes makes the source read the whole body into its
            // buffer, even when debug logging is off.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer()
            var charset = Charset.forName("UTF-8")
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // UTF-8 is kept when the content type names no charset. An unsupported charset
                    // skips body logging and returns the response unchanged.
                    charset = contentType.charset(charset)
                } catch (e: UnsupportedCharsetException) {
                    LogUtils.e("Couldn't decode the response body; charset is likely malformed.")
                    return response
                }
            }
            val contentLength = responseBody.contentLength()

            // contentLength is -1 when the length is unknown, so such bodies are still logged;
            // only an explicit length of 0 is skipped.
            if (contentLength != 0L && isDebugHttp) {
                LogUtils.d("--------------------------------------------开始打印返回数据----------------------------------------------------")
                // clone() reads from a copy, so the original buffer still holds every byte for the
                // Gson converter downstream.
                LogUtils.d(buffer.clone().readString(charset))
                LogUtils.d("--------------------------------------------结束打印返回数据----------------------------------------------------")
            }
            return response
        }
    }

    /**
     * 根据传入的url获取对应的Retrofit对象
     */
    private fun getRetrofit(url: String): Retrofit {
        // Adds Gson conversion and RxJava2 call adapters, and uses a freshly built client.
        val builder = Retrofit.Builder()
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .client(instance().getClient())
            .baseUrl(url)

        return builder.build()
    }

    /**
     * 获取对应的Service
     * @param service Service 的 class
     */
    fun <T> createService(type: APIServerManager.UrlType, service: Class<T>): T? {
        return createService(APIServerManager.instance().httpUrl(type), service)
    }

    fun <T> createService(url: String, service: Class<T>): T? {
        var retrofit: Retrofit? = null

        // Recreates the map if it has become null, so the lookups below can assert that it is
        // non-null.
        if (this.mRetrofitHashMap == null) {
            this.mRetrofitHashMap = HashMap()
        }
        if (mRetrofitHashMap!!.containsKey(url)) {
            retrofit = mRetrofitHashMap!![url]
        }
        // Only a cache miss builds a Retrofit, and the build and store run inside a lock on the
        // class.
        if (retrofit == null) {
            synchronized(RetrofitManager::class.java) {
                retrofit = getRetrofit(url)
                mRetrofitHashMap!![url] = retrofit!!
            }
        }
        return retrofit!!.create(service)
    }

}
