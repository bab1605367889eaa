/*
 * Stand-in for the chat SDK's EMContactListener (3.x shape): what the chat server pushes about
 * the logged-in user's contacts and friend requests.
 */
package com.hyphenate;

public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
