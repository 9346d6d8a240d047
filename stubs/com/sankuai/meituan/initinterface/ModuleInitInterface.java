// Stand-in for the platform's module start-up type: a module's name and its start-up work.
package com.sankuai.meituan.initinterface;

import android.app.Application;

public interface ModuleInitInterface {
    String tag();

    void init(Application application);

    void asyncInit(Application application);
}
