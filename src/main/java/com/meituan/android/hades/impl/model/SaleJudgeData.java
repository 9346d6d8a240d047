/*
 * Plain data for the sale widget decision: installStatus, a list of sale widget areas and an AB
 * pair holding a test key and a test value.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 营销资源位判断信息
 */
@Keep
public class SaleJudgeData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class AB {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String abTestKey;
        public String abtestValue;
    }

    public int installStatus;

    public List<WidgetArea<SaleMaterial>> activityWidgetArea;

    public AB ab;
}
