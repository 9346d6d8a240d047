// Stand-in for the MBC business layer's data factory adapter (no member is called).
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.data.DataKeyTypeAdapter;

public class DataFactoryAdapter implements DataKeyTypeAdapter {
}
