package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place the user keeps (mapchannel/get_poi_store).
 */
@Keep
public class CollectItem extends BaseModel {
}
