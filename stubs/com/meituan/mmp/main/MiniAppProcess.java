// Stand-in for the mini-program engine's mark on an API's params and results (the engine is not
// rebuilt): data that the engine carries between the mini program and the host.
package com.meituan.mmp.main;

public interface MiniAppProcess {
}
