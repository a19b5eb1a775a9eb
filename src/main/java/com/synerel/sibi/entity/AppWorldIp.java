/*
 * Holds parallel arrays of domains, their IPs and area codes, and orders the domains by region. A
 * domain whose area code is 0, or which has no area entry, counts as a China domain.
 * getDefaultDomain returns the first domain of the requested region. getWrapperDomains lists the
 * domains of the device's region first, as judged by NetworkInfoUtils.isIpInChina, and each group
 * keeps its original order.
 */
package com.synerel.sibi.entity;

import com.synerel.sibi.activity.user.myself.NetworkInfoUtils;
import com.synerel.sibi.tool.Tools;

import java.util.ArrayList;
import java.util.Arrays;

public class AppWorldIp {
    /**
     * 域名ip 外网ip
     */
    private String[] ip;
    /**
     * 域名
     */
    private String[] domains;
    /**
     * 域名所在区域，0 中国
     */
    private int[] area;


    public String[] getIp() {
        return ip;
    }

    public void setIp(String[] ip) {
        this.ip = ip;
    }

    public String[] getDomains() {
        return domains;
    }

    public void setDomains(String[] domains) {
        this.domains = domains;
    }

    public String getDefaultDomain(boolean isChina) {
        try {
            // Example: domains [a, b], area [0, 1] and isChina false give b. If no domain matches,
            // the result is null, and so is it when domains is null and the exception is caught
            // and logged.
            for (int i = 0; i < domains.length; i++) {
                if (isChina && isChinaDomain(i)) {
                    return domains[i];
                } else if (!isChina && !isChinaDomain(i)) {
                    return domains[i];
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
        return null;
    }

    /**
     * 根据国内，国外顺序返回新域名数组
     */
    public String[] getWrapperDomains() {
        try {
            boolean isInChina = NetworkInfoUtils.isIpInChina();
            ArrayList<String> sortedDomains = new ArrayList<>();
            ArrayList<String> otherDomains = new ArrayList<>();
            for (int i = 0; i < domains.length; i++) {
                if (isInChina) {
                    if (isChinaDomain(i)) {
                        sortedDomains.add(domains[i]);
                    } else {
                        otherDomains.add(domains[i]);
                    }
                } else {
                    if (!isChinaDomain(i)) {
                        sortedDomains.add(domains[i]);
                    } else {
                        otherDomains.add(domains[i]);
                    }
                }
            }
            // Example in China: domains [a, b, c] with area [1, 0] give [b, c, a], because c has
            // no area entry and counts as China.
            sortedDomains.addAll(otherDomains);
            // The list is empty only when domains is empty, and then the same array is returned.
            if (sortedDomains.isEmpty()) {
                return domains;
            }
            return sortedDomains.toArray(new String[0]);
        } catch (Exception e) {
            // On any exception, such as a null domains array, the unsorted array is returned as it
            // is, which may be null.
            Tools.printStackTrace(e);
        }
        return domains;
    }

    /**
     * An index past the end of area, or a null area, counts as China.
     */
    private boolean isChinaDomain(int index) {
        if (area != null && area.length > index) {
            return (area[index] == 0);
        } else {
            return true;
        }
    }


    public int[] getArea() {
        return area;
    }

    public void setArea(int[] area) {
        this.area = area;
    }

    @Override
    public String toString() {
        return "AppWorldIp{" +
                "ip=" + Arrays.toString(ip) +
                ", domains=" + Arrays.toString(domains) +
                '}';
    }
}
