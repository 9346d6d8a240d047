package android.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the mapper that the data-binding compiler generates for an app: finds the binding
 * class of a layout and creates it on the layout's root. The class is the one that the root view's
 * android:tag names in full, else the one named after the layout (foo_bar: FooBarBinding) in the
 * first of the app's databinding packages that holds it. It is created through its constructor
 * taking the root view; the tag that named it is cleared.
 */
class DataBinderMapper {
    private static final String[] PACKAGES = {
            "com.meituan.android.phoenix.atom.databinding",
            "com.meituan.android.phoenix.common.databinding",
            "com.meituan.phoenix.databinding",
            "com.meituan.phoenix.group.databinding",
            "com.meituan.phoenix.guest.databinding",
            "com.meituan.phoenix.host.databinding",
            "com.meituan.phoenix.quark.databinding",
    };

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, View tagged, int layoutId) {
        Class<?> type = null;
        if (tagged != null && tagged.getTag() instanceof String) {
            type = find((String) tagged.getTag());
            if (type != null) {
                tagged.setTag(null);
            }
        }
        String layout = root.getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String word : layout.split("_")) {
            if (!word.isEmpty()) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        name.append("Binding");
        for (int i = 0; type == null && i < PACKAGES.length; i++) {
            type = find(PACKAGES[i] + "." + name);
        }
        if (type == null) {
            throw new IllegalArgumentException("No binding class for layout " + layout + ": write " + name
                    + " in a databinding package, or name the class in the root view's android:tag");
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(root);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a constructor taking the root View", e);
        }
    }

    private static Class<?> find(String name) {
        try {
            Class<?> type = Class.forName(name, false, DataBinderMapper.class.getClassLoader());
            return ViewDataBinding.class.isAssignableFrom(type) ? type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
