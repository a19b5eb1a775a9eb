/*
 * Wraps a list of SysConfigData; the getter returns the stored list itself, null until set.
 */
package com.synerel.sibi.entity;

import java.util.List;

public class VersionResult {
    private List<SysConfigData> sysConfigs;

    public List<SysConfigData> getSysConfigs() {
        return sysConfigs;
    }

    public void setSysConfigs(List<SysConfigData> sysConfigs) {
        this.sysConfigs = sysConfigs;
    }
}
