// Stand-in for the platform's API hosts: the "i" host's base and a custom URL for it, kept as set.
package com.sankuai.meituan.model;

public class ApiConfig {
    public static String customIUrl;
    public static String iUrlBase;

    public static void setIUrlBase(String base) {
        iUrlBase = base;
    }
}
