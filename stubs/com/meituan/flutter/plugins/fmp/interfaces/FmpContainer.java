// Stand-in for the Flutter mini-program plugin's container type: a screen that runs one mini-program.
package com.meituan.flutter.plugins.fmp.interfaces;

import com.meituan.flutter.plugins.fmp.core.FmpAppConfig;

public interface FmpContainer {
    void setResultCallback(ActivityResultListener listener);

    FmpAppConfig getConfig();

    long getCreateTimeMillis();
}
