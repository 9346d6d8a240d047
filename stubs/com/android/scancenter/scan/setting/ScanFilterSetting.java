// Stand-in for the scan center's scan filter: the service UUIDs to look for and how long to scan.
package com.android.scancenter.scan.setting;

import java.util.UUID;

public class ScanFilterSetting {
    public final UUID[] serviceUuids;
    public final long scanPeriod;

    ScanFilterSetting(UUID[] serviceUuids, long scanPeriod) {
        this.serviceUuids = serviceUuids;
        this.scanPeriod = scanPeriod;
    }

    public static class Builder {
        private UUID[] serviceUuids;
        private long scanPeriod;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        public Builder setScanPeriod(long period) {
            this.scanPeriod = period;
            return this;
        }

        public ScanFilterSetting build() {
            return new ScanFilterSetting(serviceUuids, scanPeriod);
        }
    }
}
