// Stand-in for the dynamic library loader's download request: the libraries to fetch (see DynLoader).
package com.meituan.android.loader;

import java.util.List;

public class DynDownloadConfig {
    public final List<String> soNames;

    DynDownloadConfig(List<String> soNames) {
        this.soNames = soNames;
    }

    public static class Builder {
        private List<String> soNames;

        public Builder setSoNames(List<String> soNames) {
            this.soNames = soNames;
            return this;
        }

        public DynDownloadConfig build() {
            return new DynDownloadConfig(soNames);
        }
    }
}
