/*
 * Keeps one shared registry of open dialogs so they can all be dismissed together. Dialogs are
 * held through weak references, so the registry does not keep them alive. dismissAll closes each
 * dialog that is still reachable and then empties the list.
 */
package com.meituan.android.phoenix.atom.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * dialog管理类。主要用于统一管理dialog，做全局dismiss
 */
public class DialogManager {
    /**
     * Created on the first getInstance call.
     */
    public static DialogManager instance;

    /**
     * 使用弱引用来维护dialog对象
     */
    public List<WeakReference<DialogInterface>> dialogs;

    public DialogManager() {
        dialogs = new ArrayList<WeakReference<DialogInterface>>();
    }

    /**
     * 双重检查方式获取单例
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * dismiss所有的dialog
     */
    public void dismissAll() {
        // References whose dialog has already been collected are skipped.
        for (WeakReference<DialogInterface> reference : dialogs) {
            if (reference != null && reference.get() != null) {
                dismissDialog(reference.get());
            }
        }
        // Clearing after the loop drops every entry, collected or not, so later addDialog calls
        // start from an empty list.
        dialogs.clear();
    }

    /**
     * 添加dialog到管理列表中
     */
    public void addDialog(DialogInterface dialog) {
        // A null dialog is ignored and never stored.
        if (dialog == null) {
            return;
        }
        dialogs.add(new WeakReference<DialogInterface>(dialog));
    }

    /**
     * dismiss一个dialog
     */
    public void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            try {
                // An exception thrown by dismiss is caught, so one failing dialog does not stop
                // dismissAll from reaching the rest.
                dialog.dismiss();
            } catch (Exception exception) {
                // 忽略dismiss时的异常
            }

        }
    }
}
