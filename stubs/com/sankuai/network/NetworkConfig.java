// Stand-in for the platform network holder's host settings: each host kept as set.
package com.sankuai.network;

public class NetworkConfig {
    public String mapiHost, apiHost, locateHost, configHost, mHost, wwwHost, imageHost, payHost,
            trackHost, messageHost, pushHost, searchHost, userHost, feedHost;

    public void setMapiHost(String host) { mapiHost = host; }

    public void setApiHost(String host) { apiHost = host; }

    public void setLocateHost(String host) { locateHost = host; }

    public void setConfigHost(String host) { configHost = host; }

    public void setMHost(String host) { mHost = host; }

    public void setWwwHost(String host) { wwwHost = host; }

    public void setImageHost(String host) { imageHost = host; }

    public void setPayHost(String host) { payHost = host; }

    public void setTrackHost(String host) { trackHost = host; }

    public void setMessageHost(String host) { messageHost = host; }

    public void setPushHost(String host) { pushHost = host; }

    public void setSearchHost(String host) { searchHost = host; }

    public void setUserHost(String host) { userHost = host; }

    public void setFeedHost(String host) { feedHost = host; }
}
