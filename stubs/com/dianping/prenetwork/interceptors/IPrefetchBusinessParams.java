// Stand-in for the pre-network SDK's business params hook: an app fills the placeholders of its
// prefetch request templates (resolveParam) and names itself (getAppName).
package com.dianping.prenetwork.interceptors;

public interface IPrefetchBusinessParams {
    String resolveParam(String paramKey);

    String getAppName();
}
