package com.meituan.robust;

/**
 * Stand-in for the Robust hot-patch SDK's dispatcher. No patch is loaded, so isSupport
 * answers false and every method runs its own body; accessDispatch is never reached.
 */
public class PatchProxy {

    /**
     * Answers false for every redirect, even a non-null one, unlike Robust, which asks a non-null
     * redirect whether it patches the method.
     */
    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, int methodNumber) {
        return false;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber) {
        return false;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return false;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, long flags) {
        return false;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, long flags, Class[] paramTypes, Class returnType) {
        return false;
    }

    /**
     * Returns null without using the redirect, unlike Robust, which hands the call on to the
     * redirect's accessDispatch.
     */
    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, int methodNumber) {
        return null;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber) {
        return null;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return null;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId) {
        return null;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
            String methodId, Class[] paramTypes, Class returnType) {
        return null;
    }

    public static void accessDispatchVoid(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber) {
    }
}
