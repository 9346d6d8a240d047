/*
 * Exposes CameraView to React Native under the name GCMRNCameraView. createViewInstance builds
 * each view, @ReactProp setters deliver the focusedRectInfo and rectX props, and receiveCommand
 * passes JavaScript commands to CameraCommands with this manager as the listener, whose takePhoto
 * and reTake call into the view. Child management is redirected: addView, getChildAt,
 * getChildCount, removeAllViews and removeViewAt all act on the camera view's first child when it
 * is a ReactViewGroup, so React children live inside that container, not directly under
 * CameraView. Every method except the empty confirm first checks PatchProxy and, when it reports
 * support, returns the dispatched result instead of running its own body.
 */
package com.dianping.bizcomponent.mrn.viewmanagers;

import android.util.Log;
import android.view.View;

import com.dianping.bizcomponent.mrn.interfaces.CameraCommands;
import com.dianping.bizcomponent.mrn.views.CameraView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.annotation.Nullable;

public class BizCusCameraViewManager extends ViewGroupManager<CameraView>
        implements CameraCommands.CameraCommandListener<CameraView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getName returns this string, so JavaScript must request the component by exactly this name.
     */
    public static final String REACT_CLASS = "GCMRNCameraView";

    public static final String EVENT_NAME = "onTakeCallback";

    public BizCusCameraViewManager() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9985730)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9985730);
            return;
        }
        // The context stays null until the first createViewInstance call.
        mContext = null;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10519058)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10519058);
        }
        // Registers one direct event, giving the map {onTake: {registrationName: onTake}}, so the
        // native event onTake reaches the JavaScript prop of the same name.
        return MapBuilder.<String, Object>builder().put("onTake", MapBuilder.of("registrationName", "onTake")).build();
    }

    @Override
    public void addView(CameraView parent, View child, int index) {
        Object[] objArr = {parent, child, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7627754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7627754);
            return;
        }
        // Children go into the camera view's first child, not into the camera view itself; if that
        // child is missing or is not a ReactViewGroup, the new child is not added anywhere.
        View childAt = parent.getChildAt(0);
        if (childAt instanceof ReactViewGroup) {
            // If index is past the container's current child count, the IndexOutOfBoundsException
            // is caught and the child is appended at the end with index -1, and the stack trace is
            // passed to BabelManager.log under the key mrn_MRNShadowViewManager_addView.
            try {
                ((ReactViewGroup) childAt).addView(child, index);
            } catch (IndexOutOfBoundsException e) {
                ((ReactViewGroup) childAt).addView(child, -1);
                com.meituan.android.common.babel.BabelManager.log("mrn_MRNShadowViewManager_addView", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * One field shared by every view this manager creates, so it holds the context of the most
     * recent createViewInstance call.
     */
    public ReactContext mContext;

    /**
     * 创建view
     */
    @Override
    public CameraView createViewInstance(ThemedReactContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3840153)) {
            return (CameraView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3840153);
        } else {
            mContext = context;
            return new CameraView(context);
        }
    }

    @Override
    public View getChildAt(CameraView parent, int index) {
        Object[] objArr = {parent, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 959603)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 959603);
        }
        // The index counts within the container, matching addView; with no ReactViewGroup
        // container this returns null, and getChildCount returns 0, so React sees no children.
        View childAt = parent.getChildAt(0);
        if (childAt instanceof ReactViewGroup) {
            return ((ReactViewGroup) childAt).getChildAt(index);
        } else {
            return null;
        }
    }

    @Override
    public int getChildCount(CameraView parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15201021)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15201021);
        }
        View childAt = parent.getChildAt(0);
        if (childAt instanceof ReactViewGroup) {
            return ((ReactViewGroup) childAt).getChildCount();
        } else {
            return 0;
        }
    }

    @Override
    public void confirm(CameraView view) {

    }

    @Override
    public void reTake(CameraView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8222394)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8222394);
            return;
        }
        // The view itself does the retake work; this manager only routes the command to it.
        view.retake();
    }

    @Override
    public void receiveCommand(CameraView root, int commandId, @Nullable ReadableArray args) {
        Object[] objArr = {root, Integer.valueOf(commandId), args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15486155)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15486155);
        } else {
            // The base class handles the command first, then CameraCommands receives the same id
            // and arguments together with this manager as the listener.
            super.receiveCommand(root, commandId, args);
            CameraCommands.receiveCommand(this, root, commandId, args);
        }
    }

    @Override
    public void removeAllViews(CameraView parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16554286)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16554286);
            return;
        }
        // Only the container's children are removed; the container itself stays as the camera
        // view's first child, so later addView calls still find it.
        View childAt = parent.getChildAt(0);
        if (childAt instanceof ReactViewGroup) {
            ((ReactViewGroup) childAt).removeAllViews();
        }
    }

    @Override
    public void removeViewAt(CameraView parent, int index) {
        Object[] objArr = {parent, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 200893)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 200893);
            return;
        }
        // The index is relative to the container, as in addView and getChildAt, not to the camera
        // view's own children.
        View childAt = parent.getChildAt(0);
        if (childAt instanceof ReactViewGroup) {
            ((ReactViewGroup) childAt).removeViewAt(index);
        }
    }

    @Override
    public void takePhoto(CameraView root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5217804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5217804);
            return;
        }
        root.takePhoto();
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9929184)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9929184);
        }
        // Command ids come from CameraCommands, the same class that receiveCommand consults, so
        // the names JavaScript sees and the ids dispatched stay consistent.
        return CameraCommands.getCommandsMap();
    }

    @Override
    public String getName() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns REACT_CLASS unless a patch supplies the name.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1147915) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1147915) : REACT_CLASS;
    }

    @ReactProp(name = "focusedRectInfo")
    public void setFocusedRectInfo(CameraView view, @Nullable ReadableMap infoMap) {
        Object[] objArr = {view, infoMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13016446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13016446);
        } else {
            // The map is passed on unchanged, and it can be null (@Nullable), for example when the
            // prop is cleared from JavaScript.
            view.setFocusedRectInfo(infoMap);
        }
    }

    /**
     * With defaultDouble 0, React calls this setter with 0 when the prop is removed.
     */
    @ReactProp(name = "rectX", defaultDouble = 0)
    public void setRextx(CameraView view, double rect_X) {
        Object[] objArr = {view, Double.valueOf(rect_X)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1791306)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1791306);
        } else {
            // The value is only logged under the GCMRNCameraView tag; the view is not touched.
            Log.e("GCMRNCameraView", "rectX:" + rect_X);
        }
    }
}
