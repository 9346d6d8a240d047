// Stand-in for the IM UI SDK's manager: business cards come from the IM server, which is not
// rebuilt, so a card query fails.
package com.sankuai.xm.ui;

import com.sankuai.xm.im.ContentChangeListener;
import com.sankuai.xm.im.vcard.VCardQuery;
import com.sankuai.xm.ui.entity.ImageDeleteListener;

public class IMUIManager {
    private static final IMUIManager INSTANCE = new IMUIManager();

    public static IMUIManager getInstance() {
        return INSTANCE;
    }

    public void queryVCard(VCardQuery query, ContentChangeListener<ImageDeleteListener> callback) {
        callback.onFailure(-1, "no vcard server");
    }
}
