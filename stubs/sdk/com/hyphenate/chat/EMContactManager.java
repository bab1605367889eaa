/*
 * Stand-in for the chat SDK's EMContactManager: friend requests and contacts kept by the
 * in-memory chat server of EMClient. Accepting a request makes both users contacts.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, which hands a request's reason to the invitee's onContactInvited, addContact
 * here drops its reason, and the request just waits in the invitee's pending set for
 * acceptInvitation.
 */
public class EMContactManager {

    private final EMClient mClient;
    private volatile EMContactListener mListener;

    EMContactManager(EMClient client) {
        mClient = client;
    }

    public void setContactListener(EMContactListener listener) {
        mListener = listener;
    }

    /** Sends a friend request from the logged-in user to username. */
    public void addContact(String username, String reason) throws HyphenateException {
        String me = mClient.me();
        if (username.equals(me)) throw new HyphenateException("cannot add yourself");
        EMClient.setOf(mClient.requests, username).add(me);
    }

    public void acceptInvitation(final String username) throws HyphenateException {
        String me = mClient.me();
        if (!EMClient.setOf(mClient.requests, me).remove(username)) {
            throw new HyphenateException("no friend request from " + username);
        }
        EMClient.setOf(mClient.contacts, me).add(username);
        EMClient.setOf(mClient.contacts, username).add(me);
        final EMContactListener listener = mListener;
        if (listener != null) EMClient.post(new Runnable() {
            @Override
            public void run() {
                listener.onContactAdded(username);
            }
        });
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(EMClient.setOf(mClient.contacts, mClient.me()));
    }

    void invited(final String from, final String reason) {
        EMClient.setOf(mClient.requests, mClient.currentUser).add(from);
        final EMContactListener listener = mListener;
        if (listener != null) EMClient.post(new Runnable() {
            @Override
            public void run() {
                listener.onContactInvited(from, reason);
            }
        });
    }
}
