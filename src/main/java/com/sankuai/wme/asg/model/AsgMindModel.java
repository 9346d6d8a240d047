/*
 * A guide identified by id, name and type, together with its list of MindBean entries.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class AsgMindModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String asgId;
    public String asgName;
    public String asgType;

    public List<MindBean> entries;
}
