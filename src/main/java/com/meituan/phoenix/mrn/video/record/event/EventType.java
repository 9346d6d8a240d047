package com.meituan.phoenix.mrn.video.record.event;

/**
 * The events that the camera view sends to its page, each under the name the page registers.
 */
public enum EventType {
    EVENT_ON_STATUS_CHANGE("onStatusChange"),
    EVENT_ON_RECORD_TIME("onRecordTime"),
    EVENT_ON_COMPLETED("onCompleted"),
    EVENT_ON_COMPRESS_PROGRESS("onCompressProgress");

    private final String name;

    EventType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The name that the view manager exports for the page to register. */
    public String getEventName() {
        return name;
    }
}
