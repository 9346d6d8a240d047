/*
 * Reads this process's Java heap figures from Runtime and reports them in KiB. Every call makes
 * fresh Runtime reads, and the class keeps no state. Each method is routed through PatchProxy when
 * changeQuickRedirect supports it.
 */
package com.meituan.android.common.performance.statistics.memory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemoryInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MemoryInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25350cb04addd260c1e19a36ac3de911", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25350cb04addd260c1e19a36ac3de911", new Class[0], Void.TYPE);
        }
    }

    public long freeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b8bea0e44278013d2cf4dc27e24cde6", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b8bea0e44278013d2cf4dc27e24cde6", new Class[0], Long.TYPE)).longValue();
        }
        // Shifting right by 10 divides by 1024 and rounds down; e.g. 3,000,000 free bytes give
        // 2929.
        return Runtime.getRuntime().freeMemory() >> 10;
    }

    public long totalSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5b6306e735784cbc63770b9e151df23", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5b6306e735784cbc63770b9e151df23", new Class[0], Long.TYPE)).longValue();
        }
        return Runtime.getRuntime().totalMemory() >> 10;
    }

    public long useSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "920e6f9194e3939eb15f662635bf48c9", 6917529027641081856L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "920e6f9194e3939eb15f662635bf48c9", new Class[0], Long.TYPE)).longValue();
        }
        // Subtracting in bytes before shifting avoids rounding twice: total 2048 and free 1 give
        // 2047 >> 10 = 1, whereas subtracting the shifted values would give 2 - 0 = 2. The two
        // Runtime reads are separate calls, so the heap can change between them.
        Long total = Long.valueOf(Runtime.getRuntime().totalMemory());
        return (total.longValue() - Long.valueOf(Runtime.getRuntime().freeMemory()).longValue()) >> 10;
    }
}
