/*
 * Hosts a RosterListFragment for picking recent chat contacts under a custom chat title bar.
 * onCreate reads "right_img_res", "limit" and "msgUuid" from the starting intent. A positive image
 * resource adds a right button whose click goes to ChatBridge's rightButtonHandler. The fragment
 * is looked up in R.id.pick_roster first, and limit and msgUuid are handed to it only when a new
 * one has to be created.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.chatbridge.ChatBridge;
import com.meituan.phoenix.chat.msg.rosterlist.RosterListFragment;
import com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PickRecentChatActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    private RosterListFragment rosterFragment;
    /**
     * Stays -1 only when there is no intent; with an intent, a missing extra gives 0. Both cases
     * skip the right button, which needs a value above 0.
     */
    private int rightImageRes = -1;
    private String msgUuid;
    /**
     * Default of 1, also used when the intent lacks "limit"; copied into a newly created fragment.
     */
    private int limit = 1;
    /**
     * Shown in the title bar in onCreate; setTitle replaces both this field and the bar text.
     */
    private CharSequence title = "选择最近联系人";
    private ChatTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 29057, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 29057, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.titleBar = new ChatTitleBar(this);
        this.titleBar.beforeSetContentView();
        setContentView(R.layout.chat_pick_roster_activity_layout);
        this.titleBar.afterSetContentView();
        Intent intent = getIntent();
        if (intent != null) {
            this.rightImageRes = intent.getIntExtra("right_img_res", 0);
            this.limit = intent.getIntExtra("limit", 1);
            this.msgUuid = intent.getStringExtra("msgUuid");
        }
        if (this.rightImageRes > 0) {
            this.titleBar.setRightImage(this.rightImageRes);
            // The listener is attached only when a right image is set, so the button never acts
            // without its icon.
            this.titleBar.rightClickListener = view -> {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 29061, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 29061, new Class[]{View.class}, Void.TYPE);
                } else if (ChatBridge.getInstance().rightButtonHandler != null) {
                    ChatBridge.getInstance().rightButtonHandler.onRightButtonClick(this, "PickRecentChatActivity");
                }
            };
        }
        this.titleBar.setTitle(this.title);
        // After recreation the fragment manager can return an existing fragment; in that case it
        // gets no limit or msgUuid from this intent.
        this.rosterFragment = (RosterListFragment) getSupportFragmentManager().findFragmentById(R.id.pick_roster);
        if (this.rosterFragment == null) {
            this.rosterFragment = new RosterListFragment();
            RosterListFragment rosterListFragment = this.rosterFragment;
            rosterListFragment.limit = this.limit;
            rosterListFragment.msgUuid = this.msgUuid;
            // The new fragment is added under R.id.pick_roster, the same id the lookup above
            // searches.
            getSupportFragmentManager().beginTransaction().add(R.id.pick_roster, this.rosterFragment).commit();
        }
    }

    @Override
    public void onStart() {
        // Only the patch hook and the super call, as in onStop.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29058, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29058, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29059, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29059, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, 29060, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, 29060, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        // Sends Activity.setTitle to the custom title bar and keeps the field in step with what it
        // shows.
        this.title = title;
        this.titleBar.setTitle(title);
    }
}
