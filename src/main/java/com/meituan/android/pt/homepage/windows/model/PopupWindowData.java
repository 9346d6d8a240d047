/*
 * Carries the location context a popup uses: the last locate result and, for a city change, the
 * city actually located, the time and the number of switches.
 */
package com.meituan.android.pt.homepage.windows.model;

import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.ability.locate.LocateResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.dao.City;

@Keep
public class PopupWindowData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 定位信息
     */
    public LocateResult locateResult;

    /**
     * Nothing in this class creates this object, so it stays null unless a caller sets it.
     */
    public CityChangeData cityChangeData;

    @Keep
    public static class CityChangeData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 真正定位的位置
         */
        public City locateCity;
        /**
         * 当前时间
         */
        public long nowTime;
        /**
         * 切城次数
         */
        public int count;
    }

}
