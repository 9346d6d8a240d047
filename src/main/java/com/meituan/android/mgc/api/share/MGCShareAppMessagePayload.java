/*
 * Payload whose constructor sets only the app id; query, imageUrl and title stay null until set on
 * the public fields.
 */
package com.meituan.android.mgc.api.share;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCShareAppMessagePayload extends MGCBasePayload {

    public String query;

    public String imageUrl;

    public String title;

    public MGCShareAppMessagePayload(String appId) {
        super(appId);
    }

}
