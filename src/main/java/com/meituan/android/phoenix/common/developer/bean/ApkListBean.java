/*
 * Serializable wrapper holding a list of ApkInfoBean entries next to a separate count.
 */
package com.meituan.android.phoenix.common.developer.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class ApkListBean implements Serializable {

    /**
     * Stored independently of apps, so it is not kept in step with the list size here.
     */
    public int count;

    public List<ApkInfoBean> apps;

    /**
     * Returns the list itself, which may be null.
     */
    public List<ApkInfoBean> getApps() {
        return apps;
    }
}
