// Stand-in for the MBC business layer's async data adapter (no member is called).
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.data.DataItemType;

public class AsyncDataAdapter implements DataItemType {
}
