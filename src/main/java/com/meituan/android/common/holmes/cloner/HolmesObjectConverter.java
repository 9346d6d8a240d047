/*
 * Turns an arbitrary object graph into a tree of HolmesObject nodes for reporting. convertInternal
 * first tries specialHandle, which stores a direct value for class objects, simple values, text,
 * enums, throwables, maps, collections, sparse arrays and arrays; other objects fall through to
 * serialObject, which reads their instance fields by reflection and recurses into each. Both paths
 * share an identity cache for one conversion, so an object met again becomes a stub pointing back
 * to the first node by hash code, which stops cycles. convertData runs this over all of a Data's
 * original objects, recording errors and timing per key.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.bean.HolmesObject;
import com.meituan.android.common.holmes.util.Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HolmesObjectConverter {

    /**
     * A field with either the static or the transient modifier is skipped; the mask tests both
     * bits at once.
     */
    private static final int MODIFIERS = Modifier.STATIC | Modifier.TRANSIENT;
    /**
     * Boxed Boolean and Character, and Number with any subclass, are treated as leaf values.
     */
    private static final Set<Class<?>> allowTypes;

    static {
        allowTypes = new HashSet<>();
        allowTypes.add(Number.class);
        allowTypes.add(Boolean.class);
        allowTypes.add(Character.class);
    }

    /**
     * 把当前的class的所有字段都加进来
     */
    private static void addAll(List<Field> root, Field[] osts) {
        for (Field ost : osts) {
            // setAccessible is done once when a class's fields are first collected, so cached
            // fields can be read later without repeating it.
            if (!ost.isAccessible()) {
                ost.setAccessible(true);
            }

            root.add(ost);
        }
    }

    /**
     * Returns a class's declared fields followed by those of each superclass up to Object, e.g.
     * for B extends A, B's fields then A's. The list is cached per class in the map passed in,
     * which convert creates fresh for each call.
     */
    private static List<Field> allFields(Class<?> sourceClass, Map<Class<?>, List<Field>> cache) {
        List<Field> fields = cache.get(sourceClass);
        if (fields == null) {
            LinkedList<Field> root = new LinkedList<>();
            // 先把自身的所有属性加进来
            addAll(root, sourceClass.getDeclaredFields());

            Class<?> superClass = sourceClass;
            while (true) {
                // 然后以此遍历 父类
                superClass = superClass.getSuperclass();
                if (superClass == Object.class || superClass == null) {
                    break;
                }

                addAll(root, superClass.getDeclaredFields());
            }

            cache.put(sourceClass, root);
            return root;
        } else {
            return fields;
        }
    }

    public static HolmesObject convert(Object o) throws IllegalAccessException {
        if (o == null) {
            return null;
        }
        HolmesObject holmesObject = null;
        // Both caches live only for this call: the identity cache detects repeats by reference,
        // not equals, and the field cache avoids repeated reflection over the same class.
        IdentityHashMap<Object, HolmesObject> cache = new IdentityHashMap<>(16);
        HashMap<Class<?>, List<Field>> fieldsCache = new HashMap<>();

        // A map-step result is unwrapped so the rebuilt list or map is converted, and the node's
        // type is then replaced with the container's original class name.
        if (o instanceof CloneUtil.MapObject) {
            CloneUtil.MapObject mapObject = (CloneUtil.MapObject) o;
            String originType = mapObject.getOriginType();
            holmesObject = convertInternal(mapObject.getObject(), cache, fieldsCache);
            holmesObject.setType(originType);
        } else {
            holmesObject = convertInternal(o, cache, fieldsCache);
        }

        return holmesObject;
    }

    /**
     * Converts each original object into data.getObjects under the same key. A failure is added to
     * the data's errors and leaves null under that key; elapsed milliseconds are stored as serial_
     * plus the key, e.g. serial_args[0].
     */
    public static void convertData(Data data) {
        Map<String, Object> objs = data.getOriginalObjects();
        for (Map.Entry<String, Object> objectEntry : objs.entrySet()) {
            long time = System.currentTimeMillis();
            HolmesObject holmesObject = null;
            try {
                holmesObject = convert(objectEntry.getValue());
            } catch (Throwable e) {
                data.addError(e);
            }
            String key = objectEntry.getKey();

            data.getObjects().put(key, holmesObject);
            data.addTime("serial_" + key, System.currentTimeMillis() - time);
        }
    }

    /**
     *
     * @param root 当前试图序列化的对象
     * @param cache 已经遍历过的节点缓存，防止重复遍历导致死循环
     * @param fieldsCache class对应的属性缓存，防止重复的反射
     * @return 由Map、Collection 包装后的数据
     * @throws IllegalAccessException
     */
    private static HolmesObject convertInternal(Object root,
                                                Map<Object, HolmesObject> cache,
                                                Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        if (root == null) {
            return null;
        }
        // A repeat visit returns a new node carrying only the type; the first node is stamped with
        // its own hashCode as origin and the stub carries the same number as reference, so the two
        // can be linked.
        if (cache != null) {
            HolmesObject holmesObject = cache.get(root);
            if (holmesObject != null) {
                HolmesObject o = new HolmesObject();
                o.setType(holmesObject.getType());

                int hashCode = holmesObject.hashCode();
                holmesObject.setOriginHashCode(hashCode);
                o.setReferenceHashCode(hashCode);

                return o;
            }
        }

        HolmesObject object = new HolmesObject();

        Class<?> rootClass = root.getClass();
        object.setType(rootClass.getName());

        List<String> errors = new ArrayList<>();
        try {
            // 先确定当前类型是不是特殊类型
            specialHandle(root, object, cache, fieldsCache);
            // 如果指定了当前数据类型，其他细节就不管了
            if (object.getValue() != null) {
                // A non-null value ends here; an empty map or list still counts, since the value
                // is the empty container, not null.
                return object;
            }
        } catch (Throwable throwable) {
            // If specialHandle throws, the error is kept and the object is still serialized by its
            // fields, so a failed special case falls back to reflection.
            errors.add(Util.getError(throwable));
            object.setErrors(errors);
        }

        // 如果非特殊字段，经过普通序列化
        try {
            serialObject(root, object, cache, fieldsCache);
        } catch (Throwable throwable) {
            // The same errors list is used, so one node can carry errors from both attempts.
            errors.add(Util.getError(throwable));
            object.setErrors(errors);
        }

        return object;
    }

    private static boolean isAnonymousParent(Field field) {
        // In Java, fields whose names start with this$ hold the enclosing instance of an inner
        // class; skipping them keeps the outer object out of the tree.
        return field.getName().startsWith("this$");
    }

    /**
     * Primitive classes and anything assignable to an allowTypes entry, e.g. Integer or BigDecimal
     * through Number, count as simple.
     */
    private static boolean isSimpleType(Class<?> clazz) {
        boolean primitive = clazz.isPrimitive();
        if (primitive) {
            return true;
        }

        for (Class<?> type : allowTypes) {
            if (type.isAssignableFrom(clazz)) {
                return true;
            }
        }

        return false;
    }

    private static void serialObject(Object root,
                                     HolmesObject holmesObject,
                                     Map<Object, HolmesObject> cache,
                                     Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        // Registered before its fields are walked, so a field that leads back to root becomes a
        // reference stub instead of recursing forever.
        cache.put(root, holmesObject);
        Class<?> rootClass = root.getClass();

        List<Field> allFields = allFields(rootClass, fieldsCache);
        List<HolmesObject.HolmesField> content = new ArrayList<>(allFields.size());
        for (Field field : allFields) {
            // 如果是静态、临时属性，跳过
            int modifiers = field.getModifiers();
            if ((modifiers & MODIFIERS) != 0) {
                continue;
            }

            // 如果是合成字段，跳过
            if (field.isSynthetic()) {
                continue;
            }

            // 如果是匿名内部类， 父类引用，跳过
            if (isAnonymousParent(field)) {
                continue;
            }

            Class<?> type = field.getType();

            String typeName = type.getName();
            String name = field.getName();
            HolmesObject.HolmesField holmesField = new HolmesObject.HolmesField();
            Class<?> declaringClass = field.getDeclaringClass();
            holmesField.setDeclaringClass(declaringClass.getName());
            holmesField.setType(typeName);
            holmesField.setName(name);

            // field.get works on private fields because allFields already made them accessible.
            Object value = field.get(root);
            HolmesObject object = convertInternal(value, cache, fieldsCache);

            // A null field value converts to null and that field is left out of content entirely.
            if (object != null) {
                List<HolmesObject.HolmesField> objectContent = object.getContent();
                Object objectValue = object.getValue();

                // The child's content or, failing that, its value is copied onto the field; the
                // child's runtime type is not kept, only the declared type set above.
                if (objectContent != null) {
                    holmesField.setContent(objectContent);
                } else if (objectValue != null) {
                    holmesField.setValue(objectValue);
                }

                // A stub for an already visited object passes its reference hash on, so the field
                // still points at the first node.
                Integer referenceHashCode = object.getReferenceHashCode();
                if (referenceHashCode != null) {
                    holmesField.setReferenceHashCode(referenceHashCode);
                }
                content.add(holmesField);
            }
        }
        holmesObject.setContent(content);
    }

    private static void specialHandle(Object root,
                                      HolmesObject object,
                                      Map<Object, HolmesObject> cache,
                                      Map<Class<?>, List<Field>> fieldsCache) throws IllegalAccessException {
        // Checks run in order and the first match wins; a class matching none leaves the value
        // null, so convertInternal falls through to field serialization.
        Class<?> rootType = root.getClass();
        if (rootType == Class.class) {
            Class classRoot = (Class) root;
            object.setValue(classRoot.getName());
        } else if (isSimpleType(rootType)) {
            object.setValue(root);
        } else if (rootType.isEnum() ||
                root instanceof SparseIntArray
                || root instanceof SparseBooleanArray
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && root instanceof SparseLongArray)
                || root instanceof CharSequence
                ) {
            object.setValue(root.toString());
        } else if (root instanceof Throwable) {
            // Throwables become the text of their printed stack trace.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            Throwable throwable = (Throwable) root;
            throwable.printStackTrace(printWriter);
            object.setValue(stringWriter.toString());
        } else if (root instanceof Map) {
            // Maps, collections and arrays are cached before their elements are converted, so a
            // structure that contains itself stops at a stub; sparse arrays are not cached.
            cache.put(root, object);
            Map<Object, Object> rootMap = (Map<Object, Object>) root;
            // Keys are converted to HolmesObjects too and kept in insertion order, e.g. a String
            // key becomes a node of type java.lang.String whose value is the string.
            Map<Object, Object> subMap = new LinkedHashMap<>(rootMap.size());
            Set<Object> keys = rootMap.keySet();

            for (Object key : keys) {
                HolmesObject keyObject = convertInternal(key, cache, fieldsCache);
                HolmesObject valueObject = convertInternal(rootMap.get(key), cache, fieldsCache);
                subMap.put(keyObject, valueObject);
            }

            object.setValue(subMap);
        } else if (root instanceof Collection) {
            cache.put(root, object);
            Collection collection = (Collection) root;
            List<Object> subList = new ArrayList<>(collection.size());
            for (Object o : collection) {
                HolmesObject element = convertInternal(o, cache, fieldsCache);
                subList.add(element);
            }

            object.setValue(subList);
        } else if (root instanceof SparseArray) {
            // Sparse arrays become maps from their int or long keys to the converted values.
            Map<Object, HolmesObject> subMap = new HashMap<>();
            SparseArray sparseArray = (SparseArray) root;
            for (int i = 0; i < sparseArray.size(); i++) {
                HolmesObject element = convertInternal(sparseArray.valueAt(i), cache, fieldsCache);
                subMap.put(sparseArray.keyAt(i), element);
            }

            object.setValue(subMap);
        } else if (root instanceof SparseArrayCompat) {
            Map<Object, HolmesObject> subMap = new HashMap<>();
            SparseArrayCompat sparseArray = (SparseArrayCompat) root;
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                HolmesObject element = convertInternal(sparseArray.get(key), cache, fieldsCache);
                subMap.put(key, element);
            }

            object.setValue(subMap);
        } else if (Build.VERSION.SDK_INT >= 16 && root instanceof android.support.v4.util.LongSparseArray) {
            Map<Object, HolmesObject> subMap = new HashMap<>();
            android.support.v4.util.LongSparseArray sparseArray = (android.support.v4.util.LongSparseArray) root;
            for (long i = 0; i < sparseArray.size(); i++) {
                long key = sparseArray.keyAt((int) i);
                HolmesObject element = convertInternal(sparseArray.get(key), cache, fieldsCache);
                subMap.put(key, element);
            }

            object.setValue(subMap);
        } else if (rootType.isArray()) {
            cache.put(root, object);

            // Primitive arrays are stored as the array object itself; object arrays become a list
            // of converted elements, with null entries kept as null.
            if (rootType.getComponentType().isPrimitive()) {
                // 基础类型的数组直接作为值
                object.setValue(root);
            } else {
                // 非基础类型的数组逐个转换
                int length = Array.getLength(root);
                List<Object> subList = new ArrayList<>(length);

                for (int i = 0; i < length; i++) {
                    Object o = Array.get(root, i);
                    HolmesObject element = convertInternal(o, cache, fieldsCache);
                    subList.add(element);
                }
                object.setValue(subList);
            }
        }
    }
}
