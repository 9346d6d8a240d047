/*
 * Plain data holder for a numeric code, a list of feature names and a message.
 */
package com.meituan.android.pt.mtpush.blue.bean;

import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CepFeature {
    public int code;
    public List<String> featureNames;
    public String msg;
}
