/*
 * Turns one reported argument into one field of a StatisticsEntity builder. Each ArgWriter
 * subclass handles one kind of value and sets one builder field. A caller picks a writer for each
 * argument and calls write on a shared builder. StringArgWriter fills the detail, LongArgWriter
 * fills the time, and MapArgWriter turns any object into a string-keyed map through Gson.
 */
package com.sankuai.titans.statistics.base;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.protocol.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class ArgWriter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void write(StatisticsEntity.StatisticsEntityBuilder builder, T value);

    public static final class StringArgWriter extends ArgWriter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(StatisticsEntity.StatisticsEntityBuilder builder, String value) {
            // When PatchProxy accepts the call, the redirected implementation runs instead and the
            // body below is skipped; the same guard opens most methods in these files.
            if (PatchProxy.isSupport(new Object[]{builder, value}, this, changeQuickRedirect, 6442945)) {
                PatchProxy.accessDispatch(new Object[]{builder, value}, this, changeQuickRedirect, 6442945);
                return;
            }
            builder.setDetail(value);
        }
    }

    public static final class LongArgWriter extends ArgWriter<Long> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(StatisticsEntity.StatisticsEntityBuilder builder, Long value) {
            if (PatchProxy.isSupport(new Object[]{builder, value}, this, changeQuickRedirect, 10940998)) {
                PatchProxy.accessDispatch(new Object[]{builder, value}, this, changeQuickRedirect, 10940998);
                return;
            }
            builder.setTime(value);
        }
    }

    public static final class MapArgWriter<T> extends ArgWriter<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void write(StatisticsEntity.StatisticsEntityBuilder builder, T value) {
            if (PatchProxy.isSupport(new Object[]{builder, value}, this, changeQuickRedirect, 7360222)) {
                PatchProxy.accessDispatch(new Object[]{builder, value}, this, changeQuickRedirect, 7360222);
                return;
            }
            Map<String, Object> map = null;
            try {
                // Round-trip through JSON to turn an arbitrary object into a key/value map
                String json = JsonUtils.getGson().toJson(value);
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                // Serialization reads the value's fields, so a bean with fields a=1 and b="x"
                // becomes JSON {"a":1,"b":"x"} and then a map with keys a and b; a null value
                // serializes to the JSON null literal, which parses back to a null map.
                map = JsonUtils.getGson().fromJson(json, type);
            } catch (Exception e) {
                // Any serialization or parse failure is rethrown unchecked before setValueMap
                // runs, so the builder is left without a value map.
                throw new RuntimeException("Unable to convert" + value + "to valueMap", e);
            }
            builder.setValueMap(map);
        }
    }
}
