package com.meituan.android.common.moon.luajava;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An abstract class to wrap Java functions
 */
public abstract class JavaFunction {
    /**
     * Subclasses implement execute. register exposes the instance to Lua as a global function.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LuaState L;

    public JavaFunction(LuaState L) {
        if (PatchProxy.isSupport(new Object[]{L}, this, changeQuickRedirect, false, "fb8c373beace7e7783be5b9da26089df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{L}, this, changeQuickRedirect, false, "fb8c373beace7e7783be5b9da26089df");
            return;
        }
        this.L = L;
    }

    /**
     * Gets the parameter of a function on the stack.
     *
     * @param idx
     * @return LuaValue
     */
    public LuaValue getParam(int idx) {
        if (PatchProxy.isSupport(new Object[]{idx}, this, changeQuickRedirect, false, "817b7de778764baf4ee829aa87106356", 4611686018427387904L)) {
            return (LuaValue) PatchProxy.accessDispatch(new Object[]{idx}, this, changeQuickRedirect, false, "817b7de778764baf4ee829aa87106356");
        }
        return L.getValue(idx);
    }

    /**
     * Registers a function to be used inside lua
     *
     * @param name
     * @throws LuaException
     */
    public void register(String name) throws LuaException {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "f473b63bc918ea600cbfd80bb6833e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "f473b63bc918ea600cbfd80bb6833e65");
            return;
        }
        // Push and setGlobal must stay adjacent, because setGlobal binds the value on top of the
        // stack. Locking L keeps other code that locks the same state from using its stack in
        // between.
        synchronized (L) {
            L.pushJavaFunction(this);
            L.setGlobal(name);
        }
    }

    /**
     * This function must be extended by the user to create a new Java function.
     * It must return the number of return values.
     *
     * @return int
     * @throws LuaException
     */
    public abstract int execute() throws LuaException;
}
