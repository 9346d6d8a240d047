/*
 * MRN fragment that uses the same loading and error layouts as the activity's transparent mode,
 * for example as the content inside the bottom dialog.
 */
package com.meituan.android.phoenix.atom.mrn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.phoenix.atom.LayoutIds;

public class PhxMRNFragment extends MRNFragment {
    @Override
    public View createErrorView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_error_view, null);
    }

    @Override
    public View createLoadingView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_loading_view, null);
    }
}
