/*
 * Holds the chat message menu setup. Per-key arrays of actions and options live in SparseArrays
 * indexed by int. Hash maps tie each ActionType and OptionType to the observable that handles it.
 * The input config and a mode value are stored alongside. setActions and setOptions fill the
 * per-key arrays. resetActions and resetOptions replace every handler with fixed copy and delete
 * entries bound to the listener passed in. setInputConfig stores the config and forwards it to
 * ChatKit. Each method except setMode first checks PatchProxy and dispatches to a registered
 * replacement instead of running its body.
 */
package com.meituan.android.phoenix.imui.config;

import android.util.SparseArray;

import com.meituan.android.phoenix.imui.bean.ActionType;
import com.meituan.android.phoenix.imui.bean.KeyedDataObservable;
import com.meituan.android.phoenix.imui.bean.KeyedObservable;
import com.meituan.android.phoenix.imui.bean.OptionType;
import com.meituan.android.phoenix.imui.chatkit.ChatKit;
import com.meituan.android.phoenix.imui.observable.ChatStateListener;
import com.meituan.android.phoenix.imui.observable.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class MessageMenuConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one handler per action type. Adding the same type again replaces the earlier handler.
     */
    public HashMap<ActionType, KeyedDataObservable> actionHandlers;
    public SparseArray<ActionType[]> actionsByType;
    public InputConfig inputConfig;
    public int mode;
    public HashMap<OptionType, KeyedObservable> optionHandlers;
    public SparseArray<OptionType[]> optionsByType;

    public MessageMenuConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13093851)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13093851);
            return;
        }
        this.actionsByType = new SparseArray<>();
        this.actionHandlers = new HashMap<>();
        this.optionsByType = new SparseArray<>();
        this.optionHandlers = new HashMap<>();
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void setInputConfig(InputConfig inputConfig) {
        Object[] objArr = {inputConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4176234)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4176234);
            return;
        }
        this.inputConfig = inputConfig;
        // A null config is stored but not passed to ChatKit, so the panel keeps whatever
        // config it already had.
        if (inputConfig != null) {
            ChatKit.getInstance().setConfig(inputConfig);
        }
    }

    /**
     * put replaces any handler already stored for the same option type, so the last caller wins.
     */
    public void addOptionHandler(OptionType optionType, KeyedObservable keyedObservable) {
        Object[] objArr = {optionType, keyedObservable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3245523)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3245523);
        } else {
            this.optionHandlers.put(optionType, keyedObservable);
        }
    }

    public void addActionHandler(ActionType actionType, KeyedDataObservable keyedDataObservable) {
        Object[] objArr = {actionType, keyedDataObservable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10484719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10484719);
        } else {
            this.actionHandlers.put(actionType, keyedDataObservable);
        }
    }

    /**
     * A null or empty argument list leaves the stored entry unchanged, so this cannot clear a key;
     * setOptions(2) with no types keeps whatever key 2 held. Otherwise the varargs array itself is
     * stored, replacing the old one. If a caller passes its own array and later changes it, the
     * stored entry changes too.
     */
    public void setOptions(int i, OptionType... optionTypeArr) {
        Object[] objArr = {new Integer(i), optionTypeArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12145345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12145345);
        } else if (optionTypeArr != null && optionTypeArr.length > 0) {
            this.optionsByType.put(i, optionTypeArr);
        }
    }

    public void setActions(int i, ActionType... actionTypeArr) {
        Object[] objArr = {new Integer(i), actionTypeArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1254510)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1254510);
        } else if (actionTypeArr != null && actionTypeArr.length > 0) {
            this.actionsByType.put(i, actionTypeArr);
        }
    }

    public void resetOptions(ChatStateListener chatStateListener) {
        Object[] objArr = {chatStateListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15718626)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15718626);
            return;
        }
        // The clear runs first, so every handler added earlier through addOptionHandler is
        // dropped. Afterwards only DELETE has a handler, with its label bound to the given
        // listener.
        this.optionHandlers.clear();
        addOptionHandler(OptionType.DELETE, new KeyedObservable("删除", chatStateListener));
    }

    public void resetActions(MessageHandler messageHandler) {
        Object[] objArr = {messageHandler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15308125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15308125);
            return;
        }
        // After the clear, only COPY and DELETE have handlers. Both wrap the same messageHandler
        // and differ only in their label.
        this.actionHandlers.clear();
        addActionHandler(ActionType.COPY, new KeyedDataObservable("复制", messageHandler));
        addActionHandler(ActionType.DELETE, new KeyedDataObservable("删除", messageHandler));
    }
}
