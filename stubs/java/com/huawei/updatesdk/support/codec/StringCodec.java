// Stand-in for the Huawei update SDK's StringCodec: the stand-in takes response content as plain text.
package com.huawei.updatesdk.support.codec;

public class StringCodec {

    public static String decode(String content) {
        return content;
    }
}
