/*
 * Stores the input mode and the SendPanel and routes changes to subclass hooks: setInputMode calls
 * onStateChanged only when the mode differs from the stored one, performOperation hands an
 * operation straight to onOperationTrigger, and setSendPanel stores the panel before calling
 * onSendPanelSet.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base controller that tracks the input mode and a SendPanel. Subclasses react through
 * onStateChanged, onOperationTrigger and onSendPanelSet.
 */
public abstract class PanelBaseController extends BasePanel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first setInputMode, so the first call with a non-null mode always fires
     * onStateChanged, while a first call with null fires nothing.
     */
    public Panel.InputMode inputMode;
    public SendPanel sendPanel;

    public void onSendPanelSet() {
    }

    public PanelBaseController(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14354145)) {
            PatchProxy.accessDispatch(args, this, redirect, 14354145);
        }
    }

    public final void setInputMode(Panel.InputMode inputMode) {
        Object[] args = {inputMode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1933039)) {
            PatchProxy.accessDispatch(args, this, redirect, 1933039);
        } else if (this.inputMode != inputMode) {
            // Stored before the hook runs; calling setInputMode twice with the same mode fires
            // onStateChanged once.
            this.inputMode = inputMode;
            onStateChanged(inputMode);
        }
    }

    public void setSendPanel(SendPanel sendPanel) {
        Object[] args = {sendPanel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3191171)) {
            PatchProxy.accessDispatch(args, this, redirect, 3191171);
            return;
        }
        // Stored before the hook runs, so onSendPanelSet can use getPanelContainer.
        this.sendPanel = sendPanel;
        onSendPanelSet();
    }

    /**
     * Returns whatever setSendPanel stored; null before that call.
     */
    public SendPanel getPanelContainer() {
        return this.sendPanel;
    }

    public final void performOperation(Panel.OperationType operation) {
        Object[] args = {operation};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8222727)) {
            PatchProxy.accessDispatch(args, this, redirect, 8222727);
            return;
        }
        // No check or state change here; the subclass decides what each operation does.
        onOperationTrigger(operation);
    }

    public int getOperationPolicy(Panel.OperationType operation) {
        // 0 for every operation unless a subclass overrides this method.
        return 0;
    }

    public abstract void onOperationTrigger(Panel.OperationType operation);

    public abstract void onStateChanged(Panel.InputMode inputMode);
}
