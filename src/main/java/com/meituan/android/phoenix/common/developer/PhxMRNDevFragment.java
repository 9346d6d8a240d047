package com.meituan.android.phoenix.common.developer;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.phoenix.atom.router.MrnRouter;

/**
 * The React Native container's developer tools page (the mrn-debug bundle, as the MRN settings
 * screen opens it) in a page fragment.
 */
public class PhxMRNDevFragment extends MRNFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("mrn_arg", MrnRouter.buildIntent(context, "mrn", "mrn-debug", "mrndebug", null).getData());
            setArguments(arguments);
        }
    }
}
