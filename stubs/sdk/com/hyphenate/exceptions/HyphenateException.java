/*
 * Stand-in for the chat SDK's HyphenateException: a refused call to the chat server.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
