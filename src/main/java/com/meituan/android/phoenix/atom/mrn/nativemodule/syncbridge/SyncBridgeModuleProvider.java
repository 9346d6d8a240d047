/*
 * Declares a lookup that returns a SyncBridgeBase for a given method-name string.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

public interface SyncBridgeModuleProvider {

    SyncBridgeBase getModule(String method);
}
