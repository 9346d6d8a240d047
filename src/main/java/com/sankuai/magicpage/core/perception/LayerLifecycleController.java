package com.sankuai.magicpage.core.perception;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hears every layer's show and hide, and so holds the layers that are showing.
 */
public final class LayerLifecycleController {
    private static final LayerLifecycleController INSTANCE = new LayerLifecycleController();

    private final Set<LayerLifecycle> shown = Collections.synchronizedSet(new LinkedHashSet<LayerLifecycle>());

    private LayerLifecycleController() {
    }

    public static LayerLifecycleController getInstance() {
        return INSTANCE;
    }

    public void show(LayerLifecycle layer) {
        shown.add(layer);
    }

    public void hide(LayerLifecycle layer) {
        shown.remove(layer);
    }
}
