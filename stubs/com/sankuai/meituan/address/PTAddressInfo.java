// Stand-in for the platform address SDK's address entry (the city module's lists hold them; no code
// reads their fields).
package com.sankuai.meituan.address;

import java.io.Serializable;

public class PTAddressInfo implements Serializable {
}
