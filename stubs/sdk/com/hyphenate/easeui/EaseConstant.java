/*
 * Stand-in for the chat UI kit's EaseConstant: the arguments EaseChatFragment takes.
 */
package com.hyphenate.easeui;

public class EaseConstant {

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
