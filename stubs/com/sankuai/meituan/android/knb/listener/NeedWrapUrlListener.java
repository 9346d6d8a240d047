// Stand-in for the web container's wrap-URL listener: says whether the container wraps a link it opens.
package com.sankuai.meituan.android.knb.listener;

public interface NeedWrapUrlListener {
    boolean needWrapUrl(String url);
}
