/*
 * Builds a report whose only serialized content is a common tag carrying a core version, under the
 * Gson names commonTag and titansCoreVersion.
 */
package com.sankuai.titans.protocol.bean.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitansReport {
    /**
     * Stays null until setCoreVersion runs, so a report built without that call has no commonTag.
     */
    @Expose
    @SerializedName("commonTag")
    public CommonTag commonTag;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ReportBuilder {

        public TitansReport report;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ReportBuilder() {
            if (PatchProxy.isSupport(new Object[0], (Object) this, ReportBuilder.changeQuickRedirect, 4563385)) {
                PatchProxy.accessDispatch(new Object[0], (Object) this, ReportBuilder.changeQuickRedirect, 4563385);
                return;
            }
            // Each builder owns one report, and build returns that same instance rather than a
            // copy, so calling setCoreVersion after build still changes the report already handed
            // out.
            this.report = new TitansReport();
        }

        public ReportBuilder setCoreVersion(final String coreVersion) {
            if (PatchProxy.isSupport(new Object[]{coreVersion}, (Object) this, ReportBuilder.changeQuickRedirect, 15701003)) {
                return (ReportBuilder) PatchProxy.accessDispatch(new Object[]{coreVersion}, (Object) this, ReportBuilder.changeQuickRedirect, 15701003);
            }
            // Created on the first call; later calls reuse it and overwrite coreVersion, so
            // setCoreVersion("a") followed by setCoreVersion("b") leaves "b".
            if (this.report.commonTag == null) {
                this.report.commonTag = new CommonTag();
            }
            this.report.commonTag.coreVersion = coreVersion;
            return this;
        }

        public TitansReport build() {
            return this.report;
        }
    }

    public static class CommonTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @SerializedName("titansCoreVersion")
        public String coreVersion;
    }
}
