// Stand-in for the IM SDK's transfer listener: told of a transfer's state, progress and errors.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.bean.TransferTask;

public interface TransferListener {
    void onStateChanged(TransferTask task, int state);

    void onProgress(TransferTask task, double current, double total);

    void onError(TransferTask task, int errorCode, String message);
}
