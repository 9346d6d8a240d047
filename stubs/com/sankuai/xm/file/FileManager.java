// Stand-in for the IM SDK's file manager: one transfer manager for the process.
package com.sankuai.xm.file;

import com.sankuai.xm.file.transfer.TransferManager;

public class FileManager {
    private static final FileManager INSTANCE = new FileManager();
    private final TransferManager transferManager = new TransferManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public TransferManager getTransferManager() {
        return transferManager;
    }
}
