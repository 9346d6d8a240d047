// Stand-in for the data service library's string body: the text's bytes in
// the charset named.
package com.dianping.dataservice;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public class CharsetStringInputStream extends ByteArrayInputStream {
    public CharsetStringInputStream(String text, String charset) {
        super(text == null ? new byte[0] : text.getBytes(Charset.forName(charset)));
    }
}
