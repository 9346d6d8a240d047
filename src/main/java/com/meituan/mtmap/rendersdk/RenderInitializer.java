/*
 * Holds a process-wide flag saying whether the native library is loaded; setSoLoaded updates it,
 * and canNativeBeUsed warns and returns false until it is true.
 */
package com.meituan.mtmap.rendersdk;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RenderInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, so every check fails until setSoLoaded(true) runs.
     */
    public static boolean soLoaded;

    /**
     * 指示 so 是否加载完毕
     *
     * @return so 是否加载完毕
     */
    public static boolean isSoLoaded() {
        return RenderInitializer.soLoaded;
    }

    /**
     * 设置 so 是否加载标识
     *
     * @param soLoaded so 是否加载完毕
     */
    public static void setSoLoaded(boolean soLoaded) {
        RenderInitializer.soLoaded = soLoaded;
    }


    /**
     * 检测 so 加载状态
     *
     * @param methodName 方法名称
     * @return so 是否成功加载
     */
    public static boolean canNativeBeUsed(String methodName) {
        // When PatchProxy supports a redirect for this id, its dispatched result replaces the
        // check below.
        if (PatchProxy.isSupport(new Object[]{methodName}, null, changeQuickRedirect, 8330931)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{methodName}, null, changeQuickRedirect, 8330931);
        }
        if (!RenderInitializer.isSoLoaded()) {
            // methodName is used only in this warning.
            Log.w("RENDER_SDK", String.format("You're calling `%s` method, but SO file were not loaded!", methodName));
            return false;
        }
        return true;
    }
}
