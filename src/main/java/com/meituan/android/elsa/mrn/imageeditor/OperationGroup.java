/*
 * Holds one undoable image-editor step as a list of named operations and turns it into JSON for
 * the caller. The constructor puts the operations list itself into payload under "operation", so
 * operations added later appear in toString output. addOperation also records the group id found
 * in the parameters, which UndoRedoManager compares to decide whether a new operation joins the
 * top group. invertOperations swaps each known method name for its reverse. The optional branches
 * hold separate undo and redo groups, keyed by direction.
 */
package com.meituan.android.elsa.mrn.imageeditor;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationGroup {

    /**
     * When PatchProxy.isSupport accepts a method's id, the method passes its arguments to
     * PatchProxy.accessDispatch and its own body below does not run; every method here follows
     * this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON root that toString returns: it holds the operations list under "operation" and, after
     * setHistoryState, the direction and both stack sizes.
     */
    public Map<String, Object> payload;
    public List<Map<String, Object>> operations;
    /**
     * Group id from the latest addOperation, or "0" when that call's parameters had none; it stays
     * empty until the first operation is added.
     */
    public String opGroupId;
    /**
     * Null until putBranch is first called. UndoRedoManager treats a non-null map as a group built
     * by recordUndoRedo and reports its "undo" or "redo" entry instead of this group's own
     * operations.
     */
    public Map<String, OperationGroup> branches;

    // Maps each operation name to the operation that reverts it
    public static final Map<String, String> inverseOperations;

    static {
        Map<String, String> map = new HashMap<>();
        // addMediaInfo and deleteMediaInfo invert each other, and updateMediaInfo maps to itself;
        // inverseName and invertOperations leave any other name unchanged.
        map.put("addMediaInfo", "deleteMediaInfo");
        map.put("deleteMediaInfo", "addMediaInfo");
        map.put("updateMediaInfo", "updateMediaInfo");
        inverseOperations = Collections.unmodifiableMap(map);
    }

    public OperationGroup() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2334327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2334327);
            return;
        }
        this.opGroupId = "";
        this.operations = new ArrayList();
        HashMap hashMap = new HashMap();
        this.payload = hashMap;
        // The same list object is stored, not a copy, so later additions to operations show up in
        // the serialised payload.
        hashMap.put("operation", this.operations);
    }

    public void putBranch(String str, OperationGroup operationGroup) {
        Object[] objArr = {str, operationGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4739472)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4739472);
            return;
        }
        if (this.branches == null) {
            this.branches = new HashMap();
        }
        // A second branch under the same key replaces the first.
        this.branches.put(str, operationGroup);
    }

    public void setHistoryState(int i, int i2, int i3) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3278518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3278518);
            return;
        }
        // Any first argument other than 0 is reported as "redo"; UndoRedoManager passes 0 from
        // undo and 1 from redo.
        this.payload.put("type", i == 0 ? "undo" : "redo");
        this.payload.put("undoSize", Integer.valueOf(i2));
        this.payload.put("redoSize", Integer.valueOf(i3));
    }

    public void addOperation(String str, Map<String, Object> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12853207)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12853207);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("methodName", str);
        hashMap.put("paramsType", "map");
        // The parameters are copied into a new map, so later changes to the caller's map do not
        // alter the recorded operation; nested values are still shared, because the copy is
        // shallow.
        Map<String, Object> hashMap2 = new HashMap<>(map);
        hashMap.put("params", hashMap2);
        this.operations.add(hashMap);
        // Each call overwrites opGroupId, so a group's id is that of its last operation. For
        // example, params {"opGroupId": "7"} give "7", and params without the key give "0".
        this.opGroupId = hashMap2.containsKey("opGroupId") ? (String) hashMap2.get("opGroupId") : "0";
    }

    public String inverseName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5596584)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5596584);
        }
        Map<String, String> map = inverseOperations;
        // For example, "addMediaInfo" returns "deleteMediaInfo", and any name missing from the map
        // comes back as given.
        return map.containsKey(str) ? map.get(str) : str;
    }

    public void invertOperations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9826310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9826310);
            return;
        }
        List<Map<String, Object>> list = this.operations;
        if (list == null || list.size() == 0) {
            return;
        }
        for (Map<String, Object> map : this.operations) {
            String str = (String) map.get("methodName");
            Map<String, String> map2 = inverseOperations;
            if (map2.containsKey(str)) {
                // Names are replaced in place inside each stored operation map, so calling this
                // twice restores the original add/delete names.
                map.put("methodName", map2.get(str));
            }
        }
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only payload is serialised; branches and opGroupId are not part of the output.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4098938) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4098938) : new Gson().toJson(this.payload);
    }

    public String getOpGroupId() {
        return this.opGroupId;
    }

    public Map<String, OperationGroup> getBranches() {
        return this.branches;
    }
}
