/*
 * Collects the values of a class's public String fields into one shared static set and answers
 * membership checks against it. contains fills the set from Methods' own four constants while the
 * set is empty, and a reflection failure clears the set rather than leaving it partly filled.
 */
package com.fentera.zbt.http.api;

import com.synerel.sibi.tool.Tools;

import java.lang.reflect.Field;
import java.util.HashSet;

/**
 * 接口方法实体类
 */

public class Methods {

    public static final String getC2cMarketConfig = "getC2cMarketConfig";
    public static final String getOtcMarketConfig = "getOtcMarketConfig";
    public static final String getBankCardList = "getBankCardList";
    public static final String getReferPrice = "getReferPrice";

    private static HashSet<String> methodSet = new HashSet<>();

    public static void init(Class<?> clazz) {
        try {
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                // Field.get ignores its argument for static fields, so passing the Class object
                // works for these constants.
                if (field.get(clazz) instanceof String) {
                    methodSet.add(String.valueOf(field.get(clazz)));
                }
            }
        } catch (Exception e) {
            Tools.printStackTrace(e);
            methodSet.clear();
        }
    }

    public static boolean contains(Object method) {
        if (methodSet.isEmpty()) {
            init(new Methods().getClass());
        }
        return methodSet.contains(method);
    }
}
