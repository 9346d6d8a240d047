package com.meituan.android.phoenix.atom.base.mvvm.contract;

import android.content.Context;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;

import rx.Observable;

/**
 * PageContract接口，定义相关方法抽象
 */
public interface PageContract {
    /**
     * 泛型，BIND用的Transformer
     */
    <U> Observable.Transformer<U, U> getBindTransformer(Context context);

    /**
     * 泛型，LOADING用的Transformer
     */
    <U> Observable.Transformer<U, U> getLoadTransformer(Context context);

    /**
     * 启动
     */
    void start();

    /**
     * 获取页面状态数据
     */
    BasePresenter.PageViewModel getViewModel();
}
