package com.meituan.android.phoenix.atom.base.mvvm.contract;

import android.content.Context;

import rx.Observable;

/**
 * Context与Transformer包装类
 */
public interface ContextTransformProvider {

    /**
     * Transformer的泛型方法
     */
    <T> Observable.Transformer<T, T> getTransformer();

    /**
     * 获取Context
     */
    Context getContext4();
}
