// Stand-in for the mini-program engine's location loader of a page (the engine is not rebuilt).
package com.meituan.mmp.lib.map;

public interface MMPLocationLoader {
}
