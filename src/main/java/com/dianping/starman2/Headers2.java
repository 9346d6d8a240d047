/*
 * Keeps HTTP-style headers as a map from name to a list of values, so one name can hold several
 * values. add merges new values into any list already stored, forEach flattens the map into one
 * visitor call per name and value, and toString is built on forEach. Names are compared exactly as
 * given, with no case folding.
 */
package com.dianping.starman2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Headers2 {

    /**
     * Public and mutable; get and forEach read it directly, so changes made here are seen by both.
     */
    public Map<String, List<String>> values;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface HeaderVisitor {
        void accept(String key, String value);
    }

    public Headers2(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8454483)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8454483);
            return;
        }
        values = new HashMap<>();
    }

    public void add(String key, List<String> value){
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 4441345)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 4441345);
            return;
        }
        // With no list yet, the caller's list itself is stored, so a later add for the same key
        // appends into that caller-owned list.
        List<String> origin = this.values.get(key);
        if (origin == null){
            this.values.put(key, value);
        } else {
            origin.addAll(value);
            this.values.put(key, origin);
        }
    }

    public void forEach(HeaderVisitor headerVisitor){
        if (PatchProxy.isSupport(new Object[]{headerVisitor}, this, changeQuickRedirect, 3578614)) {
            PatchProxy.accessDispatch(new Object[]{headerVisitor}, this, changeQuickRedirect, 3578614);
            return;
        }
        // Visit order follows HashMap iteration and is unspecified; a key mapped to null is
        // skipped.
        for (String key: this.values.keySet()){
            List<String> value = this.values.get(key);
            if (value != null){
                for (String v: value){
                    headerVisitor.accept(key, v);
                }
            }
        }
    }

    @Override
    public String toString(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3383898)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3383898);
        }
        final StringBuilder builder = new StringBuilder();
        this.forEach(new HeaderVisitor() {
            @Override
            public void accept(String key, String value) {
                // Example: a name A with values 1 and 2 gives "A:1 / A:2 / ", keeping the trailing
                // separator; with no headers the result is an empty string.
                builder.append(key).append(":").append(value).append(" / ");
            }
        });
        return builder.toString();
    }

    public List<String> get(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, 16765790)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, 16765790);
        }
        // Returns the stored list itself, or null for a name that was never added.
        return this.values.get(string);
    }
}
