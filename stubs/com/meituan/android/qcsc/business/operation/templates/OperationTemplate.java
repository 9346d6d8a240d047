// Stand-in for the ride operation kit's template (its package is in no file): one operation card
// shown in a bottom operation view, stopped and destroyed with it.
package com.meituan.android.qcsc.business.operation.templates;

public interface OperationTemplate {
    void onStop();

    void onDestroy();
}
