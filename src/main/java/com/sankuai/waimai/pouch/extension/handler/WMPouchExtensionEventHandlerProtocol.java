package com.sankuai.waimai.pouch.extension.handler;

/**
 * An extension's event handler, as the extension keeps it by name.
 */
public interface WMPouchExtensionEventHandlerProtocol {
}
