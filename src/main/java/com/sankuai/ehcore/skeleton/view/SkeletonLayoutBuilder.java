/*
 * Builds skeleton placeholder views inside a RelativeLayout from a skeleton JSON description and a
 * list of bounds. addViews either adds a single SkeletonContainer when HornConfig enables the
 * container, or else adds one view per visible bound and then one per dataV2 entry. Each per-entry
 * view gets a SkeletonItem that carries its bounds, colour, style map and status-bar offset, and
 * createView picks the view class from the entry's tag. Bounds are five-element integer lists
 * whose first four slots are read as x, y, width and height.
 */
package com.sankuai.ehcore.skeleton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.skeleton.bean.SkeletonStyle;
import com.sankuai.ehcore.skeleton.util.SkeletonConstants;
import com.sankuai.ehcore.skeleton.util.SkeletonUtils;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.tools.PageInfoCache;
import com.sankuai.ehcore.util.ColorUtils;
import com.sankuai.ehcore.util.EhMapUtil;
import com.sankuai.ehcore.util.EhSizeUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 轻量级骨架屏根节点布局构建类
 */
public class SkeletonLayoutBuilder {


    /**
     * Redirect consulted by every PatchProxy guard in this class; when PatchProxy.isSupport
     * reports a redirect for a method, the call is dispatched there and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void addViews(RelativeLayout showView,
                                List<ArrayList<Integer>> bounds,
                                JsonElement skeletonObj,
                                PageInfoCache.PageInfo2 listener){
        if (PatchProxy.isSupport(new Object[]{showView, bounds, skeletonObj, listener}, null, changeQuickRedirect, 4702723)) {
            PatchProxy.accessDispatch(new Object[]{showView, bounds, skeletonObj, listener}, null, changeQuickRedirect, 4702723);
            return;
        }

        // A true result means a container was already added for all bounds, so the list and dataV2
        // paths must not add their own views on top of it.
        boolean unsupportedWithBlock = addCustomView(showView, bounds, skeletonObj);
        if (unsupportedWithBlock) {
            return;
        }
        // List views are added before dataV2 views, so the dataV2 views sit above them in the
        // layout's child order.
        addListViews(showView, bounds, skeletonObj, listener);
        addDataViews(showView, skeletonObj, listener);
    }

    public static View createView(Context context, SkeletonItem item, int type) {
        if (PatchProxy.isSupport(new Object[]{context, item, new Integer(type)}, null, changeQuickRedirect, 7188631)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, item, new Integer(type)}, null, changeQuickRedirect, 7188631);
        }
        View view;
        // Tag -1 is the default used when an entry has no tag, so untagged entries become block
        // views like tag 1; any other tag gives null.
        switch (type){
            case -1:
            case 1: view = new BlockSkeletonView(context, item); break;
            case 2: view = new ListSkeletonView(context, item); break;
            case 3: view = new ItemSkeletonView(context, item); break;
            default: view = null;
        }
        return view;
    }

    public static void addListViews(RelativeLayout showView,
                                    List<ArrayList<Integer>> bounds,
                                    JsonElement skeletonObj,
                                    PageInfoCache.PageInfo2 listener){
        if (PatchProxy.isSupport(new Object[]{showView, bounds, skeletonObj, listener}, null, changeQuickRedirect, 10951365)) {
            PatchProxy.accessDispatch(new Object[]{showView, bounds, skeletonObj, listener}, null, changeQuickRedirect, 10951365);
            return;
        }
        // A null list or one with more than 1000 entries adds nothing at all, rather than a
        // truncated set.
        if (bounds == null || bounds.size() > 1000){
            return;
        }
        // The style object is keyed by bound index, so style key 3 pairs with bounds.get(3) in the
        // loop below.
        Type mapType = new TypeToken<HashMap<Integer, JsonElement>>() {}.getType();
        Map<Integer, JsonElement> styleMap = (Map<Integer, JsonElement>) EhMapUtil.fromJson(
                EhMapUtil.toJson(EhMapUtil.getChild(skeletonObj, "style")), mapType
        );
        for (int i=0; i<bounds.size(); ++i) {
            // Hidden entries are skipped but i still advances, which keeps the index-to-style
            // pairing intact.
            if (isHidden(bounds.get(i))) continue;
            JsonElement styleJson = styleMap != null ? styleMap.get(i) : null;
            SkeletonItem item = new SkeletonItem(bounds.get(i), skeletonObj, styleJson, listener);
            // The style's tag chooses the view class; with no style for this index the tag falls
            // back to -1, a block view.
            View view = createView(showView.getContext(), item, EhMapUtil.getInt(EhMapUtil.getChild(styleJson, "tag"), -1));
            showView.addView(view);
        }
    }

    public static void addDataViews(RelativeLayout showView,
                                    JsonElement skeletonObj,
                                    PageInfoCache.PageInfo2 listener){
        if (PatchProxy.isSupport(new Object[]{showView, skeletonObj, listener}, null, changeQuickRedirect, 1828611)) {
            PatchProxy.accessDispatch(new Object[]{showView, skeletonObj, listener}, null, changeQuickRedirect, 1828611);
            return;
        }
        JsonElement dataV2 = EhMapUtil.getChild(skeletonObj, "dataV2");
        // Only dataV2 of type 1 is drawn; a missing type reads as 0 and returns early.
        if (EhMapUtil.getInt(EhMapUtil.getChild(dataV2, "type"), 0) != 1) return;
        JsonArray data = EhMapUtil.toJsonArray(EhMapUtil.getChild(dataV2, "data"));
        if (data.size() > 1000) return;
        for (JsonElement je : data) {
            JsonElement layout = EhMapUtil.getChild(je, "layout");
            // Missing coordinates default to 0, but a "p" array that is not five long is still
            // dropped by isHidden.
            ArrayList<Integer> bounds = (ArrayList<Integer>) EhMapUtil.toIntList(
                    EhMapUtil.toJsonArray(EhMapUtil.getChild(layout, "p")), 0
            );
            if (isHidden(bounds)) continue;
            // The hidden check runs on the raw values, before adjustBounds rewrites them in place.
            SkeletonUtils.adjustBounds(bounds);
            // The data entry itself serves as the style JSON, so its "id", "layout" and "tag" are
            // read from the same element.
            SkeletonItem item = new SkeletonItem(bounds, skeletonObj, je, listener);
            View view = createView(showView.getContext(), item, EhMapUtil.getInt(EhMapUtil.getChild(je, "tag"), -1));
            showView.addView(view);
        }
    }

    public static boolean isHidden(ArrayList<Integer> bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, null, changeQuickRedirect, 13306013)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bounds}, null, changeQuickRedirect, 13306013);
        }
        // Rejects null lists, lists not exactly five long, and entries whose y lies below the
        // screen height; for example y = 2500 on a 2340-pixel-tall screen is hidden.
        return bounds == null || bounds.size() != 5 || bounds.get(1) > EhSizeUtil.getScreenHeight();
    }

    public static boolean addCustomView(RelativeLayout showView, List<ArrayList<Integer>> bounds, JsonElement skeletonObj) {
        if (PatchProxy.isSupport(new Object[]{showView, bounds, skeletonObj}, null, changeQuickRedirect, 274633)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{showView, bounds, skeletonObj}, null, changeQuickRedirect, 274633);
        }
        if (HornConfig.isContainerEnabled()) {
            // The container colour comes from conf.c and falls back to
            // SkeletonConstants.DEFAULT_COLOR when it is missing or cannot be parsed.
            SkeletonContainer container = new SkeletonContainer(
                    showView.getContext(),
                    ColorUtils.parseColor(EhMapUtil.getString(EhMapUtil.getChild(EhMapUtil.getChild(skeletonObj, "conf"), "c"), ""), SkeletonConstants.DEFAULT_COLOR),
                    EhMapUtil.getBoolean(EhMapUtil.getChild(skeletonObj, "hideStatusBar"), false)
            );
            HashMap<Integer, SkeletonStyle> styles = new HashMap<>();
            JsonElement styleJson = EhMapUtil.getChild(skeletonObj, "style");
            try {
                if (styleJson != null && styleJson.isJsonObject()) {
                    // Gson converts the JSON object's string keys into Integer bound indexes here.
                    styles = (HashMap<Integer, SkeletonStyle>) EhMapUtil.fromJsonElement(styleJson, new TypeToken<HashMap<Integer, SkeletonStyle>>() {}.getType());
                    if (styles != null) {
                        // In index order; each removal shifts the later bounds down by one.
                        int removed = 0;
                        // Iterating a TreeMap copy visits the indexes in ascending order, which
                        // the offset arithmetic below depends on.
                        for (Map.Entry<Integer, SkeletonStyle> entry : new TreeMap<>(styles).entrySet()) {
                            // A style without a colour drops its bound from the caller's list; for
                            // keys 1 and 3 without colour and 2 with colour, index 1 is removed,
                            // then 3 - 1 = 2, the original fourth bound, is removed.
                            if (TextUtils.isEmpty(entry.getValue().getColor())) {
                                if (entry.getKey() instanceof Integer) {
                                    bounds.remove((int) entry.getKey() - removed++);
                                }
                            } else {
                                // Styles that do have a colour get the parsed int stored, with the
                                // default colour used when parsing fails.
                                entry.getValue().setColorValue(ColorUtils.parseColor(entry.getValue().getColor(), SkeletonConstants.DEFAULT_COLOR));
                            }
                        }
                    }
                }
            } catch (Exception e){
                // A parse or removal failure is only reported; the container is still filled with
                // whatever bounds and styles exist at that point.
                EHReport.reportException(e);
            }
            // The container receives the same list object, already shortened by the removals
            // above.
            container.setData(bounds, styles);
            showView.addView(container);
            return true;
        } else {
            return false;
        }
    }

    public static class SkeletonItem {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * type comes from the block JSON with 1 as default; color is the block's conf.c colour,
         * shared by every item built from that block.
         */
        public int type, color;
        public ArrayList<Integer> bounds;
        public Map<String, JsonElement> styleMap;
        public PageInfoCache.PageInfo2 listener;
        public String id;
        /**
         * Extra y offset in pixels added to every item's top position; it is non-zero only when
         * the block sets hideStatusBar.
         */
        public int statusBarOffset;

