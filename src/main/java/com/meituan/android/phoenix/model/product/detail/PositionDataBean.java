package com.meituan.android.phoenix.model.product.detail;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The places near a house, as the nearby-position endpoint returns them.
 */
@NoProguard
public class PositionDataBean implements Serializable {
    public List<PositionBean> positions;

    /**
     * One nearby place.
     */
    @NoProguard
    public static class PositionBean implements Serializable {
    }
}
