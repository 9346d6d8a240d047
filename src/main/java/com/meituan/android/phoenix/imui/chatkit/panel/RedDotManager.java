/*
 * Process-wide record of which plugin entries show a red dot, keyed by an integer that callers
 * pass as an entry's order. The visible state lives only in an in-memory map. A per-key boolean in
 * persistent storage records that a dot was clicked, and it is checked when a dot is switched on
 * again. PluginAdapter reads the state with hasRedDot on every bind, and PluginPanelLayout clears
 * a dot through setRedDotClicked when it is tapped.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class RedDotManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RedDotManager instance;
    public HashMap<Integer, Boolean> redDotStates;

    public RedDotManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4442032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4442032);
            return;
        }
        this.redDotStates = new HashMap<>();
    }

    /**
     * Creates the single instance on first use with a check, a lock on the class and a second
     * check, so a thread that waited on the lock does not create a second object.
     */
    public static RedDotManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3225152)) {
            return (RedDotManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3225152);
        }
        if (instance == null) {
            synchronized (RedDotManager.class) {
                if (instance == null) {
                    instance = new RedDotManager();
                }
            }
        }
        return instance;
    }

    /**
     * A key that was never set, or that holds null, reads as no red dot.
     */
    public boolean hasRedDot(int page) {
        Object[] objArr = {new Integer(page)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 510376)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 510376)).booleanValue();
        }
        Boolean hasRedDot = this.redDotStates.get(Integer.valueOf(page));
        if (hasRedDot != null) {
            return hasRedDot.booleanValue();
        }
        return false;
    }

    /**
     * Returns true as soon as one entry holds true, skipping null values. An empty map gives
     * false.
     */
    public boolean hasAnyRedDot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2135535)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2135535)).booleanValue();
        }
        boolean hasRedDot = false;
        for (Map.Entry<Integer, Boolean> item : this.redDotStates.entrySet()) {
            if (item.getValue() != null && item.getValue().booleanValue()) {
                hasRedDot = true;
                break;
            }
        }
        return hasRedDot;
    }

    /**
     * The flag decides what happens. True asks for the dot to be shown, unless storage already
     * holds the clicked mark for this key, in which case false is kept instead. False writes the
     * clicked mark to storage and hides the dot. The storage key is the fixed prefix followed by
     * the key, so key 3 uses the prefix followed by 3.
     */
    public void setRedDotClicked(int page, boolean hasClicked) {
        Object[] objArr = {new Integer(page), new Byte(hasClicked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5018834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5018834);
            return;
        }
        // A red dot that was clicked once is stored and never shown again
        if (hasClicked) {
            if (PhxStorageUtils.getBooleanByConfig(PhoenixAtom.peekInstance().getContext(), "SP_KEY_RED_DOT_CLICKED_IM_PLUGIN" + page, false, StorageScope.DEFAULT)) {
                hasClicked = false;
            }
        } else {
            PhxStorageUtils.putBooleanByConfig(PhoenixAtom.peekInstance().getContext(), "SP_KEY_RED_DOT_CLICKED_IM_PLUGIN" + page, true, StorageScope.DEFAULT);
        }
        // Only the in-memory map changes here, so callers have to rebind their views for the
        // change to show, as PluginPanelLayout does with updatePages.
        this.redDotStates.put(Integer.valueOf(page), Boolean.valueOf(hasClicked));
    }
}
