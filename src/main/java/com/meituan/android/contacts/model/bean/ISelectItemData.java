package com.meituan.android.contacts.model.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 可选主信息item
 */
@NoProguard
public interface ISelectItemData<T> extends Serializable {
}
