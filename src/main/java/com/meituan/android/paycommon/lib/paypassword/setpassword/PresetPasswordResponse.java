package com.meituan.android.paycommon.lib.paypassword.setpassword;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** The pay backend's texts for the page that sets a pay password, handed to it as "page_text". */
@JsonBean
public class PresetPasswordResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String tip;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }
}
