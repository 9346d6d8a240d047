/*
 * Carries strings, an int and a boolean parsed by Gson: three fields take the snake_case keys in
 * @SerializedName, and the rest are matched by their field names. The JSON key finger_type arrives
 * as the int fingerprintProcess and isOpen as a boolean. Callers read the fields through getters
 * and may overwrite any of them through setters.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class TouchPayInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -4344089710915046784L;

    @SerializedName("agreement_name")
    private String agreementName;

    @SerializedName("agreement_url")
    private String agreementUrl;

    private String cancelButtonDesc;

    private String content;

    private String disableButtonDesc;

    private String disableDesc;

    /**
     * The JSON key finger_type fills this int; it stays 0 when the key is absent.
     */
    @SerializedName("finger_type")
    private int fingerprintProcess;

    /**
     * The field name, not the accessor pair isOpen/setOpen, decides the JSON key, so a reply must
     * use isOpen; an absent key means false.
     */
    private boolean isOpen;

    private String title;

    public TouchPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getCancelButtonDesc() {
        return cancelButtonDesc;
    }

    public String getContent() {
        return content;
    }

    public String getDisableButtonDesc() {
        return disableButtonDesc;
    }

    public String getDisableDesc() {
        return disableDesc;
    }

    public int getFingerprintProcess() {
        return fingerprintProcess;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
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

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
