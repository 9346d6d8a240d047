/*
 * Pairs one FeatureStreamData with a list of JSON objects so both travel as one report; the
 * constructor keeps the passed references.
 */
package com.meituan.android.pt.mtpush.blue.bean;

import com.google.gson.JsonObject;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public final class ReportBean {
    public FeatureStreamData cepInfo;
    public List<JsonObject> featureInfo;

    public ReportBean(FeatureStreamData cepInfo, List<JsonObject> featureInfo) {
        this.cepInfo = cepInfo;
        this.featureInfo = featureInfo;
    }
}
