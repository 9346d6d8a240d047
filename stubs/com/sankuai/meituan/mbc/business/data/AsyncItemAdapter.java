// Stand-in for the MBC business layer's async item adapter: a task runs on a
// background thread (execute) or on the main thread (schedule).
package com.sankuai.meituan.mbc.business.data;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.mbc.data.IAsyncItem;
import com.sankuai.meituan.mbc.module.Item;

public class AsyncItemAdapter implements IAsyncItem {
    @Override
    public void executeAsync(String type, Item item, IAsyncItem.AsyncTask2 asyncTask) {
        new Thread(asyncTask, asyncTask.getImpId()).start();
    }

    @Override
    public void scheduleAsync(String type, Item item, IAsyncItem.AsyncTask2 asyncTask) {
        new Handler(Looper.getMainLooper()).post(asyncTask);
    }
}
