// Stand-in for the search module's mark on a per-process search environment holder.
package com.sankuai.meituan.search.base;

public interface ISearchEnvironment {
}
