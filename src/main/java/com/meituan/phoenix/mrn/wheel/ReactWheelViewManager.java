/*
 * Exposes WheelView to React Native under the name "PhxPicker". Props arrive through the
 * @ReactProp setters. Items become their label strings, and color sets the text color. The
 * selected index is only staged and is applied in onAfterUpdateTransaction, after every prop of
 * that update has been set. addEventEmitters gives each view a SelectEventForwarder, which turns
 * selections into TopSelectEvent instances on the UIManager's event dispatcher. Each method first
 * asks PatchProxy and defers to accessDispatch when it reports support.
 */
package com.meituan.phoenix.mrn.wheel;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ReactWheelViewManager extends SimpleViewManager<WheelView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1693650)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1693650);
        }
        // The JavaScript side refers to this component by this name.
        return "PhxPicker";
    }

    @ReactProp(name = "items")
    public void setItems(WheelView view, @Nullable ReadableArray items) {
        Object[] objArr = {view, items};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13611995)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13611995);
        } else if (items != null) {
            List<String> stringList = new ArrayList<>();
            for (int idx = 0; idx < items.size(); ++idx) {
                // Each entry must be a map with a "label" key, and other keys are ignored; for
                // example, [{label:"A"},{label:"B"}] becomes ["A","B"] in the same order.
                stringList.add(items.getMap(idx).getString("label"));
            }
            view.setItems(stringList);
        }
    }

    @ReactProp(name = "color", customType = "Color")
    public void setColor(WheelView view, @Nullable Integer color) {
        if (PatchProxy.isSupport(new Object[]{view, color}, this, changeQuickRedirect, 8153451)) {
            PatchProxy.accessDispatch(new Object[]{view, color}, this, changeQuickRedirect, 8153451);
        } else {
            // The "Color" custom type makes React Native convert the JS color to an int before
            // this setter runs.
            view.setTextColor(color);
        }
    }

    @ReactProp(name = "prompt")
    public void setPrompt(WheelView view, @Nullable String value) {

    }

    @ReactProp(name = "selected")
    public void setSelected(WheelView view, int value) {
        // The int is boxed so it can sit in the Object[] handed to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(value)}, this, changeQuickRedirect, 2325872)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(value)}, this, changeQuickRedirect, 2325872);
        } else {
            // Only staged here, so a selection sent together with new items is applied after those
            // items are in place.
            view.setStagedSelection(value);
        }
    }

    @ReactProp(name = "enabled", defaultBoolean = true)
    public void setEnabled(WheelView view, boolean value) {
        // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, 2681555)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, 2681555);
        } else {
            view.setEnabled(value);
        }
    }

    @Override
    public WheelView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 15812214)) {
            return (WheelView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 15812214);
        }
        return new WheelView(reactContext);
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, WheelView view) {
        if (PatchProxy.isSupport(new Object[]{reactContext, view}, this, changeQuickRedirect, 2339754)) {
            PatchProxy.accessDispatch(new Object[]{reactContext, view}, this, changeQuickRedirect, 2339754);
            return;
        }
        // One forwarder per view, bound to that view and to the UIManager's event dispatcher.
        view.setOnSelectListener(new SelectEventForwarder(view, reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()));
    }

    @Override
    public void onAfterUpdateTransaction(WheelView picker) {
        if (PatchProxy.isSupport(new Object[]{picker}, this, changeQuickRedirect, 2770998)) {
            PatchProxy.accessDispatch(new Object[]{picker}, this, changeQuickRedirect, 2770998);
            return;
        }
        super.onAfterUpdateTransaction(picker);
        // Runs after super, once every prop setter of the transaction has finished, so the staged
        // index refers to the final item list.
        picker.applyPendingSelection();
    }

    /**
     * Adapts WheelView's OnSelectListener to React Native by dispatching a TopSelectEvent keyed by
     * the view's id.
     */
    public static class SelectEventForwarder implements WheelView.OnSelectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WheelView wheelView;
        public EventDispatcher dispatcher;

        public SelectEventForwarder(WheelView wheelView, EventDispatcher dispatcher) {
            if (PatchProxy.isSupport(new Object[]{wheelView, dispatcher}, this, changeQuickRedirect, 4222846)) {
                PatchProxy.accessDispatch(new Object[]{wheelView, dispatcher}, this, changeQuickRedirect, 4222846);
                return;
            }
            this.wheelView = wheelView;
            this.dispatcher = dispatcher;
        }

        @Override
        public void onSelect(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 200362)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 200362);
            } else {
                // getId returns the React tag assigned to the view, which routes the event to the
                // matching JS component.
                dispatcher.dispatchEvent(new TopSelectEvent(wheelView.getId(), position));
            }
        }
    }
}
