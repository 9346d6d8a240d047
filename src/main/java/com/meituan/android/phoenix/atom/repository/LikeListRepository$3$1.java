/*
 * Captures the generic type ArrayList<Long> as a Gson TypeToken so the add request's memory read
 * in saveToMemory comes back typed.
 */
package com.meituan.android.phoenix.atom.repository;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LikeListRepository$3$1 extends TypeToken<ArrayList<Long>> {
    public final LikeListRepository$3 this$0;

    public LikeListRepository$3$1(LikeListRepository$3 outer) {
        this$0 = outer;
    }
}
