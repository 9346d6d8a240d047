package android.databinding;

import android.app.Activity;

/** Stand-in for DataBindingUtil under the shrunk name that some callers import: a is setContentView. */
public class e {

    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
