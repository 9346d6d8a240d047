/*
 * Plain holder for one analyse value string, with no behavior.
 */
package com.meituan.android.base.analyse;

import com.meituan.robust.ChangeQuickRedirect;

public class AnalyseInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String analyseValue;
}
