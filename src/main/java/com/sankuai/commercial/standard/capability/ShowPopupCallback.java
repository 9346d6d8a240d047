/*
 * Receives the result of MachNextCapability.preRender for one show request and, on success,
 * creates and shows the popup. onSuccess first closes any existing popup, then puts a
 * PopupActionListener and the rendered ListItem on the params. It consults the conflict checker,
 * and only then stores a new PopupFragment on the capability and shows it. A preRender failure is
 * answered with code 101 and reported.
 */
package com.sankuai.commercial.standard.capability;

import com.sankuai.commercial.standard.model.ADPouchContract;
import com.sankuai.commercial.standard.model.callback.EventCallback;
import com.sankuai.commercial.standard.monitor.PopupMonitor;
import com.sankuai.waimai.machpro.list.ListItem;

public class ShowPopupCallback implements EventCallback<ListItem> {
    public final DynamicPopupCapability capability;
    public final DynamicPopupCapability.PopupParams params;
    public final ADPouchContract contract;
    public final EventCallback callback;
    public final String eventName;

    public ShowPopupCallback(DynamicPopupCapability capability, ADPouchContract cpParams, DynamicPopupCapability.PopupParams params, EventCallback callback, String eventName) {
        this.capability = capability;
        this.contract = cpParams;
        this.params = params;
        this.callback = callback;
        this.eventName = eventName;
    }

    @Override
    public void onSuccess(AbsCapability.ResponseModel<ListItem> model) {
        // A null model is only reported; the caller's callback receives no response in this case.
        if (model == null) {
            PopupMonitor.reportError("listItem为null", contract != null ? contract.adTemplateId : "default");
            return;
        }
        if (capability.getPopup() != null) {
            // The old popup is closed before the conflict check, so a blocked request leaves no
            // popup shown at all.
            capability.getPopup().v9();
            capability.setPopup(null);
        }
        // The listener and list item must be set before the fragment's onCreate, which builds the
        // container from listItem and routes its error and render events to the listener.
        params.setListener(new PopupActionListener(this)).setListItem(model.result);
        if (params.conflictChecker != null && !params.conflictChecker.check(this.eventName, params)) {
            capability.notifyResult(callback, capability.buildResponse("showFullScreenDynamicPopup", 102, "弹窗冲突", null));
            PopupMonitor.reportError("业务拦截", contract != null ? contract.adTemplateId : "default");
            return;
        }
        capability.setPopup(DynamicPopupCapability.PopupFragment.newInstance());
        capability.getPopup().setParams(params);
        // Relies on the host activity set by attachContext; the popup is added under the tag
        // "GuidePopup".
        capability.getPopup().show(this.capability.getHostActivity().getSupportFragmentManager(), "GuidePopup");
    }

    @Override
    public void onPreRenderFailed(AbsCapability.ResponseModel<Void> arg) {
        capability.notifyResult(callback, capability.buildResponse("showFullScreenDynamicPopup", 101, arg.failReason, null));
        PopupMonitor.reportError("预渲染失败", contract == null ? "default" : contract.adTemplateId);
    }
}
