/*
 * Looks up smiley text and icon array resource ids by reflection on the R$array class of one fixed
 * package, through one shared instance. Each getter passes PACKAGE_NAME and one of the R.array
 * name strings to ResourceIdLookup. That lookup returns 0 when the class or field is absent, so
 * callers must handle 0.
 */
package com.meituan.android.phoenix.imui.smiley;

import com.meituan.android.phoenix.imui.util.ResourceIdLookup;

/**
 * Maps R arrays according to correct package names.
 */
public class SmileyResources {

    /**
     * Only the text after the last dot is used as the field name, and the rest of each string is
     * ignored by the lookup.
     */
    public static String DEFAULT_TEXTS_RES = "R.array.xmui_default_smiley_texts_plugin";
    public static String DEFAULT_ICONS_RES = "R.array.xmui_default_smiley_icons_plugin";
    public static String XIAOTUAN_TEXTS_RES = "R.array.xmui_xiaotuan_smiley_texts_plugin";
    public static String XIAOTUAN_ICONS_RES = "R.array.R.array.xmui_xiaotuan_smiley_icons_plugin";

    public static String PACKAGE_NAME = "com.sankuai.xm.smiley";

    public SmileyResources() {
    }

    /*
     * Instance Holder to ensure thread safe.
     */
    public static class InstanceHolder {
        public static final SmileyResources INSTANCE = new SmileyResources();
    }

    /**
     * @return Instance of SmileyResources, using InstanceHolder pattern to ensure thread-safe.
     */
    public static SmileyResources getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getXiaotuanIconsRes(){
        return ResourceIdLookup.getResourceId(PACKAGE_NAME, XIAOTUAN_ICONS_RES);
    }

    public int getXiaotuanTextsRes(){
        return ResourceIdLookup.getResourceId(PACKAGE_NAME, XIAOTUAN_TEXTS_RES);
    }

    public int getDefaultIconsRes(){
        return ResourceIdLookup.getResourceId(PACKAGE_NAME, DEFAULT_ICONS_RES);
    }

    public int getDefaultTextsRes(){
        return ResourceIdLookup.getResourceId(PACKAGE_NAME, DEFAULT_TEXTS_RES);
    }
}
