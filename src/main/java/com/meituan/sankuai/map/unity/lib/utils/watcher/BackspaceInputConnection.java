package com.meituan.sankuai.map.unity.lib.utils.watcher;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The input connection of TEditText: tells its listener of each backspace, as a key or as a
 * one-character delete, before the edit goes on (unless the listener takes it).
 */
public class BackspaceInputConnection extends InputConnectionWrapper {
    public interface BackSpaceListener {
        /** true when the backspace was handled and is not to be applied. */
        boolean onBackSpace();
    }

    private BackSpaceListener backSpaceListener;

    public BackspaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackSpaceListener(BackSpaceListener listener) {
        this.backSpaceListener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && backSpaceListener != null && backSpaceListener.onBackSpace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && backSpaceListener != null && backSpaceListener.onBackSpace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
