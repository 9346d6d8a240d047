// Stand-in for the magic-page SDK's anchor polling callback.
package com.sankuai.magicpage.contanier.polling;

import android.graphics.Rect;

public interface PollingCallback {
    /** The anchor changed, e.g. "invalid" once it is no longer shown. */
    void onAnchorEvent(String eventType);

    /** The anchor's rect on screen; null when it was not found in the tries given. */
    void onAnchorRect(Rect rect);
}
