package com.meituan.android.dynamiclayout.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A page's prefetch settings, read from the config's "prefetch" key.
 */
@JsonBean
public class PrefetchInfo implements Serializable {
    public static final long serialVersionUID = 1L;
}
