/*
 * Serializable wrapper around a public list of order summaries that stays null until something
 * sets it.
 */
package com.meituan.phoenix.messages.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class ImOrderInfoListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<ImOrderInfoBean> imOrderInfoList;
}
