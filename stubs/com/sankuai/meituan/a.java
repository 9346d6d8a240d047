// Stand-in for the platform's build config under its shrunk name: a is its debug flag, off (this
// is not a debug build of the platform).
package com.sankuai.meituan;

public final class a {
    public static boolean a;

    private a() {
    }
}
