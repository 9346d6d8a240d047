/*
 * Holds a geometry as a type string and a coordinates value nested three lists deep. The innermost
 * lists use a wildcard element type, so readers must check and cast each coordinate themselves.
 */
package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.util.ArrayList;

public class GeoJson extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Three list levels: the outer list, then a list inside it, then a list of coordinate values
     * of unknown element type.
     */
    public ArrayList<ArrayList<ArrayList<?>>> coordinates;
    public String type;

    public ArrayList<ArrayList<ArrayList<?>>> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<ArrayList<ArrayList<?>>> coordinates) {
        this.coordinates = coordinates;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
