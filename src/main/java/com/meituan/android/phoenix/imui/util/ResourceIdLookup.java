/*
 * Resolves an Android array resource id by reflecting on a package's generated R$array class.
 */
package com.meituan.android.phoenix.imui.util;

import java.lang.reflect.Field;

public final class ResourceIdLookup {

    /**
     * 通过反射读取 packageName.R$array 中与 fullName 最后一段同名的字段，找不到时返回 0
     */
    public static int getResourceId(String packageName, String fullName) {
        try {
            Class mRArrayClass = Class.forName(packageName + ".R$array");
            // For example, "R.array.foo_icons" yields the field name "foo_icons", and a name
            // without a dot is used whole because lastIndexOf returns -1.
            String resourceType = fullName.substring(fullName.lastIndexOf(".") + 1);
            Field field = mRArrayClass.getField(resourceType);
            return field.getInt(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
