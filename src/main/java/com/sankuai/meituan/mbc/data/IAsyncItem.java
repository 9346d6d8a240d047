/*
 * Declares an item-lifecycle hook for running item work asynchronously. Callers pass a type
 * string, the item and an AsyncTask2, which carries the runnable body plus an impression id
 * derived from that item.
 */
package com.sankuai.meituan.mbc.data;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.service.ItemLifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于业务异步场景
 */
public interface IAsyncItem extends ItemLifecycle {

    String TYPE = "IAsyncItem";

    /**
     * 异步执行任务
     * @param type see {@link AsyncType}
     */
    void executeAsync(String type, Item item, @NonNull IAsyncItem.AsyncTask2 asyncTask);

    /**
     * @param type see {@link AsyncType}
     */
    void scheduleAsync(String type, Item item, @NonNull IAsyncItem.AsyncTask2 asyncTask);

    /**
     * With source retention the marker is dropped at compile time, so it only tags which strings
     * are meant as async types.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @interface AsyncType {
    }


    abstract class AsyncTask2 implements Runnable {
        public String impId;

        public AsyncTask2(@NonNull Item item) {
            // An item with type "feed" and hashCode 42 gives "mbc_async_imp_feed_42"; a null item
            // throws NullPointerException here.
            this.impId = "mbc_async_imp_"+item.type+"_"+item.hashCode();
        }

        public String getImpId() {
            return impId;
        }

    }
}
