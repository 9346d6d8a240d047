/*
 * Base marker that keeps selection state in two places: a shared MarkerSelectHelper and the
 * marker's own MarkerOptions. Either of them may be null, and each is then skipped.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public abstract class BaseMarker implements Marker {

    public MarkerSelectHelper markerSelectHelper;
    public MarkerOptions markerOptions;

    public BaseMarker(MarkerSelectHelper markerSelectHelper, MarkerOptions markerOptions) {
        this.markerSelectHelper = markerSelectHelper;
        this.markerOptions = markerOptions;
    }

    /**
     * The helper is told first, and then the options flag is changed to match.
     */
    @Override
    public void setSelect(boolean select) {
        if (markerSelectHelper != null) {
            markerSelectHelper.setMarkerSelect(this, select);
        }
        if (markerOptions != null) {
            markerOptions.select(select);
        }
    }

    @Override
    public boolean isSelect() {
        if (markerOptions != null) {
            return markerOptions.isSelect();
        }

        return false;
    }

    /**
     * Changes only the options flag and skips the helper, unlike setSelect.
     */
    public void updateSelect(boolean isSelect) {
        if (markerOptions != null) {
            markerOptions.select(isSelect);
        }
    }

    /**
     * Unregisters the marker from the helper and clears its selected flag, so isSelect returns
     * false afterwards.
     */
    @Override
    public void remove() {
        if (markerSelectHelper != null) {
            markerSelectHelper.removeMarker(this);
        }
        if (markerOptions != null) {
            markerOptions.select(false);
        }
    }

}
