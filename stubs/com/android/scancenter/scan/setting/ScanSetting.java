// Stand-in for the scan center's scan request: its filter, whether a device is reported more than
// once, the page that scans and the power level.
package com.android.scancenter.scan.setting;

public class ScanSetting {
    public final ScanFilterSetting filter;
    public final DuplicateSetting duplicateSetting;
    public final String pageId;
    public final int powerLevel;

    ScanSetting(Builder builder) {
        this.filter = builder.filter;
        this.duplicateSetting = builder.duplicateSetting;
        this.pageId = builder.pageId;
        this.powerLevel = builder.powerLevel;
    }

    public static class DuplicateSetting {
        public final boolean filterDuplicates;

        DuplicateSetting(boolean filterDuplicates) {
            this.filterDuplicates = filterDuplicates;
        }

        public static class Builder {
            private boolean filterDuplicates;

            public Builder setFilterDuplicates(boolean filter) {
                this.filterDuplicates = filter;
                return this;
            }

            public DuplicateSetting build() {
                return new DuplicateSetting(filterDuplicates);
            }
        }
    }

    public static class Builder {
        private final ScanFilterSetting filter;
        private DuplicateSetting duplicateSetting;
        private String pageId;
        private int powerLevel;

        public Builder(ScanFilterSetting filter) {
            this.filter = filter;
        }

        public Builder setDuplicateSetting(DuplicateSetting setting) {
            this.duplicateSetting = setting;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPowerLevel(int powerLevel) {
            this.powerLevel = powerLevel;
            return this;
        }

        public ScanSetting build() {
            return new ScanSetting(this);
        }
    }
}
