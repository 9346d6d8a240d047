/*
 * Marks bridge action handlers through a subtype that adds no members.
 */
package com.meituan.hotel.android.debug.common.qrcodebridge;

public interface ExtendedBridgeActionHandler extends BridgeActionHandler {
}
