package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's async result handler.
 */
public interface RequestHandler {
    void onRequestFinish(Request request, Response response);

    void onRequestFailed(Request request, Response response);
}
