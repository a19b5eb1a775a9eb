// Stand-in for the Hyphenate IM SDK EMMessage: a text or image message sent by the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;

public class EMMessage {
    public enum Type { TXT, IMAGE }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final EMMessageBody body;
    private final String to;
    private final String from;
    private final long msgTime = System.currentTimeMillis();
    private boolean unread;
    EMCallBack statusCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** SEND for messages of the logged-in user, RECEIVE for the other side's. */
    public Direct direct() {
        // Worked out from the current user on each call, so it is SEND while nobody is logged in;
        // the Hyphenate SDK keeps a direction stored with each message.
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && !me.equals(from) ? Direct.RECEIVE : Direct.SEND;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }
}