        public SkeletonItem(ArrayList<Integer> bounds,
                            JsonElement blockJson,
                            JsonElement styleJson,
                            PageInfoCache.PageInfo2 listener){
            if (PatchProxy.isSupport(new Object[]{bounds, blockJson, styleJson, listener}, this, changeQuickRedirect, 10241296)) {
                PatchProxy.accessDispatch(new Object[]{bounds, blockJson, styleJson, listener}, this, changeQuickRedirect, 10241296);
                return;
            }
            this.type = EhMapUtil.getInt(EhMapUtil.getChild(blockJson, "type"), 1);
            this.color = ColorUtils.parseColor(EhMapUtil.getString(EhMapUtil.getChild(EhMapUtil.getChild(blockJson, "conf"), "c"), ""), SkeletonConstants.DEFAULT_COLOR);
            this.bounds = bounds;
            this.listener = listener;
            // The whole style entry is kept as a map so applyLayout can later read its "layout"
            // child.
            this.styleMap = EhMapUtil.toMap(styleJson);
            this.id = EhMapUtil.getString(EhMapUtil.getChild(styleJson, "id"), "");
            this.statusBarOffset = statusBarHeight(EhMapUtil.getBoolean(EhMapUtil.getChild(blockJson, "hideStatusBar"), false));
        }

