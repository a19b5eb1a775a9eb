// Stand-in for the Hyphenate IM SDK EMGroupManager: there are no groups in the in-memory stand-in.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
