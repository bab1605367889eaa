/*
 * Hosts three child screens (conversation list, contacts, groups) in one frame layout under a
 * toolbar and a radio group, with one of them shown at a time. initUi adds all three to the child
 * fragment manager, hidden, and then shows the first. Radio changes and a successful
 * group-creation result both go through switchFragment, which hides the fragment at lastIndex and
 * shows the one asked for. The radio mapping, the casts in initListener, onActivityResult and the
 * refresh methods all rely on mFragments holding conversations, contacts and groups at indices 0,
 * 1 and 2, and initListener needs initUi to have filled the list first.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAccountSearchActivity;
import com.zendeza.selfdrivingtravel.activity.SDTAroundActivity;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSponsorGroupChatActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.util.ArrayList;

public class SDTLeaderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, EaseConversationListFragment.EaseConversationListItemClickListener
{
    @BindView(R.id.toolbar_back)
    ImageView mBackImageView;

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;

    @BindView(R.id.leader_radio_group)
    RadioGroup mRadioGroup;

    /**
     * Index in mFragments of the child now visible; it starts at 0 to match the fragment initUi
     * shows first.
     */
    private int lastIndex = 0;

    /**
     * Filled once in initUi; its order is the index contract that every cast and radio mapping in
     * this class depends on.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @OnClick({R.id.toolbar_right_title})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The right toolbar label is the only view routed to this handler, so any other id
            // does nothing.
            case R.id.toolbar_right_title : showMoreDialog();break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtleader;
    }

    @Override
    protected void initUi()
    {
        // Hides the back arrow and sets the title and the right-hand label text; that label opens
        // the more dialog through onClick.
        mBackImageView.setVisibility(View.GONE);
        mTitleTextView.setText("互动");
        mRightTitleTextView.setText("更多");

        mFragments.add(new EaseConversationListFragment() );
        mFragments.add( new SDTContactsFragment() );
        mFragments.add( new SDTGroupFragment() );

        // All three children are added in a single transaction and each is hidden, then only index
        // 0 is shown. Later switching therefore uses hide and show rather than replace, so each
        // child stays attached and keeps its state.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            fragmentTransaction.add(R.id.leader_frame_layout, fragment).hide(fragment);
        }
        fragmentTransaction.show( mFragments.get(0) ).commit();
    }

    @Override
    protected void initListener()
    {
        // The cast on the next line works only while index 0 holds the
        // EaseConversationListFragment that was added in initUi.
        mRadioGroup.setOnCheckedChangeListener(this);
        ( (EaseConversationListFragment) mFragments.get(0) ).setConversationListItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one the fq dialog entry passes when it starts the sponsor screen.
        // On RESULT_OK the groups child (index 2) is brought forward and reloaded so that the new
        // group appears.
        if ( resultCode == Activity.RESULT_OK && requestCode == 10 )
        {
            switchFragment(2);
            ( (SDTGroupFragment)mFragments.get(2) ).onRefresh();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        int position = 0;

        // An id outside the three buttons leaves position at 0, so the conversation list is shown.
        switch (checkedId) {
            case R.id.leader_radio_button_1 : position = 0; break;
            case R.id.leader_radio_button_2 : position = 1; break;
            case R.id.leader_radio_button_3 : position = 2; break;
        }

        switchFragment(position);
    }

    /**
     * A tap on a conversation opens a one-to-one chat and passes the conversation's user name as
     * the chat user id.
     */
    @Override
    public void onListItemClicked(EMConversation emConversation)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        bundle.putString(EaseConstant.EXTRA_USER_ID, emConversation.getUserName());
        moveToActivity(SDTChatActivity.class, bundle);
    }


    /**
     * Public hook that reloads the contacts child at index 1 whether or not it is visible.
     */
    public void onRefreshContacts()
    {
        ( (SDTContactsFragment)mFragments.get(1) ).onRefresh();
    }


    /**
     * Public hook that reloads the groups child at index 2 whether or not it is visible.
     */
    public void onRefreshGroups()
    {
        ( (SDTGroupFragment)mFragments.get(2) ).onRefresh();
    }

    private void switchFragment(int position)
    {
        // Choosing the visible index again skips the transaction. For example, with lastIndex 0
        // and position 2, conversations are hidden, groups are shown and lastIndex becomes 2.
        if ( position != lastIndex )
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.hide( mFragments.get(lastIndex) ).show( mFragments.get(position) );
            fragmentTransaction.commit();

            lastIndex = position;
        }
    }

    private void showMoreDialog()
    {
        // The dialog's child views are looked up only after setContentView has inflated
        // dialog_leader. Each entry dismisses the dialog after starting its activity.
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.dialog_leader);

        dialog.show();

        TextView fjcy = dialog.findViewById(R.id.dialog_leader_fjcy);
        TextView account = dialog.findViewById(R.id.dialog_leader_account_search);
        TextView fq = dialog.findViewById(R.id.dialog_leader_fq);

        fjcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Passes source 1 and the stored "latitude" and "longitude" preference strings,
                // parsed to doubles, as lat and lng.
                bundle.putInt("source",1);
                bundle.putDouble("lat", Double.parseDouble( mPreferences.getString("latitude") ) );
                bundle.putDouble("lng",Double.parseDouble( mPreferences.getString("longitude") ));
                moveToActivity(SDTAroundActivity.class,bundle);
                dialog.dismiss();
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToActivity(SDTAccountSearchActivity.class);
                dialog.dismiss();
            }
        });

        fq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Opened for a result with request code 10, which onActivityResult matches in
                // order to show and refresh the groups child.
                bundle.putInt("tag",0);
                moveToActivityForResult(SDTSponsorGroupChatActivity.class,bundle,10);
                dialog.dismiss();
            }
        });
    }

}
