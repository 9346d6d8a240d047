// Stand-in for the magic-page SDK's entry: the page context it shows now (set where the SDK opens a
// page, none before) and the activity it shows it in (none: it opens no page).
package com.sankuai.magicpage;

import android.app.Activity;

import com.sankuai.magicpage.context.MagicPageContext;

public class MagicPage {
    private static final MagicPage INSTANCE = new MagicPage();
    private volatile MagicPageContext currentContext;

    public static MagicPage getInstance() {
        return INSTANCE;
    }

    public MagicPageContext getCurrentContext() {
        return currentContext;
    }

    public void setCurrentContext(MagicPageContext context) {
        currentContext = context;
    }

    public Activity getCurrentActivity() {
        return null;
    }
}
