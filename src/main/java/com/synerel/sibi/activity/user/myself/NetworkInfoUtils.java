/*
 * Walks the device's network interfaces and keeps the first IPv4 address of the first one that is
 * up and not loopback, logging it under the activity's class name. Any error is logged the same
 * way. The static locale check is separate from that search.
 */
package com.synerel.sibi.activity.user.myself;

import android.app.Activity;

import com.synerel.sibi.tool.LogUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 获取IP地址: finds the device's own IPv4 address on its active network interfaces.
 */
public class NetworkInfoUtils {
    private final Activity activity;
    /**
     * Stays empty when no matching address is found.
     */
    private String ipAddress = "";

    public NetworkInfoUtils(Activity activity) {
        this.activity = activity;
    }

    /** Whether the device is in mainland China, as its locale's country says. */
    public static boolean isIpInChina() {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    public void toGetIpInfo() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Skips interfaces that are down and the loopback one, whose address only reaches
                // the device itself.
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        ipAddress = address.getHostAddress();
                        LogUtils.i(activity.getClass().getSimpleName(), "ip " + ipAddress);
                        // Stops at the first match, so no later interface is looked at.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(activity.getClass().getSimpleName(), String.valueOf(e));
        }
    }
}
