// Stand-in for the Hyphenate IM SDK EMError: the disconnect codes the app tells apart.
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
