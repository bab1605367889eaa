/*
 * Stand-in for the chat SDK's EMGroupManager: groups kept by the in-memory chat server of
 * EMClient. Invited users accept at once (the SDK's default), and the inviter's group-change
 * listeners hear of it.
 */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK, createGroup ignores desc, reason and option.style, and inviteUser lets any
 * member invite whatever the style, so the style never limits who may invite.
 */
public class EMGroupManager {

    /**
     * The SDK's EMGroupStyle has four styles, two private and two public; this stub knows only
     * this one.
     */
    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    public static class EMGroupOptions {
        public int maxUsers;
        public EMGroupStyle style;
    }

    private final EMClient mClient;
    private final List<EMGroupChangeListener> mListeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        mClient = client;
    }

    /** The groups already live in memory. */
    public void loadAllGroups() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        mListeners.remove(listener);
    }

    /** The logged-in user's groups. */
    public List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup group : mClient.groups) {
            if (group.members.contains(mClient.currentUser)) joined.add(group);
        }
        return joined;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        mClient.me();
        return getAllGroups();
    }

    public EMGroup getGroup(String groupId) {
        for (EMGroup group : mClient.groups) {
            if (group.getGroupId().equals(groupId)) return group;
        }
        return null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        mClient.me();
        EMGroup group = getGroup(groupId);
        if (group == null) throw new HyphenateException("no group " + groupId);
        return group;
    }

    public EMGroup createGroup(String groupName, String desc, String[] members, String reason, EMGroupOptions option)
            throws HyphenateException {
        EMGroup group = new EMGroup(String.valueOf(mClient.lastGroupId.incrementAndGet()), groupName, mClient.me(),
                option.maxUsers);
        add(group, members);
        mClient.groups.add(group);
        return group;
    }

    public void addUsersToGroup(String groupId, String[] members) throws HyphenateException {
        add(owned(groupId), members);
    }

    public void inviteUser(String groupId, String[] members, final String reason) throws HyphenateException {
        final EMGroup group = getGroupFromServer(groupId);
        if (!group.members.contains(mClient.me())) throw new HyphenateException("not a member of " + groupId);
        for (final String invitee : add(group, members)) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    for (EMGroupChangeListener listener : mListeners) {
                        listener.onInvitationAccepted(group.getGroupId(), invitee, reason);
                    }
                }
            });
        }
    }

    public void changeGroupName(String groupId, String groupName) throws HyphenateException {
        owned(groupId).name = groupName;
    }

    /** The owner can't leave; he destroys the group. */
    public void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        String me = mClient.me();
        if (me.equals(group.getOwner()) || !group.members.remove(me)) {
            throw new HyphenateException("cannot leave " + groupId);
        }
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        mClient.groups.remove(owned(groupId));
    }

    private EMGroup owned(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (!mClient.me().equals(group.getOwner())) throw new HyphenateException("not the owner of " + groupId);
        return group;
    }

    /** Adds the users not yet in the group and answers them. */
    private List<String> add(EMGroup group, String[] users) throws HyphenateException {
        List<String> added = new ArrayList<>();
        for (String user : users) {
            if (!group.members.contains(user) && !added.contains(user)) added.add(user);
        }
        if (group.maxUsers > 0 && group.members.size() + added.size() > group.maxUsers) {
            throw new HyphenateException("group " + group.getGroupId() + " is full");
        }
        group.members.addAll(added);
        return added;
    }
}
