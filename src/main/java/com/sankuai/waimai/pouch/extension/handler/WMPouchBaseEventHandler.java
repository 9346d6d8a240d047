package com.sankuai.waimai.pouch.extension.handler;

/**
 * The base of the pouch's event handlers: each is known by its name.
 */
public abstract class WMPouchBaseEventHandler {
    public abstract String getName();
}
