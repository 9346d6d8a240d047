package com.facebook.react.bridge;

/** Stand-in for React Native's CatalystInstance: the running instance that holds the native modules. */
public interface CatalystInstance extends JSInstance {
    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    /** Whether the instance holds the module: made by a package, or on an earlier request. */
    <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface);

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);
}
