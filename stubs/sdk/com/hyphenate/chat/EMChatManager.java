/*
 * Stand-in for the chat SDK's EMChatManager: the in-memory chat server of EMClient keeps every
 * sent message; the logged-in user's conversations are drawn from them (a single chat he sent or
 * got, a group chat of a group he is in).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private final EMClient mClient;

    EMChatManager(EMClient client) {
        mClient = client;
    }

    /** The conversations already live in memory. */
    public void loadAllConversations() {
    }

    /** Nothing is sent while nobody is logged in. */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() != null) mClient.messages.add(message);
    }

    /** The conversation with a user or in a group; empty when nothing was said yet. */
    public EMConversation getConversation(String id) {
        EMConversation conversation = getAllConversations().get(id);
        return conversation != null ? conversation : new EMConversation(id, new ArrayList<EMMessage>());
    }

    /** The logged-in user's conversations, the latest first. */
    public Map<String, EMConversation> getAllConversations() {
        String me = mClient.currentUser;
        LinkedHashMap<String, List<EMMessage>> byId = new LinkedHashMap<>();
        for (EMMessage message : me == null ? new ArrayList<EMMessage>() : mClient.messages) {
            String id = null;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = mClient.groupManager().getGroup(message.getTo());
                if (group != null && group.members.contains(me)) id = message.getTo();
            } else if (me.equals(message.getFrom())) {
                id = message.getTo();
            } else if (me.equals(message.getTo())) {
                id = message.getFrom();
            }
            if (id == null) continue;
            List<EMMessage> list = byId.remove(id);
            if (list == null) list = new ArrayList<>();
            list.add(message);
            byId.put(id, list);
        }
        List<String> ids = new ArrayList<>(byId.keySet());
        Collections.reverse(ids);
        Map<String, EMConversation> conversations = new LinkedHashMap<>();
        for (String id : ids) {
            conversations.put(id, new EMConversation(id, byId.get(id)));
        }
        return conversations;
    }
}
