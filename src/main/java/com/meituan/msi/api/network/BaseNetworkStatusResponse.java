package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The network status answer's base, which the status answers extend.
 */
@MsiSupport
public class BaseNetworkStatusResponse {
}
