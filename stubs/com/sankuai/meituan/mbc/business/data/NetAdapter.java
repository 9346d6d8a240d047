// Stand-in for the MBC business layer's request adapter: no MBC backend is reached.
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.net.NetRequestKey;

public class NetAdapter implements NetRequestKey {
}
