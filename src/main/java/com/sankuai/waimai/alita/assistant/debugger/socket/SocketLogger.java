/*
 * Receives a log type tag and any number of extra arguments.
 */
package com.sankuai.waimai.alita.assistant.debugger.socket;

/**
 * logger for SocketClient
 */
public interface SocketLogger {

    void log(String logType, Object... args);

}
