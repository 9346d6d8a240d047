// Stand-in for the MSI container's page lifecycle observer.
package com.meituan.msi.lifecycle;

public interface LifecycleObserver {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
