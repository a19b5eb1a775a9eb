/*
 * Uploads a single file as a multipart request to the upload URL, choosing between the private and
 * public upload endpoints. The Retrofit service is built once per shared instance. The user id and
 * token from Tools, plus getHttpConfig(), accompany every upload.
 */
package com.fentera.zbt.http.source

import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.RetrofitManager
import com.fentera.zbt.http.api.SafeApiService
import com.fentera.zbt.http.bean.WrapperResultModel

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileSource : BaseSource() {
    // 公有图片API  私有图片API
    private var apiService = RetrofitManager.instance().createService(APIServerManager.instance().uploadUrl(), SafeApiService::class.java)

    fun upload(isPrivate:Boolean,file: File, observer: MyObserver<WrapperResultModel>?) {
        //构建要上传的文件
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part is named "filename" and carries the file's own name, so a file called a.png is
        // sent under that field as "a.png".
        val body = MultipartBody.Part.createFormData("filename", file.name, requestFile)
        // isPrivate true goes to upload and false goes to uploadPublic; both take the same
        // arguments in the same order.
        if(isPrivate)
            toSubscribe(apiService?.upload(Tools.getUserId(), Tools.getToken(), getHttpConfig(), body), observer)
        else
            toSubscribe(apiService?.uploadPublic(Tools.getUserId(), Tools.getToken(), getHttpConfig(), body), observer)
    }

    companion object {
        @Volatile
        private var sharedInstance: FileSource? = null
        @Synchronized
        fun instance(): FileSource {
            if (sharedInstance == null) {
                sharedInstance = FileSource()
            }
            return sharedInstance!!
        }
    }
}
