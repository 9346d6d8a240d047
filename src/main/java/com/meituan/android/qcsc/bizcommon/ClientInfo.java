package com.meituan.android.qcsc.bizcommon;

import android.content.Context;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.MainProcessHost;

/**
 * What the business lines learn of the screen that hosts them.
 */
public final class ClientInfo {
    private ClientInfo() {
    }

    /** The host screen's page navigation, or null when the context is no such screen. */
    public static StateEvent getStateEvent(Context context) {
        return context instanceof MainProcessHost ? ((MainProcessHost) context).getFragmentSwitcher() : null;
    }
}
