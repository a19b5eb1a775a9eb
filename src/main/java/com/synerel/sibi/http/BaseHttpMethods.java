/*
 * Token check for subclasses: true if Tools.isToken() holds, else if userInfo's token is non-null,
 * non-empty and not the string "null".
 */
package com.synerel.sibi.http;

import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;

public class BaseHttpMethods {

    public static boolean is_token(UserInfo userInfo) {
        if (Tools.isToken()) return true;
        return userInfo != null && userInfo.getToken() != null && !userInfo.getToken().equals("null")
                && !userInfo.getToken().equals("");
    }

}
