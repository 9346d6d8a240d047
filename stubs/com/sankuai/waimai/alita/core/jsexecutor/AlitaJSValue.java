// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS value
package com.sankuai.waimai.alita.core.jsexecutor;

public class AlitaJSValue {
    private final String value;

    public AlitaJSValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
