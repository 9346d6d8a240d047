package com.meituan.sankuai.map.unity.lib.models.base;

import android.support.annotation.Keep;

/**
 * The guide tips of the POI screen as the config gives them: each tip's switch (1 on) and text.
 */
@Keep
public class Guide {
    public int landmark_show;
    public String landmark_text;
    public int nearby_show;
    public String nearby_text;
    public int fav_show;
    public String favorite_text;

    public boolean isLandMarkShow() {
        return landmark_show == 1;
    }

    public String getLandMarkText() {
        return landmark_text;
    }

    public boolean isNearbyShow() {
        return nearby_show == 1;
    }

    public String getNearbyText() {
        return nearby_text;
    }

    public boolean isFavShow() {
        return fav_show == 1;
    }

    public String getFavoriteText() {
        return favorite_text;
    }
}
