/*
 * Holds extra response-level display settings as strings, such as ad icon size, tags, titles with
 * their display ids and a page logo, all null until Gson fills them.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Ext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String adicon;
    public String adiconLength;
    public String adiconWidth;
    public String adtag;
    public String bizCode;
    public String displayType;
    public String hasMore;
    public String mainTitle;
    public String mainTitleDisplayId;
    public String moduleTitle;
    public String moduleTitleDisplayId;
    public String pageLogo;

}
