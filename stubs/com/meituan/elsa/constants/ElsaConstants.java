// Stand-in for the effects engine's constants: its app name and storage channels.
package com.meituan.elsa.constants;

public final class ElsaConstants {
    public static final String appName = "elsa";
    public static final String CIP_CHANNEL = "elsa";
    public static final String CIPS_CHANNEL = "elsa";
    public static final String STORAGE_CHANNEL = "elsa";
    public static final String BASE_DIR = "elsa";
    public static final String CACHE_DIR = "elsa_cache";

    private ElsaConstants() {
    }
}
