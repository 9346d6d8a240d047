/*
 * Payload holding a list of image URLs and a current entry under a game id.
 */
package com.meituan.android.mgc.api.image;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

import java.util.List;

@Keep
public class MGCPreviewImagePayload extends MGCBasePayload {

    public List<String> urls;
    public String current;

    public MGCPreviewImagePayload(String gameId, List<String> urls, String current) {
        super(gameId);
        // The list is kept by reference, so later changes to it show up when the payload is
        // serialized.
        this.urls = urls;
        this.current = current;
    }

}
