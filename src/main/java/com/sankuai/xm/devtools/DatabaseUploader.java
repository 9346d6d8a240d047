package com.sankuai.xm.devtools;

import android.content.Context;

import com.sankuai.xm.base.lifecycle.LifecycleManager;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.file.bean.TransferTask;

import java.io.File;

/**
 * Uploads the IM database through the transfer manager, as a task of the dev tools' type (9) and
 * source (Integer.MAX_VALUE - 1), which the dev tools' board shows.
 */
public class DatabaseUploader {
    public static void upload(String databaseName) {
        Context context = LifecycleManager.getInstance().getContext();
        File database = context.getDatabasePath(databaseName);
        if (!database.exists()) {
            ToastUtils.show(context, "数据库不存在：" + databaseName);
            return;
        }
        FileManager.getInstance().getTransferManager().upload(new TransferTask(9, Integer.MAX_VALUE - 1, database.getPath()));
    }
}
