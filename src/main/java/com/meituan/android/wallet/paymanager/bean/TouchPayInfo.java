/*
 * Describes a touch-pay setting mapped from JSON: an open flag, an int read from finger_type, and
 * text for a title, content, cancel button, disable button and disable description. Every member
 * is a plain accessor. The class itself links no text to the open flag, and it neither checks nor
 * defaults any string.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class TouchPayInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cancelButtonDesc;
    private String content;
    private String disableButtonDesc;
    private String disableDesc;

    /**
     * Gson fills this from the JSON key finger_type, not fingerprintProcess; the int stays 0 when
     * the key is absent.
     */
    @SerializedName("finger_type")
    private int fingerprintProcess;
    /**
     * The field is named isOpen and its accessors are isOpen and setOpen; with no annotation, Gson
     * by default expects the JSON key isOpen.
     */
    private boolean isOpen;
    private String title;

    public TouchPayInfo() {
        // Patch hook: a registered redirect for this constructor is run through accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1aa2fe98c8cdd328596ff4481774b56", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1aa2fe98c8cdd328596ff4481774b56", new Class[0], Void.TYPE);
        }
    }

    public String getCancelButtonDesc() {
        return this.cancelButtonDesc;
    }

    public String getContent() {
        return this.content;
    }

    public String getDisableButtonDesc() {
        return this.disableButtonDesc;
    }

    public String getDisableDesc() {
        return this.disableDesc;
    }

    public int getFingerprintProcess() {
        return this.fingerprintProcess;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public void setCancelButtonDesc(String cancelButtonDesc) {
        this.cancelButtonDesc = cancelButtonDesc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisableButtonDesc(String disableButtonDesc) {
        this.disableButtonDesc = disableButtonDesc;
    }

    public void setDisableDesc(String disableDesc) {
        this.disableDesc = disableDesc;
    }

    public void setFingerprintProcess(int fingerprintProcess) {
        this.fingerprintProcess = fingerprintProcess;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
