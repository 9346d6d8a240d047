package com.meituan.android.common.holmes.cloner.core;

/**
 * Stand-in for the cloning library that the Holmes module carries under its own package: hands on
 * to the served cloning library (com.rits.cloning).
 */
public class Cloner extends com.rits.cloning.Cloner {
    private boolean shallowCloneNullObject;

    /** With true, a shallow clone of null is null rather than an error. */
    public void setShallowCloneNullObject(boolean shallowCloneNullObject) {
        this.shallowCloneNullObject = shallowCloneNullObject;
    }

    @Override
    public <T> T shallowClone(T o) {
        if (o == null && shallowCloneNullObject) {
            return null;
        }
        return super.shallowClone(o);
    }
}
