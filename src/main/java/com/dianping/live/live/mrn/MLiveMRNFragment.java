package com.dianping.live.live.mrn;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.mrn.container.MrnBaseFragment;

/**
 * The live room's page, with the room screen's query parameters (the "mrn_arg" link) as its props.
 */
public class MLiveMRNFragment extends MrnBaseFragment {
    @Override
    public Uri getPageUri() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (Uri) arguments.getParcelable("mrn_arg");
    }
}
