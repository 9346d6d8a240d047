// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the scene an address is edited in (a plain address, or a pick-up cabinet).
package com.sankuai.waimai.addrsdk.constants;

public enum AddressScene {
    DEFAULT_SCENE(0),
    CABINET_SCENE(1);

    private final int value;

    AddressScene(int value) {
        this.value = value;
    }

    /** The scene of a launch extra; an unknown value is the default scene. */
    public static AddressScene valueOf(int value) {
        for (AddressScene scene : values()) {
            if (scene.value == value) {
                return scene;
            }
        }
        return DEFAULT_SCENE;
    }

    public boolean isCabinetScene() {
        return this == CABINET_SCENE;
    }
}
