/*
 * Holds one product to show on the map: title, subtitle and position come from the constructor,
 * and an optional type and circle fill color are set afterwards. PhxMapManager builds it from the
 * productInfo prop, and a type of 1 switches the map to its product-on-map display.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.io.Serializable;

public class ProductInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductInfo(String title, String subTitle, LatLng position) {
        Object[] os = {title, subTitle, position};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12555747)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12555747);
            return;
        }
        this.title = title;
        this.subTitle = subTitle;
        this.position = position;
    }

    public String title;
    public String subTitle;
    public LatLng position;
    /**
     * Stays 0 unless the prop sends a type; only the value 1 changes how the map shows the
     * product.
     */
    public int type;

    public String circleFillColor;

    public void setType(int type) {
        this.type = type;
    }

    public void setCircleFillColor(String circleFillColor) {
        this.circleFillColor = circleFillColor;
    }
}
