/*
 * Rx predicate that passes a string pair only when the pair and both its elements are non-null.
 */
package com.dianping.picassocontroller.debug;

import android.util.Pair;

import rx.functions.Func1;

public class DebugPairFilter implements Func1<Pair<String, String>, Boolean> {

    @Override
    public Boolean call(Pair<String, String> pair) {
        return pair != null && pair.first != null && pair.second != null;
    }
}
