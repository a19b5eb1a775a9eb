// Stand-in for the Huawei update SDK's ResponseBuffer: collects response bytes and reads them as UTF-8 text.
package com.huawei.updatesdk.sdk.core.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ResponseBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void append(byte[] data, int length) {
        bytes.write(data, 0, length);
    }

    public int size() {
        return bytes.size();
    }

    public String getString() throws UnsupportedEncodingException {
        return bytes.toString("UTF-8");
    }
}
