/*
 * This is the same ArrayList<Long> type capture as its sibling token; the add request's saveToDisk
 * uses this one when it reads the memory list.
 */
package com.meituan.android.phoenix.atom.repository;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LikeListRepository$3$2 extends TypeToken<ArrayList<Long>> {
    public final LikeListRepository$3 this$0;

    public LikeListRepository$3$2(LikeListRepository$3 outer) {
        this$0 = outer;
    }
}
