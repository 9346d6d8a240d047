/*
 * Holds the voice print settings page's entries as one list read from JSON; the getter returns the
 * stored list itself, null if never set.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/** The voice print settings page: its settings entries. */
@JsonBean
public class VoicePrintPageData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VoicePrintSettingsUsage> settingsUsages;

    public List<VoicePrintSettingsUsage> getSettingsUsages() {
        return settingsUsages;
    }
}
