package com.sankuai.conch.discount.platforminfo.bean;

import android.support.annotation.Keep;

/**
 * A tag of a platform activity (PlatformActive), as the discount info's JSON carries it.
 */
@Keep
public class PlatformActiveTag {
}
