/*
 * Stand-in for the chat SDK's client, com.hyphenate.chat.EMClient. The chat server can't be had
 * here, so one in-memory server serves the whole process: accounts, contacts, friend requests,
 * groups and messages, and the user logged in on this device. Server calls of the managers answer
 * at once on the caller's thread; login, logout and the listeners' events are delivered on one
 * background thread, in order, as the real SDK does.
 * Test hooks: reset() and receiveContactInvitation(from, reason).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class EMClient {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat-sdk");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static volatile EMClient sInstance = new EMClient();

    // the server: password per account, contacts per user, pending friend requests per invitee
    final Map<String, String> accounts = new ConcurrentHashMap<>();
    final Map<String, Set<String>> contacts = new ConcurrentHashMap<>();
    final Map<String, Set<String>> requests = new ConcurrentHashMap<>();
    final List<EMGroup> groups = new CopyOnWriteArrayList<>();
    final List<EMMessage> messages = new CopyOnWriteArrayList<>();
    final AtomicInteger lastGroupId = new AtomicInteger(1000);
    volatile String currentUser;

    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager mChatManager = new EMChatManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager(this);
    private final EMContactManager mContactManager = new EMContactManager(this);

    public static EMClient getInstance() {
        return sInstance;
    }

    /** Test hook: forgets the whole server, the logged-in user, the listeners and the UI kit's profile provider. */
    public static void reset() {
        sInstance = new EMClient();
        EaseUI.getInstance().setUserProfileProvider(null);
    }

    /** Test hook: the server pushes a friend request from another user to the logged-in user. */
    public static void receiveContactInvitation(String from, String reason) {
        getInstance().mContactManager.invited(from, reason);
    }

    /** The first login of an account makes it known, with its password; later logins must match. */
    public void login(final String username, final String password, final EMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                String known = accounts.putIfAbsent(username, password);
                if (known != null && !known.equals(password)) {
                    callBack.onError(202, "invalid user or password");
                    return;
                }
                currentUser = username;
                callBack.onSuccess();
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callBack.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMContactManager contactManager() {
        return mContactManager;
    }

    static void post(Runnable runnable) {
        WORKER.execute(runnable);
    }

    String me() throws HyphenateException {
        String user = currentUser;
        if (user == null) throw new HyphenateException("not logged in");
        return user;
    }

    static Set<String> setOf(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            map.putIfAbsent(key, new CopyOnWriteArraySet<String>());
            set = map.get(key);
        }
        return set;
    }
}
