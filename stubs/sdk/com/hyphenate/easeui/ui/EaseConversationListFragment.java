/*
 * Stand-in for the chat UI kit's EaseConversationListFragment: a list of the logged-in user's
 * conversations (the user name or group id, and the last message), latest first. A row click is
 * handed to the listener. The list is read again whenever the fragment resumes or is shown.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the kit's list, which also shows avatars, unread counts and message times, each row here
 * holds only the user name or group id and the last message's text.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener mListener;
    private final List<EMConversation> mConversations = new ArrayList<>();
    private ListView mListView;

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getContext());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) mListener.onListItemClicked(mConversations.get(position));
            }
        });
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mListView != null) refresh();
    }

    private void refresh() {
        mConversations.clear();
        mConversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<Map<String, String>> rows = new ArrayList<>();
        for (EMConversation conversation : mConversations) {
            Map<String, String> row = new HashMap<>();
            row.put("name", conversation.getUserName());
            row.put("text", conversation.getLastMessage().getText());
            rows.add(row);
        }
        mListView.setAdapter(new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
