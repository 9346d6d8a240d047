/*
 * Holds the map channel's config as Gson fills it from JSON, with getters that turn each int
 * switch into a boolean and toJsonString to write the object back out. The guide sequence, guide
 * and search settings are handed out as they are held.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.models.base.Guide;

/**
 * The map channel's on/off config (mapchannel/config): the switches of the map screens (1 on), the
 * POI screen's guide tips in the order to offer them, and the map search's list settings.
 */
@Keep
public class ConfigInfo extends BaseModel {
    @Keep
    public static class MapSearchConfig {
        public int pagesize_4_food;
        public int list_status_4_food;
    }

    /**
     * Switches stay ints so they match the JSON, and each boolean getter is true only for exactly
     * 1: a missing field (0), 0 or 2 all read as off.
     */
    public int show_user_loc;
    public int show_map_sel;
    public int show_history_record;
    public int cross_town;
    public String[] show_guide_sequence;
    public Guide guide;
    public MapSearchConfig mapSearchConfig;

    public boolean getShow_user_loc() {
        return show_user_loc == 1;
    }

    /**
     * Setters take the raw int, so passing 1 turns a switch on and any other value turns it off.
     */
    public void setShow_user_loc(int show_user_loc) {
        this.show_user_loc = show_user_loc;
    }

    public boolean getShow_map_sel() {
        return show_map_sel == 1;
    }

    public void setShow_map_sel(int show_map_sel) {
        this.show_map_sel = show_map_sel;
    }

    public boolean getShow_history_record() {
        return show_history_record == 1;
    }

    public void setShow_history_record(int show_history_record) {
        this.show_history_record = show_history_record;
    }

    public boolean getCross_town() {
        return cross_town == 1;
    }

    public void setCross_town(int cross_town) {
        this.cross_town = cross_town;
    }

    public String[] getShow_guide_sequence() {
        return show_guide_sequence;
    }

    public Guide getGuide() {
        return guide;
    }

    public MapSearchConfig getMapSearchConfig() {
        return mapSearchConfig;
    }

    /**
     * Gson serializes the fields, not the getters, so switches come out as ints and the nested
     * guide and mapSearchConfig are written too.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
