// Stand-in for the MBC page engine's registry: services, configs and the type names of items,
// groups, action bars, businesses and fragments that the app registers; no page is rendered. The
// app's own initializer (MbcIniter, kept by name for the engine) runs once, when the first page
// container registers.
package com.sankuai.meituan.mbc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MbcManager {
    static final String INITER = "com.sankuai.meituan.mbc.business.MbcIniter";
    private static final MbcManager INSTANCE = new MbcManager();

    private final Map<Object, Object> services = new HashMap<>();
    private final Map<String, String> items = new HashMap<>();
    private final Map<String, String> groups = new HashMap<>();
    private final Map<String, String> actionBars = new HashMap<>();
    private final Map<String, String> businesses = new HashMap<>();
    private final Map<String, String> fragments = new HashMap<>();

    public static MbcManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        try {
            Object initer = Class.forName(INITER).getField("initer").get(null);
            ((com.sankuai.meituan.mbc.service.MbcService) initer).init(context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> void registerService(Class<T> key, T service) {
        services.put(key, service);
    }

    public synchronized void registerConfig(String key, Object config) {
        services.put(key, config);
    }

    public synchronized <T> T getService(Class<T> key) {
        return key.cast(services.get(key));
    }

    public synchronized Object getService(String key) {
        return services.get(key);
    }

    public synchronized void registerItem(String type, String className) {
        items.put(type, className);
    }

    public synchronized void registerGroup(String type, String className) {
        groups.put(type, className);
    }

    public synchronized void registerActionBar(String type, String className) {
        actionBars.put(type, className);
    }

    public synchronized void registerBusiness(String type, String className) {
        businesses.put(type, className);
    }

    public synchronized void registerFragment(String type, String className) {
        fragments.put(type, className);
    }

    /** The class registered for an item type, or null when none is or it is not in this app. */
    public synchronized Class<?> getItemClass(String type) {
        String name = items.get(type);
        try {
            return name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
