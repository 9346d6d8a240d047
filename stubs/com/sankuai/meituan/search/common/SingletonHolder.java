// Stand-in for the search module's singleton holder; holders are anonymous subclasses naming the
// held type, and no caller reads one yet.
package com.sankuai.meituan.search.common;

public abstract class SingletonHolder<T> {
}
