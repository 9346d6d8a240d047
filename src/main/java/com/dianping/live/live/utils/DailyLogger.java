/*
 * Writes a session-start record to the Logan network log. The record is tagged with today's date,
 * formatted by the inherited yyyy-MM-dd dateFormat, and carries the app's UUID.
 */
package com.dianping.live.live.utils;

import android.content.Context;

import com.dianping.networklog.Logan;
import com.meituan.hotel.android.compat.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

public class DailyLogger extends LogHelper{


    public static ChangeQuickRedirect changeQuickRedirect;


    public static void logSessionStart(Context context){
        // When a redirect is installed in changeQuickRedirect, it takes over the call and the body
        // below is skipped.
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3061076)){
            PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect,3061076);
            return;
        }
        String dailyTag = dateFormat.format(new Date(System.currentTimeMillis()));
        Logan.s(new String[]{dailyTag},AppConfig.instance().getUuid());
    }



}
