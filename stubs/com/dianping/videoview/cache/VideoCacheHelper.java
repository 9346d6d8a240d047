// Stand-in for the video cache's connection helper: streaming is not rebuilt, so a pre-connection
// only marks the URL's host as connected.
package com.dianping.videoview.cache;

import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VideoCacheHelper {
    private final Set<String> hosts = Collections.synchronizedSet(new HashSet<String>());

    public boolean hasConnection(String url) {
        return hosts.contains(Uri.parse(url).getHost());
    }

    public void preConnect(String url) {
        hosts.add(Uri.parse(url).getHost());
    }
}
