/*
 * Keeps server IP and domain lists in shared preferences and picks which entry the HTTP layer
 * uses, rotating away from one after repeated failures. analysis stores the lists as received;
 * getListIp and getListDomains Base64-decode and RSA-decrypt each entry with the private key from
 * AppContext.getProduceType(), falling back to built-in defaults when nothing is stored or
 * decryption throws. getIp and getDomain return the stored choice, or else the first list entry.
 * setIpCount and setDomainCount count failures, blacklist the current entry after enough of them,
 * switch to an unlisted one and call HttpMethods, while the reset methods clear that state.
 */
package com.synerel.sibi.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.synerel.sibi.activity.user.myself.NetworkInfoUtils;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.common.AppManager;
import com.synerel.sibi.entity.AppWorldIp;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.tool.Base64Utils;
import com.synerel.sibi.tool.RSAUtils;
import com.synerel.sibi.tool.SharedPreUtils;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

/**
 * The type World ip dao.
 *
 */
public class WorldIpDao {
    /**
     * Failure calls tolerated before rotating: the stored count climbs from 1 to 5, and the call
     * that finds it already at 5 switches IP.
     */
    public static int ip_name_count = 5;
    /**
     * Exhausted rounds tolerated: when the blacklist covers the whole IP list, the fail counter
     * rises from 0, and once it exceeds 2 it goes back to 0.
     */
    public static int ip_list_count = 2;
    /**
     * Same thresholds for domains, except that exceeding the domain fail limit finishes all
     * activities.
     */
    private static int domain_name_count = 5;
    private static int domain_list_count = 2;

    /**
     * Analysis.
     *
     * @param appWorldIp the app world ip
     */
    public static void analysis(AppWorldIp appWorldIp) {
        // A null response leaves both stored lists untouched.
        if (appWorldIp != null) {
            String[] ip = appWorldIp.getIp();
            String[] domains = appWorldIp.getWrapperDomains();
            saveIp(ip);
            saveDomains(domains);
        }
    }

    /**
     * Save ip.
     *
     * @param ip the ip
     */
    public static void saveIp(String[] ip) {
        try {
            // Entries are stored as received, as a JSON array, and are decrypted only on read; a
            // write failure is ignored, keeping the previous value.
            SharedPreUtils.getInstance().putString("app_ip", JSON.toJSONString(ip));
        } catch (Exception e) {

        }
    }

    /**
     * Save domains.
     *
     * @param domains the domains
     */
    public static void saveDomains(String[] domains) {
        try {
            SharedPreUtils.getInstance().putString("app_domains", JSON.toJSONString(domains));
        } catch (Exception e) {

        }
    }

    /**
     * Set domains.
     *
     * @param domain_name the domain name
     */
    public static void setDomains(String domain_name) {
        // Sets the domain that getDomain() prefers over the first list entry.
        SharedPreUtils.getInstance().putString("app_domain_name", domain_name);
    }

