// Stand-in for the common utils library: number parsing (obfuscated name as the callers import it).
package com.sankuai.common.utils;

public final class n {
    private n() {
    }

    /** Parses a long, or gives def when s is no number. */
    public static long b(String s, long def) {
        return NumberUtils.parseLong(s, def);
    }
}
