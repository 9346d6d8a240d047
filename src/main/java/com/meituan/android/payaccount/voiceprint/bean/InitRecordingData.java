/*
 * Groups the data from one JSON payload: a page title, a recording URL string and five nested
 * objects, each a separate bean in this package (recording limits, agreement page, quit window,
 * recording page and detection page). Gson fills each nested object from its own key and leaves it
 * null when that key is absent, so every getter that returns a nested bean can return null. The
 * class adds no logic; it only stores what Gson or the setters put in.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class InitRecordingData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -3843932035967691032L;
    @SerializedName("page_title")
    private String pageTitle;
    /**
     * Holds the numeric limits found under config; if the key is present but one of its numbers is
     * missing, that VoicePrintRecordConfig field reads as 0.
     */
    @SerializedName("config")
    private VoicePrintRecordConfig config;
    @SerializedName("agreement_page")
    private AgreementPageData agreementData;
    @SerializedName("quit_window")
    private QuitDialogData quitDialogData;
    @SerializedName("recording_page")
    private RecordPageData recordPageData;
    @SerializedName("detection_page")
    private DetectorPageData detectorPageData;
    /**
     * Mapped to record_voiceprint_url and stored as a plain string with no format check.
     */
    @SerializedName("record_voiceprint_url")
    private String recordUrl;


    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    /**
     * Invokes PatchProxy.accessDispatch only when isSupport returns true; otherwise every field is
     * left null.
     */
    public InitRecordingData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6983db56576caead29cad816937b5e92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6983db56576caead29cad816937b5e92", new Class[0], Void.TYPE);
        }
    }

    public AgreementPageData getAgreementData() {
        return this.agreementData;
    }

    public VoicePrintRecordConfig getConfig() {
        return this.config;
    }

    public DetectorPageData getDetectorPageData() {
        return this.detectorPageData;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public QuitDialogData getQuitDialogData() {
        return this.quitDialogData;
    }

    public RecordPageData getRecordPageData() {
        return this.recordPageData;
    }

    public void setAgreementData(AgreementPageData agreementPageData) {
        this.agreementData = agreementPageData;
    }

    public void setConfig(VoicePrintRecordConfig voicePrintRecordConfig) {
        this.config = voicePrintRecordConfig;
    }

    public void setDetectorPageData(DetectorPageData detectorPageData) {
        this.detectorPageData = detectorPageData;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setQuitDialogData(QuitDialogData quitDialogData) {
        this.quitDialogData = quitDialogData;
    }

    public void setRecordPageData(RecordPageData recordPageData) {
        this.recordPageData = recordPageData;
    }
}
