/*
 * Logs the names of the live threads in the process as one JSON array through Babel, by walking up
 * to the root thread group and enumerating the threads beneath it.
 */
package com.meituan.android.common.moon.function.cvs;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;

public class ThreadCounterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void getCurrentThreads(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "4491d8b2c452a1b2f463f9a9ab301e24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "4491d8b2c452a1b2f463f9a9ab301e24");
            return;
        }
        try {
            Babel.init(context);
            ThreadGroup root = Thread.currentThread().getThreadGroup();
            ThreadGroup parent;
            // Climbs parent links until getParent returns null, leaving root as the topmost group.
            while ((parent = root.getParent()) != null) {
                root = parent;
            }
            if (root == null) {
                return;
            }
            // The array is doubled because enumerate drops threads that do not fit and the count
            // can grow between activeCount and enumerate; for example, 30 active threads give room
            // for 60, and if 31 are then found, only those 31 are copied.
            Thread[] threads = new Thread[root.activeCount() * 2];
            int num_of_threads = root.enumerate(threads);
            Thread[] all_threads = new Thread[num_of_threads];
            System.arraycopy(threads, 0, all_threads, 0, num_of_threads);

            JSONArray array = new JSONArray();
            for (int i = 0; i < all_threads.length; i++) {
                if (all_threads[i] != null) {
                    array.put(all_threads[i].getName());
                }
            }

            Babel.log("moon", array.toString());
            Thread.sleep(500);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
