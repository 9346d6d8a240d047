// Stand-in for the Picasso engine's script cache: cached scripts kept in memory by name (the engine's
// disk cache is not rebuilt); data sent in pieces is joined back. Script entries and script groups
// (a group's script names) are kept by name too.
package com.dianping.picassocache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    private static final Map<String, PicassoCacheEntry> ENTRIES = new HashMap<>();
    private static final Map<String, String[]> GROUPS = new HashMap<>();
    private static final Map<String, Long> SAVED_AT = new HashMap<>();

    /** Keeps a script by name; an entry without a script (a failed load) is not kept. */
    public static synchronized void saveCache(PicassoCacheEntry entry) {
        if (entry == null || entry.name == null || entry.content == null || entry.content.isEmpty()) {
            return;
        }
        entry.version = entry.hashcode;
        entry.path = entry.name;
        ENTRIES.put(entry.name, entry);
        SAVED_AT.put(entry.name, System.currentTimeMillis());
    }

    public static synchronized PicassoCacheEntry findCache(String name) {
        return ENTRIES.get(name);
    }

    /** Removes the entry of that name when it is kept under that hash. */
    public static synchronized void removeCache(String name, String hash) {
        PicassoCacheEntry entry = ENTRIES.get(name);
        if (entry != null && (hash == null || hash.equals(entry.hashcode))) {
            ENTRIES.remove(name);
            SAVED_AT.remove(name);
        }
    }

    public static synchronized List<PicassoCacheEntry> getAllCaches() {
        return new ArrayList<>(ENTRIES.values());
    }

    public static synchronized void saveGroup(String groupName, String[] jsNames) {
        GROUPS.put(groupName, jsNames);
    }

    public static synchronized String[] getGroupNames(String groupName) {
        return GROUPS.get(groupName);
    }

    public static synchronized void removeGroup(String groupName) {
        String[] names = GROUPS.remove(groupName);
        if (names != null) {
            for (String name : names) {
                ENTRIES.remove(name);
                SAVED_AT.remove(name);
            }
        }
    }

    public List<String> cacheKeys() {
        synchronized (PicassoCache.class) {
            return new ArrayList<>(ENTRIES.keySet());
        }
    }

    /** Milliseconds since the oldest entry was saved (0 when empty). */
    public long cacheAge() {
        synchronized (PicassoCache.class) {
            long oldest = System.currentTimeMillis();
            for (long savedAt : SAVED_AT.values()) {
                oldest = Math.min(oldest, savedAt);
            }
            return System.currentTimeMillis() - oldest;
        }
    }
}
