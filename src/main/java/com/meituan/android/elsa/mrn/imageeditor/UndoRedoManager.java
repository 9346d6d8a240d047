/*
 * Keeps image-editor history as two stacks of OperationGroup and returns, on each undo or redo,
 * the JSON of the operations the caller should apply. Consecutive operations recorded with the
 * same non-"0" opGroupId are merged into the top group. A group moves from one stack to the other
 * on each undo or redo, and its method names are inverted on every move. The result is that a
 * group popped from either stack holds the operations that reverse its last application. Any new
 * recording empties the redo stack. The stacks are null until init runs; before that, recording,
 * undo and redo silently do nothing or return "".
 */
package com.meituan.android.elsa.mrn.imageeditor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Stack;

public class UndoRedoManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The group on top is what the next undo reports; recordOperation stores its operations
     * already inverted.
     */
    public Stack<OperationGroup> undoStack;
    public Stack<OperationGroup> redoStack;

    public UndoRedoManager() {
    }

    public void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15534611)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15534611);
            return;
        }
        this.undoStack = new Stack<>();
        this.redoStack = new Stack<>();
    }

    public void recordOperation(String str, Map<String, Object> map) {
        OperationGroup pop;
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10992355)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10992355);
            return;
        }
        try {
            // A missing opGroupId counts as "0", which always starts a new group.
            String str2 = map.containsKey("opGroupId") ? (String) map.get("opGroupId") : "0";
            // Example: two calls with "addMediaInfo" and opGroupId "5". The first creates a group
            // holding deleteMediaInfo with id "5". The second finds "5" on top, pops that group
            // and appends a second deleteMediaInfo, so one undo reverses both calls.
            if (str2.equals("0") || this.undoStack.isEmpty() || !str2.equals(this.undoStack.peek().getOpGroupId())) {
                pop = new OperationGroup();
            } else {
                pop = this.undoStack.pop();
            }
            // The inverse name is stored, so the group's operations are exactly what an undo must
            // apply.
            pop.addOperation(pop.inverseName(str), map);
            this.undoStack.push(pop);
            // A new edit discards everything that had been undone.
            this.redoStack.clear();
        } catch (Exception unused) {
        }
    }

    /**
     * Records one operation with explicit payloads: map is what undo should send and map2 what
     * redo should send. If both are null the call does nothing.
     */
    public void recordUndoRedo(String str, Map<String, Object> map, Map<String, Object> map2) {
        OperationGroup pop;
        Object[] objArr = {str, map, map2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 549080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 549080);
            return;
        }
        if (map == null && map2 == null) {
            return;
        }
        // The group id is read from the undo map when it is present, otherwise from the redo map.
        Map<String, Object> map3 = map == null ? map2 : map;
        String str2 = map == null ? "redo" : "undo";
        try {
            String str3 = map == null ? "undo" : "redo";
            String str4 = map3.containsKey("opGroupId") ? (String) map3.get("opGroupId") : "0";
            // Merging needs a non-"0" id and a top group that has branches, which only this method
            // creates; groups from recordOperation are never merged here.
            if (str4.equals("0") || this.undoStack.isEmpty() || this.undoStack.peek().getBranches() == null) {
                pop = new OperationGroup();
            } else {
                // The top group's id is taken from one of its branches. str2 names the direction
                // of the map that was supplied and str3 the other direction, so with only a redo
                // map str2 is "redo" and str3 is "undo". The top group is reused only when the
                // branch found has the same opGroupId.
                OperationGroup operationGroup3 = this.undoStack.peek().getBranches().get(str2);
                if (operationGroup3 == null) {
                    operationGroup3 = this.undoStack.peek().getBranches().get(str3);
                }
                if (operationGroup3 == null || !str4.equals(operationGroup3.getOpGroupId())) {
                    pop = new OperationGroup();
                } else {
                    pop = this.undoStack.pop();
                }
            }
            String inverseName = pop.inverseName(str);
            // putBranch replaces an existing branch of the same key, so a merged group keeps only
            // the latest payload per direction. The undo branch gets the inverted name and the
            // redo branch the forward name.
            if (map != null) {
                OperationGroup operationGroup = new OperationGroup();
                operationGroup.addOperation(inverseName, map);
                pop.putBranch("undo", operationGroup);
            }
            if (map2 != null) {
                OperationGroup operationGroup2 = new OperationGroup();
                operationGroup2.addOperation(str, map2);
                pop.putBranch("redo", operationGroup2);
            }
            // A group built here keeps its own operations list empty; undo and redo report its
            // branch groups instead.
            this.undoStack.push(pop);
            this.redoStack.clear();
        } catch (Exception unused) {
        }
    }

    /**
     * Moves the top redo group back to the undo stack and returns its JSON with type "redo". An
     * empty redo stack, or any exception, gives "".
     */
    public String redo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12472475)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12472475);
        }
        try {
            if (!this.redoStack.isEmpty()) {
                OperationGroup pop = this.redoStack.pop();
                String result;
                if (pop.getBranches() == null) {
                    // The sizes describe the stacks after the move. With 2 undo and 3 redo entries
                    // before the call, undoSize is 2+1 = 3 and redoSize is 2 after the pop.
                    pop.setHistoryState(1, this.undoStack.size() + 1, this.redoStack.size());
                    result = pop.toString();
                } else {
                    OperationGroup redoGroup = pop.getBranches().get("redo");
                    // If the group has branches but no "redo" entry, an empty group reports the
                    // history state.
                    if (redoGroup == null) {
                        redoGroup = new OperationGroup();
                    }
                    redoGroup.setHistoryState(1, this.undoStack.size() + 1, this.redoStack.size());
                    result = redoGroup.toString();
                }
                // The result string is built first, then the names are flipped back to their undo
                // form before the group returns to the undo stack. A branched group has an empty
                // list, so this step leaves it unchanged.
                pop.invertOperations();
                this.undoStack.push(pop);
                return result;
            }
            return "";
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Works before init and leaves null stacks alone.
     */
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3028498)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3028498);
            return;
        }
        Stack<OperationGroup> stack = this.undoStack;
        if (stack != null) {
            stack.clear();
        }
        Stack<OperationGroup> stack2 = this.redoStack;
        if (stack2 != null) {
            stack2.clear();
        }
    }

    public String undo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8158989)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8158989);
        }
        try {
            if (!this.undoStack.isEmpty()) {
                OperationGroup pop = this.undoStack.pop();
                String result;
                if (pop.getBranches() == null) {
                    // With 3 undo and 0 redo entries before the call, undoSize is 2 after the pop
                    // and redoSize is 0+1 = 1.
                    pop.setHistoryState(0, this.undoStack.size(), this.redoStack.size() + 1);
                    result = pop.toString();
                } else {
                    // A branched group reports its undo branch, which holds the name inverted at
                    // recording time. The fallback empty group carries only the history fields.
                    OperationGroup undoGroup = pop.getBranches().get("undo");
                    if (undoGroup == null) {
                        undoGroup = new OperationGroup();
                    }
                    undoGroup.setHistoryState(0, this.undoStack.size(), this.redoStack.size() + 1);
                    result = undoGroup.toString();
                }
                // The stored names become the forward names, ready for redo to report them.
                pop.invertOperations();
                this.redoStack.push(pop);
                return result;
            }
            return "";
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns 0 before init.
     */
    public int getRedoCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12129690)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12129690)).intValue();
        }
        Stack<OperationGroup> stack = this.redoStack;
        if (stack != null) {
            return stack.size();
        }
        return 0;
    }

    /**
     * Returns 0 before init.
     */
    public int getUndoCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1633681)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1633681)).intValue();
        }
        Stack<OperationGroup> stack = this.undoStack;
        if (stack != null) {
            return stack.size();
        }
        return 0;
    }
}
