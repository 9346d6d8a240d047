// Stand-in for the Picasso JS engine's value, which a bridge method hands back to the script (no
// script engine runs here, so it holds the Java value).
package com.dianping.jscore;

public class Value {
    public final Object value;

    public Value(boolean value) {
        this.value = value;
    }

    public Value(String value) {
        this.value = value;
    }
}
