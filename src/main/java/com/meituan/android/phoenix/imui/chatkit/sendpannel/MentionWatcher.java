/*
 * Watches the chat input for a freshly typed at-sign that can start a mention. When it finds one,
 * it dispatches action code 1 with the conversation's default fragment through the ActionManager
 * callback. beforeTextChanged records the length before each edit so that onTextChanged can tell
 * whether the text grew or shrank. onListenerSet must run first to attach the watcher to the input
 * field.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.android.phoenix.imui.chatkit.actionInterface.ActionCallback;
import com.meituan.android.phoenix.imui.chatkit.actionInterface.ActionManager;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.PanelContainerView;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MentionWatcher extends PanelContainerView implements TextWatcher, ActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConversationActivity activity;
    /**
     * Text length just before the current edit. beforeTextChanged sets it and the following
     * onTextChanged reads it.
     */
    public int lastLength;

    @Override // com.meituan.android.phoenix.imui.chatkit.actionInterface.ActionCallback
    public void onFragmentAction(Fragment fragment, int i) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    public MentionWatcher(ConversationActivity conversationActivity) {
        super(conversationActivity);
        Object[] objArr = {conversationActivity};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10810050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10810050);
            return;
        }
        // The activity is kept so that onTextChanged can fetch its default fragment.
        this.activity = conversationActivity;
    }

    @Override // com.meituan.android.phoenix.imui.chatkit.panel.PanelContainer
    public void onListenerSet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11351770)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11351770);
            return;
        }
        // Installs this object both as the text listener and as the shared ActionManager callback.
        // onDestroy() clears the callback.
        getListener().getEditText().addTextChangedListener(this);
        ActionManager.getInstance().setCallback(this);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object[] objArr = {charSequence, new Integer(i), new Integer(i2), new Integer(i3)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8725920)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8725920);
        } else if (charSequence != null) {
            this.lastLength = charSequence.length();
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object[] objArr = {charSequence, new Integer(i), new Integer(i2), new Integer(i3)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14215289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14215289);
        } else if (charSequence != null && this.lastLength <= charSequence.length() && i3 == 1 && (charSequence.charAt(i) == '@' || charSequence.charAt(i) == 65312)) {
            // The at-sign must begin the text or follow a space or another at-sign. Typing '@'
            // after "hi " fires, but after "hi" it does not, so an inner at-sign as in a@b is
            // skipped.
            if (i == 0 || charSequence.charAt(i - 1) == ' ' || charSequence.charAt(i - 1) == '@' || charSequence.charAt(i - 1) == 65312) {
                // Calls whatever callback ActionManager holds at this moment, rather than this
                // object directly.
                ActionManager.getInstance().getCallback().onFragmentAction(this.activity.getDefaultFragment(), 1);
            }
        }
    }

    @Override // com.meituan.android.phoenix.imui.chatkit.panel.BasePanel
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13860302)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13860302);
            return;
        }
        super.onDestroy();
        // Clears the shared callback that onListenerSet() set.
        ActionManager.getInstance().setCallback(null);
    }
}
