/*
 * Two delay values for a guide node: one before it shows and one after it finishes.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class DelayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int delayBeforeRun;     //显示之前延时
    public int delayAfterFinish;   //自动点击下一步的时间
}
