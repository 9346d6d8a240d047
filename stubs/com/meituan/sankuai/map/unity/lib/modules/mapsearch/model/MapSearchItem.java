// Stand-in for one place of the map search's results: how it is shown (its card's template, title
// and address) and the place itself.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class MapSearchItem {
    public Display display;
    public BusinessInfo business;

    public Display getDisplay() {
        return display;
    }

    public BusinessInfo getBusiness() {
        return business;
    }

    public static class Display {
        public String displayTemplate;
        public String title;
        public String address;
    }
}
