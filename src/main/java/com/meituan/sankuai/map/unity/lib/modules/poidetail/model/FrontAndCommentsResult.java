package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place's entrance pictures and comments (mapchannel/shop_guide_info).
 */
@Keep
public class FrontAndCommentsResult extends BaseModel {
}
