package com.meituan.flutter.plugins.fmp.core;

/**
 * A mini-program's launch configuration that lacks what it needs (its app id).
 */
public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
