/*
 * Holds a map's control and gesture switches as public boolean fields, each with a setter that
 * only stores the value; callers may also write the fields directly.
 */
package com.sankuai.meituan.mapsdk.maps;

/**
 * A map's own controls.
 */
public class UiSettings {
    /**
     * All five switches start true, so any control or gesture not turned off stays enabled.
     */
    public boolean zoomControlsEnabled = true;

    public boolean scaleControlsEnabled = true;
    public boolean myLocationButtonEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }
}
