package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A provider's answer to a preload.
 */
@MsiSupport
public class PreloadBizResp {
}
