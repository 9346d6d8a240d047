// Stand-in for the magic-page SDK's page container contract: a screen that hosts pages and takes
// their events.
package com.sankuai.magicpage.core.protocol;

import org.json.JSONObject;

public interface PageContainer {
    boolean isPageContainer();

    void onPageEvent(String name, String type, JSONObject options);
}
