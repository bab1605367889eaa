/*
 * Stand-in for the chat SDK's EMConversation: the logged-in user's messages with one user or in
 * one group, oldest first.
 */
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {

    private final String mUserName;
    private final List<EMMessage> mMessages;

    EMConversation(String userName, List<EMMessage> messages) {
        mUserName = userName;
        mMessages = messages;
    }

    /** The other user's name, or the group id. */
    public String getUserName() {
        return mUserName;
    }

    public List<EMMessage> getAllMessages() {
        return mMessages;
    }

    public EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }
}
