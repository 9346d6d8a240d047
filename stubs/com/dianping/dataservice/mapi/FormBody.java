// Stand-in for the MAPI library's form body: key and value pairs, in the order given.
package com.dianping.dataservice.mapi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormBody {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public FormBody(String... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }
}
