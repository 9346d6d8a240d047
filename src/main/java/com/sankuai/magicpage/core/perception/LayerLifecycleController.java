package com.sankuai.magicpage.core.perception;

/**
 * Hears every layer's show and hide. The SDK's implementation (perception.LayerLifecycleControllerImpl)
 * installs itself as the instance when its class loads.
 */
public abstract class LayerLifecycleController {
    public static LayerLifecycleController instance;

    public static LayerLifecycleController getInstance() {
        return instance;
    }

    public abstract void show(LayerLifecycle layer);

    public abstract void hide(LayerLifecycle layer);
}
