/*
 * Adds one public networkName string to BaseNetworkStatusResponse.
 */
package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class GetNetworkStatusResponse extends BaseNetworkStatusResponse {
    public String networkName;
}
