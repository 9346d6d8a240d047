// Stand-in for React Native's debug tools: no JavaScript engine runs, so a reload (m, shrunk name of
// handleReloadJS) loads the running context again and tells the instance's listeners it is ready.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void m();
}
