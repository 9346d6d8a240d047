/*
 * Text field that can report deletes typed on the soft keyboard to a BackSpaceListener. It keeps
 * one BackspaceInputConnection for the view's whole life, created in the constructor before any
 * keyboard session exists. Each time the system asks for an input connection, the connection the
 * base class builds becomes that wrapper's target, and the wrapper is returned in its place. Every
 * method first lets PatchProxy dispatch the call through changeQuickRedirect, and skips its own
 * body when that dispatch happens.
 */
package com.meituan.sankuai.map.unity.lib.utils.watcher;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 修改后的EditText，可以监听软键盘上的删除
 */

public class TEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in initConnection and reused by every later onCreateInputConnection call, which
     * only swaps its target.
     */
    public BackspaceInputConnection backSpaceConnection;


    public TEditText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3570184)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3570184);
            return;
        }
        initConnection();
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15554070)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15554070);
            return;
        }
        initConnection();
    }

    public final void initConnection() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10140994)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10140994);
            return;
        }
        // Starts with no target; the real connection is supplied later in onCreateInputConnection.
        backSpaceConnection = new BackspaceInputConnection(null, true);
    }

    public void setBackSpaceLisetener(BackspaceInputConnection.BackSpaceListener backSpaceLisetener) {
        if (PatchProxy.isSupport(new Object[]{backSpaceLisetener}, this, changeQuickRedirect, 1477487)) {
            PatchProxy.accessDispatch(new Object[]{backSpaceLisetener}, this, changeQuickRedirect, 1477487);
            return;
        }
        // Works before the keyboard opens, because the wrapper already exists from construction.
        backSpaceConnection.setBackSpaceListener(backSpaceLisetener);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (PatchProxy.isSupport(new Object[]{outAttrs}, this, changeQuickRedirect, 9373379)) {
            return (InputConnection) PatchProxy.accessDispatch(new Object[]{outAttrs}, this, changeQuickRedirect, 9373379);
        }
        // super still builds the real connection and fills outAttrs; that connection becomes the
        // wrapper's target, and the wrapper, not it, goes to the keyboard.
        backSpaceConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return backSpaceConnection;
    }
}
