/*
 * Stand-in for the chat SDK's EMMessage: a text message from the logged-in user.
 */
package com.hyphenate.chat;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat
    }

    private final String mFrom;
    private final String mTo;
    private final String mText;
    private ChatType mChatType = ChatType.Chat;

    private EMMessage(String from, String to, String text) {
        mFrom = from;
        mTo = to;
        mText = text;
    }

    /** to is a user name, or a group id once the chat type is GroupChat. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, content);
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }
}
