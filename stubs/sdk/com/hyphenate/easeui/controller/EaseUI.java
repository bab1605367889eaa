/*
 * Stand-in for the chat UI kit's EaseUI: keeps the app's user profile provider, which the chat
 * screen asks for nicknames.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI sInstance = new EaseUI();

    private volatile EaseUserProfileProvider mUserProfileProvider;

    public static EaseUI getInstance() {
        return sInstance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        mUserProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return mUserProfileProvider;
    }
}
