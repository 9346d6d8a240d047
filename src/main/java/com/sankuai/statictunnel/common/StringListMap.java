/*
 * Holds several string values for each string key. add merges a list into any list already stored
 * for that key, forEach visits every key-value pair, and toString renders all pairs through
 * forEach.
 */
package com.sankuai.statictunnel.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringListMap {
    public Map<String, List<String>> entries;

    public StringListMap() {
        entries = new HashMap<>();
    }

    /**
     * The first list given for a key is stored as that object, so later adds for the same key
     * append into it.
     */
    public void add(String key, List<String> list) {
        List<String> curList = entries.get(key);
        if(curList == null) {
            entries.put(key, list);
        } else {
            curList.addAll(list);
            entries.put(key, curList);
        }
    }

    /**
     *  traverse all entries in the map
     */
    public void forEach(PairConsumer consumer) {
        for(String key : entries.keySet()) {
            List<String> valList = entries.get(key);
            // Skips keys mapped to null, which add stores when the first list given for a key is
            // null.
            if(valList == null) {
                continue;
            }
            for(String val : valList) {
                consumer.accept(key, val);
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        forEach(new PairConsumer() {
            @Override
            public void accept(String key, String val) {
                // Every pair ends with the separator, so key a with values 1 and 2 yields "a:1 /
                // a:2 / ". Key order follows HashMap iteration.
                builder.append(key).append(":").append(val).append(" / ");
            }
        });
        return builder.toString();
    }

    public interface PairConsumer {
        void accept(String key, String val);
    }
}
