// Stand-in for the DSP launch SDK's component switcher: a class is available when it is in the app.
package com.sankuai.meituan.mbc.dsp.core;

public class ComponentSwitcher {
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className, false, ComponentSwitcher.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
