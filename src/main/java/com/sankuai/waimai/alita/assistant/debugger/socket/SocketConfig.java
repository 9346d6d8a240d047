/*
 * Mutable holder for the host URL passed to IO.socket and the query string that SocketClient
 * places in the connection options; both stay null until set.
 */
package com.sankuai.waimai.alita.assistant.debugger.socket;

public class SocketConfig {

    /**
     * debug host url
     */
    public String hostUrl;

    /**
     * query string of the debug log client
     */
    public String query;

    public String getHostUrl() {
        return hostUrl;
    }

    public String getQuery() {
        return query;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        // Labels use the mHostUrl and mQuery names.
        return "AlitaSocketConfig{" +
                "mHostUrl='" + hostUrl + '\'' +
                ", mQuery='" + query + '\'' +
                '}';
    }
}
