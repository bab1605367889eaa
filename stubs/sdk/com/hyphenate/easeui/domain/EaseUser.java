/*
 * Stand-in for the chat UI kit's EaseUser: a chat user's nickname and avatar URL.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String mUsername;
    private String mNickname;
    private String mAvatar;

    public EaseUser(String username) {
        mUsername = username;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    /** The nickname, or the user name when there is none. */
    public String getNickname() {
        return mNickname == null || mNickname.isEmpty() ? mUsername : mNickname;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }
}
