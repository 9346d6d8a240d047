package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's RepayHelp: a bean the pay backend's JSON fills.
public class RepayHelp implements Serializable {
    @SerializedName("prompt")
    private String prompt;

    @SerializedName("help_alert")
    private HelpAlert helpAlert;

    public String getPrompt() {
        return prompt;
    }

    public HelpAlert getHelpAlert() {
        return helpAlert;
    }

    public static class HelpAlert implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
