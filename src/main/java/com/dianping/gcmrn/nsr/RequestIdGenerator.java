/*
 * Hands out increasing int ids from 1, one per call, with calls serialized by a class-wide lock.
 */
package com.dianping.gcmrn.nsr;

import com.meituan.robust.ChangeQuickRedirect;

/*
 * 生成一个可以唯一标识页面的递增int数字
 * */
final public class RequestIdGenerator {
    static public ChangeQuickRedirect changeQuickRedirect;

    public static int sequence = 1;

    synchronized static public int nextId() {
        return sequence++;
    }
}
