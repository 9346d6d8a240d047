// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a bundle update check
package com.sankuai.waimai.alita.bundle.checkupdate;

import java.util.List;

public class AlitaCheckUpdateRequest {
    public String appName;
    public String appVersionCode;
    public String appVersionName;
    public String sdkVersion;
    public String platform;
    public String uuid;
    public List<?> bundles;

    public static class CheckUpdateRequestBuilder {
        private final AlitaCheckUpdateRequest request = new AlitaCheckUpdateRequest();

        public CheckUpdateRequestBuilder appName(String value) {
            request.appName = value;
            return this;
        }

        public CheckUpdateRequestBuilder appVersionCode(String value) {
            request.appVersionCode = value;
            return this;
        }

        public CheckUpdateRequestBuilder appVersionName(String value) {
            request.appVersionName = value;
            return this;
        }

        public CheckUpdateRequestBuilder sdkVersion(String value) {
            request.sdkVersion = value;
            return this;
        }

        public CheckUpdateRequestBuilder platform(String value) {
            request.platform = value;
            return this;
        }

        public CheckUpdateRequestBuilder uuid(String value) {
            request.uuid = value;
            return this;
        }

        public CheckUpdateRequestBuilder bundles(List<?> value) {
            request.bundles = value;
            return this;
        }

        public AlitaCheckUpdateRequest build() {
            return request;
        }
    }
}
