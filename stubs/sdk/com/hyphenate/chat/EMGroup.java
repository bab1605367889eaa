/*
 * Stand-in for the chat SDK's EMGroup: a group as the in-memory chat server of EMClient keeps it.
 * The owner is its first member.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroup {

    private final String mGroupId;
    private final String mOwner;
    final int maxUsers;
    volatile String name;
    final List<String> members = new CopyOnWriteArrayList<>();

    EMGroup(String groupId, String groupName, String owner, int maxUsers) {
        mGroupId = groupId;
        name = groupName;
        mOwner = owner;
        this.maxUsers = maxUsers;
        members.add(owner);
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return name;
    }

    public String getOwner() {
        return mOwner;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return members.size();
    }
}
