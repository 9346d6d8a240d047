// Stand-in for the platform's home-page touch-down hook: a provider registered with the service
// loader under the page's key; it adds nothing of its own.
package com.sankuai.meituan.library;

public interface ITouchDownProvider {
}
