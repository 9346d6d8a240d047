// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS value
package com.sankuai.waimai.alita.core.jsexecutor;

public class AlitaJSValue {
    private final String value;

    public AlitaJSValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The JS type of the value: "undefined" for none, else "string". */
    public String getType() {
        return value == null ? "undefined" : "string";
    }

    @Override
    public String toString() {
        return value;
    }
}
