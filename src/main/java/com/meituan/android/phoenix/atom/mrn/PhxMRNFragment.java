package com.meituan.android.phoenix.atom.mrn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.f;
import com.meituan.android.phoenix.atom.LayoutIds;

/**
 * Uses the same error and loading layouts as PhxMRNActivity in transparent mode; this is the
 * content fragment of MRNBottomDialogFragment.
 */
public class PhxMRNFragment extends f {
    @Override
    public View y1(Context context) {
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_error_view, null);
    }

    @Override
    public View z1(Context context) {
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_loading_view, null);
    }
}
