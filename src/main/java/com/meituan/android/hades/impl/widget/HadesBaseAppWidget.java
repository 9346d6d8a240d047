/*
 * Shared base for the widget providers. Each lifecycle callback first checks the PatchProxy
 * redirect; if one is registered, it takes over the call and the body is skipped. Otherwise the
 * callback logs its event name. Only onEnabled and onDisabled do more: they record through
 * HadesUtils whether the subclass's widget type is enabled, so subclasses that override them must
 * call super to keep that record. Subclasses supply the type through getWidgetType and add their
 * own drawing and click handling.
 */
package com.meituan.android.hades.impl.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.hades.HadesType;
import com.meituan.android.hades.impl.utils.HadesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class HadesBaseAppWidget extends AppWidgetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A registered redirect also skips super.onReceive, so none of the on* callbacks below run
        // for that broadcast.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 2840890)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 2840890);
            return;
        }
        log("onReceive");
        // AppWidgetProvider.onReceive routes the standard widget broadcasts to onUpdate,
        // onDeleted, onEnabled, onDisabled, onAppWidgetOptionsChanged and onRestored. Subclasses
        // fall back to it for actions they do not handle.
        super.onReceive(context, intent);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
            Bundle newOptions) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetId, newOptions}, this,
                changeQuickRedirect, 1859168)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetId, newOptions}, this,
                    changeQuickRedirect, 1859168);
            return;
        }
        log("onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetIds}, this, changeQuickRedirect, 13075718)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetIds}, this, changeQuickRedirect, 13075718);
            return;
        }
        log("onDeleted");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 12099207)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 12099207);
            return;
        }
        log("onUpdate");
    }

    @Override
    public void onEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7455683)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7455683);
            return;
        }
        log("onEnabled");
        // The platform calls onEnabled when the first instance of this provider is placed, so the
        // flag tracks the provider as a whole, not each widget id.
        HadesUtils.setWidgetEnabled(context, getWidgetType(), true);
    }

    @Override
    public void onDisabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4653987)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4653987);
            return;
        }
        log("onDisabled");
        // The platform calls onDisabled after the last instance is removed. getWidgetType is
        // resolved on the subclass, so the order and sale providers each pass their own type.
        HadesUtils.setWidgetEnabled(context, getWidgetType(), false);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, oldWidgetIds, newWidgetIds}, this, changeQuickRedirect, 5512393)) {
            PatchProxy.accessDispatch(new Object[]{context, oldWidgetIds, newWidgetIds}, this, changeQuickRedirect, 5512393);
            return;
        }
        log("onRestored");
    }

    public final void log(String msg) {
    }

    /**
     * onEnabled and onDisabled call this, so it must return a fixed type for the provider.
     */
    public abstract HadesType getWidgetType();
}
