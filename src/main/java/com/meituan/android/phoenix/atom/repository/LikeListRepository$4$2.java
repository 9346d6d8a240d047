/*
 * A Gson type token for ArrayList<Long>, used when the remove request's saveToDisk reads the
 * memory list before copying it.
 */
package com.meituan.android.phoenix.atom.repository;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LikeListRepository$4$2 extends TypeToken<ArrayList<Long>> {
    public final LikeListRepository$4 this$0;

    public LikeListRepository$4$2(LikeListRepository$4 outer) {
        this$0 = outer;
    }
}
