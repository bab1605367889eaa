/*
 * Stand-in for the chat UI kit's EaseChatFragment: the messages of one conversation (arguments
 * EaseConstant.EXTRA_CHAT_TYPE, 1 single / 2 group, and EaseConstant.EXTRA_USER_ID, the other user
 * or the group id), each as "nickname：text" with nicknames from EaseUI's profile provider, and an
 * input with a send button that sends a text message through the chat manager. The host shows the
 * title and any group-detail button itself.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Unlike the kit's fragment, which also sends images, voice and more and updates when messages
 * arrive, this one sends only text and rereads the conversation only when its view is created and
 * after its own sends.
 */
public class EaseChatFragment extends Fragment {

    private int mChatType;
    private String mToChatUsername;
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChatType = getArguments().getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        mToChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        inputBar.addView(send);
        root.addView(inputBar);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                EMMessage message = EMMessage.createTxtSendMessage(text, mToChatUsername);
                if (mChatType == EaseConstant.CHATTYPE_GROUP) message.setChatType(EMMessage.ChatType.GroupChat);
                EMClient.getInstance().chatManager().sendMessage(message);
                input.setText("");
                refresh();
            }
        });
        refresh();
        return root;
    }

    private void refresh() {
        mAdapter.clear();
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(mToChatUsername).getAllMessages()) {
            EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
            mAdapter.add((user == null ? message.getFrom() : user.getNickname()) + "：" + message.getText());
        }
    }
}
