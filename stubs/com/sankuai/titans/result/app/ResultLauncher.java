// Stand-in for the web container's result launcher (platform activities): finds or adds one headless
// platform fragment per activity, under the launcher's class name, that starts the request and takes
// its result.
package com.sankuai.titans.result.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public abstract class ResultLauncher<T extends ResultHandler> {
    public final Activity activity;
    private final String tag;

    public ResultLauncher(Activity activity) {
        this.activity = activity;
        this.tag = getClass().getName();
    }

    public abstract T createResultHandler();

    @SuppressWarnings("unchecked")
    public T getHost() {
        FragmentManager manager = activity.getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createResultHandler();
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return (T) fragment;
    }
}
