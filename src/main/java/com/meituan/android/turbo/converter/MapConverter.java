/*
 * Turns JSON objects into Java maps and maps back into JSON objects. read picks the concrete map
 * through createMap, then decodes each property name with the key converter and each property
 * value with the value converter, both chosen from the declared type arguments. write turns every
 * key into a string and chooses each value's converter from the value's runtime class. Each method
 * first checks PatchProxy through changeQuickRedirect and delegates when it reports support.
 */
package com.meituan.android.turbo.converter;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.turbo.ConverterRegistry;
import com.meituan.android.turbo.TypeUtils;
import com.meituan.android.turbo.exceptions.ConversionException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapConverter extends TypeConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeConverter INSTANCE = new MapConverter();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ConversionException {
        Object[] args = {type, jsonReader};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 16625102)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16625102);
        } else {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            Class<?> clazz = TypeUtils.getRawType(type);
            Type[] typeArguments = TypeUtils.getActualTypeArguments(type);
            // Index 0 is the key type and index 1 is the value type; both converters are resolved
            // once, before the loop.
            TypeConverter keyConverter = ConverterRegistry.getConverter(typeArguments[0]);
            TypeConverter valueConverter = ConverterRegistry.getConverter(typeArguments[1]);

            // The map is created before beginObject, so an unsupported map type fails without
            // consuming input.
            Map map = createMap(clazz);
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Gson's internal hook lets the pending property name be read as an ordinary
                // value, so the key converter can parse it (for example "12" as a number) instead
                // of a separate name call.
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(jsonReader);
                Object key = keyConverter.read(typeArguments[0], jsonReader);
                Object value = valueConverter.read(typeArguments[1], jsonReader);
                // A repeated property name overwrites the earlier entry, because put replaces the
                // value already stored for an equal key.
                map.put(key, value);
            }
            jsonReader.endObject();
            return (T) map;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void write(T t, JsonWriter jsonWriter) throws IOException, ConversionException {
        Object[] args = {t, jsonWriter};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 10962341)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10962341);
        } else {
            if (t == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) t).entrySet()) {
                // Keys are written with String.valueOf, so an Integer key 7 becomes "7" and a null
                // key becomes "null"; entry order follows the map's own iteration order.
                jsonWriter.name(String.valueOf(entry.getKey()));
                // Null values are written as JSON null, since there is no runtime class to pick a
                // converter from.
                if (entry.getValue() == null) {
                    jsonWriter.nullValue();
                } else {
                    ConverterRegistry.getConverterForClass(entry.getValue().getClass()).write(entry.getValue(), jsonWriter);
                }
            }
            jsonWriter.endObject();
        }
    }

    public final Map createMap(Class<?> clazz) throws ConversionException {
        Object[] args = {clazz};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 7147813)) {
            return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7147813);
        } else {
            // Map and HashMap yield a HashMap, and LinkedHashMap keeps insertion order. Other
            // interfaces, such as SortedMap, are rejected, and concrete classes are built with
            // their no-argument constructor, with failures wrapped.
            if (clazz == Map.class || clazz == HashMap.class) {
                return new HashMap();
            } else if (clazz == LinkedHashMap.class) {
                return new LinkedHashMap();
            } else if (clazz.isInterface()) {
                throw new ConversionException("Can't create instance for: " + clazz.getSimpleName());
            } else {
                try {
                    return (Map) clazz.newInstance();
                } catch (Exception e) {
                    throw new ConversionException(e);
                }
            }
        }
    }
}
