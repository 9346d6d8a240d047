/*
 * Holds the description of one process: its name, the UI, receiver and service classes tied to it,
 * and a ProcessState that starts as PENDING. Both constructors and toString go through the Robust
 * patch check, while the getters and setters are plain field access with no check. @Keep tells
 * code shrinking to keep the class and its names.
 */
package com.sankuai.meituan.multiprocess.process;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ProcessInfo {
    // Robust hotfix hook: when a patch is installed, each method hands its call over to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String processName;
    public Class processReceiver;
    public Class processService;
    /**
     * Starts as PENDING in both constructors unless a patch takes the call. setState can later
     * replace it with any value, null included.
     */
    public ProcessState state;
    public Class processUI;

    public ProcessInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6893328)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6893328);
            return;
        }
        this.state = ProcessState.PENDING;
    }

    public String getProcessName() {
        return this.processName;
    }

    public Class getProcessReceiver() {
        return this.processReceiver;
    }

    public Class getProcessService() {
        return this.processService;
    }

    public Class getProcessUI() {
        return this.processUI;
    }

    public ProcessState getState() {
        return this.state;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessReceiver(Class processReceiver) {
        this.processReceiver = processReceiver;
    }

    public void setProcessService(Class processService) {
        this.processService = processService;
    }

    public void setProcessUI(Class processUI) {
        this.processUI = processUI;
    }

    public void setState(ProcessState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Only the name and state are printed, and the three class fields are left out. A null
        // name prints as null, and state appears through its own toString.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4997832)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 4997832);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("MCProcessInfo{processName='");
        sb.append(this.processName);
        sb.append('\'');
        sb.append(", state=");
        sb.append(this.state);
        sb.append('}');
        return sb.toString();
    }

    /**
     * State is set to PENDING before the four arguments are copied, and none of them is checked
     * for null. The parameter order is name, UI, receiver, service, which differs from the field
     * declaration order, so callers must pass the classes in this order.
     */
    public ProcessInfo(String processName, Class processUI, Class processReceiver, Class processService) {
        Object[] objArr = {processName, processUI, processReceiver, processService};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13246729)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13246729);
            return;
        }
        this.state = ProcessState.PENDING;
        this.processName = processName;
        this.processUI = processUI;
        this.processReceiver = processReceiver;
        this.processService = processService;
    }
}
