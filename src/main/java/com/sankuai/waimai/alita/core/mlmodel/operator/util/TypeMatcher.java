/*
 * Runtime type checks for loosely typed operator inputs, all built on isInstanceOf: the list and
 * JSON checks apply it to every element, isInstanceOfAny widens it to a set of allowed classes,
 * and the signature checks combine a receiver check with a check on the argument list's size and
 * item types. A null type matches only a null object, so putting null in a type set is how a
 * caller allows a null receiver or item. All methods are static and keep no state, and each may be
 * replaced by a PatchProxy dispatch.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 复杂类型匹配器
 */
public class TypeMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断对象是否为指定类型的实例，对象与类型都为 null 时视为匹配
     * @param object 待判断的对象
     * @param type 判断的类型
     * @return 是否匹配
     */
    public static boolean isInstanceOf(@Nullable Object object, @Nullable Class type) {
        Object[] objArr = {object, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11004640)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11004640)).booleanValue();
        } else if (object != null && type != null) {
            return type.isInstance(object);
        } else if (object == null && type == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the object against objectType, then every key and value of the JSONObject against
     * keyType and valueType; an empty JSONObject passes. objectType is expected to be JSONObject
     * or a subclass because the object is cast after the check. A JSON null value comes back from
     * opt as JSONObject.NULL, not Java null, so it matches only a valueType that accepts that
     * object.
     */
    public static boolean isJsonObjectOf(@Nullable Object object, @Nullable Class objectType, @Nullable Class keyType, @Nullable Class valueType) {
        Object[] objArr = {object, objectType, keyType, valueType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12692564)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12692564)).booleanValue();
        } else if (!isInstanceOf(object, objectType) || object == null) {
            return false;
        } else {
            JSONObject jsonObject = (JSONObject) object;
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.opt(key);
                if (!isInstanceOf(key, keyType) || !isInstanceOf(value, valueType)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Unlike isJsonObjectOf and isListOfAny, a null object with a null listType counts as a match
     * here. Items are checked one by one with isInstanceOf, so a null item matches only a null
     * itemType, and an empty list passes for any itemType.
     */
    public static boolean isListOf(@Nullable Object object, @Nullable Class listType, @Nullable Class itemType) {
        Object[] objArr = {object, listType, itemType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16156608)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16156608)).booleanValue();
        } else if (object == null && listType == null) {
            return true;
        } else {
            if (!isInstanceOf(object, listType)) {
                return false;
            }
            for (Object item : (List) object) {
                if (!isInstanceOf(item, itemType)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns true on the first class in the set that isInstanceOf accepts, so an empty set always
     * gives false; for example 5 with {String.class, Number.class} gives true.
     */
    public static boolean isInstanceOfAny(@Nullable Object object, @NonNull Set<Class> typeSet) {
        Object[] objArr = {object, typeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16545758)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16545758)).booleanValue();
        }
        boolean isInstance = false;
        Iterator it = typeSet.iterator();
        while (it.hasNext()) {
            if (isInstanceOf(object, (Class) it.next())) {
                isInstance = true;
                break;
            }
        }
        return isInstance;
    }

    /**
     * Each element must match at least one class in itemTypeSet; with an empty set only an empty
     * list passes, e.g. [1, "a"] with {Number.class, String.class} gives true but with
     * {Number.class} gives false.
     */
    public static boolean isListOfAny(@Nullable Object object, @Nullable Class listType, @NonNull Set<Class> itemTypeSet) {
        Object[] objArr = {object, listType, itemTypeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14134754)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14134754)).booleanValue();
        } else if (!isInstanceOf(object, listType) || object == null) {
            return false;
        } else {
            List list = (List) object;
            for (int i = 0; i < list.size(); i++) {
                if (!isInstanceOfAny(list.get(i), itemTypeSet)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Wraps the single receiver type and the single item type into one-element sets and defers to
     * matchesSignatureSets; a null type becomes a set holding null, which accepts only a null
     * receiver or null items.
     */
    public static boolean matchesSignature(@Nullable Object receiverObject,
                                           @Nullable Class receiverObjectType,
                                           @Nullable List<Object> argumentList,
                                           int expectedArgumentCount,
                                           @Nullable Class argumentItemType) {
        Object[] objArr = {receiverObject, receiverObjectType, argumentList, Integer.valueOf(expectedArgumentCount), argumentItemType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14594509)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14594509)).booleanValue();
        }
        Set<Class> receiverObjectSet = new HashSet<>();
        receiverObjectSet.add(receiverObjectType);
        Set<Class> argumentItemSet = new HashSet<>();
        argumentItemSet.add(argumentItemType);
        return matchesSignatureSets(receiverObject, receiverObjectSet, argumentList, expectedArgumentCount, argumentItemSet);
    }

    /**
     * Like matchesSignature but with a caller-supplied set of allowed item types; the receiver
     * type is still a single class.
     */
    public static boolean matchesSignatureAny(@Nullable Object receiverObject,
                                              @Nullable Class receiverObjectType,
                                              @Nullable List<Object> argumentList,
                                              int expectedArgumentCount,
                                              @NonNull Set<Class> argumentItemSet) {
        Object[] objArr = {receiverObject, receiverObjectType, argumentList, Integer.valueOf(expectedArgumentCount), argumentItemSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2834321)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2834321)).booleanValue();
        }
        Set<Class> receiverObjectSet = new HashSet<>();
        receiverObjectSet.add(receiverObjectType);
        return matchesSignatureSets(receiverObject, receiverObjectSet, argumentList, expectedArgumentCount, argumentItemSet);
    }

    /**
     * True only when the receiver matches a class in receiverObjectSet and argumentList is
     * non-null with acceptable items. A negative expectedArgumentCount means any length, so an
     * empty list passes; otherwise the size must equal the count exactly. Example: receiver "x"
     * with {String.class}, arguments [1, 2], count 2 and {Number.class} gives true; the same call
     * with count 3, or with a null argumentList, gives false.
     */
    public static boolean matchesSignatureSets(@Nullable Object receiverObject,
                                               @NonNull Set<Class> receiverObjectSet,
                                               @Nullable List<Object> argumentList,
                                               int expectedArgumentCount,
                                               @NonNull Set<Class> argumentItemSet) {
        Object[] objArr = {receiverObject, receiverObjectSet, argumentList, Integer.valueOf(expectedArgumentCount), argumentItemSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14845057)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14845057)).booleanValue();
        }

        boolean hasValidReceiverObject = TypeMatcher.isInstanceOfAny(receiverObject, receiverObjectSet);
        boolean hasValidArgumentList = false;
        if (argumentList != null) {
            if (expectedArgumentCount < 0) {
                hasValidArgumentList |= argumentList.isEmpty() || TypeMatcher.isListOfAny(argumentList, List.class, argumentItemSet);
            } else {
                if (argumentList.size() == expectedArgumentCount) {
                    hasValidArgumentList |= TypeMatcher.isListOfAny(argumentList, List.class, argumentItemSet);
                }
            }
        }

        boolean flag = hasValidReceiverObject && hasValidArgumentList;

        return flag;
    }
}
