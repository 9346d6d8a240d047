/*
 * Shows the chat list screen. A ChatTitleBar wraps the layout, and its title and optional right
 * icon come from the starting intent. A ChatListFragment sits in the chatlist container. The
 * fragment is looked up first and created only when absent, so one restored by the fragment
 * manager after recreation is not added twice. setTitle is overridden to update the stored title
 * and the title bar together.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.chatlistfragment.ChatListFragment;
import com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChatListFragment chatListFragment;
    private ChatTitleBar titleBar;

    private CharSequence title;
    /**
     * Stays -1 until onCreate. The intent default is 0 and only a positive resource id sets the
     * right image, so a missing extra leaves the icon unset.
     */
    private int rightIconRes = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28868, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28868, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        titleBar=new ChatTitleBar(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.chatlist_activity_layout);
        titleBar.afterSetContentView();
        Intent intent = getIntent();
        if (null != intent){
            title = intent.getCharSequenceExtra("chat_list_title");
            rightIconRes = intent.getIntExtra("right_img_res", 0);
        }
        
        if (rightIconRes > 0){
            titleBar.setRightImage(rightIconRes);
        }
        // Runs even when the extra is missing, so the title passed here can be null.
        titleBar.setTitle(title);

        chatListFragment = (ChatListFragment) getSupportFragmentManager().findFragmentById(
                R.id.chatlist);

        if (chatListFragment == null) {
            chatListFragment = new ChatListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.chatlist, chatListFragment)
                    .commit();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28869, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28870, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28870, new Class[0], Void.TYPE);
        } else {
            super.onStop();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 28871, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 28871, new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            // titleBar is created in onCreate, so a call before that would find it null.
            this.title = title;
            titleBar.setTitle(title);
        }
    }
}
