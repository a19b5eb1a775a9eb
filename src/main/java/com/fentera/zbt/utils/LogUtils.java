package com.fentera.zbt.utils;

/**
 * The new shell's name for the app's log output.
 */
public class LogUtils extends com.synerel.sibi.tool.LogUtils {
}
