/*
 * Keeps the smiley groups shown in a panel in two collections, default groups in a list and named
 * groups in an insertion-ordered map, and merges them on request. Each add method stamps the
 * group's position field, 0 for defaults and 1 for named groups, so the kind survives merging.
 * getAllGroups returns a fresh list with the defaults first, then the named groups in
 * first-insertion order. The context is read once from the PhoenixAtom instance when the store is
 * built.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmileyGroupStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by group name; putting a name that already exists replaces its group but keeps its
     * original place in the order.
     */
    public Map<String, PanelMenuItem> namedGroups;

    public List<PanelMenuItem> defaultGroups;

    public Context context;

    public SmileyGroupStore() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14355706)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14355706);
        } else {
            namedGroups = new LinkedHashMap<String, PanelMenuItem>();
            defaultGroups = new LinkedList<PanelMenuItem>();
            context = PhoenixAtom.peekInstance().getContext();
        }
    }

    /**
     * A null or empty name makes the call a no-op, so the group is neither stored nor has its
     * position changed.
     */
    public void addNamedGroup(String name, PanelMenuItem group) {
        if (PatchProxy.isSupport(new Object[]{name, group}, this, changeQuickRedirect, 8225796)) {
            PatchProxy.accessDispatch(new Object[]{name, group}, this, changeQuickRedirect, 8225796);
        } else {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // The group must be non-null because its position is written before it is stored.
            group.position = 1;
            namedGroups.put(name, group);
        }
    }

    /**
     * Appends without any check, so the same group added twice appears twice in getAllGroups.
     */
    public void addDefaultGroup(PanelMenuItem group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, 14913078)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, 14913078);
        } else {
            group.position = 0;
            defaultGroups.add(group);
        }
    }

    /**
     * Example: defaults [A, B] and named {"x": C} give [A, B, C]; with both empty the result is an
     * empty list, never null.
     */
    public List<PanelMenuItem> getAllGroups() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1909220)) {
            return (List<PanelMenuItem>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1909220);
        } else {
            List<PanelMenuItem> allGroups = new LinkedList<PanelMenuItem>();
            if (!CollectionUtils.isEmpty(getDefaultGroups())) {
                allGroups.addAll(getDefaultGroups());
            }
            if (!CollectionUtils.isEmpty(getNamedGroups())) {
                allGroups.addAll(getNamedGroups());
            }
            return allGroups;
        }
    }


    public List<PanelMenuItem> getNamedGroups() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1493362)) {
            return (List<PanelMenuItem>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1493362);
        } else {
            // Copies the map values into a new list, so edits to the result do not touch the map.
            return new ArrayList<PanelMenuItem>(namedGroups.values());
        }
    }


    /**
     * Returns the live list, unlike getNamedGroups, so callers that change it change the store.
     */
    public List<PanelMenuItem> getDefaultGroups() {
        return defaultGroups;
    }

    public Context getContext() {
        return context;
    }
}
