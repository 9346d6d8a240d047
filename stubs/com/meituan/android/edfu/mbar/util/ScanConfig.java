// Stand-in for the barcode-scanning SDK's scan settings (the scanner's access token).
package com.meituan.android.edfu.mbar.util;

public class ScanConfig {
    public final String token;

    private ScanConfig(String token) {
        this.token = token;
    }

    public static class Builder {
        private String token;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(token);
        }
    }
}
