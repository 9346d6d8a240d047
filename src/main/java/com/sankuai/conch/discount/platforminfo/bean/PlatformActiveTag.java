package com.sankuai.conch.discount.platforminfo.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A tag of a platform activity (PlatformActive.actTags), as the discount info's JSON carries it.
 */
@Keep
public class PlatformActiveTag implements Serializable {
}
