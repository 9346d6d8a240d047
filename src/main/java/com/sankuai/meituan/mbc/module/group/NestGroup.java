package com.sankuai.meituan.mbc.module.group;

import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;

/**
 * 嵌套分组：其条目内嵌另一个列表
 */
public abstract class NestGroup<S extends BaseStyle> extends Group<S> {
}
