// Stand-in for the cache SDK's disk-cache writer: writes one entry's value into the given file.
package com.dianping.gryphon.v2.disklrucache.cache;

import java.io.File;

public interface DiskCacheWriter {
    boolean write(File file);
}
