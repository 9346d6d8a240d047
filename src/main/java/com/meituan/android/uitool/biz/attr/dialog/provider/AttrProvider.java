package com.meituan.android.uitool.biz.attr.dialog.provider;

import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.helper.mode.ViewNode;

import java.util.List;

/**
 * Gives the attribute rows of a picked view; the attribute dialog lists those of each provider in
 * the tool's whitelist.
 */
public interface AttrProvider {
    List<PxeBaseAttr> getAttrs(ViewNode node);
}
