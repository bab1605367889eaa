/*
 * Stand-in for the chat SDK's EMConnectionListener: told when the client connects to the chat
 * server (on login) or loses the connection.
 */
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
