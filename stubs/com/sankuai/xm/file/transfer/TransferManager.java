// Stand-in for the IM SDK's transfer manager: keeps its listeners; the IM file server is not
// rebuilt, so an upload is told as prepared (state 3) and then fails.
package com.sankuai.xm.file.transfer;

import com.sankuai.xm.file.bean.TransferTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransferManager {
    private final List<TransferListener> listeners = new CopyOnWriteArrayList<>();

    public void addTransferListener(TransferListener listener) {
        listeners.add(listener);
    }

    public void removeTransferListener(TransferListener listener) {
        listeners.remove(listener);
    }

    public void upload(TransferTask task) {
        for (TransferListener listener : listeners) {
            listener.onStateChanged(task, 3);
            listener.onError(task, -1, "no file server");
        }
    }
}
