/*
 * Helpers for HTTP POST requests. doPost gzips a string body, sends it over a connection from
 * openConnection2 (which may go through a proxy) and reads the whole reply into an HttpResult.
 * postMultipart sends a multipart/form-data body built from the pairs of a query string, which
 * parseQuery splits into an ordered map, and from a map of field names to file paths, then keeps
 * at most about 1 MB of the reply. Both post methods store their connection in the shared
 * connection field and read reply bytes through a buffer from BufferPool into a ResponseBuffer.
 */
package com.huawei.updatesdk.sdk.http;

import android.text.TextUtils;

import com.huawei.updatesdk.sdk.core.log.impl.common.SdkLog;
import com.huawei.updatesdk.sdk.core.util.ResponseBuffer;
import com.huawei.updatesdk.sdk.core.util.StreamUtils;
import com.huawei.updatesdk.sdk.core.util.UrlCodec;
import com.huawei.updatesdk.sdk.core.util.net.ProxyUtils;
import com.huawei.updatesdk.sdk.service.context.AppContextHolder;
import com.huawei.updatesdk.support.codec.StringCodec;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpUtil {
    
    /**
     * Holds the connection most recently opened by doPost or postMultipart; each assigns it right
     * after opening, before any request data is written.
     */
    private HttpURLConnection connection = null;
    
    /**
     * doGZip
     * @param data byte[]
     * @return byte[]
     */
    private byte[] gzipCompress(byte[] data) {
        
        // The GZIP trailer is written only when dos is closed in the finally block, so
        // bos.toByteArray() at the end must run after that close to return a complete stream.
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            bos = new ByteArrayOutputStream();
            // The compressor's buffer size is set to the input length, e.g. a 300-byte input gives
            // a 300-byte buffer.
            dos = new DataOutputStream(new GZIPOutputStream(bos, data.length));
            dos.write(data, 0, data.length);
            dos.flush();
        } catch (IOException e) {
            // On failure the error is only logged, and whatever partial output bos already holds
            // is returned.
            SdkLog.error("HTTPUtil","gzip error!", e);
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    SdkLog.error("HTTPUtil","gzip error!", e);
                }
            }
        }
        return bos.toByteArray();
    }
    
    /**
     * 解析查询字符串
     *
     * @param query String
     * @return Map
     */
    public static Map<String, String> parseQuery(String query) {
        // LinkedHashMap keeps the pairs in query order, so postMultipart writes its text parts in
        // the order the caller gave them.
        final Map<String, String> map = new LinkedHashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        
        // Example: "a=1&b&c=x=y" gives a→"1", b→"" and c→"x"; anything after a second '=' is
        // dropped, and a repeated key keeps its first position but takes the later value.
        for (String param : query.split("&")) {
            if (null == param) {
                continue;
            }
            // "a=" splits to just ["a"] and is stored as a→"", while "=1" splits to ["", "1"] and
            // is stored under the empty key.
            if (param.split("=").length > 1) {
                map.put(param.split("=")[0], param.split("=")[1]);
            } else if (param.split("=").length > 0) {
                map.put(param.split("=")[0], "");
            }
        }
        
        return map;
    }
    
    /**
     * 请求地址
     * @param url String
     * @param value String
     * @param encoding String
     * @param user_Agent String
     * @return HttpResult
     * @throws IOException IOException
     */
    public HttpResult doPost(String url, String value, String encoding, final String user_Agent)
        throws IOException {
        HttpResult retData = new HttpResult();

        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        BufferedInputStream inStream = null;
        
        try {
            // openConnection2 already chooses between the proxy and a direct connection; the
            // timeouts are set again here with the same values.
            conn = (HttpURLConnection) openConnection2(url);
            connection = conn;
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(5000);// 5s
            conn.setReadTimeout(10000);// 10s
            
            // 请求参数
            conn.setRequestMethod("POST");
            // Both headers announce a gzip body, matching the compression applied when the body is
            // written below.
            conn.setRequestProperty("Content-Type", "application/x-gzip");
            conn.setRequestProperty("Content-Encoding","gzip");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("User-Agent", user_Agent);
            
            // 参数设置
            dos = new DataOutputStream(conn.getOutputStream());
            // The string is encoded with the caller's charset before compression; an unknown
            // charset name throws UnsupportedEncodingException to the caller.
            dos.write(gzipCompress(value.getBytes(encoding)));
            dos.flush();
            
            // Reading the status code sends the request and waits for the reply headers, within
            // the 10 s read timeout.
            int statusCode = conn.getResponseCode();

            retData.responseCode = statusCode;
            // HttpURLConnection throws an IOException here for error statuses such as 404, so the
            // caller gets the exception instead of a result with content.
            inStream = new BufferedInputStream(conn.getInputStream());
            ResponseBuffer outStream = new ResponseBuffer();
            byte[] buffer = BufferPool.getInstance().acquire();
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.append(buffer, len);
            }            
            BufferPool.getInstance().release(buffer);            
            retData.content = outStream.getString();
            
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            StreamUtils.closeQuietly(dos);
            StreamUtils.closeQuietly(inStream);
        }
        return retData;
    }
    
    /**
     * Each non-null resource is closed in its own try block, so a failing close is logged and does
     * not stop the others; the connection is disconnected last.
     */
    private static void closeResources(InputStream fileIn, DataOutputStream dos,
        BufferedInputStream inStream, HttpURLConnection conn) {
        if (fileIn != null) {
            try {
                fileIn.close();
            } catch (IOException e) {
                SdkLog.error("HTTPUtil","doPostFile, fileIn.close() error", e);
            }
        }
        if (dos != null) {
            try {
                dos.close();
            } catch (IOException e) {
                SdkLog.error("HTTPUtil","doPostFile, reqOut.close() error", e);
            }
        }
        
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                SdkLog.error("HTTPUtil","doPostFile, resIn.close() error", e);
            }
        }
        
        if (conn != null) {
            conn.disconnect();
        }
    }
    
    /**
     * 
     * @param url String
     * @param query String
     * @param params Map<String, String>
     * @param ua String
     * @return HttpResult
     */
    public HttpResult postMultipart(String url, String query, Map<String, String> params,
        final String ua) {
        HttpResult result = new HttpResult();
        // A random UUID as the boundary makes it unlikely that the boundary text appears inside a
        // field value or file.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        InputStream inStream = null;
        BufferedInputStream input = null;
        InputStream fileIn = null;
        
        try {
            URL urlConn = new URL(url);
            // Unlike doPost, this opens a direct connection without consulting ProxyUtils.
            conn = (HttpURLConnection) urlConn.openConnection();
            connection = conn;
            conn.setConnectTimeout(9000);// 9s
            conn.setReadTimeout(10000);// 10s
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);            
            conn.setRequestMethod("POST"); // 以Post方式提交表单，默认get方式
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("User-Agent", ua);
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // Chunked streaming with 512 KB chunks lets the body be sent without first buffering
            // it to work out a Content-Length.
            conn.setChunkedStreamingMode(512 * 1024);
            
            StringBuilder sb = new StringBuilder();
            Map<String, String> postQuery = parseQuery(query);
            for (Map.Entry<String, String> entry : postQuery.entrySet()) {
                String kvKey = entry.getKey();
                // Query values are URL-decoded before they are sent, e.g. "n=a%20b" sends the text
                // "a b".
                String kvValue = UrlCodec.decode(entry.getValue());
                sb.append("--");
                sb.append(boundary);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + kvKey + "\"" + "\r\n");// 记住要和key之间要有双引号
                sb.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
                sb.append("Content-Transfer-Encoding: " + "8bit" + "\r\n");// 增加传输编码
                sb.append("\r\n");
                sb.append(kvValue);
                sb.append("\r\n");
            }
            dos = new DataOutputStream(conn.getOutputStream());
            dos.write(sb.toString().getBytes("UTF-8"));
            
            byte[] buffer = BufferPool.getInstance().acquire();
            // Each entry maps a form field name to a file path; the part's filename is the last
            // segment of that path.
            for (Map.Entry<String, String> file : params.entrySet()) {
                String name = file.getKey();
                String path = file.getValue();
                File fileItem = new File(path);
                sb = new StringBuilder();
                sb.append("--");
                sb.append(boundary);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                    + fileItem.getName() + "\"" + "\r\n");
                sb.append("Content-Type: multipart/form-data; charset=" + "UTF-8" + "\r\n");
                sb.append("\r\n");
                dos.write(sb.toString().getBytes("UTF-8"));
                // A missing file throws FileNotFoundException, which the IOException handler below
                // catches, so the method returns a result without content.
                fileIn = new FileInputStream(fileItem);
                int len = -1;
                while ((len = fileIn.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                }
                // The stream is closed after each file; fileIn still refers to it, so the finally
                // block closes it again, which a FileInputStream allows.
                StreamUtils.closeQuietly(fileIn);
                dos.write("\r\n".getBytes("UTF-8"));
            }
            
            // The closing delimiter is "--" + boundary + "--", which ends the multipart body.
            sb = new StringBuilder();
            sb.append("--");
            sb.append(boundary);
            sb.append("--");
            sb.append("\r\n");
            dos.write(sb.toString().getBytes("UTF-8"));
            dos.flush();
            
            int statusCode = conn.getResponseCode();
            result.responseCode = statusCode;
            String encoding = conn.getContentEncoding();
            
            inStream = conn.getInputStream();
            // The reply is unzipped when the server labels its encoding "gzip" or "z"; any other
            // label is read as raw bytes.
            if ("gzip".equals(encoding)) {
                input = new BufferedInputStream(new GZIPInputStream(inStream));
            } else if ("z".equals(encoding)) {
                input = new BufferedInputStream(new GZIPInputStream(inStream));
            } else {
                input = new BufferedInputStream(inStream);
            }
            
            ResponseBuffer outStream = new ResponseBuffer();
            
            int len = -1;
            while ((len = input.read(buffer)) != -1) {
                outStream.append(buffer, len);
                
                // Once more than 1,048,576 bytes have been collected, the content is set to "" and
                // the method returns; the finally block still closes every resource.
                if (outStream.size() > 1024 * 1024) {
                    result.content = "";
                    BufferPool.getInstance().release(buffer);
                    return result;
                }
            }
            
            // 释放
            BufferPool.getInstance().release(buffer);
            
            result.content = outStream.getString();
        } catch (UnsupportedEncodingException e) {
            SdkLog.warn("HTTPUtil","UnsupportedEncodingException endData error");
        } catch (IOException e) {
            SdkLog.warn("HTTPUtil","IOException doPostFile error");
        } finally {
            // closeResources closes the buffered wrapper, and the raw connection stream is then
            // closed on its own as well.
            closeResources(fileIn, dos, input, conn);
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    SdkLog.error("HTTPUtil","doPostFile, inStream.close() error", e);
                }
            }
        }
        return result;
    }
    
    /**
     * openConnection
     * @param strUrl String
     * @return HttpURLConnection
     * @throws IOException IOException
     */
    public HttpURLConnection openConnection2(String strUrl)throws IOException {
        URL url = new URL(strUrl);
        // ProxyUtils picks a proxy for the app context; when it returns null the URL is opened
        // directly.
        Proxy proxy = ProxyUtils.getProxy(AppContextHolder.getInstance().getContext());
        HttpURLConnection conn = (HttpURLConnection) (proxy == null ? url.openConnection()
            : url.openConnection(proxy));
        // Connect times out after 5 s and reads after 10 s; callers may override these values.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        return conn;
    }

    /**
     * HttpResult
     *
     */
    public static class HttpResult {
        /**
         * The outer class writes these private fields directly, which Java allows for a nested
         * class; responseCode stays 0 if the request fails before a status is read.
         */
        private int responseCode;
        private String content;
        
        /**
         * getContent
         * @return String
         */
        public String getContent() {
            // content holds the raw reply text and is passed through StringCodec.decode on each
            // call rather than once when stored.
            return StringCodec.decode(content);
        }
        
    }
}
