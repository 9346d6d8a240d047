// Stand-in for the Horn dev kit's record of one exchange with the config service.
package com.sankuai.meituan.dev.horn.networkmonitor;

import java.util.HashMap;

public class NetworkRecord {
    public String method;
    public String name;
    public String url;
    public String time;
    public String os;
    public String source;
    public String sourceName;
    public HashMap<String, String> requestMap;
    public HashMap<String, String> responseMap;

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public String getOs() {
        return os;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public HashMap<String, String> getRequestMap() {
        return requestMap;
    }

    public HashMap<String, String> getResponseMap() {
        return responseMap;
    }

    /** How many configs the request asked for. */
    public int getRequestCount() {
        return requestMap == null ? 0 : requestMap.size();
    }
}
