// Stand-in for the network library's plain name-value pair.
package com.dianping.apache.http.message;

public class BasicNameValuePair implements com.dianping.apache.http.NameValuePair {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
