package com.sankuai.titans.widget;

import android.os.Bundle;

/**
 * The picture picker's session: the picker's answer to the session that started it, as the
 * result handlers hand it on (the picked pictures' extras, or null when the user cancelled).
 */
public class PictureSessionManager {
    private static final PictureSessionManager INSTANCE = new PictureSessionManager();

    public Bundle result;

    public static PictureSessionManager getInstance() {
        return INSTANCE;
    }

    public void handleResult(Bundle extras) {
        result = extras;
    }
}
