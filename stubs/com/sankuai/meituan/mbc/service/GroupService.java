// Stand-in for the MBC page engine's group binding hook.
package com.sankuai.meituan.mbc.service;

import android.view.View;

import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;

public interface GroupService {
    void onBind(View layoutView, Group group, BaseStyle style);

    void onUnbind(View layoutView, Group group, BaseStyle style);
}
