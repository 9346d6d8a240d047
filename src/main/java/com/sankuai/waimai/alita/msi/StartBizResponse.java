/*
 * Reply for alitaStartBiz, holding the loaded service config and the load message.
 */
package com.sankuai.waimai.alita.msi;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class StartBizResponse {
    public String serviceConfig;
    public int code;
    public String message;
}
