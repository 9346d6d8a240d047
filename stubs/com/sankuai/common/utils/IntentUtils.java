// Stand-in for the common utils library: intent builders.
package com.sankuai.common.utils;

import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** A VIEW intent for the link. */
    public static Intent createIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
