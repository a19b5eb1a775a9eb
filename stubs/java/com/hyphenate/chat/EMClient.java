// Stand-in for the Hyphenate IM SDK (an outside chat service) EMClient: an in-memory client. Login accepts
// the user it is given and connects at once; logout ends the session.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        // This runs at once on the caller's thread, while Hyphenate calls back later from its own
        // thread.
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
    }

    /** Returns 0 (success). */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }
}
