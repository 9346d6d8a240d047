/*
 * Deprecated empty subtype of BridgeActionHandler; QRCodeBridge still loads its implementations
 * through ServiceLoader.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import com.meituan.hotel.android.debug.common.qrcodebridge.BridgeActionHandler;

@Deprecated
public interface CommonActionHandlerInterface extends BridgeActionHandler {

}
