package com.meituan.android.qcsc.business.model.location;

import android.support.annotation.Keep;

/**
 * A suggested place's extra information, read from its "poiExtraInfo" JSON text.
 */
@Keep
public class PoiExtraInfo {
}
