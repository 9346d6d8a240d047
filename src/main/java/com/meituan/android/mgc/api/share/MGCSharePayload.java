/*
 * Share payload whose constructor sets only the app id; url, type, the deprecated query, imageUrl,
 * title and the nested mp name and path stay null or zero until set directly.
 */
package com.meituan.android.mgc.api.share;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCSharePayload extends MGCBasePayload {

    public String url;

    public int type;

    @Deprecated
    public String query;

    public String imageUrl;

    public String title;

    public MTMiniProgramData mp;

    @Keep
    public static class MTMiniProgramData {
        public String name;
        public String path;
    }

    public MGCSharePayload(String appId) {
        super(appId);
    }
}
