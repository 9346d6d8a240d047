// Stand-in for the IM SDK: the message listener an app hands to the keep-alive SDK.
package com.sankuai.xm.coredata.processor.base;

import com.sankuai.xm.coredata.processor.a;

public interface MessageProcessor extends a.a_2 {
}
