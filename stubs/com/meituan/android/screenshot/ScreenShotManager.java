// Stand-in for the screenshot SDK's manager, which watches the device for screenshots (a device
// that is not driven here): it keeps the entities registered with it; no screenshot is seen.
package com.meituan.android.screenshot;

import android.content.Context;

import com.meituan.android.screenshot.model.ScreenShotEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenShotManager {
    private static final ScreenShotManager INSTANCE = new ScreenShotManager();
    private final List<ScreenShotEntity> entities = new CopyOnWriteArrayList<>();

    public static ScreenShotManager getInstance(Context context) {
        return INSTANCE;
    }

    public void register(ScreenShotEntity entity) {
        if (entity != null && !entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void unregister(ScreenShotEntity entity) {
        entities.remove(entity);
    }
}
