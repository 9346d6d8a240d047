/*
 * Turns JSON arrays into Java collections and collections back into JSON arrays. read finds the
 * concrete collection through createCollection and decodes each element with the converter
 * registered for the declared element type. write picks a converter for each element from its
 * runtime class. Each method first asks PatchProxy whether its method id is redirected through
 * changeQuickRedirect; if so, the call is delegated and the local body is skipped.
 */
package com.meituan.android.turbo.converter;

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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class CollectionConverter extends TypeConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; the converter keeps no per-call state, so one object serves every caller.
     */
    public static final TypeConverter INSTANCE = new CollectionConverter();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T read(Type type, JsonReader jsonReader) throws IOException, ConversionException {
        Object[] args = {type, jsonReader};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 7145538)) {
            return (T) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7145538);
        } else {
            // A JSON null is consumed rather than only peeked, so the reader moves past it before
            // null is returned.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            Class<?> clazz = TypeUtils.getRawType(type);
            // Only the first type argument is used; every element is decoded with the one
            // converter looked up here.
            Type elementType = TypeUtils.getActualTypeArguments(type)[0];
            TypeConverter elementConverter = ConverterRegistry.getConverter(elementType);

            // The collection is built before beginArray, so an unsupported type fails before any
            // JSON is consumed.
            Collection collection = createCollection(clazz);
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                collection.add(elementConverter.read(elementType, jsonReader));
            }
            jsonReader.endArray();
            return (T) collection;
        }
    }

    @Override
    public <T> void write(T t, JsonWriter jsonWriter) throws IOException, ConversionException {
        Object[] args = {t, jsonWriter};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 3787587)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3787587);
        } else {
            // A null collection becomes a JSON null instead of an empty array, matching what read
            // returns for a null token.
            if (t == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            for (Object element : (Collection) t) {
                // Null elements are written directly, because there is no runtime class to look a
                // converter up from.
                if (element == null) {
                    jsonWriter.nullValue();
                } else {
                    // The lookup uses the element's runtime class, not the declared type, so a
                    // collection holding a String and an Integer uses two different converters.
                    ConverterRegistry.getConverterForClass(element.getClass()).write(element, jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
    }

    public final Collection createCollection(Class<?> clazz) throws ConversionException {
        Object[] args = {clazz};
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 12602187)) {
            return (Collection) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12602187);
        } else {
            // Known collection types map to fixed implementations: List or Collection to
            // ArrayList, Set to HashSet, Queue to ArrayDeque and SortedSet to TreeSet, so a
            // SortedSet field reads back ordered.
            if (clazz == List.class || clazz == ArrayList.class || clazz == Collection.class) {
                return new ArrayList();
            } else if (clazz == Set.class || clazz == HashSet.class) {
                return new HashSet();
            } else if (clazz == LinkedList.class) {
                return new LinkedList();
            } else if (clazz == LinkedHashSet.class) {
                return new LinkedHashSet();
            } else if (clazz == Queue.class) {
                return new ArrayDeque();
            } else if (clazz == SortedSet.class) {
                return new TreeSet();
            } else if (clazz.isInterface()) {
                throw new ConversionException("Can't create instance for: " + clazz.getSimpleName());
            } else {
                // A concrete class is built through its public no-argument constructor; any
                // reflection failure is wrapped in ConversionException so callers handle a single
                // checked type.
                try {
                    return (Collection) clazz.newInstance();
                } catch (Exception e) {
                    throw new ConversionException(e);
                }
            }
        }
    }
}
