/*
 * Lays items out exactly as LinearLayoutManager does, adding nothing of its own.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * 页面列表的布局管理器：各分组的布局由其布局助手决定
 */
public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
