/*
 * Declares an abstract ApiFunction typed by two nested holder classes, both implementing
 * MiniAppProcess; the params hold a boolean flag and a string array of scan types, and the result
 * holds two strings.
 */
package com.meituan.mmp.lib.api.device;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.MiniAppProcess;

public abstract class AbsScanCodeModule {
    /*扫码 {@code ScanCode} */
    public static abstract class AbsScanCode extends ApiFunction<ScanCodeParams, ScanCodeResult> {

    }

    public static class ScanCodeParams implements MiniAppProcess {
        public boolean onlyFromCamera;
        public String[] scanType;
    }

    public static class ScanCodeResult implements MiniAppProcess {
        public String result;
        public String scanType;
    }
}
