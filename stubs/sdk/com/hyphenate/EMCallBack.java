/*
 * Stand-in for the chat SDK's EMCallBack: the result of an asynchronous call (login, logout),
 * delivered on the stand-in's background thread.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
