package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * The A/B groups that the dispatch service gives for the asked functions (taxi, searchlist): each
 * with its group index.
 */
@Keep
public class ABStrategy extends BaseModel {
    @Keep
    public static class Group {
        public int gindex;
    }

    public Group taxi;
    public Group searchlist;
}
