package com.meituan.android.qcsc.bizcommon.bizinterface;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * A business line's link handling: true when it took the link.
 */
public interface BusinessBundle {
    boolean handleUri(Uri uri, Bundle bundle, Context context, StateEvent iPageNavigation, boolean isHome);
}
