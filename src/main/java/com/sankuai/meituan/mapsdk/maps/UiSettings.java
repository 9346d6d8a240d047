package com.sankuai.meituan.mapsdk.maps;

/**
 * A map's own controls.
 */
public class UiSettings {
    public boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
