package com.sankuai.xm.file.bean;

/**
 * One file transfer of the IM SDK's transfer manager: its type, the id of what it belongs to, the
 * local file and, once uploaded, the file's info (its URL).
 */
public class TransferTask {
    public final int taskType;
    public final long sourceId;
    public final String filePath;
    public final FileInfo fileInfo = new FileInfo();

    public TransferTask(int taskType, long sourceId, String filePath) {
        this.taskType = taskType;
        this.sourceId = sourceId;
        this.filePath = filePath;
        fileInfo.path = filePath;
    }

    public int getTaskType() {
        return taskType;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getFilePath() {
        return filePath;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }
}
