// Stand-in for the Picasso engine's script cache: cached scripts kept in memory by name (the engine's
// disk cache is not rebuilt); data sent in pieces is joined back.
package com.dianping.picassocache;

import java.util.HashMap;
import java.util.Map;

public class PicassoCache {
    public static final PicassoCache instance = new PicassoCache();
    private final Map<String, PicassoCacheFile> files = new HashMap<>();

    public String mergeData(String data, String[] pieces) {
        if (pieces == null || pieces.length == 0) {
            return data;
        }
        StringBuilder merged = new StringBuilder(data == null ? "" : data);
        for (String piece : pieces) {
            merged.append(piece);
        }
        return merged.toString();
    }

    /**
     * Keeps each file that comes with content and answers every file's content by name: a file sent
     * without content (the server's copy unchanged) is answered from the cache.
     */
    public synchronized Map<String, String> cacheFiles(PicassoCacheModule module, PicassoCacheFile[] cacheFiles, boolean save) {
        Map<String, String> contents = new HashMap<>();
        for (PicassoCacheFile file : cacheFiles) {
            PicassoCacheFile cached = files.get(file.name);
            if (file.content != null && !file.content.isEmpty()) {
                if (save) {
                    files.put(file.name, file);
                }
                contents.put(file.name, file.content);
            } else if (cached != null) {
                contents.put(file.name, cached.content);
            }
        }
        return contents;
    }
}
