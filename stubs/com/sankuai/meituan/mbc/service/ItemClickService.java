// Stand-in for the MBC page engine's item click hook.
package com.sankuai.meituan.mbc.service;

import android.view.View;

import com.sankuai.meituan.mbc.module.Item;

public interface ItemClickService {
    void onItemClick(View view, Item item, int position);
}
