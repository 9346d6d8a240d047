// Stand-in for the common utils library: collection checks (obfuscated name as the callers import it).
package com.sankuai.common.utils;

import java.util.Collection;

public final class c {
    private c() {
    }

    /** Whether the collection is null or empty. */
    public static boolean b(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
