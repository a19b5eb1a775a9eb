// Stand-in for the Hyphenate IM SDK EMChatManager: conversations kept in memory; a sent message is added to
// the conversation with its receiver (nothing leaves the device).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** The conversation with username, or null when there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Conversations live in memory only, so they are all loaded already. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        // Success is reported at once here, while Hyphenate reports it later, after the message is
        // sent.
        if (message.statusCallback != null) message.statusCallback.onSuccess();
    }
}
