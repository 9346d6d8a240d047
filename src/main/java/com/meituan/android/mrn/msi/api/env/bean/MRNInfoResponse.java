/*
 * Response payload for an MSI environment query: the no-arg constructor presets MRNVersion to a
 * fixed string and MRNBaseVersion to empty, while meta starts null.
 */
package com.meituan.android.mrn.msi.api.env.bean;

import com.meituan.android.mrn.msi.api.BaseMsiResponse;
import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

@MsiSupport
public class MRNInfoResponse extends BaseMsiResponse {

    public String MRNVersion;
    public String MRNBaseVersion;

    public MRNInfoResponse () {
        MRNVersion = "3.1241.201";
        MRNBaseVersion = "";
    }

    public Map<String, Object> meta;
}