    /**
     * Gets list ip.
     *
     * @return the list ip
     */
    public static List<String> getListIp() {
        String str_ip = SharedPreUtils.getInstance().getString("app_ip", "");
        List<String> ip_list = new ArrayList<>();
        // An unset key gives "", and a stored text "null" is treated the same way; both take the
        // two default addresses.
        if (str_ip.length() > 1 && !str_ip.equals("null")) {
            try {
                PrivateKey privateKey = RSAUtils.loadPrivateKey(AppContext.getProduceType().getPriKey());
                //逐条Base64解码并RSA解密
                JSONArray jsonArray = JSON.parseArray(str_ip);
                for (int n = 0; n < jsonArray.size(); n++) {
                    byte[] decodeByte = Base64Utils.decode(jsonArray.getString(n));
                    byte[] decryptByte = RSAUtils.decryptData(decodeByte, privateKey);
                    String ip = new String(decryptByte, "utf-8");
                    ip_list.add(ip);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If any entry fails, entries decrypted before it stay in the list and the two
                // defaults follow them.
                ip_list.add("203.0.113.10:8888");
                ip_list.add("203.0.113.11:8888");
            }
        } else {
            ip_list.add("203.0.113.10:8888");
            ip_list.add("203.0.113.11:8888");
        }
        return ip_list;
    }

    /**
     * Gets list domains.
     *
     * @return the list domains
     */
    public static List<String> getListDomains() {
        String str_domains = SharedPreUtils.getInstance().getString("app_domains", "");
        List<String> domains_ist = new ArrayList<>();
        if (str_domains.length() > 1 && !str_domains.equals("null")) {
            try {
                PrivateKey privateKey = RSAUtils.loadPrivateKey(AppContext.getProduceType().getPriKey());
                //逐条Base64解码并RSA解密
                JSONArray jsonArray = JSON.parseArray(str_domains);
                for (int n = 0; n < jsonArray.size(); n++) {
                    byte[] decodeByte = Base64Utils.decode(jsonArray.getString(n));
                    byte[] decryptByte = RSAUtils.decryptData(decodeByte, privateKey);
                    String domain_name = new String(decryptByte, "utf-8");
                    domains_ist.add(domain_name);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // As for IPs, domains decrypted before the failure stay ahead of the defaults.
                addDefaultDomain(domains_ist);
            }
        } else {
            addDefaultDomain(domains_ist);
        }
        return domains_ist;
    }

    /**
     * Gets domain.
     *
     * @return the domain
     */
    public static String getDomain() {
        List<String> domains_ist = getListDomains();
        String domain_name = "";
        if (domains_ist != null && domains_ist.size() > 0) {
            domain_name = domains_ist.get(0);
        }
        // A domain chosen by setDomains or setDomainCount overrides the list head; with an empty
        // list the fallback is "".
        String symbol = SharedPreUtils.getInstance().getString("app_domain_name", domain_name);
        return symbol;
    }

    /**
     * Gets ip.
     *
     * @return the ip
     */
    public static String getIp() {
        List<String> ip_ist = getListIp();
        String ip_name = "";
        if (ip_ist != null && ip_ist.size() > 0) {
            ip_name = ip_ist.get(0);
        }
        // app_ip_name is written only by setIpCount; until then the first decrypted IP is used.
        String symbol = SharedPreUtils.getInstance().getString("app_ip_name", ip_name);
        return symbol;
    }

    /**
     * Set ip count.
     */
    public static void setIpCount() {
        int app_ip_name_count = SharedPreUtils.getInstance().getInt("app_ip_name_count", 0);
        if (app_ip_name_count < ip_name_count) {
            app_ip_name_count++;
            SharedPreUtils.getInstance().putInt("app_ip_name_count", app_ip_name_count);
        } else {
            // Rotation step: the current IP joins the blacklist in app_ip_name_list as an object
            // with key ip_name, and the list is saved only when that object was not already in it.
            List<String> ip_list = getListIp();
            String ip_name_list = SharedPreUtils.getInstance().getString("app_ip_name_list", "");
            JSONArray jsonArray = new JSONArray();
            try {
                if (ip_name_list.length() > 1) {
                    jsonArray = JSON.parseArray(ip_name_list);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ip_name", getIp());
                // contains compares the objects by content, so the same IP is not listed twice.
                if (!jsonArray.contains(jsonObject)) {
                    jsonArray.add(jsonObject);
                    SharedPreUtils.getInstance().putString("app_ip_name_list", jsonArray.toJSONString());
                }
                String str_ls = "";
                //循环ip
                for (String str_name : ip_list) {
                    int sfcz = 0;
                    for (Object object : jsonArray) {
                        JSONObject job = (JSONObject) object;
                        if (str_name.equals(job.get("ip_name"))) {
                            sfcz++;
                        }
                    }
                    if (sfcz == 0) {
                        str_ls = str_name;
                    }
                }
                // The failure count restarts at 0 whether or not an unlisted IP was found.
                SharedPreUtils.getInstance().putInt("app_ip_name_count", 0);
                // A length over 1 means a free entry was found; it becomes the choice that getIp()
                // returns.
                if (str_ls.length() > 1) {
                    SharedPreUtils.getInstance().putString("app_ip_name", str_ls);
                    HttpMethods.dstroyInstance2();
                } else {
                    //ip黑名单清空
                    SharedPreUtils.getInstance().putString("app_ip_name_list", "");
                    int ip_name_fail = SharedPreUtils.getInstance().getInt("app_ip_name_fail", 0);
                    // With every IP blacklisted, the blacklist is emptied and the fail counter
                    // steps 0, 1, 2, 3; the call that finds 3 resets it to 0. Both branches call
                    // dstroyInstance2 alike.
                    if (ip_name_fail > ip_list_count) {
                        SharedPreUtils.getInstance().putInt("app_ip_name_fail", 0);
                        HttpMethods.dstroyInstance2();
                    } else {
                        ip_name_fail++;
                        SharedPreUtils.getInstance().putInt("app_ip_name_fail", ip_name_fail);
                        HttpMethods.dstroyInstance2();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set ip reset.
     */
    public static void setIpReset() {
        // Clears only the counters and blacklist; the chosen app_ip_name is kept.
        SharedPreUtils.getInstance().putInt("app_ip_name_fail", 0);
        SharedPreUtils.getInstance().putString("app_ip_name_list", "");
        SharedPreUtils.getInstance().putInt("app_ip_name_count", 0);
    }

    /**
     * Set domain count.
     */
    public static void setDomainCount() {
        int app_domain_name_count = SharedPreUtils.getInstance().getInt("app_domain_name_count", 0);
        if (app_domain_name_count < domain_name_count) {
            app_domain_name_count++;
            SharedPreUtils.getInstance().putInt("app_domain_name_count", app_domain_name_count);
        } else {
            // Same rotation as setIpCount, applied to domains with the domain_name key and
            // dstroyInstance.
            List<String> domains_list = getListDomains();
            String domain_name_list = SharedPreUtils.getInstance().getString("app_domain_name_list", "");
            JSONArray jsonArray = new JSONArray();
            try {
                if (domain_name_list.length() > 1) {
                    jsonArray = JSON.parseArray(domain_name_list);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("domain_name", getDomain());
                if (!jsonArray.contains(jsonObject)) {
                    jsonArray.add(jsonObject);
                    SharedPreUtils.getInstance().putString("app_domain_name_list", jsonArray.toJSONString());
                }
                String str_ls = "";
                //循环域名
                for (String str_name : domains_list) {
                    int sfcz = 0;
                    for (Object object : jsonArray) {
                        JSONObject job = (JSONObject) object;
                        if (str_name.equals(job.get("domain_name"))) {
                            sfcz++;
                        }
                    }
                    if (sfcz == 0) {
                        str_ls = str_name;
                    }
                }
                SharedPreUtils.getInstance().putInt("app_domain_name_count", 0);
                if (str_ls.length() > 1) {
                    SharedPreUtils.getInstance().putString("app_domain_name", str_ls);
                    HttpMethods.dstroyInstance();
                } else {
                    //域名黑名单清空
                    SharedPreUtils.getInstance().putString("app_domain_name_list", "");
                    int domain_name_fail = SharedPreUtils.getInstance().getInt("app_domain_name_fail", 0);
                    // Unlike the IP path, exceeding the domain fail limit finishes all activities
                    // instead of calling dstroyInstance.
                    if (domain_name_fail > domain_list_count) {
                        SharedPreUtils.getInstance().putInt("app_domain_name_fail", 0);
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        domain_name_fail++;
                        SharedPreUtils.getInstance().putInt("app_domain_name_fail", domain_name_fail);
                        HttpMethods.dstroyInstance();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set domain reset.
     */
    public static void setDomainReset() {
        // Keeps the chosen app_domain_name; only the counters and the blacklist are cleared.
        SharedPreUtils.getInstance().putInt("app_domain_name_fail", 0);
        SharedPreUtils.getInstance().putString("app_domain_name_list", "");
        SharedPreUtils.getInstance().putInt("app_domain_name_count", 0);
    }

    /**
     * Add default domain.
     * 默认域名列表
     *
     * @param domains_ist the domains ist
     */
    public static void addDefaultDomain(List<String> domains_ist) {
        // Three fixed domains come first; the fallback domain goes to the head when
        // NetworkInfoUtils.isIpInChina() returns true and to the tail otherwise, so the default
        // that getDomain() picks changes with it.
        domains_ist.add("primary.example");
        domains_ist.add("secondary.example");
        domains_ist.add("tertiary.example");
        if (NetworkInfoUtils.isIpInChina()) {
            domains_ist.add(0, "fallback.example");
        } else {
            domains_ist.add("fallback.example");
        }
    }
}
