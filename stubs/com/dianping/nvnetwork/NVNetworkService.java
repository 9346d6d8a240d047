package com.dianping.nvnetwork;

import rx.Observable;

/**
 * Stand-in for the Shark network library's service: sends requests through its interceptors.
 */
public interface NVNetworkService {
    /** The response of one request; a failed request gives a negative status and its error. */
    Observable<Response> exec(Request request);

    /** Sends the request and hands the response to the handler (2xx: finish, else failed). */
    void exec(Request request, RequestHandler handler);
}
