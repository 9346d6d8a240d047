// Stand-in for the platform's activity lifecycle callbacks: do nothing unless overridden.
package com.sankuai.meituan.Lifecycle;

public class SimpleActivityLifecycleCallbacks extends ActivityLifecycleAdapter {
}
