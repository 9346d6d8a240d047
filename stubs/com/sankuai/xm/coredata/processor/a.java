// Stand-in for the IM SDK's message processing under its shipped names.
package com.sankuai.xm.coredata.processor;

import com.sankuai.xm.coredata.bean.b;

import java.util.List;

public class a {
    public interface a_2 {
        void d0(List<b> messages, boolean encrypted);

        void S(int errorCode, b message);
    }
}
