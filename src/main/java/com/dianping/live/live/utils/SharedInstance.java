/*
 * Creates one SharedInstance lazily on the first getInstance call and returns it afterwards.
 * isEnabled always reports true.
 */
package com.dianping.live.live.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SharedInstance {

    public static ChangeQuickRedirect changeQuickRedirect;


    public static SharedInstance instance;

    public static SharedInstance getInstance() {

        if(PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 14410602)){
            return (SharedInstance) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 14410602);
        }

        // instance is public and assignable, so setting it to null makes the next call build a
        // fresh object.
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
    public boolean isEnabled() {
        return true;
    }
}
