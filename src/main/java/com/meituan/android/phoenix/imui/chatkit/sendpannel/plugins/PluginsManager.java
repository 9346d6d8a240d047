/*
 * Process-wide registry of send-panel plugins, keyed by integer plugin type. The constructor
 * registers the built-in video, camera and photo entries into pluginMap and defaultPluginIds, and
 * addExtraPlugins adds entries supplied by business code. getAvailablePlugins lists default IDs
 * first and then extra IDs. installPluginTypes picks the subset a conversation shows, sorted
 * ascending, and getInstalledPlugins returns that subset. Each lookup checks pluginMap first and
 * falls back to extraPluginMap, so a default entry wins over an extra one with the same ID.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PluginsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance; the outer null check skips locking once the field is set.
     */
    public static PluginsManager instance;
    public ArrayList<Integer> defaultPluginIds;//需要显示的默认插件ID
    public HashMap<Integer, PluginItem> pluginMap;//所有默认的插件集合
    public ArrayList<Integer> extraPluginIds;//业务的扩展插件ID
    public HashMap<Integer, PluginItem> extraPluginMap;//业务的扩展插件map

    /**
     * Fills only the default tables. The extra tables and installedPluginIds start empty, so
     * getInstalledPlugins returns nothing until installPluginTypes runs.
     */
    public PluginsManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6375121)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6375121);
            return;
        }
        defaultPluginIds = new ArrayList<>();
        pluginMap = new HashMap<>();
        extraPluginIds = new ArrayList<>();
        extraPluginMap = new HashMap<>();
        // installedPluginIds is declared further down but must exist before installPluginTypes
        // clears it.
        installedPluginIds = new ArrayList<>();
        // The video plugin, ID 6, is registered only when UiUtils.isSupported returns true;
        // otherwise the defaults are camera 2 and photo 5, in that order.
        if (UiUtils.isSupported()) {
            // For each built-in entry, the factory's tag is the plugin ID as a string, and the
            // item's order is the ID as well.
            pluginMap.put(6, new PluginItem(context.getResources().getString(R.string.chat_app_plugin_video), R.drawable.phx_msg_plugin_video, new PluginFactory() {
                @Override
                public SendPanelPlugin create() {
                    return new VideoPluginFragment();
                }

                @Override
                public String getTag() {
                    return String.valueOf(6);
                }
            }, 6));
            defaultPluginIds.add(6);
        }
        pluginMap.put(2, new PluginItem(context.getResources().getString(R.string.chat_app_plugin_camera), R.drawable.phx_msg_plugin_camera, new PluginFactory() {
            @Override
            public SendPanelPlugin create() {
                return new CameraPlugin();
            }

            @Override
            public String getTag() {
                return String.valueOf(2);
            }
        }, 2));
        defaultPluginIds.add(2);
        // ID 5 builds the PhotoPluginFragment, which handles both photo and video picking.
        pluginMap.put(5, new PluginItem(context.getResources().getString(R.string.chat_app_plugin_photo), R.drawable.phx_msg_plugin_photo, new PluginFactory() {
            @Override
            public SendPanelPlugin create() {
                return new PhotoPluginFragment();
            }

            @Override
            public String getTag() {
                return String.valueOf(5);
            }
        }, 5));
        defaultPluginIds.add(5);
    }

    public static PluginsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3067957)) {
            return (PluginsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3067957);
        }
        if (instance == null) {
            synchronized (PluginsManager.class) {
                if (instance == null) {
                    // Takes its context from PhoenixAtom.peekInstance(), so that object must exist
                    // before the first call here.
                    instance = new PluginsManager(PhoenixAtom.peekInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有可用的插件
     *
     * @return 返回所有可用的插件集合
     */
    public List<PanelEntry> getAvailablePlugins() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3203744)) {
            return (List<PanelEntry>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3203744);
        }
        // Returns an empty list when no defaults are registered, even if extra plugins were added.
        if (pluginMap.isEmpty()) {
            return new ArrayList<>();
        }

        List<PanelEntry> entries = new ArrayList<>();
        ArrayList<Integer> availableIds = new ArrayList<>();
        // Defaults come first in registration order, then extras in the order addExtraPlugins
        // appended them; with video supported and extra type 101 added, the IDs come out as 6, 2,
        // 5, 101.
        availableIds.addAll(defaultPluginIds);
        availableIds.addAll(extraPluginIds);
        for (int id : availableIds) {
            // IDs found in neither map are skipped without notice.
            PluginItem pluginItem = pluginMap.get(id);
            if (pluginItem != null) {
                entries.add(pluginItem);
            } else {
                pluginItem = extraPluginMap.get(id);
                if (pluginItem != null) {
                    entries.add(pluginItem);
                }
            }
        }
        return entries;
    }

    /**
     * 获取当前已安装的插件
     *
     * @return 返回当前已安装的插件集合
     */
    public List<PanelEntry> getInstalledPlugins() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16117251)) {
            return (List<PanelEntry>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16117251);
        }
        if (pluginMap.isEmpty()) {
            return new ArrayList<>();
        }

        List<PanelEntry> entries = new ArrayList<>();
        // Walks the sorted installed IDs, so entries come back in ascending ID order, not in the
        // order the defaults were registered.
        for (int id : getInstalledPluginIds()) {
            PluginItem pluginItem = pluginMap.get(id);
            if (pluginItem != null) {
                entries.add(pluginItem);
            } else {
                pluginItem = extraPluginMap.get(id);
                if (pluginItem != null) {
                    entries.add(pluginItem);
                }
            }
        }
        return entries;
    }

    /**
     * 用于标识插件是否已安装
     */
    public ArrayList<Integer> installedPluginIds;

    /**
     * 安装插件
     *
     * @param plugins 插件类型集合
     */
    public void installPluginTypes(int... plugins) {
        if (PatchProxy.isSupport(new Object[]{plugins}, this, changeQuickRedirect, 1501138)) {
            PatchProxy.accessDispatch(new Object[]{plugins}, this, changeQuickRedirect, 1501138);
            return;
        }
        // Each call replaces the whole installed set rather than adding to it.
        installedPluginIds.clear();//清空之前安装的插件
        // IDs unknown to both maps are dropped, and repeated IDs are kept; for example
        // installPluginTypes(5, 2, 5, 999) leaves [2, 5, 5].
        for (int id : plugins) {
            ImLogger.logWarning("PluginsManager.installPluginTypes plugin:" + id);
            PluginItem pluginItem = pluginMap.get(id);
            if (pluginItem != null) {
                installedPluginIds.add(id);
            } else {
                pluginItem = extraPluginMap.get(id);
                if (pluginItem != null) {
                    installedPluginIds.add(id);
                }
            }
        }
        if (!CollectionUtils.isCollectionEmpty(installedPluginIds)) {
            Collections.sort(installedPluginIds, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    // Gives ascending order; the subtraction cannot overflow, because only IDs
                    // present in the maps reach this list: the defaults 2, 5 and 6 and extras of
                    // at most 200.
                    return lhs - rhs;
                }
            });
        }
    }

    /**
     * Entries outside the extra range or with a null item are ignored. A repeated type replaces
     * the stored item but keeps its first position in extraPluginIds, and the order of new types
     * follows the key iteration of the given HashMap.
     */
    public void addExtraPlugins(HashMap<Integer, PluginItem> plugins) {
        if (PatchProxy.isSupport(new Object[]{plugins}, this, changeQuickRedirect, 9623434)) {
            PatchProxy.accessDispatch(new Object[]{plugins}, this, changeQuickRedirect, 9623434);
        } else {
            Set<Integer> set = plugins.keySet();
            for (Integer pluginType : set) {
                PluginItem pluginItem = plugins.get(pluginType);
                boolean isExtraPlugin = isExtraPluginType(pluginType);//业务方扩展插件范围：(100, 200]
                if (isExtraPlugin && pluginItem != null) {
                    extraPluginMap.put(pluginType, pluginItem);
                    if (!extraPluginIds.contains(pluginType) && !defaultPluginIds.contains(pluginType)) {//避免重复添加
                        extraPluginIds.add(pluginType);
                    }
                }
            }
        }
    }

    @NonNull
    public ArrayList<Integer> getInstalledPluginIds() {
        // Returns the field itself, not a copy, so a caller's changes alter the installed set.
        return installedPluginIds;
    }

    public final boolean isExtraPluginType(int type) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 494996)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 494996)).booleanValue();
        }
        // For example, 100 is rejected, while 101 and 200 are accepted.
        return (type > 100 && type <= 200);
    }
}