        public void applyLayout(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3549685)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3549685);
                return;
            }
            // Absolute placement first; the positioning rules below may reset x or y to 0 so that
            // a RelativeLayout rule decides that axis instead.
            view.setX(bounds.get(0));
            view.setY(bounds.get(1) + statusBarOffset);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    bounds.get(2), bounds.get(3)
            );
            JsonElement layoutStyleJson = styleMap.get("layout");
            Map<String, JsonElement> ps = EhMapUtil.toMap(EhMapUtil.getChild(layoutStyleJson, "ps"));
            // Relative positioning applies only when layout.ps.mode is 1; otherwise the view keeps
            // its absolute x, y and the width and height from the bounds.
            if (ps.size() > 0 && EhMapUtil.getInt(ps.get("mode"), -1) == 1) {
                // ct selects centering: 0 centers on both axes, 2 vertically only, 1 horizontally
                // and then falls through to the top or bottom anchoring.
                switch (EhMapUtil.getInt(ps.get("ct"), -1)) {
                    case 0: {
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        view.setX(0.0f);
                        view.setY(0.0f);
                        break;
                    }
                    // Vertical centering ignores t and b, since this case breaks before the
                    // anchoring code.
                    case 2: {
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        view.setY(0.0f);
                        break;
                    }
                    case 1:{
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        view.setX(0.0f);
                        // horizontal centering still applies the top/bottom anchoring below
                    }
                    default: {
                        int t = EhMapUtil.getInt(ps.get("t"), -1);
                        int b = EhMapUtil.getInt(ps.get("b"), -1);
                        // b wins over t when both are set; for ct 1 with t 20 and no b, the view
                        // is centered horizontally, pinned to the parent's top with margin
                        // convertSize(20), and y becomes 0.
                        if (b != -1) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.bottomMargin = SkeletonUtils.convertSize(b);
                            view.setY(0.0f);
                        } else if (t != -1) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            params.topMargin = SkeletonUtils.convertSize(t);
                            view.setY(0.0f);
                        }
                    }
                }
                view.setLayoutParams(params);
            } else {
                view.setLayoutParams(params);
            }
        }

        public final int statusBarHeight(boolean hideStatusBar) {
            if (PatchProxy.isSupport(new Object[]{new Byte(hideStatusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12197614)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Byte(hideStatusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12197614);
            }
            // Returns 0 unless hideStatusBar is true, in which case item tops are pushed down by
            // the status bar height.
            return hideStatusBar ? EhSizeUtil.getStatusBarHeight() : 0;
        }
    }
}
