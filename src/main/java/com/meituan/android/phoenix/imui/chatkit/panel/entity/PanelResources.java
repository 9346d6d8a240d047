/*
 * Looks up panel texts and drawables by title string. ResourceCatalog builds its tables once, in
 * the four-argument constructor. It reads a string array of titles, a typed array of drawable ids
 * and an optional string array of subtitles, and matches them by index. getTitles, getText and
 * getDrawable then answer from those tables. getText returns the subtitle paired with a title, not
 * the title itself.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.entity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public interface PanelResources {

    class ResourceCatalog implements PanelResources {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public int[] resIds;
        /**
         * Maps each title to a pair of (drawable resource id, subtitle or null). With duplicate
         * titles, the later index overwrites the earlier one here, while resIds still keeps every
         * id.
         */
        public Map<String, Pair2<Integer, String>> resourceMap;
        public String[] subtitles;
        public String[] titles;

        /**
         * Delegates with a subtitle array id of 0, which the i3 > 0 check treats as no subtitles.
         */
        public ResourceCatalog(Context context2, int i, int i2) {
            this(context2, i, i2, 0);
            Object[] objArr = {context2, new Integer(i), new Integer(i2)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15885474)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15885474);
            }
        }

        @Override
        public String getText(String str) {
            Object[] objArr = {str};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1405249)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1405249);
            }
            // Returns null both for an unknown title and for a known title built without
            // subtitles.
            Pair2<Integer, String> pair2 = this.resourceMap.get(str);
            return pair2 == null ? null : pair2.second;
        }

        @Override
        public Drawable getDrawable(String str) {
            Object[] objArr = {str};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8349847)) {
                return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8349847);
            }
            // A known title whose stored id is 0 makes the platform's getDrawable throw
            // Resources.NotFoundException.
            Pair2<Integer, String> pair2 = this.resourceMap.get(str);
            return pair2 == null ? null : this.context.getResources().getDrawable(pair2.first.intValue());
        }

        @Override
        public String[] getTitles() {
            return this.titles;
        }

        public ResourceCatalog(Context context2, int i, int i2, int i3) {
            Object[] objArr = {context2, new Integer(i), new Integer(i2), new Integer(i3)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11575581)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11575581);
                return;
            }
            // Resources are read through the context held by PhoenixAtom; the context2 argument is
            // not read.
            this.context = PhoenixAtom.peekInstance().getContext();
            this.titles = this.context.getResources().getStringArray(i);
            if (i3 > 0) {
                this.subtitles = this.context.getResources().getStringArray(i3);
            }
            TypedArray obtainTypedArray = PhoenixAtom.peekInstance().getContext().getResources().obtainTypedArray(i2);
            int length = obtainTypedArray.length();
            if (!CollectionUtils.isArrayEmpty(this.titles)) {
                CollectionUtils.checkArrayLength(this.titles, length);
            }
            boolean isArrayEmpty = CollectionUtils.isArrayEmpty(this.subtitles);
            if (!isArrayEmpty) {
                CollectionUtils.checkArrayLength(this.subtitles, length);
            }
            this.resIds = new int[length];
            this.resourceMap = new HashMap<>(length);
            // Titles, and subtitles when present, are indexed at every typed-array position, so
            // each must hold at least length entries. For example, 3 drawables with 2 titles fails
            // at index 2.
            for (int i4 = 0; i4 < length; i4++) {
                // getResourceId falls back to 0 when the slot holds no resource reference.
                this.resIds[i4] = obtainTypedArray.getResourceId(i4, 0);
                this.resourceMap.put(this.titles[i4], new Pair2<>(Integer.valueOf(this.resIds[i4]), isArrayEmpty ? null : this.subtitles[i4]));
            }
            // The TypedArray must be recycled once all reads are done; no read of it follows this
            // line.
            obtainTypedArray.recycle();
        }
    }

    Drawable getDrawable(String str);

    String getText(String str);

    String[] getTitles();
}
