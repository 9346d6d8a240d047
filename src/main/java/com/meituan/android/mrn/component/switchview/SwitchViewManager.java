/*
 * Bridges a native switch to React Native under the JS name "MRNSwitchView". Every view it creates
 * first triggers a YellowBox deprecation notice. Props for value, disabled state and three colors
 * are then forwarded one to one to SwitchView setters. Each method first lets PatchProxy dispatch
 * the call to a redirect on changeQuickRedirect, returning early if it does.
 */
package com.meituan.android.mrn.component.switchview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.utils.YellowBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwitchViewManager extends SimpleViewManager<SwitchView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "804492cab3afe4f736ffedd7304fb595", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "804492cab3afe4f736ffedd7304fb595");
        }
        return "MRNSwitchView";
    }

    @Override
    public SwitchView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66", 4611686018427387904L)) {
            return (SwitchView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66");
        }
        // Runs on every view creation, not once per app, so each switch instance passes the notice
        // to YellowBox.
        YellowBox.show(reactContext, "MRNComponents 组件库的 Switch 组件已被废弃不再维护，请尽快使用 MTD 中的 Switch 替代");
        return new SwitchView(reactContext);
    }

    /**
     * With defaultBoolean false, removing the prop in JS calls this setter with false, turning the
     * switch off.
     */
    @ReactProp(name = "value", defaultBoolean = false)
    public void setValue(final SwitchView view, boolean value) {
        // The primitive boolean is packed as byte 1 or 0 in the argument array handed to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{view, value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ef4df35298a78ec09ddaa1ced78ca480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ef4df35298a78ec09ddaa1ced78ca480");
            return;
        }
        view.setValue(value);
    }

    /**
     * Likewise, clearing the disabled prop calls this with false and re-enables the switch.
     */
    @ReactProp(name = "disabled", defaultBoolean = false)
    public void setDisabled(final SwitchView view, boolean value) {
        if (PatchProxy.isSupport(new Object[]{view, value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5528ff31f50317d472d9cc25b5ce9328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, value ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5528ff31f50317d472d9cc25b5ce9328");
            return;
        }
        view.setDisabled(value);
    }

    /**
     * Color props arrive as a boxed Integer; a cleared prop arrives as null and is forwarded
     * unchanged, so SwitchView.setTintColor receives null.
     */
    @ReactProp(name = "tintColor", customType = "Color")
    public void setTintColor(final SwitchView view, Integer color) {
        if (PatchProxy.isSupport(new Object[]{view, color}, this, changeQuickRedirect, false, "6d28629d4e845d8266eeae5750badf44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, color}, this, changeQuickRedirect, false, "6d28629d4e845d8266eeae5750badf44");
            return;
        }
        view.setTintColor(color);
    }

    /**
     * onTintColor is a color prop, not an event, despite its "on" prefix; it is passed through the
     * same way as tintColor.
     */
    @ReactProp(name = "onTintColor", customType = "Color")
    public void setOnTintColor(final SwitchView view, Integer color) {
        if (PatchProxy.isSupport(new Object[]{view, color}, this, changeQuickRedirect, false, "3fad139c592996b403033a2b01f320c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, color}, this, changeQuickRedirect, false, "3fad139c592996b403033a2b01f320c6");
            return;
        }
        view.setOnTintColor(color);
    }

    /**
     * Same null pass-through as the other two color setters.
     */
    @ReactProp(name = "thumbTintColor", customType = "Color")
    public void setThumbTintColor(final SwitchView view, Integer color) {
        if (PatchProxy.isSupport(new Object[]{view, color}, this, changeQuickRedirect, false, "5322beadfaf17d01176ddf0465180633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, color}, this, changeQuickRedirect, false, "5322beadfaf17d01176ddf0465180633");
            return;
        }
        view.setThumbTintColor(color);
    }
}
