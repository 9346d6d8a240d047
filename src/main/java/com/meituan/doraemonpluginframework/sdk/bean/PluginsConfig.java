/*
 * Holds the plugin list a container should load, and moves it between JSON, Parcels and merges.
 * convertToBundleConfig reads containerPluginConfig.plugins from a bundle object and passes the
 * array to convertPluginsConfig. That method builds one PluginConfig for each entry that is an
 * object with a non-empty name, and returns null instead of an empty config. addPluginsConfig
 * merges another config by plugin name, and writeToParcel and the Parcel constructor mirror each
 * other through PluginConfig.CREATOR. The nested PluginConfig carries a name, optional JSON
 * parameters and the overdueCall flag, and writes its parameters as a JSON string.
 */
package com.meituan.doraemonpluginframework.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.doraemonpluginframework.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PluginsConfig implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One plugin entry; for comparisons, its identity is its name alone.
     */
    @Keep
    public static class PluginConfig implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String name;

        /**
         * May be null when the source had no parameters object; a Parcel round trip keeps it null.
         */
        public JSONObject parameters;

        public boolean overdueCall;

        public PluginConfig(String name, JSONObject parameters, boolean overdueCall) {
            // When PatchProxy reports a patch for this method id, the call goes to accessDispatch
            // and the field assignments below are skipped.
            if (PatchProxy.isSupport(new Object[]{name, parameters, new Byte(overdueCall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9747492)) {
                PatchProxy.accessDispatch(new Object[]{name, parameters, new Byte(overdueCall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9747492);
            } else {
                this.name = name;
                this.parameters = parameters;
                this.overdueCall = overdueCall;
            }
        }

        public String getName() {
            return name;
        }

        public JSONObject getParameters() {
            return parameters;
        }

        public boolean isOverdueCall() {
            return overdueCall;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 10480594)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 10480594);
            } else {
                dest.writeString(name);
                // A JSONObject cannot be written directly, so it travels as its string form; an
                // empty string marks a null object, which the Parcel constructor turns back into
                // null.
                if (parameters != null) {
                    dest.writeString(parameters.toString());
                } else {
                    dest.writeString("");
                }
                // The boolean is stored as an int and is read back as true only when it equals 1.
                dest.writeInt(overdueCall ? 1 : 0);
            }
        }

        public static final Creator<PluginConfig> CREATOR = new Creator<PluginConfig>() {
            @Override
            public PluginConfig createFromParcel(Parcel in) {
                return new PluginConfig(in);
            }

            @Override
            public PluginConfig[] newArray(int size) {
                return new PluginConfig[size];
            }
        };

        public PluginConfig(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 7448010)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 7448010);
            } else {
                name = in.readString();
                // Set first so that parameters is null both for the empty-string marker and when
                // the text fails to parse.
                parameters = null;
                // 读取顺序与 writeToParcel 的写入顺序一致
                String params = in.readString();
                // All three values are read before any parsing, so a parse failure still leaves
                // overdueCall set.
                overdueCall = in.readInt() == 1;
                // For example, "{}" is not empty and yields an empty object, while "" leaves
                // parameters null.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        parameters = new JSONObject(params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 9232037)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 9232037);
            }
            if (this == o) {
                return true;
            }
            // Only names are compared; parameters and overdueCall are ignored, so two entries with
            // the same name but different settings are equal.
            PluginConfig that = (PluginConfig) o;
            return Objects.equals(name, that.name);
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16126723)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16126723);
            }
            return "PluginInfo{" +
                    "name='" + name + '\'' +
                    ", parameters=" + parameters +
                    ", overdueCall=" + overdueCall +
                    '}';
        }
    }

    /**
     * May be null, for example after reading a Parcel that held a null list; getConfigPluginSize
     * and addPluginsConfig handle that case.
     */
    public List<PluginConfig> pluginConfigList;

    public PluginsConfig(List<PluginConfig> pluginConfigList) {
        if (PatchProxy.isSupport(new Object[]{pluginConfigList}, this, changeQuickRedirect, 6121007)) {
            PatchProxy.accessDispatch(new Object[]{pluginConfigList}, this, changeQuickRedirect, 6121007);
        } else {
            this.pluginConfigList = pluginConfigList;
        }
    }

    public static PluginsConfig convertPluginsConfig(JSONArray pluginsJsonArray) {
        if (PatchProxy.isSupport(new Object[]{pluginsJsonArray}, null, changeQuickRedirect, 12932728)) {
            return (PluginsConfig) PatchProxy.accessDispatch(new Object[]{pluginsJsonArray}, null, changeQuickRedirect, 12932728);
        }
        if (pluginsJsonArray != null) {
            List<PluginConfig> pluginConfigList = new ArrayList<>();
            int pluginsLength = pluginsJsonArray.length();
            // optJSONObject returns null for entries that are not objects, and optString gives an
            // empty string for a missing name, so both kinds of entry are skipped.
            for (int i = 0; i < pluginsLength; i++) {
                JSONObject jsonObject = pluginsJsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String pluginName = jsonObject.optString("name");
                    if (!TextUtils.isEmpty(pluginName)) {
                        // A missing parameters object stays null, and a missing overdueCall
                        // defaults to false.
                        JSONObject parameters = jsonObject.optJSONObject("parameters");
                        boolean overdueCall = jsonObject.optBoolean("overdueCall");
                        // For [{"name":"a","overdueCall":true}, {"name":""}, 5], the result holds
                        // one config: a, with null parameters and overdueCall true.
                        pluginConfigList.add(new PluginConfig(
                                pluginName,
                                parameters,
                                overdueCall
                        ));
                    }
                }
            }
            // An array with no usable entries, including an empty array, returns null rather than
            // an empty config.
            if (!CollectionUtils.isEmpty(pluginConfigList)) {
                return new PluginsConfig(pluginConfigList);
            }
        }
        return null;
    }

    /**
     * A null bundle or a missing containerPluginConfig gives null; a missing plugins array reaches
     * convertPluginsConfig as null and also gives null.
     */
    public static PluginsConfig convertToBundleConfig(JSONObject bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, 9553252)) {
            return (PluginsConfig) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, 9553252);
        }
        if (bundle != null) {
            JSONObject containerPluginConfig = bundle.optJSONObject("containerPluginConfig");
            if (containerPluginConfig != null) {
                return convertPluginsConfig(containerPluginConfig.optJSONArray("plugins"));
            }
        }
        return null;
    }

    /**
     * 将传入配置中尚未包含的插件配置（按名称判断）追加到当前列表
     */
    public void addPluginsConfig(PluginsConfig pluginsConfig) {
        if (PatchProxy.isSupport(new Object[]{pluginsConfig}, this, changeQuickRedirect, 8747501)) {
            PatchProxy.accessDispatch(new Object[]{pluginsConfig}, this, changeQuickRedirect, 8747501);
        } else {
            // Creates the list on demand so that merging into a config built with a null list
            // works.
            if (pluginConfigList == null) {
                pluginConfigList = new ArrayList<>();
            }
            if (pluginsConfig != null && pluginsConfig.getPluginConfigList() != null) {
                for (PluginConfig pluginConfig : pluginsConfig.getPluginConfigList()) {
                    // contains uses PluginConfig.equals, so entries already present keep their
                    // settings: merging [a] with [a', b], where a' shares a's name, yields [a, b].
                    // Entries added earlier in this loop also count, so a name repeated in the
                    // input is added once.
                    if (!pluginConfigList.contains(pluginConfig)) {
                        pluginConfigList.add(pluginConfig);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 7532454)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 7532454);
        } else {
            // writeTypedList writes each element through PluginConfig.writeToParcel and encodes a
            // null list as a -1 count.
            dest.writeTypedList(pluginConfigList);
        }
    }

    public static final Creator<PluginsConfig> CREATOR = new Creator<PluginsConfig>() {
        @Override
        public PluginsConfig createFromParcel(Parcel in) {
            return new PluginsConfig(in);
        }

        @Override
        public PluginsConfig[] newArray(int size) {
            return new PluginsConfig[size];
        }
    };

    public PluginsConfig(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 101769)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 101769);
        } else {
            // Must mirror writeToParcel: createTypedArrayList reads the same count and elements,
            // and returns null when a null list was written.
            pluginConfigList = in.createTypedArrayList(PluginConfig.CREATOR);
        }
    }

    public List<PluginConfig> getPluginConfigList() {
        return pluginConfigList;
    }

    public int getConfigPluginSize() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14387863)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14387863);
        }
        // Zero when the list is null.
        int size = 0;
        if (pluginConfigList != null) {
            size = pluginConfigList.size();
        }
        return size;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7954346)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7954346);
        }
        return "PluginsConfig{" +
                "pluginConfigList=" + pluginConfigList +
                '}';
    }
}
