package com.sankuai.meituan.mapsdk.maps;

/**
 * A map's own controls.
 */
public class UiSettings {
    public boolean zoomControlsEnabled = true;
    public boolean myLocationButtonEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
