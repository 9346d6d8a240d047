package com.meituan.phoenix.mrn.video.record.event;

/**
 * The camera view's states that the page hears of (event onStatusChange): a code and its message.
 */
public enum CameraStatus {
    STATUS_INIT_CAMERA_VIEW_SUCCESS(1, "相机初始化成功"),
    STATUS_AUTH_FAIL(2, "无相机权限"),
    STATUS_START_RECORD(3, "开始录制"),
    STATUS_START_RECORD_FAIL(4, "录制失败"),
    STATUS_STOP_RECORD(5, "录制结束"),
    STATUS_STOP_RECORD_FAIL(6, "结束录制失败"),
    STATUS_DELETE_FILE_SUC(7, "删除文件成功"),
    STATUS_DELETE_FILE_FAIL(8, "删除文件失败");

    private final int code;
    private final String message;

    CameraStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
