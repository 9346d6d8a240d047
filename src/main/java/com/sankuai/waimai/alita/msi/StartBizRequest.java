/*
 * Request body for alitaStartBiz: a required business name, optional bundle ids to run after
 * loading, and optional white and black real-time event filters.
 */
package com.sankuai.waimai.alita.msi;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class StartBizRequest {
    /**
     * Marked as required for MSI parameter checking; StartBizMSI passes it straight to
     * InitBuilder.biz.
     */
    @MsiParamChecker(required = true)
    public String biz;
    public List<String> bundle_ids;
    public RegisterConfig register_config;

    @MsiSupport
    public static class RegisterConfig{
        public AlitaRealTimeEventFilterRequest white_list;
        public AlitaRealTimeEventFilterRequest black_list;
    }

    @MsiSupport
    public static class AlitaRealTimeEventFilterRequest{
        public String bid;
        public String cid;
        public String category;
        public String event_type;
    }
}
