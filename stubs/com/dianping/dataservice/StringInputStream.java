// Stand-in for the data service library's string body: a request body read from a string (UTF-8).
package com.dianping.dataservice;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class StringInputStream extends ByteArrayInputStream {
    private final String string;

    public StringInputStream(String string) {
        super(string.getBytes(StandardCharsets.UTF_8));
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }
}
