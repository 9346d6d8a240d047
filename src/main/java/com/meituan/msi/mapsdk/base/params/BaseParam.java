package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Base of the map SDK adaptor's request params.
 */
@MsiSupport
public class BaseParam {
}
