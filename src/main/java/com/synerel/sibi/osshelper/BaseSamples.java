package com.synerel.sibi.osshelper;

import com.alibaba.sdk.android.oss.OSS;

/**
 * The oss field stays null until setOss is called.
 */
public class BaseSamples {
    protected OSS oss;
    public void setOss(OSS oss) {
        this.oss = oss;
    }
}
