/*
 * Turns container events from a shown popup into answers for the original show request. On error
 * it sends the container's code and message back and reports them under the template id, or
 * "default" without a contract. It then closes and clears whatever popup the capability currently
 * holds. On exposure it sends success code 1 and reports success.
 */
package com.sankuai.commercial.standard.capability;

import com.sankuai.commercial.standard.monitor.PopupMonitor;

public class PopupActionListener implements DynamicPopupCapability.PopupListener {
    public PopupActionListener(ShowPopupCallback callback) {
        showPopupCallback = callback;
    }

    public final ShowPopupCallback showPopupCallback;

    @Override
    public void onError(int error, String msg) {
        showPopupCallback.capability.notifyResult(showPopupCallback.callback,
                showPopupCallback.capability.buildResponse("showFullScreenDynamicPopup", error, msg, null));
        PopupMonitor.reportError("标准容器报错:" + error + "-" + msg, showPopupCallback.contract == null ? "default" : showPopupCallback.contract.adTemplateId);
        if (showPopupCallback.capability.getPopup() != null) {
            showPopupCallback.capability.getPopup().v9();
            showPopupCallback.capability.setPopup(null);
        }
    }

    @Override
    public void onExposure() {
        showPopupCallback.capability.notifyResult(showPopupCallback.callback,
                showPopupCallback.capability.buildResponse("showFullScreenDynamicPopup", 1, "", null));
        PopupMonitor.reportSuccess(showPopupCallback.contract == null ? "default" : showPopupCallback.contract.adTemplateId);
    }
}
