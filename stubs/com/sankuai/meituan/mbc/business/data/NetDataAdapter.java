// Stand-in for the MBC business layer's response adapter: no MBC backend is reached.
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.net.NetResponseKey;

public class NetDataAdapter implements NetResponseKey {
}
